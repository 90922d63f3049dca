package finance.stocks;

import java.util.Vector;

/**
 * The trades made, in the order added, and the commission paid on each.
 */
public class Trades {
	private double commission;
	private Vector trades = new Vector();

	public Trades(double commission) {
		this.commission = commission;
	}

	public void add(Trade t) {
		trades.addElement(t);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("commission: " + commission + "\n");
		sb.append("Date, Symbol, Shares, Amount\n");
		for (int i = 0; i < trades.size(); i++)
			sb.append(trades.elementAt(i) + "\n");
		return sb.toString();
	}
}

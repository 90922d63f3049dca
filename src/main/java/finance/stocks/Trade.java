package finance.stocks;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One trade: shares of a symbol for an amount (negative when paid out) on a date.
 */
public class Trade {
	private String symbol;
	private int shares;
	private double amount;
	private Date date;

	public Trade(String symbol, int shares, double amount, Date date) {
		this.symbol = symbol;
		this.shares = shares;
		this.amount = amount;
		this.date = date;
	}

	public String toString() {
		return new SimpleDateFormat("yyyy-MM-dd").format(date) + ", " + symbol + ", " + shares + ", "
				+ amount;
	}
}

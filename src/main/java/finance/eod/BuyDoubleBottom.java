package finance.eod;

/**
 * Buy on a double bottom: the middle day's low lies above the lows on both sides.
 */
public class BuyDoubleBottom implements TradingRule {
	private EODQuote prevPrev;
	private EODQuote prev;
	private EODQuote present;

	public BuyDoubleBottom(EODQuote prevPrev, EODQuote prev, EODQuote present) {
		this.prevPrev = prevPrev;
		this.prev = prev;
		this.present = present;
	}

	public boolean trade() {
		return prev.getLow() > prevPrev.getLow() && prev.getLow() > present.getLow();
	}
}

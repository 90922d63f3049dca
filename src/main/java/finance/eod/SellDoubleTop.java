package finance.eod;

/**
 * Sell on a double top: the middle day's high lies below the highs on both sides.
 */
public class SellDoubleTop implements TradingRule {
	private EODQuote prevPrev;
	private EODQuote prev;
	private EODQuote present;

	public SellDoubleTop(EODQuote prevPrev, EODQuote prev, EODQuote present) {
		this.prevPrev = prevPrev;
		this.prev = prev;
		this.present = present;
	}

	public boolean trade() {
		return prev.getHigh() < prevPrev.getHigh() && prev.getHigh() < present.getHigh();
	}
}

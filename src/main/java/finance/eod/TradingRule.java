package finance.eod;

/**
 * A rule that says whether to trade.
 */
public interface TradingRule {
	boolean trade();
}

package finance.eod;

/**
 * Gives the sell and buy rules for the quote at index i.
 */
public interface BuySellTradingRuleInterface {
	TradingRule getSellRule(int i);

	TradingRule getBuyRule(int i);
}

/*
 * Adapts an EODQuotes series to BuySellTradingRuleInterface: for index i it hands the quotes at
 * i-2, i-1 and i, in that order, to SellDoubleTop or BuyDoubleBottom.
 */
package finance.eod;

public class DoubleTopBuySellTradingRule implements BuySellTradingRuleInterface{
	private EODQuotes quotes;

	public DoubleTopBuySellTradingRule( EODQuotes quotes )
	{
		this.quotes = quotes;
	}
	
	
	/**
	 * Needs i of at least 2, or getQuote throws for a negative index.
	 */
	public TradingRule getSellRule(int i) {
		EODQuote presentDayQuote = quotes.getQuote( i );
		EODQuote  prevDayQuote = quotes.getQuote( i - 1 );
	    EODQuote prevPrevDayQuote = quotes.getQuote( i - 2 );
		return new SellDoubleTop( prevPrevDayQuote, prevDayQuote, presentDayQuote );
	}


	public TradingRule getBuyRule(int i) {
		EODQuote presentDayQuote = quotes.getQuote( i );
		EODQuote  prevDayQuote = quotes.getQuote( i - 1 );
	    EODQuote prevPrevDayQuote = quotes.getQuote( i - 2 );
		return new BuyDoubleBottom( prevPrevDayQuote, prevDayQuote, presentDayQuote );
	}

}

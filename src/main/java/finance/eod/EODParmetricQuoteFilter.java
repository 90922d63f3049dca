package finance.eod;

/**
 * Picks quotes by the quote and its index among the records.
 */
public interface EODParmetricQuoteFilter {
	boolean accept(EODQuote quote, int index);
}

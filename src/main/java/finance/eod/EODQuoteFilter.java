/*
 * Decides for each quote on its own whether it is kept.
 */
package finance.eod;

/**
 * Picks quotes.
 */
public interface EODQuoteFilter {
	boolean accept(EODQuote quote);
}

/*
 * Accepts a quote when its date has the same calendar year, month and day as the date given at
 * construction, so the time of day never matters; EODQuotes.getQuote(Date) uses it to find a quote
 * by day.
 */
package finance.eod;

import java.util.Calendar;
import java.util.Date;

import utils.DateUtils;

/**
 * Filter by a given date.
 */
public class EODQuoteDateFilter implements EODQuoteFilter
	{
		private Date date;
		
		public EODQuoteDateFilter(Date date)
			{
				this.date = date;
			}
		
		/**
		 * @see finance.eod.EODQuoteFilter#accept(finance.eod.EODQuote)
		 */
		public boolean accept(EODQuote quote)
			{
			return accept(quote.getDate());
			}
		
		
		private boolean accept(Date date)
			{
				Calendar quoteCal = DateUtils.getCalendar(date);
				Calendar filterCal = DateUtils.getCalendar(this.date);
				return quoteCal.get(Calendar.YEAR)==filterCal.get(Calendar.YEAR)&&
				quoteCal.get(Calendar.MONTH)==filterCal.get(Calendar.MONTH)&&
				quoteCal.get(Calendar.DAY_OF_MONTH)==filterCal.get(Calendar.DAY_OF_MONTH);
			}

		/**
		 * Parses the same date string twice and prints whether the filter built on the first copy
		 * accepts the second.
		 */
		public static void main(String[] args)
			{
				Date date1 = DateUtils.getSimpleDate("2/10/2007");
				Date date2 = DateUtils.getSimpleDate("2/10/2007");
				EODQuoteDateFilter eq = new EODQuoteDateFilter(date1);
				System.out.println(eq.accept(date2));
			}
		
	}

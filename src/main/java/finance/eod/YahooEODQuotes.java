/*
 * Fetches end-of-day or dividend CSV rows over HTTP; the base URL is read from the system property
 * ichart.url, and the symbol and date range are added as query parameters. The calendar overload
 * of getEodCSVData makes the request. The single-date overloads call it again and again with a
 * widening end date until a data row appears after the header, and getEodQuote parses that row
 * into an EODQuote. The private and test methods print fetched rows for fixed symbols and days.
 */
package finance.eod;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.web.UrlUtils;

import utils.DateUtils;
import utils.PrintUtils;

public class YahooEODQuotes 
{
    /**
     * Private constructor; the class is used only through its static methods.
     */
    private YahooEODQuotes()
    	{
    	}
    
    /**
     * Each call fetches and prints one symbol's row for a fixed day; printCsvEOD catches its own
     * failures, so one bad symbol does not stop the rest.
     */
    private static void printDataOneMonthLater()
    	{
            printCsvEOD("cbrl","02/08/07");
            printCsvEOD("atls","04/09/07");
            printCsvEOD("ce","05/03/07");
            printCsvEOD("lcapa","05/04/07");
            printCsvEOD("ccbp","05/14/07");
            printCsvEOD("linta","05/14/07");
            printCsvEOD("docx","06/15/07");
            printCsvEOD("epl","04/23/07");
    	}
   
    
    
    /**
     * Exceptions from the widening fetch or from parsing reach the caller unchanged.
     */
    public static EODQuote getEodQuote( String s, String d ) throws Exception
	    {
	        String eodData = getEodCSVData(s,d);
	        return new EODQuote(eodData);
	    }
	    
	/**
	 * Any failure in fetching or parsing prints the symbol, the day and whatever raw row arrived,
	 * then returns; otherwise it prints symbol, day and close as one comma-separated line.
	 */
	private static void printCsvEOD(String s, String d)
	    {
	        EODQuote q = null;
	        String eodData = null;
	        try
	            {
	                eodData = getEodCSVData(s,d);
	                q = new EODQuote(eodData);
	            }
	        catch(Exception e)
	            {
	                System.out.println("symbol:"+s+" date:"+d+" not parsing");
	            
	                System.out.println("csvData:"+eodData);
	                return;
	            }
	        System.out.println(s+","+d+","+q.getClose());
	    }
    
    
    
    public static void testGetEodCSVData() throws ParseException, IOException
		{
        testHistoricPrint();
		}
    
    /**
     * Starts with a zero-day window and widens the end date until a data row appears at s[1], or
     * throws once the end has passed today with no row. Because of the post-increment, the first
     * retry repeats the zero-day window. After that the end moves one day per pass. Returns that
     * row; s[0] is the header.
     */
    public static String getEodCSVData(String symbol, String dt) throws Exception
		{
			GregorianCalendar monthRecStart = new GregorianCalendar();
			GregorianCalendar monthEnd = new GregorianCalendar();
			
			Date nowDate = DateUtils.getDate(dt);
			monthRecStart.setTime(nowDate);
			
			int i=0;
			monthEnd.setTime(DateUtils.addDays(nowDate,i)); // should be incremented by some amount
			
			String[] s = YahooEODQuotes.getEodCSVData(symbol,monthRecStart,monthEnd);
			
			while(s.length<2 && monthEnd.getTime().before(new Date()))
			    {
			        
			        monthEnd.setTime(DateUtils.addDays(nowDate,i++));
			        s = YahooEODQuotes.getEodCSVData(symbol,monthRecStart,monthEnd);
			    }
			if(s.length>1)
			    return s[1];
			else throw new Exception("s[1]==null!");
		}
    
    /**
     * Same widening search as the String overload, but the start arrives as a Date, so no string
     * parsing is needed.
     */
    public static String getEodCSVData(String symbol, Date dt) throws Exception
		{
			GregorianCalendar monthRecStart = new GregorianCalendar();
			GregorianCalendar monthEnd = new GregorianCalendar();
			
			monthRecStart.setTime(dt);
			
			int i=0;
			monthEnd.setTime(DateUtils.addDays(dt,i)); // should be incremented by some amount
			
			String[] s = YahooEODQuotes.getEodCSVData(symbol,monthRecStart,monthEnd);
			
			// Stops once a data row is present or the end date is no longer before now. With no
			// data at first, the end offsets tried are 0, then 0 again, then 1, 2 and onward.
			while(s.length<2 && monthEnd.getTime().before(new Date()))
			    {
			        
			        monthEnd.setTime(DateUtils.addDays(dt,i++));
			        s = YahooEODQuotes.getEodCSVData(symbol,monthRecStart,monthEnd);
			    }
			if(s.length>1)
			    return s[1];
			else throw new Exception("s[1]==null!");
		}
    
    public static String[] getEodCSVData(String symbol, GregorianCalendar monthRecStart, GregorianCalendar monthEnd) throws IOException 
    	{
	        // The parsing callers treat element 0 of the returned lines as the header, so a length
	        // of 1 or less means no data rows.
	        String urlString = YahooEODQuotes.getEodUrl(symbol, monthRecStart, monthEnd);	 
	        URL url = new URL(urlString);
	        return UrlUtils.getUrlStrings(url);
    	}
	
	public static String[] getDividendCSVData(String symbol, GregorianCalendar monthRecStart, GregorianCalendar monthEnd) throws IOException 
	    {
	        String urlString = YahooEODQuotes.getDividendUrl(symbol, monthRecStart, monthEnd);	 
	        URL url = new URL(urlString);
	        return UrlUtils.getUrlStrings(url);
	    }

    
    
    /**
     * Calendar.MONTH counts from zero, so a September start gives a=8; b and c carry the start's
     * day and year, and d, e and f carry the end the same way. This differs from getEodUrl only in
     * g=v.
     */
    public static String getDividendUrl(String symbol, Calendar monthRecStart, Calendar monthEnd)
		{
			String us = System.getProperty("ichart.url", "http://ichart.finance.yahoo.com/table.csv")+"?s="+
			symbol+"&a="+
			Integer.toString(monthRecStart.get(Calendar.MONTH))+
			"&b="+monthRecStart.get(Calendar.DAY_OF_MONTH)+
			"&c="+Integer.toString(monthRecStart.get(Calendar.YEAR))+
			"&d="+Integer.toString(monthEnd.get(Calendar.MONTH))+
			"&e="+Integer.toString(monthEnd.get(Calendar.DAY_OF_MONTH))+
			"&f="+Integer.toString(monthEnd.get(Calendar.YEAR))+
			"&g=v&ignore=.csv";
			
			return us;
		}
    
    /**
     * Same layout as getDividendUrl but with g=d; the symbol is inserted without escaping, so it
     * must not contain characters that need encoding in a query string.
     */
    public static String getEodUrl(String symbol, Calendar monthRecStart, Calendar monthEnd)
        {
            String us = System.getProperty("ichart.url", "http://ichart.finance.yahoo.com/table.csv")+"?s="+
            symbol+"&a="+
            Integer.toString(monthRecStart.get(Calendar.MONTH))+
            "&b="+monthRecStart.get(Calendar.DAY_OF_MONTH)+
            "&c="+Integer.toString(monthRecStart.get(Calendar.YEAR))+
            "&d="+Integer.toString(monthEnd.get(Calendar.MONTH))+
            "&e="+Integer.toString(monthEnd.get(Calendar.DAY_OF_MONTH))+
            "&f="+Integer.toString(monthEnd.get(Calendar.YEAR))+
            "&g=d&ignore=.csv";
            
            return us;
        }
    
    public static void main(String[] args) throws Exception
        {
            System.out.println(getEodQuote("cbrl","02/08/2007"));
            
        }
	
    /**
     * Fetches a one-week window for one symbol and passes every returned line, header included, to
     * PrintUtils.print.
     */
    private static void testHistoricPrint() throws ParseException, IOException
        {
            String symbol = "aapl";
            GregorianCalendar monthRecStart;
            GregorianCalendar monthEnd;
            monthEnd = new GregorianCalendar();
            monthEnd.setTime(DateUtils.getDate("06/29/2007"));
            monthRecStart = new GregorianCalendar();
            monthRecStart.setTime(DateUtils.getDate("06/22/2007"));
            PrintUtils.print(getEodCSVData(symbol,monthRecStart,monthEnd));
            
        }
    
	
}

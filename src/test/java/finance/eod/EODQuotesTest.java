/*
 * Tests the end-of-day quote classes against a local quote server run as a separate Java process
 * for the whole class. The URL the server prints is put in the "ichart.url" property, and the
 * fetch calls go to that URL. Most tests build an EODQuotes either from fetched CSV rows or from
 * synthetic rows made by quotes(). They then recompute expected values by hand: ranges, sorting,
 * indicators, trade lists and the double-top rule. The server must be up before any test runs, and
 * the one test that swaps the property restores it in a finally block.
 */
package finance.eod;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import utils.DateUtils;
import utils.SystemOut;

/**
 * The quotes classes, against the quote-server stand-in in stubs/quoteserver, and the rules they
 * rest on.
 */
public class EODQuotesTest {
	/**
	 * Shared by every test: startServer creates it before the first test and stopServer destroys
	 * it after the last.
	 */
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Points at the launcher of the JVM running the tests, so the source-file server runs on
		// the same Java installation.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The server's stderr goes to the test's console, while its stdout stays piped so the URL
		// can be read from it.
		server = new ProcessBuilder(java, "stubs/quoteserver/QuoteServer.java", "0")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// readLine blocks until the server prints its first line, so no test starts before the URL
		// is known.
		String url = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// The fetch methods build their requests from this property, which noQuoteRowEndsTheSearch
		// relies on when it points it at a file.
		System.setProperty("ichart.url", url);
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	/**
	 * Parses an mm/dd/yyyy string through DateUtils, the same parser the code under test uses for
	 * its string overloads.
	 */
	private static Date date(String mmddyyyy) throws ParseException {
		return DateUtils.getDate(mmddyyyy);
	}

	/** quotes on consecutive days from 10/06/2008 (a Monday), each "open,high,low,close" */
	private static EODQuotes quotes(String... ohlc) throws ParseException {
		// One slot more than the rows, for the header; EODQuotes does not count that header as a
		// quote (ten fetched rows give getSize 10).
		String[] csv = new String[ohlc.length + 1];
		csv[0] = "Date,Open,High,Low,Close,Volume,Adj Close";
		for (int i = 0; i < ohlc.length; i++)
			csv[i + 1] = String.format("2008-10-%02d,%s,1000,0", 6 + i, ohlc[i]);
		return new EODQuotes(csv);
	}

	@Test
	public void fetchQuotes() throws Exception {
		// Wednesday 10/1/2008 to Tuesday 10/14/2008: ten weekdays, newest first
		String[] s = YahooEODQuotes.getEodCSVData("aapl", DateUtils.getCalendar("10/01/2008"),
				DateUtils.getCalendar("10/14/2008"));
		// Eleven lines: the header plus the ten weekdays.
		assertEquals(11, s.length);
		assertTrue(s[1].startsWith("2008-10-14,"));
		assertTrue(s[10].startsWith("2008-10-01,"));
		// Newest first, s[1..5] are 10/14, 10/13, 10/10, 10/09 and 10/08, so s[5] is the Wednesday
		// that the string, Date and EODQuote lookups must all return.
		assertEquals(s[5], YahooEODQuotes.getEodCSVData("aapl", "10/08/2008"));
		assertEquals(s[5], YahooEODQuotes.getEodCSVData("aapl", date("10/08/2008")));
		assertEquals(new EODQuote(s[5]).toString(), YahooEODQuotes.getEodQuote("aapl", "10/08/2008").toString());
		// a Saturday gives the Monday after it
		assertEquals(s[2], YahooEODQuotes.getEodCSVData("aapl", "10/11/2008"));
		// A Sunday also resolves to Monday 10/13, which is s[2].
		assertEquals(s[2], YahooEODQuotes.getEodCSVData("aapl", date("10/12/2008")));
		// The next quote after Wednesday 10/08 is Thursday 10/09, which is s[4].
		assertEquals(new EODQuote(s[4]).toString(), EODQuotes.getNextDayQuote("aapl", date("10/08/2008")).toString());
		// SystemOut.of captures what main prints, and its first line must begin with a quote date.
		String main = SystemOut.of(() -> YahooEODQuotes.main(null));
		assertTrue(main, main.startsWith("2007-02-08, "));
	}

	/**
	 * The timeout turns a search that never stops on a header-only reply into a failure instead of
	 * a hang.
	 */
	@Test(timeout = 60000)
	public void noQuoteRowEndsTheSearch() throws Exception {
		// a reply of only the header, for an unlisted symbol or a day with no quote yet
		File f = File.createTempFile("header", ".csv");
		java.nio.file.Files.write(f.toPath(), "Date,Open,High,Low,Close,Volume,Adj Close\n".getBytes());
		String url = System.getProperty("ichart.url");
		// A file URI makes every fetch read this header-only file in place of the server.
		System.setProperty("ichart.url", f.toURI().toString());
		try {
			// Covers a past day given as a string and a day 30 days ahead given as a Date; both
			// must end with the same exception.
			for (Object d : new Object[] { "10/08/2008", DateUtils.addDays(new Date(), 30) })
				try {
					if (d instanceof Date)
						YahooEODQuotes.getEodCSVData("none", (Date) d);
					else
						YahooEODQuotes.getEodCSVData("none", (String) d);
					fail(d.toString());
				} catch (Exception e) {
					assertEquals("s[1]==null!", e.getMessage());
				}
		} finally {
			// Restored even on failure, so the tests that run later still reach the server.
			System.setProperty("ichart.url", url);
			f.delete();
		}
	}

	@Test
	public void dividends() throws Exception {
		String[] s = YahooEODQuotes.getDividendCSVData("aapl", DateUtils.getCalendar("10/06/2008"),
				DateUtils.getCalendar("10/10/2008"));
		assertEquals("Date,Dividends", s[0]);
		// The header plus five rows for Monday to Friday, newest first.
		assertEquals(6, s.length);
		assertTrue(s[1].startsWith("2008-10-10,"));
		assertTrue(s[5].startsWith("2008-10-06,"));
	}

	@Test
	public void holdAndQuery() throws Exception {
		EODQuotes q = new EODQuotes(YahooEODQuotes.getEodCSVData("ibm", DateUtils.getCalendar("10/01/2008"),
				DateUtils.getCalendar("10/14/2008")));
		assertEquals(10, q.getSize());
		assertEquals(date("10/14/2008"), q.getQuote(0).getDate());
		// reverseRecords returns a reversed copy and leaves q in its newest-first order, as the
		// next two assertions check.
		EODQuotes r = q.reverseRecords();
		assertEquals(date("10/01/2008"), r.getQuote(0).getDate());
		assertEquals(date("10/14/2008"), q.getQuote(0).getDate());
		// Unlike reverseRecords, the sort methods reorder q in place.
		q.sortByDateAscending();
		assertEquals(date("10/01/2008"), q.getQuote(0).getDate());
		q.sortByDateDescending();
		assertEquals(date("10/14/2008"), q.getQuote(0).getDate());
		assertEquals(5, q.getRecords(date("10/06/2008"), date("10/10/2008")).length);
		// A Saturday to Sunday range holds no quotes, so the result is empty rather than null.
		assertEquals(0, q.getRecords(date("10/11/2008"), date("10/12/2008")).length);
		// In descending order, index 4 is 10/08, and the date lookup and the date filter must
		// return that very object.
		assertSame(q.getQuote(4), q.getQuote(date("10/08/2008")));
		assertSame(q.getQuote(4), q.getQuotes(new EODQuoteDateFilter(date("10/08/2008"))).getQuote(0));
		// There is no quote for tomorrow, so the lookup gives null; anything it prints is captured
		// so it stays off the console.
		SystemOut.of(() -> assertNull(q.getQuote(DateUtils.addDays(new Date(), 1))));
		// maxClose can start at 0 because every price here is positive.
		double minLow = Double.MAX_VALUE, maxClose = 0;
		for (int i = 0; i < q.getSize(); i++) {
			minLow = Math.min(minLow, q.getQuote(i).getLow());
			maxClose = Math.max(maxClose, q.getQuote(i).getClose());
		}
		assertEquals(minLow, q.getLowestPriceQuote().getLow(), 0);
		assertEquals(maxClose, q.getHighestClosingPriceQuote().getClose(), 0);
		assertEquals(10, q.getDates().length);
		assertEquals(q.getQuote(3).getVolume(), q.getVolumes()[3], 0);
		// toString is a header line followed by one toString line per quote, in list order.
		String[] table = q.toString().split("\n");
		assertEquals("Date, Open, High, Low, Close", table[0]);
		assertEquals(q.getQuote(0).toString(), table[1]);
		assertEquals("true", SystemOut.of(() -> EODQuoteDateFilter.main(null)).trim());
	}

	@Test
	public void indicators() throws Exception {
		// closes 2,4,4,4,5,5,7,9
		EODQuotes q = quotes("2,2,2,2", "4,4,4,4", "4,4,4,4", "4,4,4,4", "5,5,5,5", "5,5,5,5", "7,7,7,7",
				"9,9,9,9");
		// The mean of the closes is 40/8 = 5, the squared deviations sum to 9+1+1+1+0+0+4+16 = 32,
		// and dividing by n-1 = 7 gives the sample deviation; the coefficient is that divided by
		// the mean, 5.
		assertEquals(Math.sqrt(32 / 7.0), q.getStandardDeviation(), 1e-12);
		assertEquals(Math.sqrt(32 / 7.0) / 5, q.getCoefficientOfVariation(), 1e-12);
		// Window i averages closes i to i+2, and there are five windows, so the last one ends at
		// the close 7: sma[0]=(2+4+4)/3, sma[3]=(4+5+5)/3, sma[4]=(5+5+7)/3.
		double[] sma = q.getSmaClose(3);
		assertEquals(5, sma.length);
		assertEquals(10 / 3.0, sma[0], 1e-12);
		assertEquals(14 / 3.0, sma[3], 1e-12);
		assertEquals(17 / 3.0, sma[4], 1e-12);
		// Row 3 prints its close 4.0 and its average 14/3, rounded to 4.667.
		assertTrue(SystemOut.of(() -> q.printSma(3)).contains("3\t4.0\t4.667"));
		// newest close first: the EMA starts at the mean of the two oldest and ends with the
		// newest
		EODQuotes e = quotes("10,10,10,10", "1,1,1,1", "1,1,1,1", "1,1,1,1", "1,1,1,1");
		// A one-element array lets the lambda store the result, because a local variable the
		// lambda writes to would have to be effectively final.
		double[] ema = new double[1];
		SystemOut.of(() -> ema[0] = e.getEma(2, 0.5));
		// Traced: the start is the mean of the oldest two 1s, which is 1; the next 1s keep it at
		// 1; the newest close 10 gives 0.5*10 + 0.5*1 = 5.5.
		assertEquals(5.5, ema[0], 1e-12);
		assertEquals(100.0, quotes("1,1,1,1", "2,2,2,2", "3,3,3,3").getRsi(3), 0);
	}

	/**
	 * Checks the commission line, then drops it and the line after it, leaving only the trade
	 * lines.
	 */
	private static String[] trades(Object t) {
		String[] s = t.toString().split("\n");
		assertEquals("commission: 9.99", s[0]);
		return java.util.Arrays.copyOfRange(s, 2, s.length);
	}

	/**
	 * A trade line is "date, symbol, shares, amount"; the first three fields are compared as one
	 * string and the amount within 1e-9.
	 */
	private static void assertTrade(String date, int shares, double amount, String line) {
		String[] f = line.split(", ");
		assertEquals(date + ",sym," + shares, f[0] + "," + f[1] + "," + f[2]);
		assertEquals(amount, Double.parseDouble(f[3]), 1e-9);
	}

	@Test
	public void getTrades() throws Exception {
		EODQuotes q = quotes("10,12,9,11", "11,13,10,12", "12,14,11,13", "13,15,12,14");
		// walks from the last record back: enter, then exit only on 10/07, then enter again
		String[] t = trades(q.getTrades("sym", 10, (EODQuoteFilter) x -> true,
				new EODQuoteDateFilter(date("10/07/2008"))));
		assertEquals(3, t.length);
		// In this form, each amount is ten shares at that day's low with no commission: 10/09 low
		// 12 gives -120, 10/07 low 10 gives +100, and 10/06 low 9 gives -90.
		assertTrade("2008-10-09", 10, -120, t[0]);
		assertTrade("2008-10-07", 10, 100, t[1]);
		assertTrade("2008-10-06", 10, -90, t[2]);
		// walks forward: buy at the low plus commission, sell at the high less commission
		t = trades(q.getTrades("sym", 10, (EODParmetricQuoteFilter) (x, i) -> true, (x, i) -> i == 2));
		assertEquals(3, t.length);
		// The buy is at the low 9 plus commission, 10*9 + 9.99, paid as -99.99; the sell on 10/08
		// is -10 shares at the high 14, less commission; the rebuy at the low 12 gives -129.99.
		assertTrade("2008-10-06", 10, -99.99, t[0]);
		assertTrade("2008-10-08", -10, 140 - 9.99, t[1]);
		assertTrade("2008-10-09", 10, -129.99, t[2]);
	}

	@Test
	public void quoteParsing() throws Exception {
		EODQuote q = new EODQuote("2008-10-08,90.71,91.5,88.5,90.75,527525,90.75");
		assertEquals(date("10/08/2008"), q.getDate());
		assertEquals(90.71, q.getOpen(), 0);
		assertEquals(527525, q.getVolume(), 0);
		assertEquals(0.75, q.getSAndP(), 1e-12);
		// toString keeps only the date and open, high, low and close, joined by ", ", and drops
		// volume and adjusted close.
		assertEquals("2008-10-08, 90.71, 91.5, 88.5, 90.75", q.toString());
		// The header row, a row without volume and adjusted close, and a non-numeric open must
		// each throw ParseException.
		String[] bad = { "Date,Open,High,Low,Close,Volume,Adj Close", "2008-10-08,90.71,91.5,88.5,90.75",
				"2008-10-08,x,91.5,88.5,90.75,527525,90.75" };
		for (String b : bad)
			try {
				new EODQuote(b);
				fail(b);
			} catch (ParseException e) {
			}
	}

	@Test
	public void dateRangeAndFilter() throws Exception {
		EODQuotes q = quotes("1,1,1,1", "2,2,2,2", "3,3,3,3", "4,4,4,4");
		// Both ends of the range are inclusive, and the result holds the same objects in list
		// order.
		EODQuote[] r = q.getRecords(date("10/07/2008"), date("10/08/2008"));
		assertEquals(2, r.length);
		assertSame(q.getQuote(1), r[0]);
		assertSame(q.getQuote(2), r[1]);
		// An instant 23 hours into 10/07 still matches only the 10/07 quote, so the filter
		// compares calendar days rather than exact times.
		EODQuoteDateFilter f = new EODQuoteDateFilter(new Date(date("10/07/2008").getTime() + 23 * 3600000L));
		assertFalse(f.accept(q.getQuote(0)));
		assertTrue(f.accept(q.getQuote(1)));
		assertFalse(f.accept(q.getQuote(2)));
	}

	@Test
	public void doubleTopAndBottomRules() throws Exception {
		// highs 15,14,16 and lows 3,4,2: a double top and a double bottom at index 2; after it
		// a peak and a dip, then a middle day equal to the day before, then to the day after
		EODQuotes q = quotes("10,15,3,10", "10,14,4,10", "10,16,2,10", "10,16,2,10", "10,17,1,10", "10,15,3,10",
				"10,15,3,10");
		DoubleTopBuySellTradingRule rule = new DoubleTopBuySellTradingRule(q);
		// At index 2, the middle day's high 14 is below both 15 and 16 (sell), and its low 4 is
		// above both 3 and 2 (buy).
		assertTrue(rule.getSellRule(2).trade());
		assertTrue(rule.getBuyRule(2).trade());
		// Indices 3 to 6 fail because the comparisons are strict: a middle day equal to a
		// neighbour (16,16 or 15,15) or a peak such as 17 gives no signal.
		for (int i = 3; i < 7; i++) {
			assertFalse(rule.getSellRule(i).trade());
			assertFalse(rule.getBuyRule(i).trade());
		}
	}

	@Test
	public void doubleTopProfit() throws Exception {
		String out = SystemOut.of(() -> EODQuotes.main(null));
		assertTrue(out, out.startsWith("there were:32 trading daze"));
		// the 31 quotes printed, oldest first, traded by the rule
		String[] lines = out.split("\n");
		double[][] q = new double[31][];
		for (int i = 0; i < 31; i++) {
			String[] f = lines[i + 2].split(", ");
			q[i] = new double[] { Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]),
					Double.parseDouble(f[4]) };
		}
		// Dates print as yyyy-mm-dd, so string order is date order, and the first row sorting
		// before the last shows the output runs oldest first.
		assertTrue(lines[2].compareTo(lines[32]) < 0);
		double profit = 0;
		boolean sell = false, buy = false;
		// Replays the rule: a signal found on days m-2, m-1 and m is traded on the following day,
		// with a sell earning open minus close and a buy earning close minus open; the signal from
		// the last day is never traded.
		for (int m = 2; m < 31; m++) {
			if (sell)
				profit += q[m][0] - q[m][3];
			if (buy)
				profit += q[m][3] - q[m][0];
			sell = q[m - 1][1] < q[m - 2][1] && q[m - 1][1] < q[m][1];
			buy = q[m - 1][2] > q[m - 2][2] && q[m - 1][2] > q[m][2];
		}
		String last = lines[lines.length - 1];
		// The total printed after the last colon must match the replayed profit.
		assertEquals(profit, Double.parseDouble(last.substring(last.indexOf(':') + 1)), 1e-9);
	}
}

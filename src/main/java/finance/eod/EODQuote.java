package finance.eod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One day's quote, read from a CSV line of the quote service:
 * Date,Open,High,Low,Close,Volume,Adj Close with the date as yyyy-MM-dd.
 */
public class EODQuote {
	private Date date;
	private double open;
	private double high;
	private double low;
	private double close;
	private long volume;

	/**
	 * @throws ParseException when the line is short or a field doesn't parse (the header, for
	 *             one)
	 */
	public EODQuote(String csvLine) throws ParseException {
		String[] f = csvLine.split(",");
		if (f.length < 7)
			throw new ParseException("not a quote line: " + csvLine, 0);
		date = getDateFormat().parse(f[0].trim());
		try {
			open = Double.parseDouble(f[1]);
			high = Double.parseDouble(f[2]);
			low = Double.parseDouble(f[3]);
			close = Double.parseDouble(f[4]);
			volume = Long.parseLong(f[5].trim());
		} catch (NumberFormatException e) {
			throw new ParseException("not a quote line: " + csvLine, 0);
		}
	}

	private static SimpleDateFormat getDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	public Date getDate() {
		return date;
	}

	public double getOpen() {
		return open;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public double getClose() {
		return close;
	}

	public long getVolume() {
		return volume;
	}

	/**
	 * The day's oscillator, where the close lies in the day's range: 0 at the low, 1 at the high.
	 */
	public double getSAndP() {
		return (close - low) / (high - low);
	}

	/** date, open, high, low, close */
	public String toString() {
		return getDateFormat().format(date) + ", " + open + ", " + high + ", " + low + ", " + close;
	}
}

/*
 * Converts between dates and text in several fixed patterns, pulls single fields from dates, adds
 * and subtracts days, asks the user for dates through dialogs, and builds elapsed-time, SMTP
 * header and moon-phase values. Most field getters go through getCalendar(Date), which turns a
 * null date into the current time. Some format constants are shared static instances, while most
 * parse methods build a fresh SimpleDateFormat on each call. Day arithmetic counts fixed spans of
 * 86,400,000 ms rather than calendar days. Many parse helpers return the current date or null
 * instead of throwing, so callers must check which convention a given method follows.
 */
package utils;

import gui.In;
import gui.run.RunButton;
import gui.run.RunDatePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.text.ChoiceFormat;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class DateUtils
{

	/**
	 * Two-digit year: in parsing, SimpleDateFormat places "yy" within a century window around the
	 * present, so "3/12/05" becomes March 12, 2005.
	 */
	public static final String SIMPLE_DATE_PATTERN = "M/d/yy";

	public static final SimpleDateFormat SIMPLE_DATE_FORMAT =
			new SimpleDateFormat(SIMPLE_DATE_PATTERN);

	/**
	 * Built once at class load, with the default locale and the default medium time style.
	 */
	public static final DateFormat TIME_HOUR_MIN_SECOND_FORMAT = DateFormat
			.getTimeInstance();
	public static final DateFormat TIME_HOUR_MIN_FORMAT = DateFormat
			.getTimeInstance(DateFormat.SHORT);
	/**
	 * Compact form with no separators, for example 20070626 for June 26, 2007.
	 */
	public static final String EUROPEAN_DATE_PATTERN = "yyyyMMdd";

	public static final DateFormat EUROPEAN_DATE_FORMAT =
			new SimpleDateFormat(EUROPEAN_DATE_PATTERN);
	/** pattern for a specific time of a specific day */
	public static final String EUROPEAN_DATE_TIME_PATTERN = "yyyyMMddHHmmss";

	/** format pattern for a specific time of a specific day */
	public static final DateFormat EUROPEAN_DATE_TIME_FORMAT =
			new SimpleDateFormat(EUROPEAN_DATE_TIME_PATTERN);

	/**
	 * The T is quoted as a literal and no zone is parsed, so parsed values are in the default time
	 * zone.
	 */
	public static final String ISO8601_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

	public static final String ISO8601_DATE_PATTERN = "yyyy-MM-dd";

	public static final SimpleDateFormat ISO8601_DATE_FORMAT =
			new SimpleDateFormat(ISO8601_DATE_PATTERN);

	public static final String ISO8601_TIME_PATTERN = "HH:mm:ss";

	/**
	 * The trailing space lets getSMTPDateString append the zone offset directly, and Locale.US
	 * keeps day and month names in English whatever the default locale is.
	 */
	public static final DateFormat DATE_HEADER_FORMAT = new SimpleDateFormat(
			"EEE, dd MMM yyyy HH:mm:ss ", Locale.US);

	static public int getDay(Date date)
	{
		// Because getCalendar replaces null with now, getDay(null) returns today's day of the
		// month; the other getters below behave the same way.
		Calendar cal = getCalendar(date);
		return cal.get(Calendar.DATE);
	}

	static public int getHour(Date date)
	{
		Calendar cal = getCalendar(date);
		// HOUR_OF_DAY gives 0 to 23, not the 12-hour clock.
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	static public int getSecond(Date date)
	{
		Calendar cal = getCalendar(date);
		return cal.get(Calendar.SECOND);
	}

	static public int getMinute(Date date)
	{
		Calendar cal = getCalendar(date);
		return cal.get(Calendar.MINUTE);
	}

	static public int getYear(Date date)
	{
		Calendar cal = getCalendar(date);
		return cal.get(Calendar.YEAR);
	}

	/** get date from a date panel shown in a modal dialog */
	static public Date getDate()
	{
		final JDialog jd = new JDialog();
		jd.setModal(true);
		Container cp = jd.getContentPane();
		cp.setLayout(new BorderLayout());

		// The empty run method leaves the panel as a plain value holder, read only after the
		// dialog closes.
		RunDatePanel rdp = new RunDatePanel() {
			public void run()
			{
			}
		};
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(new RunButton("OK") {
			public void run()
			{
				// OK and cancel both only hide the dialog, so after cancel the method still
				// returns whatever the panel holds.
				jd.setVisible(false);
			}
		});
		buttonPanel.add(new RunButton("cancel") {
			public void run()
			{
				jd.setVisible(false);
			}
		});

		cp.add(rdp, BorderLayout.CENTER);
		cp.add(buttonPanel, BorderLayout.SOUTH);

		jd.pack();
		// The dialog is modal, so this call blocks until a button hides it; dispose and the value
		// read happen only after that.
		jd.setVisible(true);
		jd.dispose();
		return rdp.getValue();
	}

	static public Date getSimpleDate(String s)
	{
		// Only the exact text "N/A" is caught here; it and any unparseable text both yield the
		// current time, so the caller cannot tell them apart from a real date.
		if (s.equals("N/A"))
		{
			return new Date();
		}
		SimpleDateFormat sdf = SIMPLE_DATE_FORMAT;

		try
		{
			return sdf.parse(s);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return new Date();
		}
	}

	/**
	 * get a long date properly formatted, for example: November 3, 2008 Mon,
	 * November 3, 2008
	 */
	static public Date getLongDate(String[] s)
	{
		// Returns the first element that parses; an empty array, or one in which none parses,
		// gives null.
		for (int i = 0; i < s.length; i++)
		{
			Date date = getLongDate(s[i]);
			if (date != null)
			{
				return date;
			}
		}
		return null;
	}

	static public Date getLongDate(String s)
	{
		// Control characters become spaces before parsing. The form without a weekday is tried
		// first and then the one with it, so "Mon, November 3, 2008" fails the first pattern and
		// matches the second.
		s = s.trim();
		s = StringUtils.replaceControlCharsWith(s, ' ');
		SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy");
		SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
		sdf1.setLenient(true);
		sdf2.setLenient(true);
		try
		{
			return sdf1.parse(s);
		}
		catch (ParseException e)
		{
		}
		try
		{
			return sdf2.parse(s);
		}
		catch (ParseException e)
		{
		}
		return null;
	}

	/**
	 * get date from year/month/day int values
	 * 
	 * @param year
	 *          e.g. 2008
	 * @param month
	 *          0=January, 11=December
	 * @param day
	 *          1-31
	 */
	public static Date getDate(int year, int month, int day)
	{
		// Calendar.getInstance starts from the current moment, so the result keeps the current
		// time of day and milliseconds; only year, month and day are replaced. getDate(2010, 9,
		// 28) gives October 28, 2010 at the present clock time.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		return cal.getTime();
	}

	/** ask for a date in this format 3/12/05, retrying until it parses */
	static public Date getDate(Date j)
	{
		SimpleDateFormat sdf = SIMPLE_DATE_FORMAT;
		// The current value is shown in the prompt only as a hint; it is not used as a fallback.
		String ss = getSimpleDateString(j);
		String inputDate = In.getString("enter date:" + ss);
		try
		{
			return sdf.parse(inputDate);
		}
		catch (ParseException e)
		{
			In.alert("improper format, try again");
			// Each failed parse asks again by recursion, so the method returns only once the input
			// parses.
			return getDate(j);

		}
	}

	static public String getSimpleDateString(Date date)
	{
		// The round trip through a calendar yields the same instant; the shared static formatter
		// does the actual work.
		GregorianCalendar cw = new GregorianCalendar();
		cw.setTime(date);
		return SIMPLE_DATE_FORMAT.format(cw.getTime());
	}

	static public String getEuropeanDateString(Date date)
	{
		GregorianCalendar cw = new GregorianCalendar();
		cw.setTime(date);
		return EUROPEAN_DATE_FORMAT.format(cw.getTime());
	}

	/** create a string for a date time */
	public static String getEuropeanDateTimeString(Date date)
	{
		GregorianCalendar cw = new GregorianCalendar();
		cw.setTime(date);
		return EUROPEAN_DATE_TIME_FORMAT.format(cw.getTime());
	}

	public static void testGetEuropeanDateTimeString()
	{
		Date date = new Date();
		String ts = getEuropeanDateTimeString(date);
		System.out.println(ts);

	}

	public static void testGetEuropeanDate() throws ParseException
	{
		Date d = getEuropeanDate("20-Sep-05");
		System.out.println(d);

	}

	static public void testFullNameDate() throws ParseException
	{
		Date d = getCommaLessFullNameDate("december 21 2006");
		System.out.println(d);
	}

	/**
	 * Month text is matched without regard to case, and "MMM" also accepts full names, so
	 * "december 21 2006" parses.
	 */
	static public Date getCommaLessFullNameDate(String s) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
		return formatter.parse(s);
	}

	static public String getSqlDate(Date d)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(d);
	}

	static public Date getEuropeanDate(String s) throws ParseException
	{
		// A dash picks the yyyy-MM-dd form; otherwise the compact form is used, so "2007-06-26"
		// and "20070626" give the same date.
		if (s.contains("-"))
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			return formatter.parse(s);
		}
		SimpleDateFormat formatter = new SimpleDateFormat(EUROPEAN_DATE_PATTERN);
		return formatter.parse(s);
	}

	public static void testYahooStatisticsDate()
	{
		Date d = getYahooStatisticsDate("Sep 30, 2010");
		System.out.println("date:" + d);
		System.out.println("date+20=" + addDays(d, 20));
	}

	public static void testYahooStatisticsDateFy()
	{
		Date d = getYahooStatisticsDateFy("Sep 25");
		System.out.println("date:" + d);
	}

	public static Date getYahooStatisticsDateFy(String s)
	{
		// The current year is appended, so "Sep 25" is read as September 25 of this year; a parse
		// failure gives null.
		int year = getYear(new Date());
		s = s + " " + year;
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
			return formatter.parse(s);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static Date getYahooStatisticsDate(String s)
	{
		// Any text containing "N/A" anywhere yields null without a parse attempt.
		if (s.contains("N/A"))
		{
			return null;
		}
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
			return formatter.parse(s);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/** convert yahoo dates of format dd-MMM-yy */
	public static Date getYahooDate(String s)
	{
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy");
			return formatter.parse(s);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static Date getDate(String s) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		return formatter.parse(s);
	}

	/** get date in MM/dd/yy format */
	public static Date getShortDate(String s) throws ParseException
	{
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
		return formatter.parse(s);
	}

	public static void testGetNumberOfDate() throws ParseException
	{
		long ms = subtract(getDate("10/27/2006"), getDate("10/28/2005"));
		double numberDays = getNumberDays(ms);
		System.out.println("days=" + numberDays);
	}

	public static double getNumberDays(long ms)
	{
		// Divides by 86,400,000 ms per day and keeps the fraction, so 43,200,000 ms gives 0.5.
		return ms / (1000.0 * SECONDS_IN_DAY);
	}

	/** subtract two dates and get ms difference */
	public static long subtract(Date t1, Date t2)
	{
		// Positive when t1 is later than t2.
		return t1.getTime() - t2.getTime();
	}

	public static String getTimeStringHMS(Date date)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return TIME_HOUR_MIN_SECOND_FORMAT.format(calendar.getTime());
	}

	public static String getTimeStringHH_MM_PM_AM(Date date)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return TIME_HOUR_MIN_FORMAT.format(calendar.getTime());
	}

	/**
	 * get date as a string for the supplied number format
	 * 
	 * @param style
	 *          _ value like "M/d/yyyy HH:mm:ss z"
	 */
	static public String format(Date datetime, String style)
	{
		// The null check comes after the format is built, so a null date yields null rather than
		// an exception.
		DateFormat datefm = createDateFormat(style);
		if (datetime == null)
		{
			return null;
		}
		return datefm.format(datetime);
	}

	static public String format(long time, String style)
	{
		return format(new Date(time), style);

	}

	private static DateFormat createDateFormat(String style)
	{
		DateFormat datefm;
		datefm = new SimpleDateFormat(style);
		// Every format built here uses the same "EST" zone ID, so output times do not follow the
		// JVM default zone.
		datefm.setTimeZone(TimeZone.getTimeZone("EST"));
		datefm.setLenient(true);
		return datefm;
	}

	/**
	 * Argument 0 is whole minutes and argument 1 is leftover seconds; each is rendered by the
	 * choice format installed in the static block below.
	 */
	private static final MessageFormat MINUTE_SECONDS = new MessageFormat(
			"{0}{1}");

	/**
	 * ChoiceFormat picks the first part for values below 1, the second for values from 1 up to but
	 * not including 2, and the third for 2 and above; values below 0 also take the first part.
	 */
	private static final double LIMITS[] =
	{ 0, 1, 2 };

	/**
	 * The third part holds a nested argument, which MessageFormat formats again, so 5 minutes
	 * becomes "5 minutes ".
	 */
	private static final String MINUTES_PART[] =
	{ "", "1 minute ", "{0,number} minutes " };

	private static final String SECONDS_PART[] =
	{ "0 seconds", "1 second", "{1,number} seconds" };

	private static final ChoiceFormat MINUTES_FORMAT = new ChoiceFormat(LIMITS,
			MINUTES_PART);

	private static final ChoiceFormat SECONDS_FORMAT = new ChoiceFormat(LIMITS,
			SECONDS_PART);

	static
	{
		// Create the composite format
		MINUTE_SECONDS.setFormat(0, MINUTES_FORMAT);
		MINUTE_SECONDS.setFormat(1, SECONDS_FORMAT);
	}

	static public String formatElapsedTime(long incomingMilliseconds)
	{
		// Integer division drops the leftover milliseconds. For 125,000 ms this gives 125 seconds,
		// then 2 minutes and 5 seconds, printed as "2 minutes 5 seconds"; 30,000 ms gives "30
		// seconds", and a negative input falls to "0 seconds".
		long seconds = incomingMilliseconds / 1000l;
		long minutes = seconds / 60l;
		seconds = seconds % 60l;
		Object[] msgArgs =
		{ new Long(minutes), new Long(seconds) };
		return MINUTE_SECONDS.format(msgArgs);
	}

	/** GET PHASE OF MOON OF A SPECIFIC DATE */

	static public int getPhaseOfMoon(Calendar date)
	{
		int t1 = date.get(Calendar.DAY_OF_YEAR);
		int y = date.get(Calendar.YEAR);
		// For years from 1900 on, g lies in 1 to 19; before 1900 the remainder is negative. For
		// 2010, g is 110 % 19 + 1 = 16.
		int g = (y - 1900) % 19 + 1;
		// For 2010, epact is (176 + 18) % 30 = 14.
		int epact = (11 * g + 18) % 30;
		if ((epact == 25 && g > 11) || epact == 24)
		{
			// % and / share precedence and run left to right before the mask: (...)%177 is at most
			// 176, and 176/22 = 8 masks to 0, so the result is always 0 to 7. For day 1 of 2010:
			// (15*6+11) = 101, 101/22 = 4.
			epact++;
		}
		// phase index in the range 0..7
		return (((t1 + epact) * 6) + 11) % 177 / 22 & 7;
	}

	/**
	 * returns the current date as a String in the format specified in the RFC822
	 * standard
	 */
	static public String getSMTPDateString()
	{
		return getSMTPDateString(Calendar.getInstance());
	}

	/**
	 * returns the specified <CODE>Calendar</CODE> object as a String in the
	 * format specified in the RFC822 standard
	 */
	static public String getSMTPDateString(Calendar c)
	{
		// Offset from UTC, including daylight saving, at the calendar's time; it is negative west
		// of Greenwich.
		long offsetMillis = c.getTimeZone().getOffset(c.getTimeInMillis());

		// The sign is taken before Math.abs so that west-of-Greenwich offsets keep their minus.
		StringBuffer zoneInfo = new StringBuffer((offsetMillis < 0) ? "-" : "+");

		offsetMillis = Math.abs(offsetMillis);
		// Hours and minutes come from the absolute offset and are zero-padded to two digits each:
		// an offset of -18,000,000 ms gives "-0500", and +19,800,000 ms (5.5 hours) gives "+0530".
		int offsetHours = (int) (offsetMillis / (1000 * 60 * 60));
		int offsetMinutes = (int) (offsetMillis / (1000 * 60) - (60 * offsetHours));

		if (offsetHours < 10)
		{
			zoneInfo.append("0");
		}
		zoneInfo.append(offsetHours);

		if (offsetMinutes < 10)
		{
			zoneInfo.append("0");
		}
		zoneInfo.append(offsetMinutes);

		return DATE_HEADER_FORMAT.format(c.getTime()) + zoneInfo.toString();
	}

	/**
	 * Parse a full date (date + time) according to the ISO 8601 date time
	 * format.
	 * 
	 * @return the parsed date.
	 * @throws ParseException
	 *           if <code>dateTimeString</code> can't be parsed.
	 */
	public static Date parseIso8601DateTime(String dateTimeString)
			throws ParseException
	{
		// A new format on each call; no zone is parsed, so the default zone applies.
		SimpleDateFormat iso8601DateTimeFormat = new SimpleDateFormat(
				ISO8601_DATETIME_PATTERN);
		return iso8601DateTimeFormat.parse(dateTimeString);
	}

	public static Date parseIso8601Date(String dateTimeString)
			throws ParseException
	{
		SimpleDateFormat iso8601DateTimeFormat = new SimpleDateFormat(
				ISO8601_DATE_PATTERN);
		return iso8601DateTimeFormat.parse(dateTimeString);
	}

	public static Date parseIso8601DateTimeOrDate(String dateTimeString)
			throws ParseException
	{
		// Full date-time is tried first; "2007-06-26" fails it and is then read as a plain date,
		// while "2007-06-26T10:00:00" succeeds at once. If both fail, the date-only ParseException
		// reaches the caller.
		try
		{
			return parseIso8601DateTime(dateTimeString);
		}
		catch (ParseException ignore)
		{
			// try just date
			return parseIso8601Date(dateTimeString);
		}

	}

	private static void testEuropeanDate() throws ParseException
	{
		Date d1 = getEuropeanDate("2007-06-26");
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d1);
		System.out.println(d1);
		System.out.println(c);
	}

	/** Saturday and Sunday are Weekend Days in USA purposes */
	public static boolean isWeekend(GregorianCalendar c)
	{
		// DAY_OF_WEEK constants are fixed, so the test does not depend on the locale's first day
		// of the week.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
	}

	/** GET DATE AND TIME OF NOW AS A CALENDAR */
	public static GregorianCalendar getCalendarForNow()
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(new Date());
		return calendar;
	}

	/** GET CALENDAR CONVERTED FROM A DATE */
	public static GregorianCalendar getCalendar(Date cratedate)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		// A null date gives the current time rather than an exception.
		if (cratedate == null)
		{
			return getCalendarForNow();

		}
		else
		{
			calendar.setTime(cratedate);
		}
		return calendar;
	}

	private static void testSmtpDate()
	{
		GregorianCalendar calendarForNow = getCalendarForNow();
		String smtpDateString = getSMTPDateString(calendarForNow);
		System.out.println(smtpDateString);
	}

	/** GET DATE AND TIME (12:00:00 AM) FROM STRING IN MMDDYYYY format */
	public static GregorianCalendar getCalendar(String dateString)
			throws ParseException
	{
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTime(getDate(dateString));

		return gregorianCalendar;
	}

	/** GET DATE AND TIME (12:00:00 AM) FROM STRING IN MMDDYYYY format */
	public static GregorianCalendar getCalendar() throws ParseException
	{
		String date = In
				.getString("enter date: 06/22/2007 format (blank=now)");
		// Input with fewer than three characters after trimming counts as blank and gives now;
		// anything longer must match MM/dd/yyyy, or a ParseException is thrown.
		if (date.trim().length() < 3)
		{
			return getCalendarForNow();
		}
		else
		{
			return getCalendar(date);
		}
	}

	/**
	 * get windowCount windows of windowSizeInDays days each, counted forward
	 * from fromDate; each row holds the window's end and start date
	 */
	public static Date[][] getWindows(Date fromDate, int windowSizeInDays,
			int windowCount)
	{
		// Row i holds [end, start], with end = fromDate + size*(i+1) days and start = fromDate +
		// size*i days. With a size of 7 and a count of 2 from January 1, the rows are [Jan 8, Jan
		// 1] and [Jan 15, Jan 8]; a count of 0 gives an empty array.
		Date[][] windows = new Date[windowCount][2];
		for (int i = 0; i < windowCount; i++)
		{
			windows[i][0] = addDays(fromDate, windowSizeInDays * (i + 1));
			windows[i][1] = addDays(fromDate, windowSizeInDays * i);
		}
		return windows;
	}

	public static void testGetTommrowAt()
	{
		{
			int h = 3;
			int m = 30;
			int s = 0;
			Calendar c = getTommrowAt(h, m, s);
			Calendar now = getCalendar(new Date());
			long subtract = subtract(c, now);
			System.out.println("end:" + DateUtils.getEuropeanDateTimeString(c.getTime()));
			System.out.println("start:" + DateUtils.getEuropeanDateTimeString(now.getTime()));
			System.out.println("ms:" + subtract);
		}

	}

	/** GET CALENDAR OF TOMMORROW AT A SPECIFIC TIME */
	public static Calendar getTommrowAt(int hour, int min, int sec)
	{
		// Tomorrow is now plus 24 hours, then the hour, minute and second are overwritten;
		// milliseconds are kept from the current moment.
		GregorianCalendar c = getCalendar(addDays(new Date(), 1));
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, min);
		c.set(Calendar.SECOND, sec);
		return c;
	}

	/** SUBTRACT CALENDARS TO GET DIFFERENCE IN ms */
	public static long subtract(Calendar t, Calendar t1)
	{
		return t.getTimeInMillis() - t1.getTimeInMillis();
	}

	/**
	 * A compile-time constant, so its use in earlier methods is still well defined.
	 */
	static private final long SECONDS_IN_DAY = 60 * 60 * 24;

	/** ADD (OR SUBTRACT) DAYS FROM DATE */
	public static Date addDays(Date date, int nDays)
	{
		// nDays is widened to long by the multiplication, so large counts do not overflow int; -30
		// moves back 2,592,000,000 ms. Across a daylight-saving change the local clock time of the
		// result shifts by the change.
		return new Date(date.getTime() + (nDays * SECONDS_IN_DAY * 1000));
	}

	public static Date testAddDays()
	{
		Date today = new Date();
		Date nPrior = addDays(today, -30);
		getCalendar(nPrior);
		getCalendar(today);
		System.out.println(nPrior + "-" + today);
		return today;
	}

	/** WRITE DATE AS ISO DATE STRING */
	public static String getISO8601_String(GregorianCalendar calendar)
	{
		return ISO8601_DATE_FORMAT.format(calendar.getTime());
	}

	public static int getNumberOfDays(Date start, Date end)
	{
		// Takes the absolute value and rounds to the nearest day, so argument order does not
		// matter and 36 hours gives 1.5, which rounds to 2.
		double duration = (end.getTime() - start.getTime()) / 86400000d;
		double abs = Math.abs(duration);
		double rv = Math.round(abs);
		return (int) (rv);
	}

	/** GET DATE FROM EEE, MMM dd, yyyy OR RETURN TODAY */
	public static Date getDateFromEEEMMMddyyyy(String d)
	{
		try
		{
			SimpleDateFormat s = new SimpleDateFormat("EEE, MMM dd, yyyy");
			return s.parse(d);
		}
		catch (ParseException e)
		{
		}
		// Unparseable input yields the current time, not null; the two methods below follow the
		// same rule.
		return new Date();
	}

	public static Date getDateFromMMMddyyyy(String d)
	{
		try
		{
			SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy");
			return s.parse(d);
		}
		catch (ParseException e)
		{
		}
		return new Date();
	}

	public static Date getDateFromyyyyMMDD(String d)
	{
		try
		{
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
			return s.parse(d);
		}
		catch (ParseException e)
		{
		}
		return new Date();
	}

	/** GET LIST OF 31 NUMBERS, ['1','2',...,'31'] */
	public static String[] getDateStrings()
	{
		// Always 31 entries, whatever the month.
		String[] dateStrings = new String[31];
		for (int i = 0; i < dateStrings.length; i++)
		{
			dateStrings[i] = (i + 1) + "";
		}
		return dateStrings;
	}

	/** CREATE MONTH STRINGS (['January,'February,...,'December']) */
	public static String[] getMonthStrings()
	{
		DateFormatSymbols symb = new DateFormatSymbols(Locale.US);
		String[] monthStrings = symb.getMonths();
		int end = monthStrings.length - 1;
		// For the Gregorian calendar, getMonths returns 13 names with an empty last one; the copy
		// trims the array to the 12 real months.
		if (monthStrings[end] == null || monthStrings[end].length() <= 0)
		{
			// last one is empty
			String[] tmp = new String[end];
			System.arraycopy(monthStrings, 0, tmp, 0, end);
			monthStrings = tmp;

		}
		return monthStrings;
	}

	/** **RUN TESTS */

	public static void main(String[] args) throws ParseException
	{
		// The deprecated constructor gives midnight, while getDate(int,int,int) keeps the current
		// time of day, so the two printed values differ in their time.
		Date dateOld = new Date(110, 9, 28);// months are zero based and years
																				// start at 1900!!
		Date date = getDate(2010, 9, 28);// months are zero based and years start at 0!!
		System.out.println(dateOld + " " + date);
	}

	public static void testDateFormat() throws ParseException
	{

		Date d = new Date();
		System.out.println("d=" + d);
		String s = format(d, "M/dd/yy");
		System.out.println("s:" + s);

		Date d1 = getShortDate("1/01/0000");
		System.out.println("d1:" + d1);

		s = format(d1, "M/dd/yy");
		System.out.println("d1:" + s);

		s = format(d1, "MM/dd/yyyy");
		System.out.println("d1:" + s);

		testYahooStatisticsDate();
		testYahooStatisticsDateFy();

	}

}

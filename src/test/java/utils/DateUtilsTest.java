/*
 * Checks DateUtils' parsers and formatters against fixed strings, its date arithmetic, and its
 * dialog-driven input methods. In the dialog test, helper threads answer each prompt while the
 * test thread blocks in the DateUtils call. Checks that change the default time zone restore it in
 * a finally block.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gui.Dialogs;
import gui.run.RunDatePanel;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DateUtilsTest {

	private static String day(Date d) {
		// Year-month-day in the default zone lets each result compare as a plain string.
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	@Test
	public void parsesEachFormat() throws Exception {
		assertEquals("2005-03-12", day(DateUtils.getSimpleDate("3/12/05")));
		assertEquals("3/12/05", DateUtils.getSimpleDateString(DateUtils.getSimpleDate("3/12/05")));
		assertEquals("2008-11-03", day(DateUtils.getLongDate(new String[] { "x", " Monday,\tNovember 3, 2008" })));
		// February 30 does not fail; it rolls over to March 1.
		assertEquals("2008-03-01", day(DateUtils.getLongDate("February 30, 2008")));
		// With no second element, the long-date parse gives null.
		assertNull(DateUtils.getLongDate(new String[] { "x" }));
		assertEquals("2007-06-26", day(DateUtils.getEuropeanDate("20070626")));
		assertEquals("2007-06-26", day(DateUtils.getEuropeanDate("2007-06-26")));
		assertEquals("20070626", DateUtils.getEuropeanDateString(DateUtils.getEuropeanDate("2007-06-26")));
		assertEquals("2005-09-20", day(DateUtils.getYahooDate("20-Sep-05")));
		assertEquals("2010-09-30", day(DateUtils.getYahooStatisticsDate("Sep 30, 2010")));
		assertNull(DateUtils.getYahooStatisticsDate("N/A"));
		assertEquals("2006-12-21", day(DateUtils.getCommaLessFullNameDate("december 21 2006")));
		assertEquals("2008-11-03", day(DateUtils.getDateFromEEEMMMddyyyy("Mon, Nov 03, 2008")));
		assertEquals("2006-10-27", DateUtils.getSqlDate(DateUtils.getDate("10/27/2006")));
		assertEquals("2006-10-27", day(DateUtils.getShortDate("10/27/06")));
		assertEquals("20070626102030",
				DateUtils.getEuropeanDateTimeString(DateUtils.parseIso8601DateTimeOrDate("2007-06-26T10:20:30")));
		assertEquals("2007-06-26", DateUtils.getISO8601_String(
				DateUtils.getCalendar(DateUtils.parseIso8601DateTimeOrDate("2007-06-26"))));
		// 125000 ms is 125 s, i.e. 2 minutes 5 seconds; 61000 ms checks the singular words.
		assertEquals("2 minutes 5 seconds", DateUtils.formatElapsedTime(125000));
		assertEquals("1 minute 1 second", DateUtils.formatElapsedTime(61000));
		assertEquals("45 seconds", DateUtils.formatElapsedTime(45000));
		assertEquals("January", DateUtils.getMonthStrings()[0]);
		assertEquals(12, DateUtils.getMonthStrings().length);
	}

	@Test
	public void dateArithmetic() throws Exception {
		// The month counts from zero as in Calendar, so 9 gives October.
		Date d = DateUtils.getDate(2010, 9, 28);
		assertEquals("2010-10-28", day(d));
		assertEquals(2010, DateUtils.getYear(d));
		assertEquals("2010-11-17", day(DateUtils.addDays(d, 20)));
		// From 10/28/2005 to 10/27/2006 is 364 days, as 2006 is no leap year.
		assertEquals(364.0, DateUtils.getNumberDays(
				DateUtils.subtract(DateUtils.getDate("10/27/2006"), DateUtils.getDate("10/28/2005"))), 0);
		assertEquals(20, DateUtils.getNumberOfDays(DateUtils.addDays(d, 20), d));
		Date[][] w = DateUtils.getWindows(d, 7, 2);
		// Window 1 runs from d plus 14 days, 11-11, back to d plus 7 days, 11-04: its later end
		// comes first.
		assertEquals("2010-11-11", day(w[1][0]));
		assertEquals("2010-11-04", day(w[1][1]));
		assertEquals(4, DateUtils.getPhaseOfMoon(DateUtils.getCalendar("01/25/2024")));
		assertEquals(0, DateUtils.getPhaseOfMoon(DateUtils.getCalendar("01/11/2024")));
		// in a zone where it is now afternoon, so the 12-hour field would give 15:30
		TimeZone zone = TimeZone.getDefault();
		// For any UTC hour h, the local hour h + (50 - h) % 24 - 12 comes to 14; e.g. at h = 10
		// the offset is +4. The offset stays within -12 to +11.
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((50 - LocalTime.now(ZoneOffset.UTC).getHour()) % 24 - 12)));
		try {
			// An hour of 3 must come out as 03:30 on the 24-hour clock.
			Calendar c = DateUtils.getTommrowAt(3, 30, 0);
			assertEquals(day(DateUtils.addDays(new Date(), 1)), day(c.getTime()));
			assertEquals(3, c.get(Calendar.HOUR_OF_DAY));
			assertEquals(30, c.get(Calendar.MINUTE));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** types 07/04/2021 into the date panel of getDate()'s dialog, then presses OK */
	@Test
	public void dialogsGiveTheDateTyped() throws Exception {
		new Thread() {
			public void run() {
				try {
					final JSpinner[] s = new JSpinner[1];
					// Polls every 100 ms on the event thread until a showing window holds a
					// RunDatePanel, then takes its spinner.
					while (s[0] == null) {
						Thread.sleep(100);
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window w : Window.getWindows()) {
									RunDatePanel p = w.isShowing() ? Dialogs.find(w, RunDatePanel.class) : null;
									if (p != null)
										s[0] = Dialogs.find(p, JSpinner.class);
								}
							}
						});
					}
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							JFormattedTextField f = ((JSpinner.DefaultEditor) s[0].getEditor()).getTextField();
							f.setText("07/04/2021");
							try {
								// commitEdit moves the typed text into the spinner's value;
								// otherwise OK would keep the old date.
								f.commitEdit();
							} catch (java.text.ParseException e) {
								throw new IllegalStateException(e);
							}
						}
					});
					Dialogs.press("OK");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		// getDate() blocks until the thread above presses OK.
		assertEquals("2021-07-04", day(DateUtils.getDate()));

		// a date that does not parse is asked for again
		final Thread typed = Dialogs.answer("12/31", "OK");
		new Thread() {
			public void run() {
				try {
					typed.join();
					Dialogs.answer(null, "OK").join();
					Dialogs.answer("3/12/05", "OK");
				} catch (InterruptedException e) {
				}
			}
		}.start();
		assertEquals("2005-03-12", day(DateUtils.getDate(new Date())));

		// A blank answer gives today's date.
		Dialogs.answer(" ", "OK");
		assertEquals(day(new Date()), day(DateUtils.getCalendar().getTime()));
		Dialogs.answer("06/22/2007", "OK");
		GregorianCalendar c = DateUtils.getCalendar();
		// Month 5 is June, counting from zero, and the time is midnight.
		assertArrayEquals(new int[] { 2007, 5, 22, 0 }, new int[] { c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY) });
	}
}

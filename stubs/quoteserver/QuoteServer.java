/*
 * Stand-in for the end-of-day quote service that finance.eod.YahooEODQuotes reads (that service
 * is gone). It answers GET /table.csv?s=SYMBOL&a=..&b=..&c=..&d=..&e=..&f=..&g=d|v, where a, b, c
 * are the start month (0-based, as Calendar.MONTH), day and year and d, e, f the end, with a header
 * line and then one line for each weekday in the range, newest first. g=d gives
 * Date,Open,High,Low,Close,Volume,Adj Close; g=v gives Date,Dividends. The numbers come from a
 * generator seeded by the symbol and the day, so a day's quote is the same in every answer.
 *
 * Start: java stubs/quoteserver/QuoteServer.java [PORT]   (port 0 or none: a free port)
 * It prints the address to set as -Dichart.url=...
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class QuoteServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/table.csv", QuoteServer::answer);
		server.start();
		System.out.println("http://localhost:" + server.getAddress().getPort() + "/table.csv");
	}

	private static void answer(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		for (String kv : ex.getRequestURI().getQuery().split("&")) {
			String[] a = kv.split("=", 2);
			p.put(a[0], a.length > 1 ? a[1] : "");
		}
		String symbol = p.get("s");
		LocalDate start = LocalDate.of(num(p, "c"), num(p, "a") + 1, num(p, "b"));
		LocalDate end = LocalDate.of(num(p, "f"), num(p, "d") + 1, num(p, "e"));
		boolean dividends = "v".equals(p.get("g"));
		StringBuilder sb = new StringBuilder(dividends ? "Date,Dividends\n" : "Date,Open,High,Low,Close,Volume,Adj Close\n");
		for (LocalDate day = end; !day.isBefore(start); day = day.minusDays(1)) {
			if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY)
				continue;
			sb.append(dividends ? dividend(symbol, day) : quote(symbol, day)).append('\n');
		}
		byte[] b = sb.toString().getBytes(StandardCharsets.US_ASCII);
		ex.getResponseHeaders().set("Content-Type", "text/csv");
		ex.sendResponseHeaders(200, b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}

	private static int num(Map<String, String> p, String key) {
		return Integer.parseInt(p.get(key));
	}

	/** a price that drifts in slow waves around a base set by the symbol, with daily noise */
	private static String quote(String symbol, LocalDate day) {
		Random s = new Random(symbol.hashCode());
		double base = 10 + s.nextInt(190);
		double phase = s.nextDouble() * 2 * Math.PI;
		long t = day.toEpochDay();
		Random r = new Random(symbol.hashCode() * 1000003L + t);
		double mid = base * (1 + 0.15 * Math.sin(t / 40.0 + phase) + 0.05 * Math.sin(t / 7.0 + 2 * phase));
		double open = mid * (1 + 0.02 * r.nextGaussian());
		double close = mid * (1 + 0.02 * r.nextGaussian());
		double high = Math.max(open, close) * (1 + 0.01 * Math.abs(r.nextGaussian()));
		double low = Math.min(open, close) * (1 - 0.01 * Math.abs(r.nextGaussian()));
		long volume = 100000 + r.nextInt(5000000);
		return String.format(Locale.US, "%s,%.2f,%.2f,%.2f,%.2f,%d,%.2f", day, open, high, low, close, volume, close);
	}

	private static String dividend(String symbol, LocalDate day) {
		Random r = new Random(symbol.hashCode() * 1000003L + day.toEpochDay());
		return String.format(Locale.US, "%s,%.2f", day, 0.05 + r.nextInt(50) / 100.0);
	}
}

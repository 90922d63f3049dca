package finance.stocks.stockViewer;

import java.io.Serializable;

import utils.PreferencesUtils;

/**
 * The saved list of ticker symbols.
 */
public class TickerSymbolsBean implements Serializable {
	private static final String key = "TickerSymbolsBean";
	private String[] tickerList = {};

	public String[] getTickerList() {
		return tickerList;
	}

	/**
	 * @return the saved bean, or an empty list when none is saved
	 */
	public static TickerSymbolsBean restore() {
		Object o = new PreferencesUtils(key).restore();
		return o instanceof TickerSymbolsBean ? (TickerSymbolsBean) o : new TickerSymbolsBean();
	}
}

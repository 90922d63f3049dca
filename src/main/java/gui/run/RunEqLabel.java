package gui.run;

/**
 * A label for an equation string such as "$rho_sub_theta_1$". Between the dollar signs the parts
 * are split at '_'; Greek letter names show as their letters, and the parts after "sub" show as a
 * subscript, so this example shows rho with theta 1 as its subscript.
 */
public class RunEqLabel extends RunLabel {
	private static final String[] GREEK = {"alpha", "beta", "gamma", "delta", "epsilon", "zeta",
			"eta", "theta", "iota", "kappa", "lambda", "mu", "nu", "xi", "omicron", "pi", "rho",
			"sigma", "tau", "upsilon", "phi", "chi", "psi", "omega"};

	public RunEqLabel(String eq) {
		super(eq);
		setText(toHtml(eq));
	}

	public static boolean isEqString(String s) {
		return s != null && s.length() > 2 && s.startsWith("$") && s.endsWith("$");
	}

	private static String toHtml(String eq) {
		StringBuffer sb = new StringBuffer("<html>");
		int subs = 0;
		String[] parts = eq.substring(1, eq.length() - 1).split("_");
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].equals("sub")) {
				sb.append("<sub>");
				subs++;
			} else
				sb.append(getSymbol(parts[i]));
		}
		for (int i = 0; i < subs; i++)
			sb.append("</sub>");
		return sb.append("</html>").toString();
	}

	/**
	 * @return the Greek letter for a name such as "theta" or "Theta", else the part itself
	 */
	private static String getSymbol(String part) {
		for (int i = 0; i < GREEK.length; i++) {
			// the letters run from alpha on, with one unused place after rho
			int offset = i + (i > 16 ? 1 : 0);
			if (part.equals(GREEK[i]))
				return String.valueOf((char) ('\u03b1' + offset));
			if (part.equalsIgnoreCase(GREEK[i]))
				return String.valueOf((char) ('\u0391' + offset));
		}
		return part;
	}
}

/*
 * Stand-in for tk.eclipse.plugin.jsf.Util of the third-party HTML/JSP editor plug-in (its JSF part),
 * which no registry serves: only the calendar labels the converters use.
 */
package tk.eclipse.plugin.jsf;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	/**
	 * The name of the date's month in the default locale, e.g. "January".
	 */
	public static String getMonthString(Date date) {
		return new SimpleDateFormat("MMMM").format(date); //$NON-NLS-1$
	}

	/**
	 * The short name of the date's weekday in the default locale, e.g. "Sun".
	 */
	public static String getWeekString(Date date) {
		return new SimpleDateFormat("EEE").format(date); //$NON-NLS-1$
	}
}

package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	private static final String REQUEST_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	// ---- request time stamp: currentTime / getRequestTime / getCurrentTime / now are one thing

	public static String currentTime() {
		return formatDate(new Date(), REQUEST_TIME_PATTERN);
	}

	public static String getRequestTime() {
		return currentTime();
	}

	public static String getCurrentTime() {
		return currentTime();
	}

	public static String now() {
		return currentTime();
	}

	// ---- parsing: parseDate / parse; null when the text doesn't match the pattern

	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parse(String text, String pattern) {
		return parseDate(text, pattern);
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	// ---- display form of a post/comment time: formatDate / format / formatDisplayTime are one thing
	// 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd; "" for no date.

	public static String formatDisplayTime(Date date) {
		if (date == null) {
			return "";
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000L;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		if (minutes < 24 * 60) {
			return (minutes / 60) + "小时前";
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
			return "昨天 " + formatDate(date, "HH:mm");
		}
		if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return formatDate(date, "MM-dd HH:mm");
		}
		return formatDate(date, "yyyy-MM-dd");
	}

	public static String formatDate(Date date) {
		return formatDisplayTime(date);
	}

	public static String format(Date date) {
		return formatDisplayTime(date);
	}

	// ---- ranking period parts: "2024", "05" (month), "07" (ISO-8601 week of the year: weeks start
	// on Monday, week 1 holds the year's first Thursday)

	public static String getYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	public static String getMonth() {
		return String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	public static String getWeek() {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(4);
		return String.format(Locale.US, "%02d", calendar.get(Calendar.WEEK_OF_YEAR));
	}
}

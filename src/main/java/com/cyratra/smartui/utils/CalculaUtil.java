/*
 * Arithmetic helpers that take decimal strings. The BigDecimal operations are exact, and the
 * results are then rounded: add and subtract to four decimals through the shared DecimalFormat,
 * multiply and divide to two decimals with half-up rounding. A string that is not a number throws
 * NumberFormatException.
 */
package com.cyratra.smartui.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalculaUtil {
	static DecimalFormat format = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.ROOT));

	public static void main(String[] args) {
	}

	// 对double数据进行取精度.
	public static double add(String val1, String val2) {
		BigDecimal b1 = new BigDecimal(val1);
		BigDecimal b2 = new BigDecimal(val2);
		// The exact sum is formatted directly. For example, "0.1" plus "0.2" gives 0.3,
		// formatted as "0.3000" and parsed back to 0.3.
		String value = format.format(b1.add(b2));
		return Double.parseDouble(value);
	}

	/**
	 * 减法
	 */
	public static double subtract(String val1, String val2) {
		BigDecimal b1 = new BigDecimal(val1);
		BigDecimal b2 = new BigDecimal(val2);
		String value = format.format(b1.subtract(b2));
		return Double.parseDouble(value);
	}

	/**
	 * 乘法
	 */
	public static float multiply(String val1, String val2) {
		BigDecimal b1 = new BigDecimal(val1);
		BigDecimal b2 = new BigDecimal(val2);
		// Rounding happens before the float conversion. For example, "2.345" times "1" becomes
		// 2.35.
		return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP)
				.floatValue();
	}

	/**
	 * 除法
	 */
	public static float divide(String val1, String val2) {
		BigDecimal b1 = new BigDecimal(val1);
		BigDecimal b2 = new BigDecimal(val2);
		// A zero divisor throws ArithmeticException. For example, "1" divided by "3" gives 0.33.
		return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).floatValue();
	}
}

package com.selnolia.api.appservices.util;

public class FormattingUtils {

	/**
	 * Returns the number of digits after the decimal point used for list prices.
	 **/
	public static int getListPriceDecimalPrecision() {
		// Fixed at two digits; nothing is read from configuration.
		return 2;
	}
}

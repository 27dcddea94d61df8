/*
 * Treats null and "" as empty; whitespace alone is not empty.
 */
package com.brasanix.lowest.base.utils;

public class MCStringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}

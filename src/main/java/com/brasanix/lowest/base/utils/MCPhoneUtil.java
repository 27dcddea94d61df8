/*
 * Converts dp and sp values to float pixels with Android's TypedValue.
 */
package com.brasanix.lowest.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class MCPhoneUtil {
	public static float dip2pxFloat(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/** 按系统字体缩放换算 */
	public static float sp2pxFloat(float sp) {
		// Uses the system metrics, so no Context is needed; 14 sp at density 2 and font scale 1
		// gives 28.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
	}
}

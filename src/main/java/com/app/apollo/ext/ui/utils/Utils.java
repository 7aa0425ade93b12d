/*
 * Converts dp to pixels through DensityUtil; the int variant rounds by adding 0.5 before
 * truncating, so 2.6 becomes 3.
 */
package com.app.apollo.ext.ui.utils;

import android.content.Context;

import app.core.base.util.DensityUtil;

public class Utils {
	
	public static float dp2px(Context context, float dp) {
		return DensityUtil.dpToPx(dp);
	}
	
	public static int dp2pxForInt(Context context, float dp) {
		return (int) (dp2px(context, dp) + 0.5f);
	}
	
}

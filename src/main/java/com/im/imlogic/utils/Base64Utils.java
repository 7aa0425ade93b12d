package com.im.imlogic.utils;

import android.util.Base64;

/**
 * Base64 for the IM client, without line breaks.
 */
public class Base64Utils {

	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		if (text == null) {
			return null;
		}
		return Base64.decode(text, Base64.NO_WRAP);
	}
}

/*
 * Gates info-level logging behind the static flag enabled, which starts false, so log prints
 * nothing until something sets it to true.
 */
package com.brirotra.log;

import android.util.Log;

/**
 * Debug Log to avoid printing log to users
 */
public class DebugLog {

	public static 		boolean enabled = false;

	/**
	 * Logs the message with Log.i when enabled is set to true.
	 * 
	 * @return -1 if logging is not enabled, otherwise the return code from
	 *         Log.i(tag, message)
	 */
	public static int log(String tag, String message) {
		int retValue = -1;

		if (enabled) {
			// A null or blank tag falls back to DICTIONARY_LIB.
			retValue = Log.i((tag == null || tag.trim().equals("")) ? "DICTIONARY_LIB" : tag, message);
		}

		return retValue;
	}

}

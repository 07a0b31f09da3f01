/*
 * Logs info and error messages under a tag naming the calling class. Static switches can all be
 * flipped together by setAllEnabled.
 */
package com.dorridex.mytour.Utils;

import android.util.Log;

public class LogUtil {

	private static boolean	traceEnabled	= true;
	private static boolean	warnEnabled		= true;
	private static boolean	infoEnabled		= true;
	private static boolean	debugEnabled	= true;
	private static boolean	errorEnabled	= true;

	public static void info(String msg) {
		if (infoEnabled) {
			Log.i(callerTag(), msg);
		}
	}

	public static void error(String msg) {
		if (errorEnabled) {
			Log.e(callerTag(), msg);
		}
	}

	private static String callerTag() {
		StackTraceElement[] stackTrace = (new Throwable()).fillInStackTrace()
				.getStackTrace();
		// Frame 0 is callerTag and frame 1 is info or error, so index 2 is the code that called
		// the logger.
		for (int i = 2; i < stackTrace.length; i++) {
			if (!(stackTrace[i].getClass().equals(LogUtil.class))) {
				String className = stackTrace[i].getClassName();
				// Keeps only the simple class name, e.g.
				// "com.dorridex.mytour.Utils.MapPoiGeoListener" becomes "MapPoiGeoListener".
				className = className
						.substring(className.lastIndexOf('.') + 1);
				return className;
			}
		}
		// Reached only when the stack has fewer than three frames, giving an empty tag.
		return "";
	}

	public static void setAllEnabled(Boolean enable) {
        traceEnabled = enable;
        warnEnabled = enable;
        infoEnabled = enable;
        debugEnabled = enable;
        errorEnabled = enable;
    }
	
}

/*
 * Static logging helpers; each named level forwards its message, optional throwable and arguments
 * to log with the matching Android priority constant.
 */
package com.bradalor.rest.queue;

import android.util.Log;

public class Logger {
	public static void logDebug(String message, Object... args) {
		log(Log.DEBUG, message, null, args);
	}

	public static void logError(String message, Throwable throwable, Object... args) {
		log(Log.ERROR, message, throwable, args);
	}

	public static void logInfo(String message, Object... args) {
		log(Log.INFO, message, null, args);
	}

	@SuppressWarnings("unused")
	public static void log(int priority, String message, Throwable throwable, Object... args) {
	}
}

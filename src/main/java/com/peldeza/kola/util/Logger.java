/*
 * Static log calls by level, from debug to fatal, plus one that also takes an exception. Each has
 * an empty body, so callers may log freely and arguments are ignored.
 */
package com.peldeza.kola.util;

// Logging is disabled in this build; every method intentionally does nothing.
public class Logger {
	
	public static void logDebug(String className, String content) {
	}
	
	public static void logVerbose(String className, String content) {
	}

	public static void logInfo(String className, String content) {
	}

	public static void logWarning(String className, String content) {
	}
	
	public static void logError(String className, String content) {
	}
	
	public static void logFatal(String className, String content) {
	}
	
	public static void logException(String className, String content, Exception e) {
	}
}

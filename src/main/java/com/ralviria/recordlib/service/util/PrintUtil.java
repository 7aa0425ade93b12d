package com.ralviria.recordlib.service.util;

/**
 * Holds the debug switch that makes LogHelper print caught errors to logcat in release builds as
 * well. It starts off and is not stored.
 */
public class PrintUtil {

    public static volatile boolean printError;

    public static void setPrintError(boolean enabled) {
        printError = enabled;
    }
}

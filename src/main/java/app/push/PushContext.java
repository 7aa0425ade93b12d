/*
 * Holds the application context and an init flag in static fields that any class can reach.
 */
package app.push;

import android.content.Context;

public class PushContext {
    public static Context appContext;
    public static boolean initialized;
}

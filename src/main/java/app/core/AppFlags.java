/*
 * Holds one process-wide switch that starts true; EnableFlagTask also sets it to true.
 */
package app.core;

public class AppFlags {
    public static boolean enabled = true;
}

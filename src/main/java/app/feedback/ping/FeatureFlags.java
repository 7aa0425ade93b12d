/*
 * Holds two global switches: verbose starts off and enabled starts on.
 */
package app.feedback.ping;

public class FeatureFlags {
    public static boolean verbose = false;
    public static boolean enabled = true;
}

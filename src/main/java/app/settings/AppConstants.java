package app.settings;

/**
 * App-wide values set once at start-up.
 */
public class AppConstants {

    /**
     * Product id of this app; CommonTask sets it at cold boot from ProductId.OU.
     */
    public static int version;
}

package d.a.f1.graph;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Settings of the request layer: progressThreshold is the number of bytes between two progress
 * reports (64 KiB by default). The credential slots are set by AccountApi before each call and
 * hold the values of the call made last.
 */
public class SdkSettings {

    public static final AtomicLong progressThreshold = new AtomicLong(65536L);

    /** Token and client id of the account calls. */
    public static volatile String requestToken;
    public static volatile String clientId;

    /** Register's slots for the same two arguments. */
    public static volatile String deviceSecret;
    public static volatile String deviceKey;

    /** Third-party login's slots for the same two arguments. */
    public static volatile String thirdKey;
    public static volatile String platformId;
}

package d.a.f1.graph;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Settings of the request layer: progressThreshold is the number of bytes between two progress
 * reports (64 KiB by default).
 */
public class SdkSettings {

    public static final AtomicLong progressThreshold = new AtomicLong(65536L);
}

package app.http;

/**
 * Whether session requests are queued and sent in batches (HttpBatchBlockingQueue). The debug
 * switch on the test page turns batching on; it lives in memory only.
 */
public class HttpBatchConfig {

    public static volatile boolean debugSwitch;

    public static boolean shouldBatchMessages() {
        return debugSwitch;
    }
}

package app.http;

import app.feedback.ping.DeviceUtils;

/**
 * Whether session requests are queued and sent in batches (HttpBatchBlockingQueue): when the
 * "msgbatch" cloud config allows it (DeviceUtils.shouldBatchMessages), or always while the debug
 * switch on the test page is on. The switch lives in memory only.
 */
public class HttpBatchConfig {

    public static volatile boolean debugSwitch;

    public static boolean shouldBatchMessages() {
        return debugSwitch || DeviceUtils.shouldBatchMessages();
    }
}

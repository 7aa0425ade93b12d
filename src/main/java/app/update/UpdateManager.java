/*
 * Shared update state (check time, download URL, target file path and a running flag the download
 * task clears) behind a lazily created process-wide instance.
 */
package app.update;

import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateManager {

    public long checkTime;
    public String downloadUrl;
    public String filePath;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public static UpdateManager instance;
    public static UpdateManager getInstance() {
        if (null == instance) {
            synchronized (UpdateManager.class) {
                if (null == instance) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

}

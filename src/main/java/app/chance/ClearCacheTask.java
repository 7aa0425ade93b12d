/*
 * Deletes each listed path through the cleaner's deleteRecursively, in list order, then calls the
 * callback once with 1 and null. The cleaner catches deletion errors, so the callback still runs;
 * every list element must be a String.
 */
package app.chance;

import java.util.ArrayList;
import java.util.Iterator;

public class ClearCacheTask implements Runnable {
    public final CacheFileCleaner cleaner;
    public final ArrayList paths;
    public final feed.ResultCallback callback;

    public ClearCacheTask(CacheFileCleaner cleaner, ArrayList paths, feed.ResultCallback callback) {
        this.cleaner = cleaner;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public void run() {
        Iterator it = paths.iterator();

        while (it.hasNext()) {
            String path = (String) it.next();
            cleaner.deleteRecursively(path);
        }
        callback.onResult(1,null);
    }
}

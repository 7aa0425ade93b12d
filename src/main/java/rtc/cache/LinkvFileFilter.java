/*
 * Shared stateless filename filter that accepts only names beginning with "linkv_", underscore
 * included. The directory argument is ignored.
 */
package rtc.cache;

import com.lanvitor.rtc.internal.network.LVUploadManager;

import java.io.File;
import java.io.FilenameFilter;

public final class LinkvFileFilter implements FilenameFilter {
    public static final LinkvFileFilter INSTANCE = new LinkvFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        int n = LVUploadManager.a;
        if (!name.startsWith("linkv_")) {
            return false;
        }
        return true;
    }
}

/*
 * Shared filename filter that accepts names beginning with "linkv", so "linkv_a" and "linkvx" both
 * pass. The directory argument is ignored.
 */
package rtc.logs;

import java.io.File;
import java.io.FilenameFilter;

public final class LinkvPrefixFilter implements FilenameFilter {
    public static final LinkvPrefixFilter INSTANCE = new LinkvPrefixFilter();

    @Override
    public final boolean accept(File dir, String name) {
        if (!name.startsWith("linkv")) {
            return false;
        }
        return true;
    }
}

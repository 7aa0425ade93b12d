/*
 * Filename filter that accepts names beginning with a fixed prefix; "crash_1.log" passes for the
 * prefix "crash_".
 */
package app.crash;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}

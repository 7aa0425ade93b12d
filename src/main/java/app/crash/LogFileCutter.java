package app.crash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Trims oversized logs before upload and finds log files by name.
 */
public final class LogFileCutter {

    private LogFileCutter() {
    }

    /**
     * A log longer than maxBytes gives a temporary file ("name.cut" beside it) holding only its
     * last maxBytes, which the caller deletes after use. A smaller or unreadable log gives null,
     * and the source itself is never changed.
     */
    public static File cut(File file, long maxBytes) {
        if (file == null || !file.isFile() || file.length() <= maxBytes) {
            return null;
        }
        File cutFile = new File(file.getPath() + ".cut");
        RandomAccessFile in = null;
        FileOutputStream out = null;
        try {
            in = new RandomAccessFile(file, "r");
            in.seek(in.length() - maxBytes);
            out = new FileOutputStream(cutFile);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return cutFile;
        } catch (IOException e) {
            e.printStackTrace();
            cutFile.delete();
            return null;
        } finally {
            LogFileCopier.closeQuietly(in);
            LogFileCopier.closeQuietly(out);
        }
    }

    /**
     * The entries of dir whose names match regex, at most limit of them; filesOnly leaves out
     * directories. Null when dir cannot be listed.
     */
    public static File[] listMatching(File dir, String regex, boolean filesOnly, int limit) {
        if (dir == null) {
            return null;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        Pattern pattern = Pattern.compile(regex);
        List<File> matched = new ArrayList<File>();
        for (File child : children) {
            if (matched.size() >= limit) {
                break;
            }
            if (filesOnly && !child.isFile()) {
                continue;
            }
            if (pattern.matcher(child.getName()).matches()) {
                matched.add(child);
            }
        }
        return matched.toArray(new File[0]);
    }
}

package app.crash;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies log files and directories into an upload folder, and lists a directory's entries for the
 * crash-cache cleaner and the log zipper.
 */
public final class LogFileCopier {

    /**
     * What open returns: a directory listing taken when it was opened.
     */
    public interface Snapshot {
    }

    /**
     * A source that holds a listing until it is released.
     */
    public static class BaseFileSource implements Snapshot {

        public void release() {
        }
    }

    /**
     * The names (not paths) of every entry in one directory, in the order the file system gives.
     */
    public static class DirFileSource extends BaseFileSource {

        public final String path;
        public List<String> names;

        public DirFileSource(String path, List<String> names) {
            this.path = path;
            this.names = names;
        }

        @Override
        public void release() {
            names = new ArrayList<String>();
        }
    }

    /**
     * A list of entry names that the taker releases once done with it.
     */
    public static class FileSet extends ArrayList<String> {

        public void release() {
            clear();
        }
    }

    /**
     * A directory listing split by load into plain files and sub-directories. A caller takes a
     * list by nulling its field; load fills only the lists that are still null.
     */
    public static class Cache extends DirFileSource {

        public FileSet pendingFiles;
        public FileSet pendingDirs;

        public Cache(String path, List<String> names) {
            super(path, names);
        }

        public void load() {
            FileSet files = pendingFiles == null ? new FileSet() : null;
            FileSet dirs = pendingDirs == null ? new FileSet() : null;
            for (String name : names) {
                if (new File(path, name).isDirectory()) {
                    if (dirs != null) {
                        dirs.add(name);
                    }
                } else if (files != null) {
                    files.add(name);
                }
            }
            if (files != null) {
                pendingFiles = files;
            }
            if (dirs != null) {
                pendingDirs = dirs;
            }
        }

        @Override
        public void release() {
            pendingFiles = null;
            pendingDirs = null;
            super.release();
        }
    }

    private LogFileCopier() {
    }

    /**
     * Null when path is not a readable directory.
     */
    public static Snapshot open(String path) {
        if (path == null) {
            return null;
        }
        String[] list = new File(path).list();
        if (list == null) {
            return null;
        }
        List<String> names = new ArrayList<String>(list.length);
        for (String name : list) {
            names.add(name);
        }
        return new Cache(path, names);
    }

    /**
     * Copies a file, or a directory with everything in it, to dest. The filter, when given,
     * decides which files go; directories are always walked. A missing source copies nothing.
     * Returns false when any copy failed.
     */
    public static boolean copy(String src, String dest, FileFilter filter) {
        if (src == null || dest == null) {
            return false;
        }
        return copyFile(new File(src), new File(dest), filter);
    }

    private static boolean copyFile(File src, File dest, FileFilter filter) {
        if (!src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            if (children == null) {
                return false;
            }
            dest.mkdirs();
            boolean ok = true;
            for (File child : children) {
                ok &= copyFile(child, new File(dest, child.getName()), filter);
            }
            return ok;
        }
        if (filter != null && !filter.accept(src)) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

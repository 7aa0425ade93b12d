package app.base.resource;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.app.BloodEyeApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Resource download manager. Downloaded resources (gift animations, stickers, ambient sounds,
 * splash images ...) are kept in one folder per type, each resource in a sub folder named after
 * its url. Downloads run one after another on {@link #workerThread}; each waiting
 * {@link FrameData} hears the result once.
 */
public class AppContextHolder {
    /** Application context, taken from the application on first use. */
    public static Context context;
    public static final HandlerThread workerThread;
    /** Handler of the worker thread: message 1 with a {@link ResourceTask} downloads it. */
    public static final Handler handler;

    static {
        workerThread = new HandlerThread("resource-download");
        workerThread.start();
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && msg.obj instanceof ResourceTask) {
                    Holder.INSTANCE.download((ResourceTask) msg.obj);
                }
            }
        };
    }

    /** Folder paths by type and storage, filled by getDirPath. */
    public final Map<String, String> pathCache = new ConcurrentHashMap<>();
    /** Callbacks waiting on a download, by url. */
    public final Map<String, List<FrameData>> pendingTasks = new ConcurrentHashMap<>();
    /** Callbacks that hear every download result. */
    public final List<FrameData> listeners = new CopyOnWriteArrayList<>();

    public static class Holder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    public static Context getContext() {
        if (context == null && BloodEyeApplication.instance != null) {
            context = BloodEyeApplication.instance.getApplicationContext();
        }
        return context;
    }

    /**
     * Folder of one type, ending with a separator: under the external files folder when external
     * is true and it is available, else under the internal files folder. Null without a context.
     */
    public String getDirPath(String type, boolean external) {
        String cacheKey = type + (external ? "#ext" : "#int");
        String path = pathCache.get(cacheKey);
        if (path != null) {
            return path;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return null;
        }
        File base = external ? ctx.getExternalFilesDir(null) : null;
        if (base == null) {
            base = ctx.getFilesDir();
        }
        File dir = new File(base, type);
        dir.mkdirs();
        path = dir.getAbsolutePath() + File.separator;
        pathCache.put(cacheKey, path);
        return path;
    }

    /** Folder of the resource at url, ending with a separator, whether it is downloaded or not. */
    public String getResDir(String url, String type, boolean external) {
        String dir = getDirPath(type, external);
        if (dir == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return dir + md5(url) + File.separator;
    }

    /** Folder of the resource at url when it is on disk, else defaultValue. */
    public String getResourcePath(String url, String type, String defaultValue, boolean external) {
        String dir = getResDir(url, type, external);
        return isDownloaded(dir) && !pendingTasks.containsKey(url) ? dir : defaultValue;
    }

    /** Whether the resource at url is on disk, and its folder. */
    public Pair<Boolean, String> querySource(String url, String type, boolean external) {
        String dir = getResDir(url, type, external);
        return Pair.create(isDownloaded(dir) && !pendingTasks.containsKey(url), dir);
    }

    public boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Queues a download of task.url; callback (may be null) hears its result. A resource already
     * on disk is reported at once when task.checkExists is set. A url already downloading is not
     * fetched twice: the callback waits on the running download.
     */
    public void enqueue(ResourceTask task, FrameData callback) {
        if (task == null || TextUtils.isEmpty(task.url)) {
            return;
        }
        if (task.checkExists && TextUtils.isEmpty(task.savePath)) {
            String dir = getResDir(task.url, task.srcType, false);
            if (!pendingTasks.containsKey(task.url) && isDownloaded(dir)) {
                notifyResult(callback, new FrameState(task.url, dir, FrameState.STATE_SUCCESS));
                return;
            }
        }
        boolean running;
        synchronized (pendingTasks) {
            List<FrameData> waiting = pendingTasks.get(task.url);
            running = waiting != null;
            if (waiting == null) {
                waiting = new CopyOnWriteArrayList<>();
                pendingTasks.put(task.url, waiting);
            }
            if (callback != null) {
                waiting.add(callback);
            }
        }
        if (!running) {
            handler.sendMessage(handler.obtainMessage(1, task));
        }
    }

    /** Drops the callbacks waiting on downloads; the downloads themselves go on. */
    public void release() {
        synchronized (pendingTasks) {
            for (List<FrameData> waiting : pendingTasks.values()) {
                waiting.clear();
            }
        }
    }

    /** Runs on the worker thread. */
    void download(ResourceTask task) {
        String dir = !TextUtils.isEmpty(task.savePath) ? task.savePath : getResDir(task.url, task.srcType, false);
        boolean success = false;
        if (dir != null) {
            File target = new File(dir);
            File tmp = null;
            boolean unzipping = false;
            try {
                target.mkdirs();
                String name = lastSegment(task.url);
                tmp = new File(target, name + ".tmp");
                fetch(task.url, tmp);
                if (task.unzip) {
                    unzipping = true;
                    unzip(tmp, target);
                    if (task.keepFile) {
                        tmp.renameTo(new File(target, name));
                    }
                } else {
                    tmp.renameTo(new File(target, name));
                }
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                if (unzipping && TextUtils.isEmpty(task.savePath)) {
                    deleteContents(target);
                }
            } finally {
                if (tmp != null && tmp.exists()) {
                    tmp.delete();
                }
            }
        }
        FrameState state = new FrameState(task.url, dir, success ? FrameState.STATE_SUCCESS : FrameState.STATE_FAILED);
        List<FrameData> waiting;
        synchronized (pendingTasks) {
            waiting = pendingTasks.remove(task.url);
        }
        if (waiting != null) {
            for (FrameData callback : waiting) {
                notifyResult(callback, state);
            }
        }
        for (FrameData listener : listeners) {
            notifyResult(listener, state);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    private static void notifyResult(FrameData callback, FrameState state) {
        if (callback != null) {
            callback.onFrame(state);
        }
    }

    private static boolean isDownloaded(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }

    private static String lastSegment(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "resource" : name;
    }

    private static void fetch(String url, File out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("http " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = new BufferedInputStream(connection.getInputStream());
            try {
                copy(in, out);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside its folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    // written beside it and renamed, so a reader never opens a half-written file
                    File part = new File(file.getParentFile(), "." + file.getName() + ".part");
                    copy(in, part);
                    if (!part.renameTo(file)) {
                        throw new IOException("could not rename " + part);
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, File out) throws IOException {
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } finally {
            os.close();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}

package com.im.imcore;

import android.util.Log;

import com.im.imlogic.LVIMFileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Core of the IM client: its log. Lines go to logcat and, once a log path is set, are appended to
 * the IM log file that the app copies for log upload.
 */
public class IMCore {

	private static final String TAG = "CMIM";

	private static final Object LOCK = new Object();

	/**
	 * isError lines go to logcat as errors, the rest as debug.
	 */
	public static void writeLogContent(boolean isError, String content) {
		if (content == null) {
			return;
		}
		if (isError) {
			Log.e(TAG, content);
		} else {
			Log.d(TAG, content);
		}
		String path = LVIMFileUtils.getLogPath();
		if (path == null) {
			return;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		synchronized (LOCK) {
			File file = new File(path);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			try (FileWriter writer = new FileWriter(file, true)) {
				writer.write(time + (isError ? " E " : " D ") + content + "\n");
			} catch (IOException e) {
				Log.e(TAG, "write log failed", e);
			}
		}
	}
}

package com.im.imlogic;

import java.io.File;

/**
 * Files of the IM client: its log lives in the disk cache path.
 */
public class LVIMFileUtils {

	public static final String LOG_FILE_NAME = "cmim.log";

	/** null until the disk cache path is set. */
	public static String getLogPath() {
		String dir = IMBaseHelper.getInstance().getDiskCachePath();
		if (dir == null || dir.length() == 0) {
			return null;
		}
		return dir + File.separator + LOG_FILE_NAME;
	}
}

package app.report2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.context.AppContext;

/**
 * Helper class for getting the channel of the package.
 * <p>
 * This class provides static method to get the channel that is set in the
 * metadata of this package name in AndroidManifest.xml.
 *
 */
public class ChannelHelper {
    /**
     * Cached after the first lookup. It is volatile so that the unlocked check in getChannel sees
     * a value written inside the lock.
     */
    public volatile static String channel = null;

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }
        // The second null check stops two threads from both reading the manifest.
        synchronized (ChannelHelper.class) {
            if (channel != null) {
                return channel;
            }
            String defChannnel = "200001";
            Context tmpContext = AppContext.application;
            if (tmpContext != null) {

                String APP_CHANNEL = "APP_CHANNEL";
                ApplicationInfo appInfo = null;
                Bundle metaData = null;
                try {
                    PackageManager packageManager = tmpContext.getPackageManager();
                    appInfo = packageManager.getApplicationInfo(
                            tmpContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null) {
                        metaData = appInfo.metaData;
                    }
                    if (null != metaData) {
                        // Bundle.getInt returns 0 for a missing key or a string value, so 0 falls
                        // back to getString, which keeps the default when the key is missing.
                        int targetChannel = metaData.getInt(APP_CHANNEL);
                        if (targetChannel == 0) {
                            defChannnel = metaData.getString(APP_CHANNEL, defChannnel);
                        } else {
                            defChannnel = String.valueOf(targetChannel);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.getMessage();
                }

            }
            // The default is kept when there is no context or the package lookup fails.
            channel = defChannnel;
            return channel;
        }
    }
}

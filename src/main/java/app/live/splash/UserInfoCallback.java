/*
 * Result callback that handles only code 1 with a BannerConfig payload. It moves the work to a
 * ThreadUtils thread, stores the config in the account's ConfigHolder and preloads the config's
 * widget, banner and animation images.
 */
package app.live.splash;

import app.net.request.UserAccountManager;
import app.net.request.BannerConfig;
import app.net.request.ConfigHolder;
import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.feedback.ping.DeviceUtils;

import com.app.live.activity.VideoListActivity;

import java.util.Objects;

public class UserInfoCallback implements ResultCallback {
    public final VideoListActivity activity;

    public UserInfoCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, final Object data) {
        if (code == 1 && (data instanceof BannerConfig)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    ConfigHolder configHolder = UserAccountManager.instance.getConfigHolder();
                    BannerConfig bannerConfig = (BannerConfig) data;
                    Objects.requireNonNull(configHolder);
                    if (bannerConfig != null) {
                        configHolder.config = bannerConfig;
                    }
                    // Each URL is read back from the holder rather than from the payload, so the
                    // preload follows whatever config the holder now has.
                    String widgetUrl = UserAccountManager.instance.getConfigHolder().config.widgetUrl;
                    DeviceUtils.loadImageQuietly(widgetUrl, null);
                    DeviceUtils.loadImageQuietly(UserAccountManager.instance.getConfigHolder().config.banner, null);
                    DeviceUtils.loadImageQuietly(UserAccountManager.instance.getConfigHolder().config.animateUrl, null);
                }
            });
        }
    }
}

package d.a.n0;

import android.content.Context;
import android.os.Build;

import com.app.LiveMeCommonFlavor;
import com.app.live.R;
import com.app.live.utils.cloudconfig.CloudParamsConfig;

import app.base.AppInfo;
import app.context.AppContext;
import app.core.CountryHelper;
import app.core.base.util.DensityUtil;
import app.crash.BuildFlags;
import app.report2.ChannelHelper;
import pay.base.PayChannel;

/**
 * The build's flavor values. LiveMeCommonFlavor loads this class by name and keeps one instance
 * as its provider. Device values are read on each call; the app's own values come from the
 * places the rest of the code takes them from.
 */
public class c implements LiveMeCommonFlavor.FlavorProvider {

    /** Android's minSdkVersion in AndroidManifest.xml, for devices below N that can't report it. */
    private static final int MANIFEST_MIN_SDK = 21;

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The APP_CHANNEL meta-data of the manifest, as every request reads it. */
    @Override
    public String getChannel() {
        return ChannelHelper.getChannel();
    }

    /** The main build, not a store variant. */
    @Override
    public LiveMeCommonFlavor.Product getProduct() {
        return LiveMeCommonFlavor.Product.LiveMe;
    }

    @Override
    public boolean isTablet() {
        return DensityUtil.isTablet();
    }

    @Override
    public String getPackageName() {
        return AppInfo.getPackageName();
    }

    /** "debug", "test" or "release", after BuildFlags. */
    @Override
    public String getBuildType() {
        if (BuildFlags.debug) {
            return "debug";
        }
        if (BuildFlags.test) {
            return "test";
        }
        return "release";
    }

    @Override
    public int getVersionCode() {
        return AppInfo.getAppVersionCode(AppContext.getContext());
    }

    /** No token ships with the build. */
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getRegion() {
        return CountryHelper.getCountryCode();
    }

    /** The app number the cloud config requests send as app_id. */
    @Override
    public String getAppId() {
        return CloudParamsConfig.APP_ID;
    }

    @Override
    public String getLanguage() {
        return CountryHelper.getLangCode();
    }

    @Override
    public int getMinSdk() {
        Context context = AppContext.getContext();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getApplicationInfo().minSdkVersion;
        }
        return MANIFEST_MIN_SDK;
    }

    /** 1 for the common channel, 360 on the Huawei flavor. */
    @Override
    public int getPayChannel() {
        return PayChannel.getChannelCode();
    }

    /** The contact address the usage agreement links to. */
    @Override
    public String getFeedbackEmail() {
        return AppContext.getContext().getString(R.string.voice_dialog_usage_email_key);
    }

    /** Empty: the alias header is then left out of requests. */
    @Override
    public String getAlias() {
        return "";
    }

    /** Sticker types are the channel plus a suffix; the flavor's own type is the channel alone. */
    @Override
    public String getStickerType() {
        return getChannel();
    }
}

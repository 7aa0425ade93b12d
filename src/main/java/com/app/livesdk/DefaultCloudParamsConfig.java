/*
 * Parcelable bundle of the request parameters a cloud-config base class asks for: package name,
 * version, country, app id, OS version, language, xaid, channel and a key prefix, each exposed
 * through a getter override. Most fields are filled from device and app helpers when the object is
 * built, and the key prefix depends on login state. writeToParcel and CREATOR move the nine
 * strings in one fixed order. getAlias is computed on each call rather than stored.
 */
package com.app.livesdk;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.LiveMeCommonFlavor;
import com.app.cms_cloud_config.base.BaseParamsConfig;

import app.core.CountryHelper;
import app.net.request.UserAccountManager;
import app.report2.ChannelHelper;
import app.base.AppInfo;

import app.common.helper.AppUtils;

public class DefaultCloudParamsConfig extends BaseParamsConfig {

    public String packageName = AppInfo.getPackageName(); //应用包名
    public String version = "1.5.35"; //版本号
    public String country = CountryHelper.getCountryCode(); //国家
    public String appId = "YOUR_APP_ID"; //app编号
    public String osVersion = Build.VERSION.RELEASE; //版本号
    public String language = AppUtils.getDefaultLocale().getLanguage(); //语言
    public String xaid = "";
    public String channelId = ChannelHelper.getChannel(); //渠道
    public String keyPrefix; //key前缀，一般为用户id

    /**
     * When logged out, the key prefix is a fixed placeholder; when logged in, it is the current
     * user id. It is read once here and is not refreshed if the account changes later.
     */
    public DefaultCloudParamsConfig(){
        if(!UserAccountManager.instance.isLoggedIn()){
            this.keyPrefix = "abc_00000000000ff";
        }else {
            this.keyPrefix = UserAccountManager.instance.getUserId();
        }
    }
    @Override
    public String getAlias() {
        // Not backed by a field, so the alias is never parceled and is recomputed on every call.
        return LiveMeCommonFlavor.getModel();
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getLanguage2() {
        return language;
    }

    @Override
    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getKeyPrefix() {
        return keyPrefix;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getXaid() {
        return xaid;
    }

    public static final Parcelable.Creator<DefaultCloudParamsConfig> CREATOR = new Parcelable.Creator<DefaultCloudParamsConfig>() {
        @Override
        public DefaultCloudParamsConfig createFromParcel(Parcel source) {
            // The constructor runs first and queries login state, then each field is overwritten
            // in exactly the order writeToParcel wrote them.
            DefaultCloudParamsConfig config = new DefaultCloudParamsConfig();
            config.packageName = source.readString();
            config.version = source.readString();
            config.country = source.readString();
            config.appId = source.readString();
            config.osVersion = source.readString();
            config.language = source.readString();
            config.xaid = source.readString();
            config.channelId = source.readString();
            config.keyPrefix = source.readString();
            return config;
        }

        @Override
        public DefaultCloudParamsConfig[] newArray(int size) {
            return new DefaultCloudParamsConfig[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel field for field; adding a field means writing and
        // reading it at the same position in both.
        dest.writeString(packageName);
        dest.writeString(version);
        dest.writeString(country);
        dest.writeString(appId);
        dest.writeString(osVersion);
        dest.writeString(language);
        dest.writeString(xaid);
        dest.writeString(channelId);
        dest.writeString(keyPrefix);

    }
}

/*
 * Supplies the values a cloud-config base class asks for: app id, channel, country, language, OS
 * and app version, package name, a key prefix and an xaid from DeviceInfo. Only appId, language
 * and deviceId are instance state, and they are exactly what the Parcelable code writes and reads,
 * in the same order. The other values are fetched from global helpers on each call.
 */
package com.app.live.utils.cloudconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.LiveMeCommonFlavor;
import com.app.cms_cloud_config.base.BaseParamsConfig;

import app.device.DeviceInfo;
import app.base.AppInfo;
import app.common.helper.AppUtils;
import app.core.CountryHelper;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.report2.ChannelHelper;

public class CloudParamsConfig extends BaseParamsConfig {
    /** The app number; the flavor provider (d.a.n0.c) answers it too. */
    public static final String APP_ID = "10262";
    public String appId = APP_ID;
    public String language = "";
    public String deviceId;
    /**
     * Reads fields in the order writeToParcel writes them; the no-arg constructor runs first, so
     * its deviceId is then overwritten by the parceled value.
     */
    public static final Parcelable.Creator<CloudParamsConfig> CREATOR = new Parcelable.Creator<CloudParamsConfig>() {
        @Override
        public CloudParamsConfig createFromParcel(Parcel in) {
            CloudParamsConfig config = new CloudParamsConfig();
            config.appId = in.readString();
            config.language = in.readString();
            config.deviceId = in.readString();
            return config;
        }

        @Override
        public CloudParamsConfig[] newArray(int size) {
            return new CloudParamsConfig[size];
        }
    };

    /**
     * Before login the key prefix is a fixed string; after login it is the user id, captured once
     * at construction and not updated if the login state changes later.
     */
    public CloudParamsConfig() {
        // 未登录时使用固定前缀，登录后使用用户id
        if (!UserAccountManager.instance.isLoggedIn()) {
            deviceId = "abc_10000000000ff";
        } else {
            deviceId = UserAccountManager.instance.getUserId();
        }
    }

    @Override
    public String getAlias() {
        return LiveMeCommonFlavor.getModel();
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getChannelId() {
        return ChannelHelper.getChannel();
    }

    @Override
    public String getCountry() {
        return CountryHelper.getCountryCode();
    }

    @Override
    public String getLanguage2() {
        // Lazily fills language from the default locale on first use; an empty string read from a
        // parcel also triggers this.
        if (TextUtils.isEmpty(language)) {
            language = AppUtils.getDefaultLocale().getLanguage();
        }
        return language;
    }

    @Override
    public String getOsVersion() {
        return NetDiagUtils.systemVersion;
    }

    @Override
    public String getPackageName() {
        return AppInfo.getPackageName();
    }

    @Override
    public String getVersion() {
        // A fixed literal, not read from package info.
        return "1.5.35";
    }

    @Override
    public String getKeyPrefix() {
        return deviceId;
    }

    @Override
    public String getXaid() {
        return DeviceInfo.getXaid(BloodEyeApplication.instance);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel.
        dest.writeString(appId);
        dest.writeString(language);
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

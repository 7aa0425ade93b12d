/*
 * Abstract Parcelable that carries the parameters of a cloud-config request. Subclasses supply the
 * app and device values through the abstract getters, and buildRequestParams joins them with fixed
 * values into a query string. It also caches a digest of the server JSON, stored in the
 * "cms_cloud_preferences" store under getKeyPrefix() plus "$$json_hash_key_server", so configs
 * with different prefixes keep separate digests.
 */
package com.app.cms_cloud_config.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import app.core.base.prefs.PreferenceStore;

public abstract class BaseParamsConfig implements  Parcelable {
    /**
     * Both states start at −1. The broadcast receivers set them to 1 before they hand the config
     * to CmsPullManager.
     */
    public int delayTaskState =  -1;
    public int dataChangedState = -1;
    /**
     * The default empty prefix makes the storage key just "$$json_hash_key_server". The same
     * prefix is also sent as the uid request parameter.
     */
    public String getKeyPrefix(){
        return "";
    }

    // serverJsonMapKey对应的json的摘要值
    public String serverJsonHash;

    public String configVersion;
    public String configName;
    public String cloudKey;

    /** 获取服务端 json 的摘要值，内存中没有时从本地存储读取 */
    public String getServerJsonHash(Context context) {
        // Storage is read only while the in-memory value is empty. A stored empty digest is
        // therefore looked up again on every call.
        if (TextUtils.isEmpty(serverJsonHash)) {
            PreferenceStore preferences = null;
            if (context != null) {
                String module = new String("cms_cloud_preferences");
                preferences = PreferenceStore.getInstance(context, module);
                preferences.edit();
            }
            String serverJsonMapKey1 = getKeyPrefix() + "$$json_hash_key_server";
            String serverJsonMapKey = serverJsonMapKey1;
            // With a null context the cached value becomes null. A missing key yields "".
            serverJsonHash = preferences == null ? null : preferences.store.getString(serverJsonMapKey, "");

        }
        return serverJsonHash;
    }

    /** 存储服务端 json 的摘要值 */
    public void setServerJsonHash(Context context, String serverJsonMap) {
        SharedPreferences.Editor settings = null;
        if (context != null) {
            PreferenceStore preferences = PreferenceStore.getInstance(context, new String("cms_cloud_preferences"));
            settings = preferences.edit();
        }

        String serverJsonMapKey1 = getKeyPrefix() + "$$json_hash_key_server";
        String serverJsonMapKey = serverJsonMapKey1;

        // commit() writes synchronously. The in-memory value is updated even when a null context
        // left nothing to persist.
        if (settings != null) {
            settings.putString(serverJsonMapKey, serverJsonMap);
            settings.commit();
        }
        this.serverJsonHash = serverJsonMap;

    }
    public abstract String getAppId();
    public abstract String getPackageName();
    public abstract String getVersion();
    public abstract String getCountry();
    public abstract String getLanguage2();

    public abstract String getOsVersion();
    public abstract String getChannelId();
    public abstract String getXaid();
    public abstract String getAlias();

    /** 配置请求参数。
     * @param uid 作为 verify_code 参数传递，为 null 时使用空字符串
     * @return  配置请求参数字符串
     * */
    public String buildRequestParams(String uid) {
        // Values are appended without URL encoding, and null getters become "". With every getter
        // null and a null uid, the result begins "?plat=1&ver=&country=&area=A_US". Note that uid
        // ends up in verify_code, while the uid parameter carries the key prefix.
        StringBuilder builder = new StringBuilder();
        builder.append("?plat=").append("1");
        builder.append("&ver=").append(getVersion() == null ? "" : getVersion());
        builder.append("&country=").append(getCountry() == null ? "" : getCountry());
        builder.append("&area=").append("A_US");
        builder.append("&app_id=").append(getAppId() == null ? "" : getAppId());
        builder.append("&timeStamp=").append("1000000000000");
        builder.append("&osver=").append(getOsVersion() == null ? "" : getOsVersion());
        builder.append("&lan=").append(getLanguage2() == null ? "" : getLanguage2());
        builder.append("&xaid=").append(getXaid() == null ? "" : getXaid());
        builder.append("&locate=").append("");
        builder.append("&uid=").append(getKeyPrefix() == null ? "" : getKeyPrefix());
        builder.append("&blv=").append("");
        builder.append("&lv=").append("");
        builder.append("&channel_id=").append(getChannelId() == null ? "" : getChannelId());
        builder.append("&is_verified=").append("");
        builder.append("&vip=").append("");
        builder.append("&gender=").append("");
        builder.append("&verify_code=").append(uid == null ? "" : uid);
        builder.append("&switch_ver=").append("1.0");
        builder.append("&pkg=").append(getPackageName() == null ? "" : getPackageName());
        builder.append("&alias=").append(getAlias() == null ? "" : getAlias());
        return builder.toString();
    }

}

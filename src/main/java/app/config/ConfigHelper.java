package app.config;

import app.common.helper.AppUtils;

/** Strings and cloud config values for classes that stand under the name AppUtils themselves. */
public class ConfigHelper {

    public static String getFormattedString(int id, Object... args) {
        return AppUtils.getString(id, args);
    }

    public static int getConfigInt(String category, String name, int defValue) {
        return AppUtils.getConfigInt(category, name, defValue);
    }
}

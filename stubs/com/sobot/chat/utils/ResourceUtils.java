// Stand-in for the Sobot customer-service SDK (no registry serves it): resources looked up by name.
package com.sobot.chat.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getResColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}

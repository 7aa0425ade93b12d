// Stand-in for the Sobot customer-service SDK (no registry serves it).
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    private static String baseIp = "https://api.sobot.com/";

    public static String getBaseIp() {
        return baseIp;
    }
}

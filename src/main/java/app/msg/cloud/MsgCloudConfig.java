package app.msg.cloud;

import app.common.helper.AppUtils;

/**
 * Cloud switch of the letter notifications, in the "inbox" section of the cloud config like the
 * other letter settings. The user message value 1 merges a sender's pending letters into one
 * notification text; 0, the default, shows each letter on its own.
 */
public class MsgCloudConfig {

    public static int getUserMsgCloudValue() {
        return AppUtils.getConfigInt("inbox", "user_msg_cloud", 0);
    }
}

/*
 * Turns the integer result codes of follow requests into named constants and picks the localized
 * tip shown for each. getServerCode matches a raw code against the constants, and getStrTip maps a
 * constant to its message.
 */
package com.app.follow;

import com.app.livecommon.R;

import app.common.helper.AppUtils;

/**
 * 返回码
 */
public enum ServerReturnCode {
    Success(0),
    EveryDayLimit(2),
    Others(3),
    BlockMy(4),
    BlockHe(5);

    private int mCode;

    ServerReturnCode(int code) {
        this.mCode = code;
    }

    /**
     * Scans values() in declaration order; e.g. 4 gives BlockMy, while 1 or any other unlisted
     * code gives Others.
     */
    public static ServerReturnCode getServerCode(int code) {
        ServerReturnCode[] codes = ServerReturnCode.values();
        for (ServerReturnCode e : codes) {
            if (code == e.mCode)
                return e;
        }
        return Others;
    }

    /**
     * Only BlockMy, BlockHe and EveryDayLimit have their own text; Success, Others and a null
     * argument all get the network-error message.
     */
    public static String getStrTip(ServerReturnCode code) {
        if (code == BlockMy)
            return AppUtils.getString2(R.string.failed_follow_block_me);
        else if (code == BlockHe)
            return AppUtils.getString2(R.string.failed_follow_block_opposite);
        else if (code == EveryDayLimit)
            return AppUtils.getString2(R.string.follow_max_limit);
        else
            return AppUtils.getString2(R.string.message_for_network_error);
    }

    public int getCode() {
        return mCode;
    }
}

package sdk.live.common.store;

import com.ralviria.recordlib.service.util.LogHelper;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * The handler registered with MMKV at start: a damaged store file is recovered rather than
 * thrown away, and MMKV's own log lines go to the app log.
 */
public class MmkvLogger implements MMKVHandler {

    public static final String TAG = "MMKV";

    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        LogHelper.d(TAG, "crc check fail, mmapID = " + mmapID);
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        LogHelper.d(TAG, "file length error, mmapID = " + mmapID);
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public boolean wantLogRedirecting() {
        return true;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        LogHelper.d(TAG, "[" + level + "] <" + file + ":" + line + "::" + function + "> " + message);
    }
}

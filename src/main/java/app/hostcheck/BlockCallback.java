/*
 * Handles the reply to a check-list fetch: it logs the result code and passes the first host group
 * received to a block the caller supplies.
 */
package app.hostcheck;

import com.ralviria.recordlib.service.util.LogHelper;

import feed.ResultCallback;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlockCallback implements ResultCallback {
    public final Function1 block;

    @Override
    public final void onResult(int result, Object data) {
        Function1 checkListCallback = this.block;

        Intrinsics.checkNotNullParameter(checkListCallback, "$block");

        StringBuilder logMessage = new StringBuilder();
        String tag = "HostCheckManager checkList ";
        int code = result;
        logMessage.append(tag); 
        logMessage.append(code);
        String message = logMessage.toString();

        // The result code is logged only while a host checker is installed in
        // AppUtils.hostChecker.
        LogSink hostLogger = AppUtils.hostChecker;
        if (hostLogger != null) {
            DefaultHostCheck checker = (DefaultHostCheck) hostLogger;
            LogHelper.d("host-check", message);
        }

        // Only result 1 with data counts. The group is stored in HostCheckManager.hostCheckGroup
        // and the block is invoked only when no group is stored yet, so later replies are dropped
        // and the block runs at most once per stored group.
        if (result == 1 && data != null) {
            Object extraData = data;
            
            

            if (extraData instanceof HostCheckGroup && HostCheckManager.hostCheckGroup == null) {
                HostCheckManager.hostCheckGroup = (HostCheckGroup) extraData;
                checkListCallback.invoke(data);
            }
        }
    }

    public BlockCallback(Function1 block) {
        this.block = block;
    }
}

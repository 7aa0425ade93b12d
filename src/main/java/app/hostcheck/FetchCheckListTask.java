/*
 * Fetches the host check list from a backup address when none has been received yet, and sends the
 * reply through BlockCallback to the supplied block.
 */
package app.hostcheck;

import com.ralviria.recordlib.service.util.LogHelper;

import app.util2.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FetchCheckListTask implements Runnable {
    public final Function1 block;

    @Override
    public final void run() {
        Function1 fetchBlock = this.block;

        Intrinsics.checkNotNullParameter(fetchBlock, "$block");

        
        // If a group is already stored, the run does nothing, so posting this task again after a
        // successful fetch has no effect.
        if (HostCheckManager.hostCheckGroup == null) {
            LogSink hostLogger = AppUtils.hostChecker;
            if (hostLogger != null) {
                DefaultHostCheck checker = (DefaultHostCheck) hostLogger;
                LogHelper.d("host-check", "fetchCheckList: start backup url");
            }

            // The fixed backup address first goes through HostUrls.resolveUrl, so the host
            // actually requested is whatever the resolver maps it to.
            String backupUrl = HostUrls.resolveUrl("https://s3.amazonaws.com/stream-frontend-config/dns/v2/stream.json");
            Intrinsics.checkNotNullExpressionValue(backupUrl, "hostBackupCheckUrlOriginal()");
            String configMessage = "fetchCheckListFromServer: " + backupUrl + ' ' + false;

            hostLogger = AppUtils.hostChecker;
            if (hostLogger != null) {
                DefaultHostCheck checker = (DefaultHostCheck) hostLogger;
                LogHelper.d("host-check", configMessage);
            }

            System.currentTimeMillis();
            // The reply arrives in BlockCallback, which stores the group and calls the block.
            AppUtils.checkUrl(backupUrl, new BlockCallback(fetchBlock), false);
        }
    }

    public FetchCheckListTask(Function1 block) {
        this.block = block;
    }
}

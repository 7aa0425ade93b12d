/*
 * Adapts upload-file events to an IMCallback by forwarding only progress, as a whole percentage.
 * The began, succeeded, canceled and failed events have empty bodies here.
 */
package im.messages;

import com.im.imhttp.IMHttpUploadFile;
import com.live.imutil.IMManager;

public class FileUploadProgressListener implements IMHttpUploadFile.CMHttpUploadFileListener {

    public final IMManager.IMCallback callback;

    public FileUploadProgressListener(ImMessageSender owner, IMManager.IMCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCMHttpUploadFileBegan(IMHttpUploadFile request) {

    }

    @Override
    public void onCMHttpUploadFileSuccessed(IMHttpUploadFile request, long transferedBytes) {

    }

    @Override
    public void onCMHttpUploadFileCanceled(IMHttpUploadFile request, long transferedBytes) {

    }

    @Override
    public void onCMHttpUploadFileFailed(IMHttpUploadFile request, int errorCode, long transferedBytes) {

    }

    @Override
    public void onCMHttpUploadFileProgress(IMHttpUploadFile request, int cCompleted, int cTotal, long completedBytes) {
        // Truncated percentage from the chunk counts: 3 of 7 gives 42.85 and then 42. A total of
        // zero or less reports 0 instead of dividing.
        long progress = cTotal <= 0 ? 0 : (long) ((cCompleted / (float) cTotal) * 100.0);
        // 100% is reported only once the upload has finished.
        if (progress == 100) {
            progress = 99;
        }
        // callback is called without a null check, so it must be non-null by the time progress
        // arrives.
        callback.onProgress((int) progress);
    }


}

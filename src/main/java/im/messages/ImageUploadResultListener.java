/*
 * Receives the result of uploading an image message's file. On code 200 it stores the returned
 * thumbnail and original URLs in the image content, then reports success with a null result. Other
 * codes and HTTP event failures go to the shared failure handler with the callback and message. An
 * HTTP failure is first logged with its error and response details.
 */
package im.messages;

import com.im.imcore.IMCore;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imhttp.IMHttpUploadFile;
import com.live.immsgmodel.SafeImageMsgContent;
import com.live.imutil.IMManager;

import io.rong.imlib.model.Message;

public class ImageUploadResultListener implements IMHttpUploadFile.CMHttpUploadIMFileListener {
    public final IMManager.IMCallback callback;
    public final Message message;
    public final SafeImageMsgContent imageContent;

    public ImageUploadResultListener(ImMessageSender owner,
                                     IMManager.IMCallback callback,
                                     Message message,
                                     SafeImageMsgContent imageContent) {

        this.callback = callback;
        this.message = message;
        this.imageContent = imageContent;
    }

    @Override
    public void onCMHttpUploadIMFileSuccessed(int code, String thumbnailUrl, String originalUrl) {
        // Only code 200 updates the URLs and reports success; any other code is handled as a failure.
        if (code == 200) {
            imageContent.setThumbnailUrl(thumbnailUrl);
            imageContent.setOriginalUrl(originalUrl);
        } else {
            ImMessageSender.FailureHandler.handleFailure(callback, message);
            return;
        }
        // A null callback is skipped on success, while the failure paths hand it to the handler as
        // it is.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
        // response must be non-null, since its error and response fields are read directly for the
        // log line.
        IMCore.writeLogContent(true, (new StringBuilder("IM_UPLOAD_IMAGE_FILE_FAILED ECODE(")).append(response.mErrorCode).append(") RCODE(").append(response.mResponseCode).append(") EMSG(").append(response.mErrorMsg).append(") RMSG(").append(response.mResponseMessage).append(")").toString());

        ImMessageSender.FailureHandler.handleFailure(callback, message);
    }
}

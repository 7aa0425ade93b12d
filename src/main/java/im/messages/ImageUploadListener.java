/*
 * Handles the outcome of uploading an image file for a pending message. Progress reaches the
 * callback as a truncated percentage. A failure logs the error and response codes, then passes the
 * callback and message to the shared failure handler. A success reads the upload's fdl and
 * fdl_expire values and has the owning sender send the content with them. The conversation,
 * target, push fields and send tag captured at construction are passed along.
 */
package im.messages;

import com.im.imcore.IMCore;
import com.im.imlogic.uploader.IMUploadListener;
import com.im.imlogic.uploader.IMUploaderContext;
import com.live.imutil.IMManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ImageUploadListener implements IMUploadListener {
    public final IMManager.IMCallback callback;
    public final MessageContent content;
    public final Conversation.ConversationType conversationType;
    public final Message message;
    public final String pushContent;
    public final String pushData;
    public final String pushId;
    public final String pushTitle;
    public final String sendTag;
    public final String targetId;
    public final ImMessageSender owner;

    /**
     * owner must be non-null, since success calls it. callback must be non-null once progress
     * arrives. message is used only on failure.
     */
    public ImageUploadListener(ImMessageSender owner,
                               IMManager.IMCallback callback,
                               Conversation.ConversationType conversationType,
                               String targetId,
                               MessageContent content,
                               String pushTitle,
                               String pushContent,
                               String pushData,
                               String pushId,
                               String sendTag,
                               Message message) {
        this.owner = owner;
        this.callback = callback;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.pushId = pushId;
        this.sendTag = sendTag;
        this.message = message;
    }

    @Override
    public void onIMUploadFailed(IMUploaderContext uploaderContext, int errorCode, String errorMsg, int responseCode, String responseMsg) {
        IMCore.writeLogContent(true, (new StringBuilder("IM_UPLOAD_IMAGE_FILE_FAILED ECODE(")).append(errorCode).append(") RCODE(").append(responseCode).append(") EMSG(").append(errorMsg).append(") RMSG(").append(responseMsg).append(")").toString());

        ImMessageSender.FailureHandler.handleFailure(callback, message);
    }

    @Override
    public void onIMUploadProgress(IMUploaderContext uploaderContext) {
        // Byte-based percentage, truncated: 512 of 2048 gives 25. A file size of zero or less
        // reports 0. Unlike the file-upload progress listener, this one does not hold back 100.
        long progress = uploaderContext.mFileSize <= 0 ? 0 : (long) ((float) uploaderContext.mCompleted / uploaderContext.mFileSize * 100.0);
        callback.onProgress((int) progress);
    }

    @Override
    public void onIMUploadSuccessed(IMUploaderContext uploaderContext) {
        // mUploadModel and its data are read without checks, so a successful upload context must
        // carry both.
        String fdl = uploaderContext.mUploadModel.data.fdl;
        String fdlExpire = uploaderContext.mUploadModel.data.fdl_expire;
        // sendTag is forwarded here, while the voice upload listener puts null in this position.
        owner.sendUploadedMessage(conversationType, targetId, content, pushTitle, pushContent, pushData, pushId, fdl, fdlExpire, sendTag, callback);
    }

}

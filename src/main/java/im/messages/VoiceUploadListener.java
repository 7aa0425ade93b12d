/*
 * Handles the outcome of uploading a voice file for a pending message. Progress reaches the
 * callback as a truncated percentage. A failure logs the codes and messages, then passes the
 * callback and message to the shared failure handler. A success takes the upload's fdl and
 * fdl_expire and has the owning sender send the content with the captured conversation, target and
 * push fields. No send tag is held, so null is passed in its place.
 */
package im.messages;

import com.im.imcore.IMCore;
import com.im.imlogic.uploader.IMUploadListener;
import com.im.imlogic.uploader.IMUploaderContext;
import com.live.imutil.IMManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class VoiceUploadListener implements IMUploadListener {
    public final IMManager.IMCallback callback;
    public final MessageContent content;
    public final Conversation.ConversationType conversationType;
    public final Message message;
    public final String pushContent;
    public final String pushData;
    public final String pushId;
    public final String pushTitle;
    public final String targetId;
    public final ImMessageSender owner;

    /**
     * owner must be non-null for success, and callback must be non-null once progress events
     * arrive.
     */
    public VoiceUploadListener(ImMessageSender owner,
                               IMManager.IMCallback callback,
                               Conversation.ConversationType conversationType,
                               String targetId,
                               MessageContent content,
                               String pushTitle,
                               String pushContent,
                               String pushData,
                               String pushId,
                               Message message
    ) {
        this.owner = owner;
        this.callback = callback;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.pushId = pushId;
        this.message = message;
    }

    @Override
    public void onIMUploadFailed(IMUploaderContext uploaderContext, int errorCode, String errorMsg, int responseCode, String responseMsg) {
        IMCore.writeLogContent(true, (new StringBuilder("CMIM_UPLOAD_VOICE_FILE_FAILED ECODE(")).append(errorCode).append(") RCODE(").append(responseCode).append(") EMSG(").append(errorMsg).append(") RMSG(").append(responseMsg).append(")").toString());
        ImMessageSender.FailureHandler.handleFailure(callback, this.message);
    }

    @Override
    public void onIMUploadProgress(IMUploaderContext uploaderContext) {
        // Worked values: 300 of 1200 bytes gives 25, and 1199 of 1200 gives 99.9, truncated to 99.
        // A size of zero or less gives 0 rather than dividing.
        long progress = uploaderContext.mFileSize <= 0 ? 0 : (long) ((float) uploaderContext.mCompleted / uploaderContext.mFileSize * 100.0);

        callback.onProgress((int) progress);
    }

    @Override
    public void onIMUploadSuccessed(IMUploaderContext uploaderContext) {

        // mUploadModel.data is read without checks, so a successful upload context must carry it.
        String fdl = uploaderContext.mUploadModel.data.fdl;
        String fdlExpire = uploaderContext.mUploadModel.data.fdl_expire;
        // The null is the send tag, which ImageUploadListener forwards in this position.
        owner.sendUploadedMessage(conversationType, targetId, content, pushTitle, pushContent, pushData, pushId, fdl, fdlExpire, null, callback);
    }

}

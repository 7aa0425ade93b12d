package im.messages;

import android.net.Uri;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.im.imcore.IMCore;
import com.im.imlogic.IMRoomState;
import com.im.imlogic.LVIMSDK;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends messages and joins chat rooms through the IM connection. Media messages are sent after
 * their file was uploaded, with the file's link. HTTP sends over IM count their failures here
 * (failureStartMillis, failureCount).
 */
public class ImMessageSender implements HttpManager.HttpClientHandle {

    /** Told when a chat room join ends. */
    public IMManager.RoomListener roomListener;

    /** Start of the current one-minute failure window, 0 when none is open. */
    public long failureStartMillis;

    /** Failures counted within the current window. */
    public int failureCount;

    /** Failures allowed before HTTP over IM is paused, set by HttpManager from remote config. */
    public int countSwitch;

    /** How long, in milliseconds, HTTP over IM stays paused once blocked. */
    public long restoreMillis;

    /** When the pause began, 0 when not blocked. */
    public long blockedSince;

    /**
     * Reports a failed send to the callback, if any.
     */
    public static class FailureHandler {

        public static void handleFailure(IMManager.IMCallback callback, Message message) {
            if (callback != null) {
                callback.onError(message, RongIMClient.ErrorCode.UNKNOWN);
            }
        }
    }

    /**
     * Joins roomId and tells the callback and the owner's room listener how it ended. The SDK's
     * room state follows: joining, then joined or left.
     */
    public static void joinRoom(final ImMessageSender owner, final String roomId, final IMManager.IMCallback callback) {
        LVIMSDK.sharedInstance().getChatroomManager().setCurrentRoomState(roomId, IMRoomState.STATE_JOINING);
        RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LVIMSDK.sharedInstance().getChatroomManager().setCurrentRoomState(roomId, IMRoomState.STATE_JOINED);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (owner != null && owner.roomListener != null) {
                    owner.roomListener.onJoinRoom(roomId, Boolean.TRUE, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                IMCore.writeLogContent(true, "JOIN_CHATROOM_FAILED RID(" + roomId + ") ECODE(" + errorCode + ")");
                LVIMSDK.sharedInstance().getChatroomManager().setCurrentRoomState(roomId, IMRoomState.STATE_LEAVED);
                if (callback != null) {
                    callback.onError(null, errorCode);
                }
                if (owner != null && owner.roomListener != null) {
                    owner.roomListener.onJoinRoom(roomId, Boolean.FALSE, errorCode);
                }
            }
        });
    }

    /**
     * Sends content whose file was uploaded: an image gets the link (fdl) as its remote uri, and
     * the link, its expiry and the sendTag go into the content's extra JSON.
     */
    public void sendUploadedMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                    String pushTitle, String pushContent, String pushData, String pushId,
                                    String fdl, String fdlExpire, String sendTag, final IMManager.IMCallback callback) {
        if (content instanceof ImageMessage && !TextUtils.isEmpty(fdl)) {
            ((ImageMessage) content).setRemoteUri(Uri.parse(fdl));
        }
        JSONObject extra;
        try {
            extra = TextUtils.isEmpty(content.getExtra()) ? new JSONObject() : new JSONObject(content.getExtra());
        } catch (JSONException e) {
            extra = new JSONObject();
        }
        try {
            extra.put("fdl", fdl);
            extra.put("fdl_expire", fdlExpire);
            extra.putOpt("sendTag", sendTag);
            extra.putOpt("pushTitle", pushTitle);
            extra.putOpt("pushId", pushId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content.setExtra(extra.toString());
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, new RongIMClient.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }
}

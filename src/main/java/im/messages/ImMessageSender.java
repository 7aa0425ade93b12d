package im.messages;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.im.imcore.IMCore;
import com.im.imlogic.IMRoomState;
import com.im.imlogic.LVIMSDK;
import com.im.imlogic.uploader.IMUploaderHelper;
import com.live.immsgmodel.SafeImageMsgContent;
import com.live.imutil.IMManager;

import app.hostcheck.HostUrls;
import app.net.request.SessionManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's IM client (IMClientHolder holds it, IMManager wires its events): connects to the IM
 * server with the session's token, sends messages and joins chat rooms through the IM connection.
 * Media messages are sent after their file was uploaded, with the file's link; a room picture
 * (SafeImageMsgContent) is only uploaded: its callback's owner sends it with the link. HTTP sends over IM
 * count their failures here (failureStartMillis, failureCount).
 */
public class ImMessageSender implements HttpManager.HttpClientHandle, IMManager.IMClient {

    /** The IM server; the app's server setting replaces its host. */
    public static final String IM_HOST = "https://imapi.chat.example";

    /** The app's message contents the IM connection decodes (those built from the bytes encode() gives). */
    public static final Class[] MESSAGE_TYPES = {
            com.app.audio.match.msg.MatchSuccessMsg.class,
            com.app.game.match.message.GameMatchMessage.class,
            com.app.letter.message.rong.ChatFollowMsg.class,
            com.app.letter.message.rong.LetterSysMsgContent.class,
            com.app.letter.message.rong.LetterTxtMsgContent.class,
            com.app.letter.message.rong.RoomHostInviteFansMsg.class,
            com.app.letter.message.rong.audio.RoomInviteMessage.class,
            com.app.letter.message.rong.audio.RoomKickOutMessage.class,
            com.app.letter.message.rong.audio.UserBlockMessage.class,
            com.live.immsgmodel.ExpUpdateMsgContent.class,
            com.live.immsgmodel.GiftsFallMsgContent.class,
            com.live.immsgmodel.GuardinMsgContent.class,
            com.live.immsgmodel.JoinChatRoomMsgContent.class,
            com.live.immsgmodel.LayerMsgContent.class,
            com.live.immsgmodel.LiveStatMsgContent.class,
            com.live.immsgmodel.LiveTipsMsgContent.class,
            com.live.immsgmodel.WarAnimMsgContent.class,
            com.torrovex.video.chat.msgcontent.ActressAskFollowerMsgContent.class,
            com.torrovex.video.chat.msgcontent.AdminForbidMsgContent.class,
            com.torrovex.video.chat.msgcontent.AnchorLeaveMsgContent.class,
            com.torrovex.video.chat.msgcontent.AnnounceMsgContent.class,
            com.torrovex.video.chat.msgcontent.CardChestMsgContent.class,
            com.torrovex.video.chat.msgcontent.CardGiftMsgContent.class,
            com.torrovex.video.chat.msgcontent.ChargePrizeMsgContent.class,
            com.torrovex.video.chat.msgcontent.ChatConfigMsgContent.class,
            com.torrovex.video.chat.msgcontent.ChatImageContent.class,
            com.torrovex.video.chat.msgcontent.ChatMultiMediaMsgContent.class,
            com.torrovex.video.chat.msgcontent.ChestKeyMsgContent.class,
            com.torrovex.video.chat.msgcontent.ConstelCardMsgContent.class,
            com.torrovex.video.chat.msgcontent.InteractSuccessMsgContent.class,
            com.torrovex.video.chat.msgcontent.InteractSwitch2MsgContent.class,
            com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent.class,
            com.torrovex.video.chat.msgcontent.LiveShareDoneUVMsgContent.class,
            com.torrovex.video.chat.msgcontent.LiveVideoStopMsgContent.class,
            com.torrovex.video.chat.msgcontent.ManagerMsgContent.class,
            com.torrovex.video.chat.msgcontent.RedPacketMsgContent.class,
            com.torrovex.video.chat.msgcontent.WarGiftMsgContent.class,
            com.torrovex.video.chat.msgcontent.WarRefreshMsgContent.class,
            com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent.class,
            com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg.class
    };

    public final List<IMManager.ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    public final List<IMManager.MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    public final List<IMManager.ChatRoomActionListener> chatRoomListeners = new CopyOnWriteArrayList<>();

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
        send(type, targetId, content, pushContent, pushData, callback);
    }

    private void send(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                      String pushData, final IMManager.IMCallback callback) {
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

    /** Connects to the IM server with the session's token; received messages go to the message listeners. */
    @Override
    public void init(Application app) {
        RongIMClient.setServerInfo(HostUrls.resolveUrl(IM_HOST), null);
        IMUploaderHelper.sTokenUrl = HostUrls.resolveUrl(IM_HOST) + "/im/uploadToken";
        for (Class type : MESSAGE_TYPES) {
            RongIMClient.registerMessageType(type);
        }
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                for (IMManager.MessageListener listener : messageListeners) {
                    listener.onMessage(IMManager.IMType.CMIM, message);
                }
                return true;
            }
        });
        RongIMClient.connect(SessionManager.instance.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                for (IMManager.ConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                IMCore.writeLogContent(true, "CONNECT_FAILED ECODE(" + errorCode + ")");
            }
        });
    }

    @Override
    public void addConnectionListener(IMManager.ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    @Override
    public void removeConnectionListener(IMManager.ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    @Override
    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    @Override
    public boolean isConnected() {
        return RongIMClient.getInstance().getCurrentUserId() != null;
    }

    /** Images and voices with a local file are uploaded first and sent with the file's link. */
    @Override
    public void sendMessage(Conversation.ConversationType type, String id, MessageContent content, String msgToSend,
                            String retToSend, IMManager.IMCallback callback) {
        Message message = Message.obtain(id, type, content);
        int queued = 0;
        if (content instanceof ImageMessage && isLocal(((ImageMessage) content).getLocalUri())) {
            queued = IMUploaderHelper.upload(((ImageMessage) content).getLocalUri().getPath(), "image", new ImageUploadListener(this,
                    callback, type, id, content, null, msgToSend, retToSend, null, null, message));
        } else if (content instanceof SafeImageMsgContent && isLocal(((SafeImageMsgContent) content).getLocalPath())) {
            // a room picture: uploaded here, then sent to the room by the caller's request with its link
            queued = IMUploaderHelper.uploadIMImage(((SafeImageMsgContent) content).getLocalPath().getPath(),
                    new FileUploadProgressListener(this, callback), new ImageUploadResultListener(this, callback, message, (SafeImageMsgContent) content));
        } else if (content instanceof VoiceMessage && isLocal(((VoiceMessage) content).getUri())) {
            queued = IMUploaderHelper.upload(((VoiceMessage) content).getUri().getPath(), "voice", new VoiceUploadListener(this,
                    callback, type, id, content, null, msgToSend, retToSend, null, message));
        } else {
            send(type, id, content, msgToSend, retToSend, callback);
        }
        if (queued != 0) {
            FailureHandler.handleFailure(callback, message);
        }
    }

    private static boolean isLocal(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.getPath()) && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme());
    }

    @Override
    public void addChatRoomListener(IMManager.ChatRoomActionListener listener) {
        chatRoomListeners.add(listener);
    }

    @Override
    public void removeChatRoomListener(IMManager.ChatRoomActionListener listener) {
        chatRoomListeners.remove(listener);
    }

    @Override
    public void addMessageListener(IMManager.MessageListener listener) {
        messageListeners.add(listener);
    }

    /** Leaves the IM server; the listeners IMManager wired are dropped with the session. */
    @Override
    public void logout() {
        RongIMClient.getInstance().logout();
        connectionListeners.clear();
        messageListeners.clear();
        chatRoomListeners.clear();
    }

    @Override
    public void joinChatRoom(final String chatroomId, final IMManager.IMCallback callback) {
        joinRoom(this, chatroomId, new IMManager.IMCallback() {
            @Override
            public void onSuccess(Message message) {
                for (IMManager.ChatRoomActionListener listener : chatRoomListeners) {
                    listener.onChatRoomAction(chatroomId, true);
                }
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

            @Override
            public void onProgress(int position) {
            }
        });
    }

    @Override
    public void quitChatRoom(final String chatroomId, final IMManager.IMCallback callback, boolean isAsync) {
        LVIMSDK.sharedInstance().getChatroomManager().setCurrentRoomState(chatroomId, IMRoomState.STATE_LEAVING);
        RongIMClient.getInstance().quitChatRoom(chatroomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LVIMSDK.sharedInstance().getChatroomManager().setCurrentRoomState(chatroomId, IMRoomState.STATE_LEAVED);
                for (IMManager.ChatRoomActionListener listener : chatRoomListeners) {
                    listener.onChatRoomAction(chatroomId, false);
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LVIMSDK.sharedInstance().getChatroomManager().setCurrentRoomState(chatroomId, IMRoomState.STATE_LEAVED);
                if (callback != null) {
                    callback.onError(null, errorCode);
                }
            }
        });
    }
}

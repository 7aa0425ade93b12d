/*
 * Links the letter messaging layer to the open chat screen in both directions. Incoming letters,
 * user info, system messages and follows are checked against this account and the current peer,
 * then posted through the handler so the chat view gets a new LetterChatInfo item on the handler's
 * thread. Outgoing chat items are turned into LetterMsg objects and sent through LetterDispatcher,
 * with their states reported to the dispatcher's send listeners, the message bus and the adapter.
 * chatView and actHost are read again by every posted task and callback, because release may clear
 * them at any time.
 */
package app.letter.chat.listener;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.app.chatcommon.R;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.LetterTxtMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.shortvideo.presenter.NormalVidInfo;
import com.app.shortvideo.presenter.VidInfo;
import com.app.user.account.AccountInfo;
import com.live.imutil.IMManager;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.crash.BuildFlags;
import app.chat.api.SendLetterRequest;
import app.letter.message.AppUtils;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterHandlers;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterSendListener;
import app.letter.chat.SendCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterChatPresenter implements LetterEventListener {

    /**
     * -1 is the unset value; checkLastIndex returns at once while it holds.
     */
    public int lastIndex = -1;
    public boolean checkLastIndex = true;
    /**
     * successCount and errorCount count the outcomes of sendMessage callbacks, raised through the
     * static helpers below.
     */
    public int successCount = 0;
    public int errorCount = 0;

    /**
     * Every view update made for an incoming event is posted here, so it runs on this handler's
     * thread and not on the caller's.
     */
    public Handler handler;
    /**
     * Cast to LetterChatAdapter wherever it is used; null after release, which turns events and
     * send results into no-ops for the view.
     */
    public ChatViewHost chatView;
    public ActivityHost actHost;
    /**
     * Profile of the peer being written to: sending uses its userId as receiver and its follow
     * status as relation, so it must be set before any send.
     */
    public UserInfo userInfo;
    /**
     * Read once at construction; incoming letters whose receiverId differs from it are dropped.
     */
    public String myId;
    /**
     * System and follow events are shown only when their sender id equals this.
     */
    public String peerId;

    public LetterChatPresenter(Handler handler) {
        myId = UserAccountManager.instance.getUserId();
        this.handler = handler;
    }

    /**
     * Post-increment, so the value returned is the count before the call: 0 on the first success.
     */
    public static int incSuccessCount(LetterChatPresenter presenter) {
        return presenter.successCount++;
    }

    public static int incErrorCount(LetterChatPresenter presenter) {
        return presenter.errorCount++;
    }

    /**
     * Lets the chat screen go when it is destroyed: events and send results that arrive later find
     * no chatView or actHost and are not shown.
     */
    public void release() {
        chatView = null;
        actHost = null;
    }

    /**
     * Builds a received-side item from a letter; null in gives null out. sentTime must be numeric
     * text, so "1700" becomes 1700, while a null or non-numeric value throws
     * NumberFormatException.
     */
    public static LetterChatInfo convertToChatInfo(LetterMsg letterMsg) {
        LetterChatInfo chatInfo = null;
        if (letterMsg != null) {
            chatInfo = new LetterChatInfo();
            chatInfo.type = letterMsg.type;
            chatInfo.content = letterMsg.content;
            chatInfo.face = letterMsg.face;
            chatInfo.receiverId = letterMsg.receiverId;
            chatInfo.followType = letterMsg.relation;
            chatInfo.severTime = Long.parseLong(letterMsg.sentTime);
            chatInfo.senderId = letterMsg.senderId;
            chatInfo.verify = letterMsg.verify;
            chatInfo.positionType = 1;
            chatInfo.miniVersion = letterMsg.miniVersion;
            chatInfo.version = letterMsg.version;
            String extra1 = letterMsg.extra1;
            chatInfo.extra1 = extra1;
            String extra = letterMsg.extra;
            chatInfo.extra = extra;
            String userName = letterMsg.userName;
            chatInfo.userName = userName;
            long localTime = letterMsg.localTime;
            chatInfo.localTime = localTime;
            // Only type 39 gets extra1 parsed into an image-and-text payload; every other type
            // keeps extra1 as raw text.
            switch (letterMsg.type) {
                case 39:
                    chatInfo.imageTextMsg = ((LetterChatInfo.ImageTextMsg) null).parse(extra1);
                    break;
            }
            // extra5 on the letter maps to extra2 on the item, the reverse of the mapping in
            // convertToLetterMsg.
            chatInfo.extra2 = letterMsg.extra5;
        }
        return chatInfo;
    }

    /**
     * Reverse mapping for sending. userInfo must be non-null, because receiverId and relation come
     * from it rather than from chatInfo. sentTime is localTime as text, so 1700 gives "1700".
     * version and miniVersion are always 1.
     */
    public static LetterMsg convertToLetterMsg(LetterChatInfo chatInfo, UserInfo userInfo) {
        LetterMsg letterMsg = new LetterMsg();
        letterMsg.senderId = chatInfo.senderId;
        letterMsg.receiverId = userInfo.userId;
        long localTime = chatInfo.localTime;
        letterMsg.localTime = localTime;
        letterMsg.sentTime = localTime + "";
        letterMsg.type = chatInfo.type;
        letterMsg.content = chatInfo.content;
        letterMsg.userName = chatInfo.userName;
        // The item's gender becomes the letter's sex field.
        letterMsg.sex = chatInfo.gender;
        letterMsg.face = chatInfo.face;
        letterMsg.verify = chatInfo.verify;
        letterMsg.relation = userInfo.followStatus;
        letterMsg.version = 1;
        letterMsg.miniVersion = 1;
        String extra = chatInfo.extra;
        letterMsg.extra = extra;
        String extra1 = chatInfo.extra1;
        letterMsg.extra1 = extra1;
        String extra2 = chatInfo.extra2;
        // extra2 goes out as extra5, so convertToChatInfo can restore it when the letter comes
        // back.
        letterMsg.extra5 = extra2;
        return letterMsg;
    }

    /**
     * Sends a chat item by type: text goes through a SendLetterRequest, while images, videos and
     * voice go through sendMessage.
     */
    public void dispatchChatInfo(LetterChatInfo chatInfo) {
        if (chatInfo == null) {
            return;
        }
        switch (chatInfo.type) {
            case 1:
                // The old localTime is kept for DataSendCallback, and chatInfo is restamped with
                // the current time, which the request then carries.
                long localTime = chatInfo.localTime;
                chatInfo.localTime = System.currentTimeMillis();
                SendLetterRequest request = new SendLetterRequest(chatInfo.senderId, chatInfo.receiverId, chatInfo.content, 1);
                request.localTime = chatInfo.localTime;
                LetterDispatcher.getInstance().checkAndSend(request, new DataSendCallback(this, localTime, chatInfo));
                break;
            case 5:
            case 14:
            case 20:
                LetterMsg letterMsg = convertToLetterMsg(chatInfo, userInfo);
                // onlyUpdate is true, so sendMessage does not add a second local item to the
                // adapter for this message.
                sendMessage(letterMsg, true);
                break;
            case 24:
                convertToLetterMsg(chatInfo, userInfo);
                AppUtils.GiftResult.GiftDetail detail = AppUtils.parseGiftResult(chatInfo.extra).giftDetail;
                final String giftName = detail.name;
                ChatViewHost view = chatView;
                break;
        }
    }

    public void checkLastIndex() {
        if (lastIndex == -1) {
            return;
        }
        int type = userInfo.userType;
    }

    /**
     * Builds the result callback, swaps the relation, wraps the letter in a message content chosen
     * by type, and announces a stored copy with state 263. If content exists it then reports 265,
     * registers the message as pending and either sends it or prepares a video upload. Unless
     * onlyUpdate is set, the message is finally added to the adapter as a local item.
     */
    public void sendMessage(final BaseMsg baseMsg, boolean onlyUpdate) {
        LetterDispatcher dispatcher = LetterDispatcher.getInstance();
        // userInfo is captured once, and it must be non-null whenever baseMsg is non-null, since
        // the stored copy reads it.
        final UserInfo user = userInfo;
        // onProgress is ignored. onSuccess reports state 262 to the adapter if it is still
        // attached, and it always counts a success.
        IMManager.IMCallback callback = new IMManager.IMCallback() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(Message message) {
                // chatView is read when the result arrives, so a result after release is counted
                // but not shown.
                if (chatView != null) {
                    ((LetterChatAdapter) chatView).onSendProgress(262, baseMsg, -1);
                }

                incSuccessCount(LetterChatPresenter.this);
            }

            @Override
            public void onError(io.rong.imlib.model.Message rongMsg, RongIMClient.ErrorCode code) {
                // Maps the error code to a state: 22406 passes through unchanged, 405 becomes 258,
                // a sensitive-word block becomes 281 and any other code becomes 261. A null code
                // updates no view but still counts an error.
                if (code != null) {
                    int state = 261;
                    if (22406 == code.getValue()) {
                        state = code.getValue();
                    } else if (405 == code.getValue()) {
                        state = 258;
                    } else if (RongIMClient.ErrorCode.RC_MSG_BLOCKED_SENSITIVE_WORD.getValue() == code.getValue()) {
                        state = 281;
                    }

                    if (chatView != null) {
                        ((LetterChatAdapter) chatView).onSendProgress(state, baseMsg, -1);
                    }
                }
                incErrorCount(LetterChatPresenter.this);
            }
        };

        if (baseMsg != null) {
            // 50001 与 50003 互换
            int relation = baseMsg.relation;
            // The swap changes baseMsg itself, so passing the same object twice turns 50001 into
            // 50003 and back again.
            if (relation == 50001) {
                baseMsg.relation = 50003;
            } else if (relation == 50003) {
                baseMsg.relation = 50001;
            }
            int type = baseMsg.type;
            MessageContent content = null;
            // Types 1, 2 and 14 go as text content wrapping the whole letter, 5 as an image and 20
            // as voice. For any other type content stays null, so the message is stored and
            // announced but never sent.
            if (type == 1 || type == 2 || type == 14) {
                LetterTxtMsgContent txtContent = new LetterTxtMsgContent();
                content = txtContent;
                txtContent.setLetterMsg((LetterMsg) baseMsg);
            } else if (type == 5) {
                String extra1 = baseMsg.extra1;
                String remoteUri;
                // An empty extra1, or one that is not a JSON object, gives "", so both image URIs
                // are then built from the empty string.
                if (!TextUtils.isEmpty(extra1)) {
                    try {
                        remoteUri = new JSONObject(extra1).optString("RemoteUri");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        remoteUri = "";
                    }
                } else {
                    remoteUri = "";
                }
                // The same RemoteUri string serves as both URIs of the image message.
                ImageMessage imageMessage = ImageMessage.obtain(Uri.parse(remoteUri), Uri.parse(remoteUri));
                content = imageMessage;
                imageMessage.setExtra(AppUtils.baseMsgToJson(baseMsg));
            } else if (type == 20) {
                String extra1 = baseMsg.extra1;
                AppUtils.VideoInfo voiceInfo;
                if (!TextUtils.isEmpty(extra1)) {
                    // Voice needs extra1 to parse into a path and duration. Without it, debug
                    // builds throw and release builds leave content null, so nothing is sent.
                    voiceInfo = AppUtils.parseVideoInfo(extra1);
                } else {
                    voiceInfo = null;
                }
                if (voiceInfo != null) {
                    VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.parse(voiceInfo.path), voiceInfo.duration);
                    content = voiceMessage;
                    voiceMessage.setExtra(AppUtils.baseMsgToJson(baseMsg));
                } else if (BuildFlags.debug) {
                    throw new IllegalArgumentException("voice message extra1 is null");
                }
            }
            // The dispatcher's send listeners hear the message's states. The loops below lock that
            // list object.
            List<LetterSendListener> msgListeners = dispatcher.sendListeners;
            // baseMsg must be a LetterMsg, or this cast throws ClassCastException.
            LetterMsg letterMsg = (LetterMsg) baseMsg;
            // The stored copy gets the peer's profile and is stored as sent by this side, while
            // baseMsg keeps its own fields for the outgoing payload.
            LetterMsg localMsg = letterMsg.clone();
            localMsg.receiverId = user.userId;
            localMsg.userName = user.userNickName;
            localMsg.sex = user.userSex + "";
            localMsg.face = user.icon;
            localMsg.verify = user.verifyType;
            localMsg.relation = user.followStatus;
            // The copy reaches the message bus and then each listener with state 263 before any
            // network step, even when content is null.
            AppMessageHub.getInstance().messageBus.onPureMsg(new PureMsg(localMsg, 1, 1, 263));
            // An empty list is skipped without taking its lock.
            if (msgListeners != null && msgListeners.size() != 0) {
                synchronized (msgListeners) {
                    for (LetterSendListener listener : msgListeners) {
                        listener.onLetterStatus(localMsg, 263);
                    }
                }
            }
            if (content != null) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = baseMsg.receiverId;
                // Over 90 characters, the first 91 are kept plus "...": 100 characters become 94.
                String pushText = baseMsg.userName + ":" + baseMsg.content;
                String pushContent = !TextUtils.isEmpty(pushText) && pushText.length() > 90 ? pushText.substring(0, 91) + "..." : pushText;
                // The push payload is the JSON of baseMsg after the relation swap.
                String pushData = AppUtils.baseMsgToJson(baseMsg);
                // atAll wins over atUserIds, and a null or empty id list sets no mention at all.
                if (baseMsg.atAll) {
                    content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null));
                } else {
                    List<String> mentionedIds = baseMsg.atUserIds;
                    if (mentionedIds != null && mentionedIds.size() != 0) {
                        content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, baseMsg.atUserIds, null));
                    }
                }
                // Listeners see state 265 before the message is registered in pendingMessages and
                // sent.
                synchronized (dispatcher.sendListeners) {
                    for (LetterSendListener listener : dispatcher.sendListeners) {
                        listener.onMsgProgress(baseMsg, 265, 0);
                    }
                }
                // Keyed by getKey, so a later message with the same key replaces this entry.
                dispatcher.pendingMessages.put(baseMsg.getKey(), baseMsg);
                // Video needs its NormalVidInfo parsed from extra1 before it can be sent.
                if (baseMsg.type == 14) {
                    NormalVidInfo vidInfo = AppUtils.parseNormalVidInfo(baseMsg.extra1);
                    if (vidInfo != null) {
                        // Videos with vidUrl set and uploadState 1 go straight to sendToRong.
                        // Others go through a SendCallback.
                        if (!(!TextUtils.isEmpty(vidInfo.videoUrl) && vidInfo.uploadState == 1)) {
                            // sendTask receives every preparation error below through
                            // onErrorMessage.
                            SendCallback sendTask = new SendCallback(dispatcher, baseMsg, vidInfo, conversationType, targetId, content, pushContent, pushData, callback);
                            // The video file must exist and be non-empty; otherwise only "vid file
                            // not exist" is reported.
                            File vidFile = new File(vidInfo.fileName);
                            // The label lets the no-frame path leave early, skipping the cover
                            // check below, so that error is reported once.
                            coverCheck:
                            if (vidFile.exists() && vidFile.length() != 0L) {
                                File coverFile = new File(vidInfo.coverPath);
                                // 缺少封面时从视频首帧生成
                                if (!coverFile.exists() || coverFile.length() == 0L) {
                                    MediaMetadataRetriever retriever = null;
                                    try {
                                        retriever = new MediaMetadataRetriever();
                                        retriever.setDataSource(vidInfo.fileName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (retriever != null) {
                                        // The frame at time zero is tried first and the default
                                        // frame second.
                                        Bitmap frameAtTime = retriever.getFrameAtTime(0L);
                                        if (frameAtTime == null) {
                                            frameAtTime = retriever.getFrameAtTime();
                                        }
                                        // With no frame at all, the error goes to both sendTask
                                        // and vidInfo, and the retriever is released before
                                        // leaving the block.
                                        if (frameAtTime == null) {
                                            sendTask.onErrorMessage("Cant not generate Cover Image");
                                            VidInfo.ErrorCode code = VidInfo.ErrorCode.GENERATE_COVER_ERROR;
                                            vidInfo.notifyError(code, code.msg);
                                            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
                                            break coverCheck;
                                        }
                                        FileOutputStream stream = null;
                                        try {
                                            // Writes the frame as a quality-100 JPEG. If the path
                                            // cannot be opened, the trace is printed and the cover
                                            // stays missing, which the next check then reports.
                                            stream = new FileOutputStream(vidInfo.coverPath);
                                            frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (stream != null) {
                                                try {
                                                    stream.flush();
                                                    stream.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
                                    }
                                }
                                // Checked again after any cover generation, so a generated cover
                                // counts the same as one that already existed.
                                if (coverFile.exists() && coverFile.length() != 0L) {
                                    // Readies vidInfo for a fresh upload. Sizes are in whole
                                    // kilobytes by integer division, so 2,500,000 bytes gives
                                    // 2441. The retry count goes up by one, and both upload slots,
                                    // the URLs, token and keys are reset.
                                    vidInfo.errorListener = sendTask;
                                    vidInfo.vidSize = vidFile.length() / 1024L;
                                    vidInfo.coverSize = coverFile.length() / 1024L;
                                    vidInfo.startTime = System.currentTimeMillis();
                                    vidInfo.retryCount++;
                                    TextUtils.isEmpty(vidInfo.token);
                                    vidInfo.uploadCodes[0] = -1;
                                    vidInfo.uploadCodes[1] = -1;
                                    vidInfo.uploadProgress[0] = -1;
                                    vidInfo.uploadProgress[1] = -1;
                                    vidInfo.uploadKeys[0] = "";
                                    vidInfo.uploadKeys[1] = "";
                                    vidInfo.videoUrl = "";
                                    vidInfo.token = "";
                                    vidInfo.coverUrl = "";
                                    vidInfo.vidKey = "";
                                    vidInfo.coverKey = "";
                                } else {
                                    sendTask.onErrorMessage("cover file not exist");
                                    VidInfo.ErrorCode code = VidInfo.ErrorCode.GENERATE_COVER_ERROR;
                                    vidInfo.notifyError(code, code.msg);
                                }
                            } else {
                                sendTask.onErrorMessage("vid file not exist");
                            }
                        } else {
                            // Video already uploaded, so the stored URL is used and the message is
                            // sent straight away.
                            dispatcher.doSend(conversationType, targetId, content, pushContent, pushData, baseMsg, callback);
                        }
                    } else if (BuildFlags.debug) {
                        // Unparseable video info throws in debug builds. Release builds neither
                        // send nor report it.
                        throw new IllegalArgumentException("vidJsonStr null");
                    }
                } else {
                    // All types other than video are handed to the dispatcher as they are.
                    dispatcher.doSend(conversationType, targetId, content, pushContent, pushData, baseMsg, callback);
                }
            }
        }

        // Runs even when content was null. The adapter gets a local item built from content,
        // extra1, type and localTime.
        if (chatView != null && !onlyUpdate) {
            ((LetterChatAdapter) chatView).sendLocalMessage(baseMsg.content, baseMsg.extra1, baseMsg.type, baseMsg.localTime);
        }
    }

    /**
     * 处理 消息
     */
    @Override
    public void onLetterMsg(final LetterMsg letterMsg) {
        // Both ids are required. The letter is then dropped if no view is attached, if it is not
        // addressed to myId, or if it is not from the adapter's peer.
        boolean senderValid = !TextUtils.isEmpty(letterMsg.receiverId) && !TextUtils.isEmpty(letterMsg.senderId);
        if (senderValid) {
            if (chatView == null) {
                return;
            }

            if (!TextUtils.equals(letterMsg.receiverId, myId)) {
                return;
            }

            UserInfo peerUser = ((LetterChatAdapter) chatView).peerUser;
            // With no peer user the id compared against is "", which never equals a senderId
            // already checked to be non-empty.
            if (!TextUtils.equals(letterMsg.senderId, peerUser != null ? peerUser.userId : "")) {
                return;
            }

            // chatView is checked again inside the task because release may run before the handler
            // gets to it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatView == null) {
                        return;
                    }
                    LetterChatInfo chatInfo = convertToChatInfo(letterMsg);
                    ((LetterChatAdapter) chatView).addMessage(chatInfo);
                }
            });

            // Marked read at once on the calling thread, before the posted add has run.
            letterMsg.readState = 1;
        }
    }

    /**
     * 处理 用户信息
     */
    @Override
    public void onUserInfo(final UserInfo userInfo, final SendLetterRequest request) {
        // Builds an item from the request and the current account on the handler's thread.
        // senderId is userInfo.userId and receiverId is this account. A conversation's new letter
        // comes without a request (LetterServiceImpl.onPureMsg) and builds nothing here.
        boolean senderValid = request != null && !TextUtils.isEmpty(request.receiveId) && !TextUtils.isEmpty(userInfo.userId);
        if (senderValid) {
            if (chatView == null) {
                return;
            }

            UserInfo peerUser = ((LetterChatAdapter) chatView).peerUser;
            // As in onLetterMsg, a missing peer gives "", which never equals a non-empty
            // receiveId.
            if (!TextUtils.equals(request.receiveId, peerUser != null ? peerUser.userId : "")) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatView == null) {
                        return;
                    }
                    LetterChatInfo newInfo = new LetterChatInfo();
                    UserAccountManager am = UserAccountManager.instance;
                    AccountInfo my = am.getCurrentAccount();
                    newInfo.type = request.sendType;
                    newInfo.content = request.content;
                    newInfo.face = my.face;
                    newInfo.level = my.level;
                    newInfo.receiverId = my.uid;
                    newInfo.senderId = userInfo.userId;
                    newInfo.verify = my.isVerified;
                    // positionType 0 here, while items from convertToChatInfo and system messages
                    // use 1.
                    newInfo.positionType = 0;
                    // The request's send time becomes the server time; localTime is left unset.
                    newInfo.severTime = request.sendTime;
                    newInfo.extra2 = userInfo.extra2;
                    ((LetterChatAdapter) chatView).addMessage(newInfo);
                }
            });
        }
    }

    /**
     * 系统消息处理
     */
    @Override
    public void onSysMsg(final LetterSysMsgContent sysMsg) {
        // A system message needs a sender id. With no view attached, everything is dropped,
        // including any func_type action.
        boolean senderValid = !TextUtils.isEmpty(sysMsg.sid);
        if (senderValid) {
            if (chatView == null) {
                return;
            }
            // Only the peer's system messages are queued, and the task adds them only if the
            // adapter's chatType is 2 when it runs.
            if (TextUtils.equals(sysMsg.sid, peerId)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chatView == null || ((LetterChatAdapter) chatView).chatType != 2) {
                            return;
                        }
                        LetterChatInfo chatInfo;
                        if (sysMsg != null) {
                            chatInfo = new LetterChatInfo();
                            chatInfo.type = sysMsg.type;
                            chatInfo.positionType = 1;
                            chatInfo.content = sysMsg.content;
                            chatInfo.offOn = sysMsg.offon;
                            // time must be numeric text, or NumberFormatException is thrown inside
                            // the posted task.
                            chatInfo.severTime = Long.parseLong(sysMsg.time);
                            chatInfo.senderId = sysMsg.sid;
                            String extra = sysMsg.extra;
                            chatInfo.extra = extra;
                            chatInfo.miniVersion = sysMsg.miniversion;
                            chatInfo.version = sysMsg.version;
                            String extra1 = sysMsg.extra1;
                            chatInfo.extra1 = extra1;
                            int type = sysMsg.type;
                            // The type picks the payload: 2 parses skip infos from extra, 5, 6 and
                            // 7 parse extra1 into image-and-text forms, and 13 parses menu items
                            // from extra.
                            if (type == 2) {
                                chatInfo.skipInfos = LetterChatInfo.parseSkipInfos(extra);
                            } else if (type == 5) {
                                chatInfo.imageTextMsg = ((LetterChatInfo.ImageTextMsg) null).parse(extra1);
                            } else if (type == 6) {
                                chatInfo.rectImageAndText = LetterChatInfo.RectImageAndText.parse(extra1);
                            } else if (type == 7) {
                                chatInfo.roundImageAndText = LetterChatInfo.RoundImageAndText.parse(extra1);
                            } else if (chatInfo.type == 13) {
                                chatInfo.chatMenuItems = LetterChatInfo.ChatMenuItem.parseList(extra);
                            }
                        } else {
                            chatInfo = null;
                        }
                        ((LetterChatAdapter) chatView).addMessage(chatInfo);
                    }
                });
                // The status is set right away, whether or not the posted task later adds the
                // item.
                sysMsg.status = 1;
            }

            // Runs for any sender id, matched or not. extra must be a JSON array: for example
            // [{"func_type":2}] posts a FuncTypeRunnable with 2. A missing key gives 0, which that
            // runnable ignores, and non-array text only prints a trace.
            String content = sysMsg.extra;
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONArray array = new JSONArray(content);
                    if (array.length() > 0) {
                        JSONObject jo = array.optJSONObject(0);
                        if (jo != null) {
                            int funcType = jo.optInt("func_type");
                            handler.post(new FuncTypeRunnable(this, funcType));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFollow(final ChatFollowMsg followMsg) {
        // Shown only for a follow from the current peer, and only if the adapter's chatType is 2
        // when the task runs.
        boolean senderValid = followMsg != null && !TextUtils.isEmpty(followMsg.getsUid());
        if (senderValid) {
            if (chatView == null) {
                return;
            }
            if (TextUtils.equals(followMsg.getsUid(), peerId)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chatView == null || ((LetterChatAdapter) chatView).chatType != 2) {
                            return;
                        }
                        LetterChatInfo chatInfo;
                        if (followMsg != null) {
                            chatInfo = new LetterChatInfo();
                            chatInfo.type = 1;
                            // The item is a type 1 text built from a localized string with the
                            // follower's nickname. Its local and server times both come from the
                            // follow time.
                            chatInfo.content = AppContext.getContext().getResources()
                                    .getString(R.string.you_have_follow_message, followMsg.getsNickname());
                            chatInfo.face = followMsg.getsFace();
                            chatInfo.level = followMsg.getLevel();
                            chatInfo.receiverId = UserAccountManager.instance.getUserId();
                            chatInfo.senderId = followMsg.getsUid();
                            chatInfo.localTime = followMsg.getTime();
                            chatInfo.severTime = followMsg.getTime();
                        } else {
                            chatInfo = null;
                        }
                        ((LetterChatAdapter) chatView).addMessage(chatInfo);
                    }
                });
                // Marked read once matched, before the posted task runs.
                followMsg.setReadState(1);
            }
        }
    }

    /**
     * Block, invite and kick-out events are not filtered here; each goes to LetterHandlers
     * together with this presenter.
     */
    @Override
    public void onUserBlocked(UserBlockMessage userBlockMessage) {
        LetterHandlers.notifyUserBlocked(this, userBlockMessage);
    }

    @Override
    public void onRoomInvite(RoomInviteMessage roomInviteMessage) {
        LetterHandlers.notifyRoomInvite(this, roomInviteMessage);
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage roomKickOutMessage) {
        LetterHandlers.notifyRoomKickOut(this, roomKickOutMessage);
    }

    /**
     * Implementations are cast to LetterChatAdapter or ChatActHolder, so any other implementation
     * throws ClassCastException.
     */
    public interface ActivityHost {
    }

    /**
     * Every use of chatView in this class casts it to LetterChatAdapter.
     */
    public interface ChatViewHost {
    }
}

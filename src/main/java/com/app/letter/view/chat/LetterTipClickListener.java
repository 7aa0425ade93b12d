/*
 * Handles a tap on one entry of a chat message's tip menu and branches on the entry's type to copy
 * or save, delete, report, collect or translate the message held in the menu's chatInfo. Each
 * branch casts the menu's listener to the chat activity's builder to reach the activity, its
 * adapter, its user info and its presenter. Delete also rewrites the matching conversation entry
 * in the message list so it shows the chat's new last message. Each of the five known types ends
 * by dismissing the popup, while any other type does nothing and leaves the popup open.
 */
package com.app.letter.view.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.app.common.http.HttpManager;
import com.app.letter.data.UserInfo;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.common.helper.AppUtils;
import com.app.live.utils.ImageUtils;
import app.msg.ui.MessageListPresenter;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterListener;
import app.letter.chat.VoicePlayer;
import app.chat.api.CollectAddRequest;
import app.letter.translate.TranslateRequest;
import app.letter.chat.listener.ChatImageSaver;
import app.letter.chat.listener.ChatMessageRelay;
import app.letter.chat.listener.LetterChatPresenter;
import app.letter.chat.listener.MenuBuilder;
import app.letter.chat.listener.ChatMenuItem;
import app.letter.chat.listener.TranslateResultHandler;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgManager;
import d.a.k0.conversation.MsgStore;
import app.chance.AppServiceImpl;

/**
 * Holds the popup's builder and the single entry this listener stands for. Both are fixed when the
 * listener is built.
 */
public class LetterTipClickListener implements View.OnClickListener {
    public final MenuBuilder menu;
    public final ChatMenuItem item;

    public LetterTipClickListener(MenuBuilder menu, ChatMenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // With no listener attached the tap is ignored entirely, and the popup is not dismissed
        // either.
        MenuBuilder.OnTipClickListener listener = menu.listener;
        if (listener == null) {
            return;
        }
        int type = item.type;
        if (type == 1) {
            // copy text, or save the image of an image message
            LetterChatInfo chatInfo = menu.chatInfo;
            // This cast requires the listener to be the chat activity's builder implementation;
            // any other listener type throws ClassCastException here.
            LetterChatAct.ChatBuilderImpl builder = (LetterChatAct.ChatBuilderImpl) listener;
            // Empty content skips both copying and saving, but the popup is still dismissed below.
            if (chatInfo != null && !TextUtils.isEmpty(chatInfo.content)) {
                int msgType = chatInfo.type;
                if (msgType == 1) {
                    LetterChatAct act = builder.act;
                    // The clipboard manager is fetched lazily on the first copy and cached on the
                    // activity for later copies.
                    if (act.clipboardManager == null) {
                        act.clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService("clipboard");
                    }
                    ClipData data = ClipData.newPlainText("letter_clipboard_key_text", chatInfo.content);
                    builder.act.clipboardManager.setPrimaryClip(data);
                } else if (msgType == 5) {
                    // Image messages keep their description as JSON in extra1. If it can't be
                    // parsed, a null URI is passed to the loader, and ChatImageSaver, built on the
                    // builder, receives the load result.
                    app.letter.message.AppUtils.ImageMessageInfo imageMsg = app.letter.message.AppUtils.parseImageMessageInfo(chatInfo.extra1);
                    ImageUtils.loadImage(imageMsg != null ? imageMsg.remoteUri : null, -1, -1, new ChatImageSaver(builder));
                }
            }
            LetterChatAct.dismissPopup(builder.act);
        } else if (type == 2) {
            // delete the message and refresh the conversation's last message
            LetterChatInfo chatInfo = menu.chatInfo;
            LetterChatAct.ChatBuilderImpl builder = (LetterChatAct.ChatBuilderImpl) listener;
            if (chatInfo != null) {
                LetterListener repository = AppMessageHub.getInstance().messageBus;
                UserInfo userInfo = builder.act.userInfo;
                int chatType = userInfo.userType;
                // When the chat's userType is 1 and the current user sent the message, the
                // receiverId is passed as the other party; otherwise the senderId is passed. The
                // server time and content go along with it.
                repository.onSendResult(chatType, userInfo.userId, chatType == 1 && TextUtils.equals(chatInfo.senderId, UserAccountManager.instance.getUserId()) ? chatInfo.receiverId : chatInfo.senderId, chatInfo.severTime, chatInfo.content, null);
                // The message is removed before getLastMessage is read below, so the conversation
                // entry is rebuilt from the message now shown last.
                builder.act.adapter.removeMessage(chatInfo);
                if (chatInfo.type == 20) {
                    app.letter.message.AppUtils.VideoInfo voiceMsg = app.letter.message.AppUtils.parseVideoInfo(chatInfo.extra1);
                    VoicePlayer player = VoicePlayer.getInstance();
                    String voiceUrl = voiceMsg.path;
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    String playingUrl;
                    boolean isPlaying;
                    // Playback stops only when this message's path is the one currently playing.
                    // Other audio keeps playing.
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && (playingUrl = player.currentPath) != null && playingUrl.equals(voiceUrl)) {
                        isPlaying = true;
                    } else {
                        isPlaying = false;
                    }
                    if (isPlaying) {
                        VoicePlayer.getInstance().stop();
                    }
                }
                MessageListPresenter manager = MessageListPresenter.SingletonHolder.INSTANCE;
                LetterChatAct act = builder.act;
                int actChatType = act.userInfo.userType;
                // With no message left in the adapter, no conversation entry is touched and no
                // refresh is sent.
                LetterChatInfo lastInfo = act.adapter.getLastMessage();
                if (lastInfo != null) {
                    // userType 1 looks in unreadStore first and then in chatList, userType 2 looks
                    // only in chatList, and any other type changes nothing.
                    if (actChatType != 1) {
                        if (actChatType == 2) {
                            // For userType 2 the entry is keyed by the last message's senderId.
                            // notifyDataChanged runs even when no entry is found.
                            if (manager.chatList.contains(2, lastInfo.senderId)) {
                                MsgBO conversation = manager.chatList.find(2, lastInfo.senderId);
                                if (conversation != null) {
                                    // A last message with null content resets the entry's preview
                                    // to an empty text, time 0 and type 0.
                                    if (lastInfo.content == null) {
                                        UserInfo convUser = conversation.convInfo;
                                        convUser.lastMsgTime = 0L;
                                        convUser.lastMsg = "";
                                        convUser.lastMsgType = 0;
                                        conversation.setPriority(0);
                                    } else {
                                        // Messages sent by the current user use their local time,
                                        // and received ones use the server time. For example, an
                                        // own message with localTime 1000 and severTime 1200 sets
                                        // lastMsgTime to 1000.
                                        if (TextUtils.equals(UserAccountManager.instance.getUserId(), lastInfo.senderId)) {
                                            conversation.convInfo.lastMsgTime = lastInfo.localTime;
                                        } else {
                                            conversation.convInfo.lastMsgTime = lastInfo.severTime;
                                        }
                                        UserInfo convUser = conversation.convInfo;
                                        convUser.lastMsg = lastInfo.content;
                                        convUser.lastMsgType = lastInfo.type;
                                        conversation.setPriority(0);
                                    }
                                    // MsgManager.remove re-sorts the entry by its new time; it stays listed.
                                    manager.chatList.remove(conversation);
                                }
                            }
                            manager.notifyDataChanged();
                        }
                    } else {
                        String targetId;
                        // The peer is whichever side of the last message is not the current user.
                        if (!TextUtils.equals(lastInfo.senderId, UserAccountManager.instance.getUserId())) {
                            targetId = lastInfo.senderId;
                        } else {
                            targetId = lastInfo.receiverId;
                        }
                        MsgBO conversation = null;
                        MsgManager store = null;
                        // inCache records that the entry came from unreadStore. store is set only
                        // when the entry was found in chatList, so at most one of the two removals
                        // below runs.
                        boolean inCache = true;
                        if (manager.unreadStore.contains(targetId)) {
                            conversation = manager.unreadStore.get(targetId);
                        } else {
                            if (manager.chatList.contains(1, targetId)) {
                                conversation = manager.chatList.find(1, targetId);
                                store = manager.chatList;
                            }
                            inCache = false;
                        }
                        // When neither place holds an entry for the peer, nothing is updated and
                        // no refresh is sent.
                        if (conversation != null) {
                            if (lastInfo.content == null) {
                                UserInfo convUser = conversation.convInfo;
                                convUser.lastMsgTime = 0L;
                                convUser.lastMsg = "";
                                convUser.lastMsgType = 0;
                                conversation.setPriority(0);
                            } else {
                                if (TextUtils.equals(UserAccountManager.instance.getUserId(), lastInfo.senderId)) {
                                    conversation.convInfo.lastMsgTime = lastInfo.localTime;
                                } else {
                                    conversation.convInfo.lastMsgTime = lastInfo.severTime;
                                }
                                UserInfo convUser = conversation.convInfo;
                                convUser.lastMsg = lastInfo.content;
                                convUser.lastMsgType = lastInfo.type;
                                conversation.setPriority(0);
                            }
                            if (store != null) {
                                store.remove(conversation);
                            }
                            if (inCache) {
                                MsgStore cache = manager.unreadStore;
                                // isSpecial decides which of the cache's two lists the entry is
                                // removed from.
                                if (cache.isSpecial(conversation)) {
                                    cache.secondary.remove(conversation);
                                } else {
                                    cache.primary.remove(conversation);
                                }
                            }
                            manager.notifyDataChanged();
                        }
                    }
                }
            }
            LetterChatAct.dismissPopup(builder.act);
        } else if (type == 3) {
            // report the sender
            LetterChatInfo chatInfo = menu.chatInfo;
            LetterChatAct.ChatBuilderImpl builder = (LetterChatAct.ChatBuilderImpl) listener;
            String senderId = chatInfo.senderId;
            AppUtils.trackReport("", senderId, 5, 1);
            ReportInfoBean.ReportData data = new ReportInfoBean.ReportData();
            // Reports a user under the LETTER report type, so targetType is 1 and reportType is 8.
            // The sender's userName is stored in roomId.
            data.targetType = ReportInfoBean.ReportTarget.USER.getValue();
            data.portrait = chatInfo.face;
            data.roomId = chatInfo.userName;
            data.targetUserId = chatInfo.senderId;
            data.reportType = ReportInfoBean.ReportType.LETTER.getValue();
            ReportInfoBean bean = new ReportInfoBean(data);
            LetterChatAct act = builder.act;
            ((AppServiceImpl) AppContext.appGlobals).openReport(act, bean);
            LetterChatAct.dismissPopup(builder.act);
        } else if (type == 4) {
            // collect the message
            LetterChatInfo chatInfo = menu.chatInfo;
            LetterChatAct.ChatBuilderImpl builder = (LetterChatAct.ChatBuilderImpl) listener;
            String log = "onCollect: " + chatInfo;
            // For chat type 2 the shown message object itself is changed before conversion. Its
            // userName and receiverId are taken from the chat's user, so the collect request
            // carries that user id.
            if (builder.act.getChatType() == 2) {
                String uid = builder.act.userInfo.userId;
                // The chat's conversation entry carries that uid's nickname.
                chatInfo.userName = builder.act.userInfo.userNickName;
                chatInfo.receiverId = builder.act.userInfo.userId;
            }
            LetterChatAct act = builder.act;
            // The collected message is stored as the JSON of its IM message.
            String content = app.letter.message.AppUtils.baseMsgToJson(LetterChatPresenter.convertToLetterMsg(chatInfo, act.userInfo));
            int msgType = chatInfo.type;
            String receiverId = chatInfo.receiverId;
            // A null or empty JSON result sends no request, but the popup still closes. The
            // response goes to a ChatMessageRelay on the activity.
            if (!android.text.TextUtils.isEmpty(content)) {
                CollectAddRequest request = new CollectAddRequest(true, msgType, receiverId, content, new ChatMessageRelay(act));
                HttpManager.getInstance().sendMessage(request);
            }
            LetterChatAct.dismissPopup(builder.act);
        } else if (type == 5) {
            // translate the message
            LetterChatInfo chatInfo = menu.chatInfo;
            LetterChatAct.ChatBuilderImpl builder = (LetterChatAct.ChatBuilderImpl) listener;
            LetterChatPresenter presenter = builder.act.presenter;
            UserInfo presenterUser = presenter.userInfo;
            // Scene 5002 is used when the presenter's user has userType 4. Otherwise, including
            // when there is no presenter user, the scene is 5001.
            int scene = presenterUser != null && presenterUser.userType == 4 ? 5002 : 5001;
            // The result handler receives both the presenter and this message.
            TranslateRequest request = new TranslateRequest(chatInfo.senderId, chatInfo.content, 0, scene, new TranslateResultHandler(presenter, chatInfo));
            HttpManager.getInstance().sendMessage(request);
            LetterChatAct.dismissPopup(builder.act);
        }
    }
}

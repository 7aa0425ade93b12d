package com.app.audio.room.whisper;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.MessageRecord;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.user.account.AccountInfo;

import app.room.whisper.adapter.WhisperAddChatRunnable;
import app.data.job.DataListener;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterHandlers;
import app.chat.api.SendLetterRequest;
import app.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat state for one peer. user and account must be set before loadHistory, clearUnread or any
 * listener callback.
 */
public class RoomWhisperChatViewModel extends ViewModel {

	public MutableLiveData<Boolean> historyLoaded = new MutableLiveData<>();
	public MutableLiveData<Boolean> errorEvent = new MutableLiveData<>();

	public MutableLiveData<Boolean> followState = new MutableLiveData<>();
	// 用户信息
	public MutableLiveData<UserInfo> peerInfo = new MutableLiveData<>();

	public UserInfo user;
	public AccountInfo account;

	// 消息列表
	public final List<LetterChatInfo> messages = new ArrayList<>();
	// 用户缓存
	public final Map<String, UserInfo> userCache = new HashMap<>();

	/**
	 * Counts every message fetched, including filtered-out ones, so the next page starts after
	 * them. For example, a page of 30 with 4 unsupported messages adds 30 here but only 26 rows.
	 */
	public int pageOffset = 0;

	public void loadHistory() {
		AppMessageHub.getInstance().messageBus.onBatchLoad(1,
				user.userId, 30, pageOffset, 1, new DataListener() {
					@Override
					public void onMessageRecordAdded(int database, String userId, int requestParam, int requestVia, MessageRecord messageRecord) {
						// A null record posts nothing, so historyLoaded observers are not
						// notified.
						if (messageRecord != null) {
							// 保存用户信息
							Map<String, UserInfo> newUserMaps = messageRecord.userMaps;
							if (newUserMaps != null && newUserMaps.size() != 0) {
								// Users received later overwrite earlier entries with the same id.
								userCache.putAll(newUserMaps);
							}

							List<BaseMessage> msgList = messageRecord.msgList;
							if (msgList != null && msgList.size() != 0) {
								pageOffset += msgList.size();
								for (BaseMessage msg : msgList) {
									LetterChatInfo chatInfo = AppMessageHub.getInstance().messageBus.buildChatInfoFromMessage(msg, user, userCache, account);
									int bodyType = chatInfo.type;
									// 只保留文本、语音和图片消息
									boolean supported = bodyType == 1 || bodyType == 20 || bodyType == 5;
									// contains() relies on LetterChatInfo.equals, so a message
									// loaded twice is kept once.
									if (supported && !messages.contains(chatInfo)) {
										messages.add(chatInfo);
									}
								}
							}

							AppMessageHub.getInstance().messageBus.onUserMapUpdated(userCache, user);
							// postValue lets this callback run on any thread.
							historyLoaded.postValue(true);
						}
					}
				});
	}

	/**
	 * Runs on open and again in onCleared. Both times it requires user to be set.
	 */
	public void clearUnread() {
		ArrayList<String> list = new ArrayList<>();
		list.add(user.userId);
		AppMessageHub.getInstance().messageBus.onUsersAdded(list, user);
	}

	@Override
	public void onCleared() {
		super.onCleared();

		clearUnread();
		// This matches the addDispatchListener in the activity. The listener is an inner class
		// holding this view model, so the bus would otherwise keep it alive.
		AppMessageHub.getInstance().messageBus.removeDispatchListener(messageListener);
	}


	public LetterEventListener messageListener = new ChatMessageListener();

	/**
	 * Copies the peer's profile, replacing lastMsg, lastMsgTime and chatListNum with the given
	 * values.
	 */
	public final UserInfo buildSenderInfo(String description, long updateTime, int num) {
		UserInfo userInfo = new UserInfo();
		userInfo.userId = user.userId;
		userInfo.userNickName = user.userNickName;
		userInfo.followStatus = user.followStatus;
		userInfo.icon = user.icon;
		userInfo.level = user.level;
		userInfo.verifyType = user.verifyType;

		userInfo.lastMsg = description;
		userInfo.lastMsgTime = updateTime;
		userInfo.userSex = user.userSex;
		userInfo.wornBadge = user.wornBadge;
		userInfo.chatListNum = num;
		userInfo.extra1 = user.extra1;

		return userInfo;
	}


	public class ChatMessageListener implements LetterEventListener {

		@Override
		public void onLetterMsg(LetterMsg message) {
			// 数据异常
			if (TextUtils.isEmpty(message.receiverId) || TextUtils.isEmpty(message.senderId)) {
				// Messages that are not for this chat are marked 2. Accepted ones are marked 1
				// after being queued.
				message.readState = 2;
				return;
			}

			// 如果接收方不是当前账号 或者不是与此人的会话
			if (!TextUtils.equals(message.receiverId, account.uid) ||
					!TextUtils.equals(message.senderId, user.userId)) {
				message.readState = 2;
				return;
			}

			// 存入缓存
			LetterChatInfo chatInfo = AppMessageHub.getInstance().messageBus.buildChatInfo(message);
			// The new item is added through ThreadUtils.post instead of touching messages here.
			ThreadUtils.post(new WhisperAddChatRunnable(RoomWhisperChatViewModel.this, chatInfo));
			message.readState = 1;
		}

		@Override
		public void onUserBlocked(UserBlockMessage message) {
			LetterHandlers.notifyUserBlocked(this, message);
		}

		@Override
		public void onUserInfo(UserInfo userInfo, SendLetterRequest request) {

		}

		@Override
		public void onRoomInvite(RoomInviteMessage message) {
			LetterHandlers.notifyRoomInvite(this, message);
		}

		@Override
		public void onSysMsg(LetterSysMsgContent content) {

		}

		@Override
		public void onFollow(ChatFollowMsg message) {
			LetterHandlers.notifyFollow(this, message);
		}

		@Override
		public void onRoomKickOut(RoomKickOutMessage message) {
			LetterHandlers.notifyRoomKickOut(this, message);
		}
	}

}

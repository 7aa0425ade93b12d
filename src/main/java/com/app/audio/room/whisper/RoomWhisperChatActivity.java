/*
 * Opens a one-to-one chat screen for the user passed in the launching intent. onCreate reads that
 * UserInfo, obtains the activity-scoped RoomWhisperChatViewModel, looks up views and attaches
 * listeners. If the user is present, it fills the ViewModel and starts unread clearing, history
 * loading, a profile request and message-bus listening. It then shows the header and connects a
 * reverse-ordered list to an adapter that shares the ViewModel's message list and user cache.
 * Without a user the activity finishes. In both cases, four ViewModel LiveData streams are
 * observed for the activity's lifecycle.
 */
package com.app.audio.room.whisper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.common.http.HttpManager;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.ChatRecyclerView;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.room.whisper.adapter.WhisperAccountCallback;
import app.room.whisper.adapter.WhisperChatAdapterObserver;
import app.room.whisper.adapter.WhisperChatSendConsumer;
import app.room.whisper.adapter.WhisperCloseClickListener;
import app.room.whisper.adapter.WhisperEditorActionListener;
import app.room.whisper.adapter.WhisperLoadObserver;
import app.room.whisper.adapter.WhisperMuteObserver;
import app.room.whisper.adapter.WhisperRefreshListener;
import app.room.whisper.adapter.WhisperScrollCallback;
import app.room.whisper.adapter.WhisperScrollListener;
import app.room.whisper.adapter.WhisperSendClickListener;
import app.room.whisper.adapter.WhisperUserInfoObserver;
import app.view.anim.KeyboardVisibilityListener;
import app.letter.chat.AppMessageHub;
import app.net.request.UserAccountManager;
import app.net.request.GetProfileRequest;

public class RoomWhisperChatActivity extends BaseActivity {

	public LMCommonImageView backButton;        // 返回按钮
	public LMCommonImageView userAvatar;        // 用户头像
	public AppCompatTextView userName;        // 用户昵称
	public FrameLayout followLayout;        // 关注
	public SwipeRefreshLayout refreshLayout;        // 加载
	public ChatRecyclerView messageList;    // 消息列表
	public AppCompatEditText inputBox;

	public UserInfo userInfo;
	public RoomWhisperChatViewModel viewModel;
	public RoomWhisperChatAdapter chatAdapter; // 数据适配器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_room_whisper_chat_layout);

		Intent intent = getIntent();
		if (intent != null) {
			// The user is nested: the "bundle_info" extra is a Bundle whose "param_user_info"
			// entry holds the UserInfo. If either is missing, userInfo stays null and the activity
			// finishes below.
			Bundle bundle = intent.getParcelableExtra("bundle_info");
			if (bundle != null) {
				userInfo = bundle.getParcelable("param_user_info");
			}
		}

		// ViewModelProvider returns the same instance across configuration changes, so state held
		// in the ViewModel outlives a recreated activity.
		viewModel = new ViewModelProvider(this).get(RoomWhisperChatViewModel.class);

		backButton = findViewById(R.id.iv_whisper_chat_back);
		userAvatar = findViewById(R.id.iv_chat_user_head);
		userName = findViewById(R.id.tv_chat_user_name);
		followLayout = findViewById(R.id.fl_whisper_chat_follow);
		messageList = findViewById(R.id.room_whisper_chat_list_msg);
		refreshLayout = findViewById(R.id.layout_refresh);
		inputBox = findViewById(R.id.room_whisper_input_box);


		// Each listener gets this activity so it can reach the views and ViewModel fields above.
		KeyboardVisibilityListener.attach(this, new WhisperScrollCallback(this));
		inputBox.setOnEditorActionListener(new WhisperEditorActionListener(this));
		followLayout.setOnClickListener(new WhisperSendClickListener(this));
		backButton.setOnClickListener(new WhisperCloseClickListener(this));
		refreshLayout.setOnRefreshListener(new WhisperRefreshListener(this));
		messageList.addOnScrollListener(new WhisperScrollListener(this));

		if (userInfo != null) {
			RoomWhisperChatViewModel model = viewModel;
			// user and account are assigned before clearUnread and loadHistory, so both are
			// already set when those calls run.
			model.user = userInfo;
			model.account = UserAccountManager.instance.getCurrentAccount();
			model.clearUnread();
			model.loadHistory();

			String userId = model.user.userId;
			WhisperAccountCallback callback = new WhisperAccountCallback(model);
			// The profile request looks up the chat partner by userId, and its response goes to
			// WhisperAccountCallback, which holds the ViewModel.
			GetProfileRequest request = new GetProfileRequest(userId, -1, callback);
			HttpManager.getInstance().sendMessage(request);
			// The ViewModel's messageListener is registered on the hub's message bus with the flag
			// true.
			AppMessageHub.getInstance().messageBus.addDispatchListener(model.messageListener, true);

			userAvatar.displayImage(userInfo.icon, R.drawable.default_icon, null);
			userName.setText(userInfo.userNickName);

			// The adapter gets the ViewModel's own messages list and userCache references, so rows
			// show whatever the ViewModel puts into those collections.
			chatAdapter = new RoomWhisperChatAdapter(this, viewModel.messages, viewModel.userCache);
			chatAdapter.itemClickListener = new WhisperChatSendConsumer(this);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			// With reverse layout, position 0 is drawn at the bottom next to the input box, and
			// later indexes stack upward.
			layoutManager.setReverseLayout(true);
			layoutManager.setStackFromEnd(false);

			messageList.setLayoutManager(layoutManager);
			// A null item animator turns off add and change animations for message rows.
			messageList.setItemAnimator(null);
			messageList.setAdapter(chatAdapter);
		} else {
			// finish() does not leave onCreate, so the observers below are still registered when
			// no user was given.
			finish();
		}

		// observe ties each observer to this activity's lifecycle, so updates stop once it is
		// destroyed.
		viewModel.historyLoaded.observe(this, new WhisperChatAdapterObserver(this));
		viewModel.followState.observe(this, new WhisperMuteObserver(this));
		viewModel.peerInfo.observe(this, new WhisperUserInfoObserver(this));
		viewModel.errorEvent.observe(this, new WhisperLoadObserver(this));
	}
}

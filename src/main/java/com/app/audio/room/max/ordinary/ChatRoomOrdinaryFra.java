/*
 * Hosts an ordinary chat room screen as a fragment whose modules and letter events are wired up
 * here. Attaching builds a module manager, with a registry as its groups and a chat accessor
 * wrapping this fragment as its context, and moves it to level 0 before onCreate runs. The view is
 * inflated once and kept for reuse, and its chat layout gets a window insets callback for system
 * bars and the keyboard. Letter, follow, invite, kick-out, block and system messages are all
 * forwarded to LetterHandlers with this fragment as the target. Pending main-thread work is
 * cleared when the fragment is destroyed.
 */
package com.app.audio.room.max.ordinary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.audio.room.module.ModuleType;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.livesdk.ChatFraSdk;
import com.app.livesdk.R;
import com.app.util.immersive.RootViewDeferringInsetsCallback;

import app.chat.api.SendLetterRequest;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterHandlers;
import app.letter.chat.LetterEventListener;
import app.core.holder.RoomComponent;
import app.module.base.ModuleContext;
import app.module.base.ModuleManager;
import app.room.chat.listener.ChatFraAccessor;
import app.audio.room.guide.giftsend.AbstractGiftSendGuide;
import app.audio.room.module.ModuleRegistry;
import app.common.helper.AppUtils;

public class ChatRoomOrdinaryFra extends ChatFraBase implements LetterEventListener {

    /**
     * Set in onCreate from the inherited activity field.
     */
    public Activity hostActivity;
    /**
     * Bound to the main looper; everything posted here is dropped in onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void addChatListener(ChatFraSdk.ChatListener chatListener) {

    }

    /**
     * Returns true when this back press was used here. A playing gift-send guide is dismissed
     * first. Otherwise, while the message input is showing, the keyboard is hidden if it is open.
     * In both cases the host does not act on the press, and false is returned only when neither
     * applies.
     */
    @Override
    public boolean isInterceptBack() {
        boolean result = false;
        AbstractGiftSendGuide giftSendGuide = (AbstractGiftSendGuide) getModule(ModuleType.GiftSendGuide);
        if (null != giftSendGuide && giftSendGuide.isGuidePlaying()) {
            giftSendGuide.dismissGuide();
            result = true;
        }

        if (result) {
            return true;
        }

        if (isMessageInputShowing()) {
            if (isKeyboardShowing()) {
                hideKeyboard();
            }

            // Back is used even when the keyboard was already hidden, as long as the input is
            // showing.
            return true;
        }

        return result;
    }

    @Override
    public void bindRoomState(RoomComponent roomComponent) {
        this.roomComponent = roomComponent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The accessor is created first because the same object becomes the module context passed
        // in the config.
        roomCallback = new ChatFraAccessor(this);
        ModuleManager.ManagerConfig config = new ModuleManager.ManagerConfig();
        ModuleRegistry scene = new ModuleRegistry();
        config.groups = scene;
        ModuleContext context = roomCallback;
        config.context = context;
        if (scene == null) {
            throw new IllegalArgumentException("LMBaseScene is empty");
        }
        if (context == null) {
            throw new IllegalArgumentException("LMModuleContext is empty");
        }
        // A new manager is built on every attach, replacing any earlier one held in the field.
        moduleManager = new ModuleManager(config);
        moduleManager.moveToLevel(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.logRoomMessage("ChatFraAudioWatchLive","onCreate start", false);
        super.onCreate(savedInstanceState);
        // If activity is null, hostActivity keeps its previous value.
        if (activity != null) {
            hostActivity = activity;
        }
        AppUtils.logRoomMessage("ChatFraAudioWatchLive","onCreate end", false);
        // Only refreshes the shared message bus while the host activity is alive.
        if (isActivityAlive()) {
            AppMessageHub.getInstance().messageBus.onRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // A rootView kept from an earlier call is reused instead of inflated again, so recreating
        // the view returns the same hierarchy.
        if (rootView == null) {
            rootView =
                inflater.inflate(R.layout.fra_room_ordinary, container, false);
        }
        // The super call runs after rootView is set, and its return value is ignored.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = rootView.findViewById(R.id.chat_fragment_layout);
        // One callback object serves both as the insets animation callback and as the apply-insets
        // listener on the chat layout, given the system-bar and IME inset types.
        RootViewDeferringInsetsCallback callback = new RootViewDeferringInsetsCallback(WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.ime());
        ViewCompat.setWindowInsetsAnimationCallback(root, callback);
        ViewCompat.setOnApplyWindowInsetsListener(root, callback);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, so nothing posted to mainHandler runs
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each letter callback here passes its message, together with this fragment, to the matching
     * LetterHandlers method.
     */
    @Override
    public void onUserBlocked(UserBlockMessage msg) {
        LetterHandlers.notifyUserBlocked(this, msg);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLetterMsg(LetterMsg message) {
        LetterHandlers.notifyLetter(this, message);
    }

    @Override
    public void onUserInfo(UserInfo user, SendLetterRequest request) {
        LetterHandlers.notifyUserInfo(this, user, request);
    }

    @Override
    public void onRoomInvite(RoomInviteMessage msg) {
        LetterHandlers.notifyRoomInvite(this, msg);
    }

    @Override
    public void onSysMsg(LetterSysMsgContent sysMsg) {
        LetterHandlers.notifySysMsg(this, sysMsg);
    }

    @Override
    public void onFollow(ChatFollowMsg msg) {
        LetterHandlers.notifyFollow(this, msg);
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage msg) {
        LetterHandlers.notifyRoomKickOut(this, msg);
    }
}

/*
 * A RelativeLayout bottom panel for the chat screen that inflates a tool box with a message field,
 * send button, photo, video, audio and gift icons, and a horizontal photo strip. Taps on its
 * controls go through onClick, which checks in order the follow-off and blacklist flags, the send
 * limit from checkSendLimit and account validity before acting by view id. The view assumes its
 * Context is a LetterChatAct and casts it to reach the adapter, user info, cropper, keyboard
 * hiding and tips. Text goes out through the KeyboardCallback set by
 * setILetterChatKeyboardViewCallBack. Audio or text mode is stored per user under a key that
 * setDefaultKeyboard builds, so saveKeyboardState does nothing until setDefaultKeyboard has run.
 */
package com.app.letter.view.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.letter.Gallery.activity.FolderListActivity;
import com.app.letter.Gallery.adapter.ImageRecycleAdapter;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.data.UserInfo;
import com.app.util.PermissionUtil;
import com.torrovex.push.common.utils.PushReportUtil;

import app.letter.chat.listener.KeyboardTouchListener;
import app.letter.chat.listener.MaxLengthFilter;
import app.letter.chat.listener.KeyboardTextWatcher;
import app.letter.chat.listener.KeyboardScrollListener;
import app.letter.chat.listener.TryLaterRunnable;
import app.letter.chat.LetterDispatcher;
import app.net.request.UserAccountManager;
import app.chance.NetworkUtil;
import app.chance.AppServiceImpl;
import app.chance.CommonUtils;
import app.view.anim.KeyboardVisibilityListener;
import app.toast.ToastUtils;
import app.gallery.callback.ItemClickListener;
import app.cache.holder.EmptyListHolder;
import app.context.AppContext;
import app.thread.ThreadUtils;
import app.core.base.prefs.PreferenceStore;
import letter.gallery.folder.ImageFolderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * 底部操作面板
 */
public class LetterChatKeyboardView extends RelativeLayout implements View.OnClickListener, ItemClickListener {
    /**
     * Shown by a gift tap, while toolsMenu and chooserGroup are hidden.
     */
    public View chooseGiftView;
    public TextView sendView;

    public LinearLayout toolsMenu;
    public EmojiconEditText messageEdit;
    public ImageView photoIcon;
    public ImageView videoIcon;
    public ImageView audioIcon;

    public TextView photoSendView;
    public LinearLayout chooserGroup;

    public Context context;
    /**
     * Taken from ThreadUtils in initViews; used to post TryLaterRunnable when no capture intent is
     * available.
     */
    public Handler postHandler;

    public boolean showKeyboard = false;
    public UserInfo userInfo;
    /**
     * -1 means nothing has been sent yet; after a send, more text is accepted only once at least
     * one whole second has passed.
     */
    public long lastSendTime = -1;
    public char filterChar = '\u2005';
    /**
     * Set by setFollowoff; while true, every control except the gift icon shows the rejection tip.
     */
    public boolean isFollowOff;
    /**
     * Set by setIsBlack; while true, every control, the gift icon included, shows the rejection
     * tip.
     */
    public boolean isBlack;
    public String draft = "";

    public LinearLayout giftLayout;
    public ImageView giftIcon;

    public List<AtMention> atList = new ArrayList<>();

    /**
     * True hides the message field and send button; saved as 1 for audio and 0 for text.
     */
    public boolean isAudioMode = false;

    /**
     * setDefaultKeyboard appends the user id to this base, so user 42 gives "live_keyboard42".
     */
    public String keyboardKey = "live_keyboard";
    /**
     * Null until setDefaultKeyboard runs.
     */
    public PreferenceStore keyboardConfig;
    public ImageRecycleAdapter photoAdapter;

    public LetterChatKeyboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public static void setKeyboardShown(LetterChatKeyboardView view, boolean shown) {
        view.setShowKeyboard(shown);
    }

    private void setShowKeyboard(boolean isShow) {
        if (showKeyboard != isShow) {
            showKeyboard = isShow;
        }
    }

    public class AtMention {
        @Override
        public boolean equals(Object o) {
            Objects.requireNonNull((AtMention) o);
            throw null;
        }
    }

    /**
     * Refreshes the send label with the number of selected photos after each tap; with three
     * selected, the format string is filled with 3.
     */
    @Override
    public void onItemClick(View v, int position) {
        photoSendView.setText(getResources().getString(R.string.letter_chat_send_format, photoAdapter.selectedList.size()));
    }

    /**
     * Any userType other than 1 hides the gift entry, and nothing here shows it again; userInfo
     * must be non-null because userType is read with no check.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if(userInfo.userType != 1)
        {
            giftLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns true when followStatus is 50008 or sidSendToSid is 1. Otherwise, a last message with
     * positionType 1 and a type outside 0, 21, 2 and 3 allows sending, and every other case
     * returns the inverse of sendStrangerGt20. With positionType 1 and type 5 it returns true;
     * with type 2 and the flag set it returns false.
     */
    public boolean checkSendLimit() {
        LetterChatAct letterChatAct = (LetterChatAct) context;
        UserInfo chatUser = letterChatAct.userInfo;
        boolean canSend = true;
        if (chatUser == null || chatUser.followStatus != 50008) {
            LetterChatInfo lastMessage = letterChatAct.adapter.getLastMessage();
            UserInfo currentInfo = letterChatAct.userInfo;
            if (currentInfo.sidSendToSid != 1) {
                if (lastMessage.positionType == 1) {
                    int type = lastMessage.type;
                    if (type != 0 && type != 21 && type != 2 && type != 3) {
                        return canSend;
                    }
                }
                canSend = !currentInfo.sendStrangerGt20;
            }
        }
        return canSend;
    }

    /**
     * Both constructors call this; context is stored first because the later casts to Activity and
     * LetterChatAct read it.
     */
    public final void initViews(Context context) {
        this.context = context;
        postHandler = ThreadUtils.getHandler();
        // The tool box fills the width and wraps its height.
        addView(View.inflate(this.context, R.layout.letter_chat_tool_box, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        photoIcon = findViewById(R.id.iv_photo);
        videoIcon = findViewById(R.id.iv_video);
        audioIcon = findViewById(R.id.iv_audio);
        giftIcon = findViewById(R.id.iv_gift);

        photoIcon.setOnClickListener(this);
        videoIcon.setOnClickListener(this);
        audioIcon.setOnClickListener(this);
        giftIcon.setOnClickListener(this);

        toolsMenu = findViewById(R.id.ll_tools_menue);
        chooseGiftView = findViewById(R.id.fl_choose_gift);
        giftLayout = findViewById(R.id.ll_gift);
        chooserGroup = findViewById(R.id.ll_chooser_group);

        sendView = findViewById(R.id.toolbox_btn_send);
        sendView.setOnClickListener(this);
        photoSendView = findViewById(R.id.tv_photo_send);
        photoSendView.setOnClickListener(this);
        messageEdit = findViewById(R.id.toolbox_et_message);
        messageEdit.setOnTouchListener(new KeyboardTouchListener(this));


        // Replaces any filters from the layout with a single MaxLengthFilter.
        messageEdit.setFilters(new InputFilter[]{new MaxLengthFilter(this)});
        messageEdit.addTextChangedListener(new KeyboardTextWatcher(this));
        // The cast means this view must be inflated with an Activity context.
        KeyboardVisibilityListener.attach((Activity) this.context, new KeyboardScrollListener(this));

        RecyclerView folderRecyclerList = (RecyclerView) findViewById(R.id.lv_photo_folder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setAutoMeasureEnabled(false);
        folderRecyclerList.setLayoutManager(linearLayoutManager);

        folderRecyclerList.setItemAnimator(new DefaultItemAnimator());
        // With a fixed size, adapter changes do not make the strip measure itself again.
        folderRecyclerList.setHasFixedSize(true);

        View photoTextView = findViewById(R.id.tv_photo);
        photoTextView.setOnClickListener(this);
        View cameraTextView = findViewById(R.id.tv_camera);
        cameraTextView.setOnClickListener(this);

        // The adapter wraps the shared folder list from ImageFolderManager with 9, the same value
        // that is passed to FolderListActivity.start below.
        photoAdapter = new ImageRecycleAdapter(context, ImageFolderManager.getInstance().allFolders, 9);
        photoAdapter.listener = this;
        folderRecyclerList.setAdapter(photoAdapter);


    }

    /**
     * Writes 1 for audio mode and 0 for text under keyboardKey; the key that setDefaultKeyboard
     * reads on the next open.
     */
    public final void saveKeyboardState() {
        if (keyboardConfig != null) {
            if (isAudioMode) {
                CommonUtils.putIntCache(keyboardKey, 1);
            }else {
                CommonUtils.putIntCache(keyboardKey, 0);
            }
        }
    }

    public List getAtList() {
        List<Long> list = new ArrayList<>();
        if (atList.size() > 0) {
            Objects.requireNonNull(atList.get(0));
            throw null;
        }
        return list;
    }

    public TextView getSendView() {
        return sendView;
    }

    public void setHandler(Handler handler) {
    }

    @Override
    public void onClick(View view) {
        // Follow-off blocks every control except the gift icon, while blacklist blocks all of
        // them; both show the rejection tip.
        if ((isFollowOff && view.getId() != R.id.iv_gift) || isBlack) {
            ((LetterChatAct) context).showRejectedTip();
            return;
        }
        // Gift taps skip the send limit, and every other control must pass checkSendLimit or a
        // toast is shown.
        if (view.getId() != R.id.iv_gift
                && !checkSendLimit()) {
            ToastUtils.showTextToast(context, context.getString(R.string.letter_chat_tip_too_many), 1000);
            return;
        }

        // With an invalid account the tap is dropped after the checks above.
        if (!UserAccountManager.instance.isAccountValid()) {
            if (this.context instanceof Activity) {
                view.getId();
            }
            return;
        }


        if (view.getId() == R.id.toolbox_btn_send) {
            if (LetterDispatcher.getInstance().isRateLimited()) {
                ((LetterChatAct) context).showTooFrequentTip();
                return;
            }

            CharSequence sendText = messageEdit.getText();
            // Empty or whitespace-only text is neither sent nor cleared, but the keyboard state is
            // still saved.
            if (!TextUtils.isEmpty(sendText) && !TextUtils.isEmpty(sendText.toString().trim())) {
                if (callback != null) {
                    // Elapsed milliseconds are divided by 1000 in integer math: 999 ms gives 0 and
                    // shows the repeat toast, 1000 ms gives 1 and may send. Only chat type 1
                    // actually calls sendMessage.
                    if (lastSendTime == -1 || (System.currentTimeMillis() - lastSendTime) / 1000 >= 1) {
                        if (((LetterChatAct) context).getChatType() == 1) {
                            callback.sendMessage(sendText.toString(), 1);
                        }
                    } else {
                        ToastUtils.showTextToast(context, context.getString(R.string.send_repeat_tip), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // The timestamp is set and the field cleared even when callback is null or the
                // chat type is not 1.
                lastSendTime = System.currentTimeMillis();
                messageEdit.setText("");
            }
            saveKeyboardState();
        } else if (view.getId() == R.id.iv_photo) {
            if (((LetterChatAct) this.context).checkFirstTypeTip()) {
                return;
            }

            // The photo icon toggles the chooser strip; opening it scrolls the chat to the bottom
            // and refreshes the photo adapter.
            if (chooserGroup.getVisibility() == View.VISIBLE) {
                chooserGroup.setVisibility(View.GONE);
            } else {
                chooserGroup.setVisibility(View.VISIBLE);
                LetterChatAdapter adapter = ((LetterChatAct) context).adapter;
                if (adapter != null) {
                    adapter.scrollToBottom();
                }
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
            }
            ((LetterChatAct) context).hideKeyboard();
        } else if (view.getId() == R.id.iv_video) {
            if (((LetterChatAct) this.context).checkFirstTypeTip()) {
                return;
            }
            // When the callback reports the feature as blocked, the video tap stops at a toast and
            // the strip stays as it is.
            if (callback != null && callback.isFeatureBlocked()) {
                ToastUtils.showResToast(AppContext.application, R.string.upgrade_frature_unavailable, Toast.LENGTH_SHORT);
                return;
            }
            chooserGroup.setVisibility(View.GONE);
            ((LetterChatAct) context).hideKeyboard();
        } else if (view.getId() == R.id.iv_audio) {
            // Toggles between audio and text. Switching back to text shows the send button only if
            // the field already holds text.
            if(!isAudioMode) {
                isAudioMode = true;
                chooserGroup.setVisibility(View.GONE);
                messageEdit.setVisibility(View.GONE);
                sendView.setVisibility(View.GONE);
                ((LetterChatAct) context).hideKeyboard();

                audioIcon.setImageResource(R.drawable.chat_add_keybord);
            }else {
                isAudioMode = false;
                chooserGroup.setVisibility(View.GONE);
                messageEdit.setVisibility(View.VISIBLE);
                if (messageEdit.getText().toString().length() > 0) {
                    sendView.setVisibility(VISIBLE);
                }
                ((LetterChatAct) context).hideKeyboard();

                audioIcon.setImageResource(R.drawable.chat_add_audio);
            }

            saveKeyboardState();
        }else if (view.getId() == R.id.tv_camera) {
            if (((LetterChatAct) this.context).checkFirstTypeTip()) {
                return;
            }
            ((LetterChatAct) context).cropper.setPathAndTag("", "ChatPhotoCropper");
            Intent cameraIntent = PushReportUtil.getCaptureIntent(((LetterChatAct) context).cropper);
            if (cameraIntent != null) {
                Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                // Launches the capture with NetworkUtil.permissions and request code 128; a null
                // intent instead posts TryLaterRunnable onto postHandler.
                PermissionUtil.startWithPermissions((LetterChatAct) this.context, cameraIntent, NetworkUtil.permissions, null, 128);
            } else {
                postHandler.post(new TryLaterRunnable(this));
            }
        } else if (view.getId() == R.id.tv_photo) {
            if (((LetterChatAct) this.context).checkFirstTypeTip()) {
                return;
            }
            List<ImageFolderBean> cachedList = ImageFolderManager.getInstance().cachedFolders;
            // Opens the folder list with the cached folders, then clears the inline selection and
            // resets the send label.
            FolderListActivity.start((Activity) this.context, 1, (ArrayList) cachedList, 9);
            if(photoAdapter != null){
                photoAdapter.clearSelected();
                photoSendView.setText(getResources().getString(R.string.letter_chat_send));
            }

        } else if (view.getId() == R.id.tv_photo_send) {
            if (((LetterChatAct) this.context).checkFirstTypeTip()) {
                return;
            }
            if (LetterDispatcher.getInstance().isRateLimited()) {
                ((LetterChatAct) context).showTooFrequentTip();
                return;
            }

            // Each entry in tempFolders is sent in list order, then the list is emptied so the
            // same photos are not sent twice.
            List<ImageFolderBean> sendList = ImageFolderManager.getInstance().tempFolders;
            // One sendImage call is made per selected entry, in list order.
            for (ImageFolderBean img : sendList) {
                ((LetterChatAct) this.context).sendImage(img.uri);
            }
            ImageFolderManager.getInstance().tempFolders.clear();
            if(photoAdapter != null){
                photoAdapter.clearSelected();
                photoSendView.setText(getResources().getString(R.string.letter_chat_send));
            }

        } else if (view.getId() == R.id.iv_gift) {
            // Swaps the tools menu for the gift chooser and closes the photo strip.
            chooseGiftView.setVisibility(View.VISIBLE);
            toolsMenu.setVisibility(View.GONE);
            chooserGroup.setVisibility(View.GONE);
            ((LetterChatAct) context).hideKeyboard();
            if (userInfo != null) {
                Objects.requireNonNull((AppServiceImpl) AppContext.appGlobals);
                EmptyListHolder holder = EmptyListHolder.INSTANCE;
            }
        }
    }


    public void setDefaultKeyboard(UserInfo userInfo) {
        // Also sets keyboardConfig, which saveKeyboardState needs before it will write anything.
        keyboardConfig = PreferenceStore.obtain(this.getContext(), "live_keyboard");
        keyboardKey = "live_keyboard";
        if (userInfo != null) {
            keyboardKey = keyboardKey + userInfo.userId;
        }
        // A stored 1 starts the view in audio mode; 0 or a missing value leaves it in text mode.
        if (CommonUtils.getIntConfig(keyboardConfig, keyboardKey, 0) == 1) {
            isAudioMode = true;
            messageEdit.setVisibility(View.GONE);
            sendView.setVisibility(View.GONE);
            audioIcon.setImageResource(R.drawable.chat_add_keybord);
        }
    }

    public KeyboardCallback callback;

    public void setFollowoff(int followoff) {
        // Only 1 turns follow-off on, and any other value turns it off.
        if (followoff == 1) {
            isFollowOff = true;
        } else {
            isFollowOff = false;
        }
    }

    //接口
    public interface KeyboardCallback {
        /**
         * The send button passes the trimmed-check text as a String with messageType 1.
         */
        void sendMessage(Object message, int messageType);

        void onVisibilityChanged(boolean isKeyboardOpen);

        void onStateReset();

        boolean isFeatureBlocked();
    }

    //设置回调
    public void setILetterChatKeyboardViewCallBack(KeyboardCallback callback) {
        this.callback = callback;
    }

    public void setIsBlack(int isBlack) {
        // Only 1 marks the user as blacklisted, and any other value clears it.
        if (isBlack == 1) {
            this.isBlack = true;
        } else {
            this.isBlack = false;
        }
    }

    public LetterChatKeyboardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }


}

/*
 * Shows a non-modal popup at the top of the screen inviting the user into a room. onCreate reads
 * the invite from the dialog data and fills the avatar, name and hand image. It wires the join and
 * cancel buttons, then starts a countdown whose listener is set before start. onShow clears
 * pending main-thread posts and cancels and drops the timer. onDestroy clears pending posts as
 * well.
 */
package com.app.homepage.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.audio.home.bean.RoomInviteInfoBean;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.homepage.R;
import com.app.view.FrescoImageWarpper;
import com.app.view.LMCommonImageView;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import d.a.e0.invite.DismissClickListener;
import d.a.e0.invite.JoinRoomClickListener;
import d.a.e0.invite.InviteImageListener;
import d.a.e0.invite.CountdownListener;
import app.chance.CountdownTimer;
import app.chance.CommonUtils;

import app.common.helper.AppUtils;

public class RoomInviteDialog extends LMDialogFragmentProxy {

    public static final String TAG = RoomInviteDialog.class.getSimpleName();

    public RoomInviteInfoBean inviteInfo;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public CountdownTimer timer;

    public LMCommonImageView avatarView;
    public AppCompatTextView nameView;
    public LMCommonImageView cancelView;
    public AppCompatTextView joinView;
    public FrescoImageWarpper handView;

    /**
     * Full width, wrap-content height, pinned to the top with no dimming and a top-to-bottom
     * animation; being non-modal lets touches reach what lies behind.
     */
    @Override
    public PopupDialog createDialog(Context context) {

        PopupDialog.Builder<?> builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.nujoom_home_page_room_invite, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.TOP;
        builder.dimAmount = 0.00F;
        builder.windowAnimations = R.style.TopToBottomAnim;
        builder.setModal(false);

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resizes the window to match the parent in both directions after creation; the owner must
        // implement WindowSizer for the cast.
        WindowSizer windowSizer = (WindowSizer) getWindowOwner();
        windowSizer.resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The data must hold a RoomInviteInfoBean under this key, because nickname and face are
        // read from it a few lines below.
        inviteInfo = (RoomInviteInfoBean) getData().getParcelable("key_user_invite_info");

        AppUtils.trackExposure(101);

        avatarView = (LMCommonImageView) findView(R.id.iv_invite_user_avatar);
        nameView = (AppCompatTextView) findView(R.id.tv_invite_user_name);
        cancelView = (LMCommonImageView) findView(R.id.iv_invite_cancel);
        joinView = (AppCompatTextView) findView(R.id.tv_join_invite_room);
        handView = (FrescoImageWarpper) findView(R.id.iv_hand);

        // The timer receives 10 * 1000 = 10000.
        timer = new CountdownTimer(10 * 1000);

        nameView.setText(inviteInfo.nickname);
        avatarView.displayImage(inviteInfo.face, R.drawable.default_icon, null);
        handView.loadImage(CommonUtils.appendCloudResPath("room_invite_hand.webp"), -1, new InviteImageListener(this));

        joinView.setOnClickListener(new JoinRoomClickListener(this));
        cancelView.setOnClickListener(new DismissClickListener(this));
        // The listener is attached before start so it is in place for the timer's first callback.
        timer.listener = new CountdownListener(this);
        timer.start();
    }

    @Override
    public void onShow() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Clearing the listener drops the timer's reference back to this dialog before the timer
        // itself is released.
        if (timer != null) {
            timer.cancel();
            timer.listener = null;
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The handler runs on the main looper, so removing everything queued keeps posted work
        // from running after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}

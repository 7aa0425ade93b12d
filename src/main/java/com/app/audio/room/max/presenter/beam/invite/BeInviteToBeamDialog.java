/*
 * Shows a non-modal, centered dialog that invites the user, by name, to take a mic seat, with a
 * give-up button and a confirm button whose label counts down from 30 seconds. show2 displays the
 * dialog and starts a once-per-second tick on a main-thread Handler. Each tick lowers countdown,
 * refreshes the label and reschedules itself until the count reaches zero, and then the dialog
 * dismisses itself. dismiss cancels pending ticks whether the timer, a button or other code
 * triggers it, and show, destroy and cancel events go to helper callbacks built around this
 * dialog.
 */
package com.app.audio.room.max.presenter.beam.invite;

import app.beam.invite.listener.DismissClickListener;
import app.beam.invite.listener.InviteCancelCallback;
import app.beam.invite.listener.InviteConfirmClickListener;
import app.beam.invite.listener.InviteDismissCallback;
import app.beam.invite.listener.InviteListRefreshCallback;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.core.base.util.DensityUtil;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;

import app.common.helper.AppUtils;

/**
 * 语音房被房主上麦 对话框
 */
public class BeInviteToBeamDialog extends LMDialogFragmentProxy {
    public static final String TAG = BeInviteToBeamDialog.class.getSimpleName();
    public TextView titleView;
    public TextView inviteButton;

    public String inviteeName;
    /**
     * Target for onConfirm, the one abstract method of InviteCallback.
     */
    public InviteCallback listener;

    public static abstract class InviteCallback {
        public abstract void onConfirm();
    }

    /**
     * Seconds left on the invite; the label shows this value, and the dialog closes when ticks
     * bring it to 0.
     */
    public int countdown = 30;

    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message what 2 is the only tick the handler acts on; other messages pass through
            // untouched.
            switch (msg.what){
                case 2:
                    countdown--;
                    // Starting from 30, the 29th tick shows "(1s)", and the 30th tick reaches 0
                    // and dismisses, about 30 seconds after show2.
                    if (countdown == 0){
                        dismiss();
                    } else {
                        updateButtonText(countdown);
                        // The next tick is scheduled only in this branch, so the loop ends once
                        // the dialog is dismissed.
                        sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // 窗口大小
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Initial content width is 80% of the screen width, e.g. 864px on a 1080px-wide screen.
        int width = (int) (DensityUtil.getScreenWidth() * 0.8D);
        // 窗口布局
        builder.setContentLayoutSize(R.layout.dialog_room_beam_beinvite, width, height);
        // 窗口动画
        builder.windowAnimations = R.style.BottomToTopAnim;
        // 窗口位置
        builder.gravity = Gravity.CENTER;
        // 窗口背景
        builder.dimAmount = 0.0F;
        builder.showListener = new InviteListRefreshCallback(this);
        builder.destroyListener = new InviteDismissCallback(this);
        builder.cancelListener = new InviteCancelCallback(this);

        // 窗口能否取消
        builder.setModal(false);

        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 固定宽度
        int width = DensityUtil.getDisplayWidth() - DensityUtil.dpToPx(32.0F);
        ((WindowSizer) getWindowOwner()).resize(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = (TextView) findView(R.id.tv_invite_title);

        TextView giveUpButton = (TextView) findView(R.id.firstButton);
        inviteButton = (TextView) findView(R.id.tv_invite_bt);

        giveUpButton.setOnClickListener(new DismissClickListener(BeInviteToBeamDialog.this));
        inviteButton.setOnClickListener(new InviteConfirmClickListener(BeInviteToBeamDialog.this));

        // inviteeName must be set before onCreate for the title to show the name.
        if (titleView != null)
            titleView.setText("@" + inviteeName);

        // Fills the label as soon as the button view has been found.
        updateButtonText(countdown);
    }

    @Override
    public void show2(FragmentManager manager, String tag) {
        super.show2(manager, tag);
        updateButtonText(countdown);
        // The first tick comes one second after showing, so the label reads "(30s)" for that first
        // second.
        countdownHandler.sendEmptyMessageDelayed(2, 1000);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing pending ticks keeps the handler from touching the dialog after dismissal.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    public final void updateButtonText(int countdown){
        // Returns silently when there is no context, and the next check skips the update when
        // onCreate has not yet found the button, so an early tick does nothing.
        if (context == null)
            return;
        if (inviteButton != null) {
            // A countdown of 12, for example, appends " (12s)" to the localized button text.
            String text = AppUtils.getString(R.string.voice_beam_invite_button) + " (" + countdown + "s)";
            inviteButton.setText(text);
        }
    }

}

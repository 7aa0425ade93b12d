/*
 * Shows a full-screen, transparent, bottom-entry notice that closes when any part of its view is
 * tapped. dismiss is overridden so that each close that goes through it first sets isSendFollowMsg
 * to 1 on a clone of the current account and saves that clone. The inner window class handles the
 * back key: it closes the window only when no owning dialog was given, and onCreateDialog always
 * passes this, so back presses are swallowed.
 */
package com.app.audio.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import app.net.request.UserAccountManager;
import app.core.base.util.DensityUtil;
import app.ui.dialog.MemoryDialog;

import java.util.Objects;

public class NotificationFansDialog extends BaseDialogFra {
    public class FansDialogWindow extends MemoryDialog {
        public NotificationFansDialog dialog;

        public FansDialogWindow(@NonNull Context context, int themeResId, NotificationFansDialog dialog) {
            super(context, themeResId);
            this.dialog=dialog;
        }

        @Override
        public void onBackPressed() {
            // The default back handling, which closes the window, runs only when dialog is null;
            // otherwise the key press is consumed and nothing happens.
            if(dialog==null){
                super.onBackPressed();
            }else {
                Objects.requireNonNull(dialog);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FansDialogWindow dialog = new FansDialogWindow(getActivity(), R.style.anchorDialognew,this);
        dialog.setBottomEntryDialog(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The decor padding is removed and both sizes are set to MATCH_PARENT so the
            // transparent window covers the screen, with its content placed at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the minimum width is set to the screen width so the content
        // still spans the screen.
        mRootView = inflater.inflate(R.layout.layout_notification_fans, null);
        mRootView.setMinimumWidth(DensityUtil.getScreenWidth());
        // Tapping the view calls dismiss, which runs the account update below.
        mRootView.setOnClickListener(v -> dismiss());
        return mRootView;
    }

    @Override
    public void dismiss() {
        // Works on the result of clone() and saves that object. If extInfo is null, the clone is
        // saved without the flag.
        AccountInfo cur = UserAccountManager.instance.getCurrentAccount().clone();
        if (cur.extInfo != null) {
            cur.extInfo.isSendFollowMsg = 1;
        }
        UserAccountManager.instance.saveAccount(cur);
        // The parent dismiss runs only after the account has been saved.
        super.dismiss();
    }
}

/*
 * Shows a full-screen, transparent, bottom-entry guide over the room. Touches on the
 * layout_content view go to a RoomGuideTouchListener that holds this dialog. The inner window
 * class handles the back key: it closes the window only when no owning dialog was given, and
 * onCreateDialog always passes this, so back presses are swallowed.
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

import app.room.usercard.RoomGuideTouchListener;
import app.core.base.util.DensityUtil;
import app.ui.dialog.MemoryDialog;

import java.util.Objects;

public class RoomChangeGuideDialog extends BaseDialogFra {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is given this dialog, which makes its back handling skip closing. The window
        // settings below remove padding and stretch it to MATCH_PARENT at the bottom, so the
        // transparent guide covers the screen.
        ChangeGuideWindow dialog = new ChangeGuideWindow(getActivity(), R.style.anchorDialognew,this);
        dialog.setBottomEntryDialog(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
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
        mRootView = inflater.inflate(R.layout.layout_roomchange_guide, null);
        // The minimum width is the screen width, because the view is inflated without a parent and
        // would otherwise size to its content.
        mRootView.setMinimumWidth(DensityUtil.getScreenWidth());

        View layoutContent=mRootView.findViewById(R.id.layout_content);
        // Only the content view gets the touch listener; the root view has no handler of its own.
        layoutContent.setOnTouchListener(new RoomGuideTouchListener(this));
       return mRootView;
    }

    public class ChangeGuideWindow extends MemoryDialog {
        public RoomChangeGuideDialog dialog;

        public ChangeGuideWindow(@NonNull Context context, int themeResId, RoomChangeGuideDialog dialog) {
            super(context, themeResId);
            this.dialog=dialog;
        }

        @Override
        public void onBackPressed() {
            // The default back handling, which closes the window, runs only when dialog is null;
            // otherwise the key press is consumed without effect.
            if(dialog==null){
                super.onBackPressed();
            }else {
                Objects.requireNonNull(dialog);
            }
        }
    }
}

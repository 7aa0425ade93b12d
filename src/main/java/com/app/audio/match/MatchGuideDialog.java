/*
 * Shows a match guide as a full-screen dialog fragment. onCreate picks a no-title style with the
 * common_top_style_dialog theme, and onCreateDialog builds a MemoryDialog with that theme that
 * touches outside do not cancel. onCreateView inflates fra_match_guide, widens it to the screen
 * width, makes the iv_btn image dismiss the dialog on click, and hands root touches to a
 * GuideTouchListener. onStart then makes the window background transparent and sizes the window to
 * full width and screen height.
 */
package com.app.audio.match;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.ui.dialog.MemoryDialog;
import match.call.GuideTouchListener;
import app.core.base.util.DensityUtil;

public class MatchGuideDialog extends BaseDialogFra implements View.OnClickListener {
    public LowMemImageView guideImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before onCreateDialog, so getTheme there already returns this
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.common_top_style_dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog =new MemoryDialog(requireContext(),getTheme());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflate, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflate.inflate(R.layout.fra_match_guide, container);

        // The minimum width forces the content to span the screen even if the layout itself is
        // narrower.
        mRootView.setMinimumWidth(DensityUtil.getScreenWidth());
        guideImage = (LowMemImageView) mRootView.findViewById(R.id.iv_btn);
        guideImage.setOnClickListener(this);

        mRootView.setOnTouchListener(new GuideTouchListener(this));
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog, so the window setup is
        // skipped.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height uses the measured screen height in pixels rather than MATCH_PARENT.
        params.height = DensityUtil.getScreenHeight();
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the guide image dismiss the dialog.
        if (v == guideImage){
            dismiss();
        }
    }
}

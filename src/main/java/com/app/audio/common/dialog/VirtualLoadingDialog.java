/*
 * Shows a loading dialog whose percentage label, progress bar and description all reflect the
 * public progress field at the moment the view is created. Callers must set progress before
 * onCreateView runs, because nothing here refreshes the views afterwards. The dialog cannot be
 * cancelled by the back key or an outside touch, so the close button, which calls dismiss(), is
 * the user's only way to close it. onStart fixes the window width.
 */
package com.app.audio.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.ui.dialog.MemoryDialog;
import app.core.base.util.DensityUtil;

public class VirtualLoadingDialog extends BaseDialogFra implements View.OnClickListener {

    public LowMemImageView closeButton;
    public ProgressBar progressBar;
    public TextView descText;
    public TextView countText;
    /**
     * Read once in onCreateView; any value of 80 or more, and any negative value, selects the
     * final description.
     */
    public int progress = 0;

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so no other view reaches
        // dismiss().
        if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bg_dialog_fragment_transparent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new MemoryDialog(requireContext(), getTheme());
        dialog.setCanceledOnTouchOutside(false);
        // The fragment-level setCancelable(false) blocks both the back key and outside touches, on
        // top of the dialog-level outside-touch flag.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_virtual_loading, container, false);
        closeButton = (LowMemImageView) mRootView.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(this);
        //prograssBar
        progressBar = (ProgressBar) mRootView.findViewById(R.id.progress);
        descText = (TextView) mRootView.findViewById(R.id.tv_download_desc);
        countText = (TextView) mRootView.findViewById(R.id.tv_count_progress);
        FrameLayout flDownload = (FrameLayout) mRootView.findViewById(R.id.fl_download);

        int progressData = progress;
        progress = progressData;
        // Each view is null-checked, so a layout that lacks one of these ids still shows the rest.
        if (countText != null) {
            countText.setText(progressData + "%");
        }
        if (progressBar != null) {
            progressBar.setProgress(progressData);
        }
        if (descText != null) {
            // The description band is chosen by tens. For example, progress 45 gives "45%", a bar
            // at 45 and download_content_50, and 79 gives download_content_80. A value of 80 or
            // more, or a negative value, falls through to download_content_end.
            if (progressData >= 0 && progressData < 10) {
                descText.setText(R.string.download_content_10);
            } else if (progressData >= 10 && progressData < 20) {
                descText.setText(R.string.download_content_20);
            } else if (progressData >= 20 && progressData < 30) {
                descText.setText(R.string.download_content_30);
            } else if (progressData >= 30 && progressData < 40) {
                descText.setText(R.string.download_content_40);
            } else if (progressData >= 40 && progressData < 50) {
                descText.setText(R.string.download_content_50);
            } else if (progressData >= 50 && progressData < 60) {
                descText.setText(R.string.download_content_60);
            } else if (progressData >= 60 && progressData < 70) {
                descText.setText(R.string.download_content_70);
            } else if (progressData >= 70 && progressData < 80) {
                descText.setText(R.string.download_content_80);
            } else {
                descText.setText(R.string.download_content_end);
            }
        }


        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is set from DensityUtil.dp(260.0F); the window background is left as the theme
        // provides it.
        layoutParams.width = DensityUtil.dp(260.0F);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}

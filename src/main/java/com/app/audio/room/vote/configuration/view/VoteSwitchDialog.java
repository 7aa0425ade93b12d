/*
 * Shows a 300 dp wide confirm dialog with a title and two buttons, built from the
 * two-button-with-title layout. Callers set title, firstText and secondText before showing it;
 * onCreateView applies each only when non-empty, and otherwise the layout's own text stays. The
 * first button goes to VoteSwitchCancelListener and the second to VoteSwitchConfirmListener, each
 * given this dialog.
 */
package com.app.audio.room.vote.configuration.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;

import app.ui.dialog.MemoryDialog;
import app.vote.configure.callback.VoteSwitchCancelListener;
import app.vote.configure.callback.VoteSwitchConfirmListener;
import app.room.chat.listener.ChatFraAccessor;
import app.core.base.util.DensityUtil;

public class VoteSwitchDialog extends BaseDialogFra {

    public static final int TYPE_DEFAULT = 0;

    public abstract static class SwitchCallback {}

    public String title = null;
    public String contentText = null;
    public String firstText = null;
    public String secondText = null;
    public SwitchCallback switchCallback;
    public TextView titleView;
    public TextView secondButton;
    public TextView firstButton;

    /**
     * A null view, or null or empty text, leaves the view unchanged; e.g. secondText "" keeps the
     * layout's default label.
     */
    public void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null &&  !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
    public ChatFraAccessor switchController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = R.style.common_top_style_dialog;
        this.setStyle(STYLE_NO_FRAME, style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Taps outside don't close it, but back still does, since it stays cancelable.
        Dialog dialog = new MemoryDialog(requireContext(), getTheme());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_common_two_button_with_title, container, false);
        titleView = mRootView.findViewById(R.id.title);
        firstButton = mRootView.findViewById(R.id.firstButton);
        firstButton.setOnClickListener(new VoteSwitchCancelListener(this));
        secondButton = mRootView.findViewById(R.id.secondButton);
        secondButton.setOnClickListener(new VoteSwitchConfirmListener(this));
        setTextIfNotEmpty(titleView, title);
        setTextIfNotEmpty(firstButton, firstText);
        setTextIfNotEmpty(secondButton, secondText);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending posts on the shared handler so none run after the dialog is destroyed.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Transparent background and a width of 300 dp converted to pixels; the window keeps its
        // existing height.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dpToPx(300.0f);
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Shows a popup with a title, optional content and two buttons through the PopupDialog builder
 * that LMDialogFragmentProxy expects. createDialog describes the window, and onCreate reads a
 * Param from getData() under "param" and fills the views. A caller-set ButtonListener receives an
 * outside touch as a confirm.
 */
package com.app.audio.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.audio.dialog.click.TwoButtonWithTitleCancelListener;
import app.audio.dialog.click.TwoButtonWithTitleConfirmListener;
import app.dialog.core.PopupDialog;
import app.core.base.util.DensityUtil;

import java.io.Serializable;
import java.util.Objects;

public class TwoButtonWithTitleDialog extends LMDialogFragmentProxy implements PopupDialog.OnStateListener,PopupDialog.OnTouchOutsideListener {

    public TextView titleView;
    public TextView contentView;
    public TextView firstButton;
    public TextView secondButton;
    public Param param;
    /**
     * Optional; when it is null, touching outside the dialog triggers nothing.
     */
    public ButtonListener listener;

    public static final class Param implements Serializable {
        public String title;
        public String content;
        public String firstButtonContent;
        public String secondButtonContent;
    }
    /**
     * onConfirm and onCancel default to no-ops, so subclasses override only what they need, while
     * onDismiss must be implemented.
     */
    public abstract static class ButtonListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }

        public abstract void onDismiss();
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder<?> builder = new PopupDialog.Builder<PopupDialog.Builder>(context);
        // The width is DensityUtil.dp(300.0F) and the height wraps the content; dimAmount 0.5 asks
        // for a half-strength dim behind the popup.
        builder.setContentLayoutSize(R.layout.dialog_common_two_button_with_title, DensityUtil.dp(300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        builder.dimAmount = 0.5f;
        // Non-modal, and tagged with the TWO_BUTTOM_DIALOG id from LiveDialogId.
        builder.setModal(false);
        builder.tag = LiveDialogId.TWO_BUTTOM_DIALOG.getId();
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getData();
        // Without a "param" entry, every view keeps its layout text and the content view keeps its
        // layout visibility.
        if (arguments != null) {
            param = (Param) arguments.getSerializable("param");
        }
        titleView = (TextView) findView(R.id.title);
        contentView = (TextView) findView(R.id.content);
        firstButton = (TextView) findView(R.id.firstButton);
        firstButton.setOnClickListener(new TwoButtonWithTitleConfirmListener(this));
        secondButton = (TextView) findView(R.id.secondButton);
        secondButton.setOnClickListener(new TwoButtonWithTitleCancelListener(this));
        if (param != null) {
            setTextIfNotEmpty(titleView, param.title);
            // Content is the only field that also changes visibility: non-empty text makes the
            // view VISIBLE, while empty text never hides it here.
            if (!TextUtils.isEmpty(param.content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(param.content);
            }
            setTextIfNotEmpty(firstButton, param.firstButtonContent);
            setTextIfNotEmpty(secondButton, param.secondButtonContent);
        }
    }
    @Override
    public void onHide(PopupDialog dialog) {
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
    public void setTextIfNotEmpty(TextView view, String text) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        view.setText(text);
    }

    @Override
    public void onTouchOutside(PopupDialog dialog) {
        // An outside touch is reported as onConfirm, not onCancel.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}

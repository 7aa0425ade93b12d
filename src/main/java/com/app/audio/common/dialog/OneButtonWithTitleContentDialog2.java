/*
 * Shows the same kind of titled one-button popup, with its own layout and an extra close control.
 * newInstance puts the Param in the data bundle under "param" and keeps the listener. onCreate
 * resizes the window to 300dp, reads the Param, wires the close view to a DialogDismissListener
 * and the main button to a PermissionClickListener, then fills the texts. An empty title hides the
 * title view.
 */
package com.app.audio.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.audio.dialog.click.PermissionClickListener;
import app.audio.dialog.click.DialogDismissListener;
import app.core.base.util.DensityUtil;

import java.io.Serializable;

public class OneButtonWithTitleContentDialog2 extends LMDialogFragmentProxy {
    public Param param;
    public TextView titleView;
    public TextView contentView;
    public TextView firstButton;
    public OnButtonClickListener listener;

    /**
     * Private, so creation goes through newInstance and the bundle and listener are always set.
     */
    private OneButtonWithTitleContentDialog2() {
    }

    public static OneButtonWithTitleContentDialog2 newInstance(Param param, OnButtonClickListener clickListener) {
        OneButtonWithTitleContentDialog2 dialog = new OneButtonWithTitleContentDialog2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        dialog.setData(bundle);
        dialog.listener = clickListener;
        return dialog;
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // The MATCH_PARENT width asked for here is replaced by the 300dp resize in onCreate.
        builder.setContentLayoutSize(R.layout.dialog_common_one_button_with_title_content_2,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        builder.setModal(false);
        return builder.create();
    }

    /**
     * getWindowOwner() must be a WindowSizer, or the resize cast throws ClassCastException before
     * any view is found.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(DensityUtil.dpToPx(300F), ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getData();
        if (bundle != null) {
            param = (Param) bundle.getSerializable("param");
        }
        titleView = (TextView) findView(R.id.title);
        contentView = (TextView) findView(R.id.content);
        // The layout must contain R.id.close, because findView's result is used directly.
        findView(R.id.close).setOnClickListener(new DialogDismissListener(this));
        firstButton = (TextView) findView(R.id.firstButton);
        // The layout must also contain R.id.firstButton. Its clicks go to a
        // PermissionClickListener built with this dialog, not to the stored listener.
        firstButton.setOnClickListener(new PermissionClickListener(this));

        if (param != null) {
            setTextIfNotEmpty(titleView, param.title);
            // A null or empty title hides the view, while empty content or button text leaves the
            // layout's text unchanged.
            titleView.setVisibility(TextUtils.isEmpty(param.title) ? View.GONE : View.VISIBLE);
            setTextIfNotEmpty(contentView, param.content);
            setTextIfNotEmpty(firstButton, param.firstButtonContent);
        }
    }

    /**
     * Skips null views and empty strings, so absent values keep the layout defaults.
     */
    public void setTextIfNotEmpty(TextView view, String str) {
        if (view != null && !TextUtils.isEmpty(str)) {
            view.setText(str);
        }
    }

    public static final class Param implements Serializable {
        public String title;
        public String content;
        public String firstButtonContent;
    }

    /**
     * Has no methods, so the stored listener is never invoked by this class.
     */
    public static abstract class OnButtonClickListener {
    }
}

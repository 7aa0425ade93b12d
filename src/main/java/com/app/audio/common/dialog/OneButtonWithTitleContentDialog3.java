/*
 * Shows a third variant of the titled one-button popup, using its own layout, with button clicks
 * sent to a ContentClickListener built with this dialog. newInstance places the Param in the data
 * bundle under "param" and keeps the listener. onCreate resizes the window to 300dp, reads the
 * Param back and sets any non-empty title, content and button text. Unlike the other variants, it
 * never changes the title view's visibility.
 */
package com.app.audio.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.audio.dialog.click.ContentClickListener;
import app.core.base.util.DensityUtil;

import java.io.Serializable;

public class OneButtonWithTitleContentDialog3 extends LMDialogFragmentProxy {
    public Param param;
    public TextView titleView;
    public TextView contentView;
    public TextView firstButton;
    public OnButtonClickListener listener;

    /**
     * Private, so instances are made only by newInstance with the bundle and listener already set.
     */
    private OneButtonWithTitleContentDialog3() {
    }

    public static OneButtonWithTitleContentDialog3 newInstance(Param param, OnButtonClickListener clickListener) {
        OneButtonWithTitleContentDialog3 dialog = new OneButtonWithTitleContentDialog3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        dialog.setData(bundle);
        dialog.listener = clickListener;
        return dialog;
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // The requested MATCH_PARENT width is replaced by the 300dp resize at the start of
        // onCreate.
        builder.setContentLayoutSize(R.layout.dialog_common_one_button_with_title_content_3,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        builder.setModal(false);
        return builder.create();
    }

    /**
     * getWindowOwner() must return a WindowSizer, or the cast for the resize throws
     * ClassCastException.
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
        firstButton = (TextView) findView(R.id.firstButton);
        // The layout must contain R.id.firstButton, since the listener is set without a null
        // check.
        firstButton.setOnClickListener(new ContentClickListener(this));

        // An empty title is only skipped, not hidden, so the title view keeps the layout's own
        // text and visibility.
        if (param != null) {
            setTextIfNotEmpty(titleView, param.title);
            setTextIfNotEmpty(contentView, param.content);
            setTextIfNotEmpty(firstButton, param.firstButtonContent);
        }
    }

    /**
     * Ignores null views and empty strings, leaving the layout's text in place.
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
     * Has no methods, so the stored listener is not called here.
     */
    public static abstract class OnButtonClickListener {
    }
}

/*
 * Shows a centered popup with three buttons. The first two send clicks to ThreeButtonFirstListener
 * and ThreeButtonSecondListener, and the third dismisses the dialog directly. A Param built from
 * Param.Builder carries the first two labels. newInstance stores the Param in the data bundle
 * under "param" and keeps the listener. onCreate resizes the window to 300dp, reads the Param back
 * and applies any non-empty labels.
 */
package com.app.audio.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.audio.dialog.click.ThreeButtonFirstListener;
import app.audio.dialog.click.ThreeButtonSecondListener;
import app.core.base.util.DensityUtil;

import java.io.Serializable;

public class ThreeButtonDialog extends LMDialogFragmentProxy {
    public Param param;
    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;
    public OnButtonClickListener listener;

    /**
     * Private, so creation goes through newInstance, which sets the bundle and the listener
     * together.
     */
    private ThreeButtonDialog() {
    }

    public static ThreeButtonDialog newInstance(Param param, OnButtonClickListener clickListener) {
        ThreeButtonDialog dialog = new ThreeButtonDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        dialog.setData(bundle);
        dialog.listener = clickListener;
        return dialog;
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dialog_common_three_button,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        builder.gravity = Gravity.CENTER;
        builder.setModal(false);
        return builder.create();
    }

    /**
     * getWindowOwner() must be a WindowSizer, or the resize cast throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(DensityUtil.dpToPx(300F), ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getData();
        if (bundle != null) {
            param = (Param) bundle.getSerializable("param");
        }
        // All three button ids must exist in the layout, since each listener is set without a null
        // check.
        firstButton = (TextView) findView(R.id.firstButton);
        firstButton.setOnClickListener(new ThreeButtonFirstListener(this));
        secondButton = (TextView) findView(R.id.secondButton);
        secondButton.setOnClickListener(new ThreeButtonSecondListener(this));
        thirdButton = (TextView) findView(R.id.thirdButton);
        // The third button dismisses the dialog inline and does not involve the stored listener.
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (param != null) {
            setTextIfNotEmpty(firstButton, param.firstButtonContent);
            setTextIfNotEmpty(secondButton, param.secondButtonContent);
            // threeButtonContent is always null from Param's constructor, so this call never
            // changes the third button's layout text.
            setTextIfNotEmpty(thirdButton, param.threeButtonContent);
        }
    }

    public void setTextIfNotEmpty(TextView view, String str) {
        if (view != null && !TextUtils.isEmpty(str)) {
            view.setText(str);
        }
    }

    /**
     * The fields are private, but the enclosing dialog reads them directly, which Java allows for
     * nested classes.
     */
    public static final class Param implements Serializable {

        private String firstButtonContent;
        private String secondButtonContent;
        private String threeButtonContent;

        /**
         * Has no build method, so callers pass it to new Param(builder). For example, setting
         * firstButtonContent = "A" and leaving secondButtonContent null relabels only the first
         * button.
         */
        public static class Builder {
            public String firstButtonContent;
            public String secondButtonContent;
        }

        /**
         * Copies the two labels from the builder and sets the third label to null.
         */
        public Param(Builder builder) {
            firstButtonContent = builder.firstButtonContent;
            secondButtonContent = builder.secondButtonContent;
            threeButtonContent = null;
        }
    }

    /**
     * Declares no methods, so the stored listener is never called by this dialog.
     */
    public static abstract class OnButtonClickListener {
    }
}

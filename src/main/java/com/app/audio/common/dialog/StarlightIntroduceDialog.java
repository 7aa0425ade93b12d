/*
 * Shows a centered popup whose text comes entirely from its layout, with one button whose clicks
 * go to an IntroduceClickListener built with this dialog. newInstance only stores the listener and
 * sets no data bundle, so there is no Param. onCreate resizes the window to 300dp and wires the
 * button.
 */
package com.app.audio.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.audio.dialog.click.IntroduceClickListener;
import app.core.base.util.DensityUtil;

public class StarlightIntroduceDialog extends LMDialogFragmentProxy {
    public TextView firstButton;


    public OnButtonClickListener listener;

    /**
     * Private, so the listener can only be attached through newInstance.
     */
    private StarlightIntroduceDialog() {
    }

    public static StarlightIntroduceDialog newInstance( OnButtonClickListener clickListener) {
        StarlightIntroduceDialog dialog = new StarlightIntroduceDialog();

        dialog.listener = clickListener;
        return dialog;
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.dialog_starlight_introduce,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        // Unlike the titled variants, this dialog sets CENTER gravity explicitly on the builder.
        builder.gravity = Gravity.CENTER;
        builder.setModal(false);
        return builder.create();
    }

    /**
     * The resize needs getWindowOwner() to be a WindowSizer, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(DensityUtil.dpToPx(300F), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The layout must contain R.id.firstButton, because the listener is set without a null
        // check.
        firstButton = (TextView) findView(R.id.firstButton);
        firstButton.setOnClickListener(new IntroduceClickListener(this));
    }

    /**
     * Declares no methods, so the stored listener is never called.
     */
    public static abstract class OnButtonClickListener {
    }
}

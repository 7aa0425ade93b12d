/*
 * Full-screen dialog fragment that hosts a GuidePlayer's LMGuideView. GuidePlayer fills in the
 * public fields before showing it, and createDialog builds the PopupDialog from them with style as
 * its mode.
 */
package com.lm.lmguideview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.app.dialog.LMDialogFragmentProxy;

import app.audio.room.guide.giftsend.GiftSendGuideRef;
import app.dialog.core.PopupDialog;
import app.guide.DialogKeyListener;
import app.guide.DialogShowListener;

public class LMGuideDialog extends LMDialogFragmentProxy {
    public LMGuideView guideView;
    public GuideDialogOptions callback;
    /**
     * GuidePlayer puts a DialogPlayerHolder in callback, so that class extends this one.
     */
    public static abstract class GuideDialogOptions{
    }

    public GiftSendGuideRef clickListener;

    public int style;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // guideView must be set before the dialog is created, because it becomes the full-width,
        // full-height content.
        builder.setContentView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.windowAnimations = 7;
        builder.dimAmount = 0.0F;
        builder.setShowAnimated(true);
        builder.setModal(false);
        builder.mode = style;
        // Both listeners wrap this dialog, so they can reach its fields, such as callback and
        // clickListener.
        builder.showListener = new DialogShowListener(this);
        builder.keyListener = new DialogKeyListener(this);
        return builder.create();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showDialog(FragmentManager manager, String tag) {
        super.showDialog(manager, tag);
    }
}

/*
 * Runs each time the guide dialog is shown. If the dialog window reports no insets, each highlight
 * rect in the guide view's config is moved up by the status bar height and the view is redrawn.
 * Then the player's step listener, if there is one, is told the current step index.
 */
package app.guide;

import android.graphics.RectF;

import com.torrovex.push.common.utils.PushReportUtil;
import com.lm.lmguideview.GuidePlayer;
import com.lm.lmguideview.LMGuideDialog;
import com.lm.lmguideview.LMGuideView;

import app.dialog.core.BaseDialog;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;

import push.popup.icon.IconConfig;
import push.popup.model.BannerConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DialogShowListener implements PopupDialog.OnShowListener {
    public final LMGuideDialog dialog;

    public DialogShowListener(LMGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(PopupDialog popupDialog) {
        LMGuideDialog guideDialog = this.dialog;
        // getWindowOwner must return a WindowSizer for this cast to hold.
        BaseDialog dialog = ((WindowSizer) guideDialog.getWindowOwner()).dialog;
        // Outside full screen (window insets not known) the highlights are shifted up by the status bar height
        if (!(dialog != null ? dialog.window.getInsets() : null).hasInsets) {
            LMGuideView guideView = guideDialog.guideView;
            LinkedHashMap<IconConfig, List<BannerConfig>> map = guideView.guideConfig.highlights;
            if (map != null && map.size() > 0) {
                for (Map.Entry<IconConfig, List<BannerConfig>> entry : map.entrySet()) {
                    IconConfig iconConfig = entry.getKey();
                    RectF rectF = iconConfig.bounds;
                    // Top and bottom are shifted by the same amount, so each rect keeps its
                    // height; for example, a rect spanning 300 to 400 with a 60 px status bar ends
                    // up spanning 240 to 340.
                    rectF.top -= PushReportUtil.getStatusBarHeight(guideView.context);
                    rectF.bottom -= PushReportUtil.getStatusBarHeight(guideView.context);
                    iconConfig.bounds = rectF;
                }
            }
            // postInvalidate schedules a redraw from any thread, so the moved highlights are drawn
            // at their new positions.
            guideView.postInvalidate();
        }
        if (guideDialog.callback != null) {
            GuidePlayer player = ((DialogPlayerHolder) guideDialog.callback).player;
            // The step listener gets the player's currentStep index as it stands when the dialog
            // appears.
            if (player.stepListener != null) {
                player.stepListener.onProgress(player.currentStep);
            }
        }
    }
}

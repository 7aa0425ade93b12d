/*
 * Builds and shows one gift-guide step from a GuideInfo. The footer and extra-hint fields name
 * string resources, and the description names a drawable whose bitmap is loaded; each is looked up
 * only when it is not empty. A step is shown only when the title is "hl_gift_icon". The subtitle
 * then picks one of three bubble layouts, and each highlights the rectangle given at construction.
 */
package app.room.gift.guide.listener;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.torrovex.push.common.utils.PushReportUtil;
import com.lm.lmguideview.GuidePlayer;

import app.guide.callback.GuideInfoListener;
import app.guide.model.GuideInfo;
import app.guide.model.GuideItemInfo;

public final class GuideBubbleListener implements GuideInfoListener {
    public final GiftClickGuidePresenter presenter;
    /**
     * The screen area the bubble points at, shared by all three step layouts.
     */
    public final RectF highlightRect;

    public GuideBubbleListener(GiftClickGuidePresenter presenter, RectF highlightRect) {
        this.presenter = presenter;
        this.highlightRect = highlightRect;
    }

    @Override public void onInfo(GuideInfo info) {
        GiftClickGuidePresenter presenter = this.presenter;
        RectF highlightRect = this.highlightRect;
        GuidePlayer player = info.player;
        String key = info.title;
        String textName = info.subtitle;
        String imageName = info.description;
        String tipName = info.footer;
        String subTextName = info.extraHint;
        // These stay null when their names are empty, and the builder then receives null.
        String tip = null;
        String subText = null;
        if (!TextUtils.isEmpty(tipName)) {
            // Names are turned into ids at run time through PushReportUtil, using the presenter's
            // activity.
            int id = PushReportUtil.getStringResId(presenter.activity, tipName);
            tip = presenter.activity.getResources().getString(id);
        }
        if (!TextUtils.isEmpty(subTextName)) {
            int id = PushReportUtil.getStringResId(presenter.activity, subTextName);
            subText = presenter.activity.getResources().getString(id);
        }
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imageName)) {
            int id =
                    PushReportUtil.getDrawableResId(presenter.activity, imageName);
            Drawable tempDrawable = ResourcesCompat.getDrawable(presenter.activity.getResources(), id, null);
            if (tempDrawable != null) {
                // Assumes the drawable is a BitmapDrawable; any other drawable type fails this
                // cast.
                bitmap = ((BitmapDrawable) tempDrawable).getBitmap();
            }
        }
        // Any other title, or a subtitle other than the three below, shows nothing.
        if ("hl_gift_icon".equals(key)) {
            GuideItemInfo item;
            GuideItemInfo.GuideItemInfoBuilder builder;
            // The welcome bubble carries both the tip and the sub-text.
            if ("bubble_welcome_text".equals(textName)) {
                builder = new GuideItemInfo.GuideItemInfoBuilder();
                builder.key = key;
                builder.text = textName;
                builder.rect = highlightRect;
                builder.tip = tip;
                builder.subText = subText;
                item = new GuideItemInfo(builder);
                player.showStep(item);
            } else if ("bubble_send_button".equals(textName)) {
                // The send-button bubble carries only the sub-text, with no tip.
                builder = new GuideItemInfo.GuideItemInfoBuilder();
                builder.key = key;
                builder.text = textName;
                builder.rect = highlightRect;
                builder.subText = subText;
                item = new GuideItemInfo(builder);
                player.showStep(item);
            } else if ("bubble_close".equals(textName)) {
                // The close bubble carries only the image; the texts resolved above are not used.
                builder = new GuideItemInfo.GuideItemInfoBuilder();
                builder.key = key;
                builder.text = textName;
                builder.rect = highlightRect;
                builder.image = bitmap;
                item = new GuideItemInfo(builder);
                player.showStep(item);
            }
        }
    }
}

/*
 * Turns each guide info callback into a single step on the guide player. It resolves the info's
 * extra hint as a string resource name and its description as a drawable resource name. The title
 * picks the gift panel view to highlight. The subtitle then decides whether the step carries a
 * text label, an image or neither. Titles other than the two known scenes produce no step.
 */
package app.audio.room.guide.giftsend;

import android.content.res.Resources;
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
    public final GiftSendGuide owner;

    public GuideBubbleListener(GiftSendGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void onInfo(GuideInfo guideInfo) {
        Bitmap bitmap;
        GuidePlayer player = guideInfo.player;

        String scene = guideInfo.title;
        String subtitle = guideInfo.subtitle;
        String extraTitle = guideInfo.description;
        String buttonText = guideInfo.extraHint;

        // Stays null when the owner has no gift panel, and the step is then shown without a
        // highlight rectangle.
        RectF targetRect = null;
        String buttonLabel = null;
        // The hint holds a resource name, not display text. PushReportUtil maps it to a string id
        // in the owner's activity, and that id's text becomes the step's sub label.
        if (!TextUtils.isEmpty(buttonText)) {
            int resId = PushReportUtil.getStringId(owner.activity, buttonText);
            Resources resources = owner.activity.getResources();
            buttonLabel = resources.getString(resId);
        }
        // The description is treated as a drawable resource name. The cast requires the drawable
        // to be a BitmapDrawable, and a missing drawable leaves the bitmap null.
        if (!TextUtils.isEmpty(extraTitle)) {
            int iconResId = PushReportUtil.getDrawableId(owner.activity, extraTitle);
            Resources resources = owner.activity.getResources();
            Drawable drawable = ResourcesCompat.getDrawable(resources, iconResId, null);
            bitmap = (drawable != null) ?
                    ((BitmapDrawable) drawable).getBitmap() :
                    null;
        } else {
            bitmap = null;
        }
        // Both the label and the bitmap are resolved before this dispatch, even when the chosen
        // branch uses neither.
        if ("hl_gift_send".equals(scene)) {
            if (owner.giftPanel != null) {
                targetRect = owner.giftPanel.getViewRect("tag_room_gift_send");
            }
            // Within the send scene, "bubble_send_text" gets a step with text and the button
            // label. "bubble_close" gets a step with the image instead. Any other subtitle shows
            // no step.
            if ("bubble_send_text".equals(subtitle)) {
                GuideItemInfo.GuideItemInfoBuilder builder = new GuideItemInfo.GuideItemInfoBuilder();
                builder.key = scene;
                builder.text = subtitle;
                builder.rect = targetRect;
                builder.enabled = true;
                builder.subText = buttonLabel;
                GuideItemInfo item = new GuideItemInfo(builder);
                player.showStep(item);
            } else if ("bubble_close".equals(subtitle)) {
                GuideItemInfo.GuideItemInfoBuilder builder = new GuideItemInfo.GuideItemInfoBuilder();
                builder.key = scene;
                builder.text = subtitle;
                builder.enabled = true;
                builder.rect = targetRect;
                builder.image = bitmap;
                GuideItemInfo item = new GuideItemInfo(builder);
                player.showStep(item);
            }
        } else if ("hl_gift_item".equals(scene)) {
            if (owner.giftPanel != null) {
                targetRect = owner.giftPanel.getViewRect("tag_room_gift_item");
            }
            GuideItemInfo.GuideItemInfoBuilder builder = new GuideItemInfo.GuideItemInfoBuilder();
            builder.key = scene;
            builder.rect = targetRect;
            builder.enabled = true;
            GuideItemInfo item = new GuideItemInfo(builder);
            player.showStep(item);
        }

    }
}

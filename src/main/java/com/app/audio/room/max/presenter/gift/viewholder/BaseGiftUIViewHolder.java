/*
 * Shared cell binding for gift tabs: the constructor looks up the child views once, and bind,
 * which subclasses call first, wires the click handler, loads the gift image and label, and styles
 * the cell from the gift's selected flag. A click records the cell's on-screen rectangle on the
 * gift. It stores the holder's tabIndex as the panel state when the fragment already has an entry
 * for its key, then hands the gift to the fragment's send manager. Selected cells animate: a
 * pending guide animation wins and is consumed, otherwise clickStyle picks an immediate pulse, a
 * posted scale runnable, or none.
 */
package com.app.audio.room.max.presenter.gift.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.common.event.OnSingleClickListener;
import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import com.app.livesdk.R;
import com.app.view.FrescoImageWarpper;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;

import app.gift.model.GiftStatusPair;
import app.gift.model3.Gift;
import app.gift.panel.ViewHolderListener;
import app.gift.panel.task.GiftScaleAnimRunnable;
import app.report.ImageLoadListener;
import app.view.bounds.RectUtils;

import java.util.Objects;

public class BaseGiftUIViewHolder extends BaseGiftViewHolder {

    public View rootView;
    public ConstraintLayout rootLayout;
    public FrescoImageWarpper giftImage;
    public TextView giftNameText;
    public LMCommonImageView giftIcon;
    public TextView giftText;
    public ServerFrescoImage giftLabel;
    public TextView bottomRightText;
    public LMCommonImageView timeIcon;
    public TextView timeText;
    public TextView freeText;

    public BaseGiftUIViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
        getClass().getCanonicalName();
        this.rootView = itemView;
        this.rootLayout = itemView.findViewById(R.id.cl_root_view);
        this.giftImage = (FrescoImageWarpper) itemView.findViewById(R.id.gift_item);
        this.giftNameText = itemView.findViewById(R.id.gift_name_tv);
        this.giftIcon = (LMCommonImageView) itemView.findViewById(R.id.gift_item_icon);
        this.giftText = (TextView) itemView.findViewById(R.id.gift_item_text);
        this.giftLabel = itemView.findViewById(R.id.gift_label);
        this.bottomRightText = (TextView) itemView.findViewById(R.id.gift_item_bottom_right);
        this.timeIcon = (LMCommonImageView) itemView.findViewById(R.id.gift_item_time_icon);
        this.timeText = (TextView) itemView.findViewById(R.id.gift_item_time_text);
        this.freeText = (TextView) itemView.findViewById(R.id.gift_item_free);
    }

    @Override
    @CallSuper
    public void bind(final GiftTabFragment.TabItem item, int pos) {
        final Gift gift = (Gift) item.data;
        // The listener captures this bind's gift, so a recycled holder clicks the gift it was last
        // bound to.
        rootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                gift.bounds = RectUtils.getViewRect(v);
                if (BaseGiftUIViewHolder.this.clickListener != null) {
                    // update the stored status of the current tab and forward the click to the panel
                    GiftPanelFragment fragment = ((ViewHolderListener) clickListener).fragment;
                    // The cast above needs clickListener to be a ViewHolderListener. A null
                    // fragment throws here.
                    Objects.requireNonNull(fragment);
                    if (gift != null) {
                        // The entry is only replaced, never created, and its second part is set to
                        // null.
                        if (fragment.panelStates.containsKey(fragment.panelKey)) {
                            fragment.panelStates.put(fragment.panelKey, new GiftStatusPair(tabIndex, null));
                        }
                        // position is the holder's field, set outside this method, not the pos
                        // argument of bind.
                        fragment.sendGiftManager.clickGift(gift, position, true);
                    }
                }
            }
        });
        rootView.setTag(pos);
        // A recycled view may carry a previous gift's state, so visibility, the image's
        // clickability and its view animation are reset before the new image loads.
        rootView.setVisibility(View.VISIBLE);
        giftImage.setClickable(false);
        giftImage.clearAnimation();
        giftImage.setVisibility(View.VISIBLE);

        giftImage.displayImage(gift.imageUrl, 0, new ImageLoadListener(gift.imageUrl, 3));
        int clickStyle = gift.clickStyle;

        if (gift.selectedLocalStatus) {
            rootView.setBackgroundResource(R.drawable.chat_gift_selected_bg);
            // guideShown is cleared once used, so the guide animation plays on a single bind only.
            // Later binds of the still-selected gift fall through to clickStyle.
            if (gift.guideShown) {
                gift.guideShown = false;
                if (handler != null) {
                    handler.post(new GiftScaleAnimRunnable(giftImage));
                }
            } else {
                // process gift image anim style
                switch (clickStyle) {
                    // Style 0 pulses at once. Style 1 posts GiftScaleAnimRunnable and does nothing
                    // when handler is null. Any other value leaves the image still.
                    case 0:
                        this.startAnim(giftImage);
                        break;
                    case 1:
                        if (handler != null) {
                            handler.post(new GiftScaleAnimRunnable(giftImage));
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Unselected gifts drop the rectangle that a click stored.
            gift.bounds = null;
            rootView.setBackgroundResource(R.drawable.chat_gift_unselected_bg);
        }
        giftNameText.setText(gift.name);
        // An empty or null label URL hides the label with GONE, so it takes no space.
        if (!TextUtils.isEmpty(gift.giftLabelUrl)) {
            giftLabel.setVisibility(View.VISIBLE);
            giftLabel.displayImage(gift.giftLabelUrl, -1, null);
        } else {
            giftLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Pulses the image to 1.3 times its size and back on both axes in 300 ms, along an
     * accelerate-decelerate curve.
     */
    private void startAnim(FrescoImageWarpper target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }
}

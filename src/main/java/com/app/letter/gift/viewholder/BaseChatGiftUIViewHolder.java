/*
 * Binds one gift cell. The constructor looks up the shared views, and bind sets the image, name
 * and label and shows selection with a background plus an optional scale animation. Clicking the
 * cell asks the panel fragment's sendGiftManager to select the gift at giftIndex. The fragment is
 * reached through listener, which must be a ChatGiftHolderCallback. Subclasses call super.bind and
 * then fill iconImage, itemText and bottomRightText, which this class only looks up.
 */
package com.app.letter.gift.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.gift.model3.Gift;

import com.app.audio.common.event.OnSingleClickListener;
import com.app.chatview.R;
import com.app.letter.gift.ChatGiftPanelFragment;
import com.app.letter.gift.ChatGiftTabFragment;
import com.app.view.FrescoImageWarpper;
import com.app.view.ServerFrescoImage;

import app.report.ImageLoadListener;
import app.chat.gift.panel.ChatGiftHolderCallback;
import app.chat.gift.panel.ScaleAnimRunnable;

public class BaseChatGiftUIViewHolder extends BaseChatGiftViewHolder {
    public View rootView;
    public FrescoImageWarpper giftImageView;
    public ImageView iconImage;
    public TextView nameText;
    public TextView itemText;
    public ServerFrescoImage labelImage;
    public TextView bottomRightText;
    
    /**
     * The handler is kept by the base class and used below to post the scale animation.
     */
    public BaseChatGiftUIViewHolder(View itemView, final Handler handler) {
        super(itemView, handler);
        getClass().getCanonicalName();
        rootView = itemView;
        giftImageView = itemView.findViewById(R.id.gift_item);
        nameText = (TextView) itemView.findViewById(R.id.gift_name_tv);
        iconImage = (ImageView) itemView.findViewById(R.id.gift_item_icon);
        itemText = (TextView) itemView.findViewById(R.id.gift_item_text);
        labelImage = (ServerFrescoImage) itemView.findViewById(R.id.gift_label);
        bottomRightText = (TextView) itemView.findViewById(R.id.gift_item_bottom_right);
    }
    
    @Override
    @CallSuper
    public void bind(ChatGiftTabFragment.GiftTabItem item, int position) {
        // bind expects item.payload to be a Gift with readable fields, since gift.imageUrl and
        // others are read below.
        Gift gift = (Gift) item.payload;
        // A new listener on every bind captures this bind's gift, so a recycled holder selects the
        // gift it now shows. giftIndex is read at click time, not at bind time.
        rootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseChatGiftViewHolder holder = BaseChatGiftUIViewHolder.this;
                HolderListener holderListener = holder.listener;
                if (holderListener == null) {
                    return;
                }
                int index = holder.giftIndex;
                ChatGiftPanelFragment fragment = ((ChatGiftHolderCallback) holderListener).fragment;
                if (gift != null) {
                    fragment.sendGiftManager.selectGift(gift, index, true);
                }
            }
        });
        rootView.setTag(position);
        rootView.setVisibility(View.VISIBLE);
        giftImageView.setClickable(false);
        // Stops any animation left over from an earlier bind of a recycled view.
        giftImageView.clearAnimation();
        giftImageView.setVisibility(View.VISIBLE);
        giftImageView.displayImage(gift.imageUrl, 0, new ImageLoadListener(gift.imageUrl, 3));
        int clickStyle = gift.clickStyle;
        // A selected gift uses its own clickStyle unless guideShown is set. That flag is cleared
        // here and forces style 1 once, so the next bind falls back to gift.clickStyle. Style 0
        // plays a 300 ms pulse up to 1.3x scale. Style 1 posts ScaleAnimRunnable and is skipped
        // when there is no handler. Other values play no animation.
        if (gift.selectedLocalStatus) {
            rootView.setBackgroundResource(R.drawable.letter_chat_gift_selected_bg);
            if (gift.guideShown) {
                gift.guideShown = false;
                clickStyle = 1;
            }
            switch (clickStyle) {
                case 0:
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftImageView, "scaleX", 1f, 1.3f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftImageView, "scaleY", 1f, 1.3f, 1f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setDuration(300);
                    animatorSet.start();
                    break;
                case 1:
                    if (handler != null)
                        handler.post(new ScaleAnimRunnable(giftImageView));
                    break;
            }
        } else {
            // Unselected gifts have their bounds cleared.
            gift.bounds = null;
            rootView.setBackgroundResource(R.drawable.letter_chat_gift_unselected_bg);
        }
        nameText.setText(gift.name);
        // The label is set to GONE when there is no URL, so a recycled view does not keep a
        // previous gift's label.
        if (!TextUtils.isEmpty(gift.giftLabelUrl)) {
            labelImage.setVisibility(View.VISIBLE);
            labelImage.displayImage(gift.giftLabelUrl, -1, null);
        } else {
            labelImage.setVisibility(View.GONE);
        }
    }
}

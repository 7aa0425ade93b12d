/*
 * Binds text-style flow messages: an announcement, a lucky-plate reward and a lucky-spin win,
 * chosen in onBindViewHolder by content type. resetBindView runs on every bind to hide the action
 * button and drop the pending spannable, because this holder is reused across all three types. The
 * reward text is shown plainly first and receives its gift icon from an asynchronous image load.
 * The load callbacks compare their spannable with mPendingSpannable and quit once the holder has
 * been rebound. The spin text puts a bundled coin image in place of a "?" placeholder.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.AnnounceMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;

import app.feedback.ping.WeakDrawableSpan;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.ImageLoadError;
import app.common.helper.CommonHelper;
import app.messageflow.click.WellaNiaClickListener;
import app.messageflow.model.MessageFlowItem;
import app.core.base.util.DensityUtil;

import io.rong.imlib.model.MessageContent;

public class MessageFlowTextViewHolder extends MessageFlowBaseViewHolder {

    private TextView mContentView;
    private TextView mBtnView;
    /**
     * Holds the spannable waiting for the reward gift icon. Only its identity matters: any rebind
     * sets it to null or to a new builder, which turns older load callbacks into no-ops.
     */
    private SpannableStringBuilder mPendingSpannable;

    public MessageFlowTextViewHolder(View itemView) {
        super(itemView);
        mContentView = (TextView) itemView.findViewById(R.id.messageFlowTextContent);
        mBtnView = (TextView) itemView.findViewById(R.id.messageFlowTextBtn);
    }

    /**
     * Announcements set the content text as it is. The button stays hidden from resetBindView.
     */
    private void inflateMessage(final AnnounceMsgContent content) {
        if (content == null) {
            return;
        }
        mContentView.setText(content.getContent());
    }

    private void resetBindView() {
        mPendingSpannable = null;
        if (mBtnView != null) {
            mBtnView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(MessageFlowItem item) {
        super.onBindViewHolder(item);
        resetBindView();
        final MessageContent messageContent = item.content;

        // Only these three types are handled. Any other content leaves the text from the previous
        // binding.
        if (messageContent instanceof AnnounceMsgContent) {
            AnnounceMsgContent allMessagesContent = (AnnounceMsgContent) messageContent;
            inflateMessage(allMessagesContent);
        } else if (messageContent instanceof WellaNiaWardMsgContent) {

            WellaNiaWardMsgContent lpWardMsgContent = (WellaNiaWardMsgContent) messageContent;
            inflateMessage(lpWardMsgContent);

        } else if (messageContent instanceof LuckeySpinMsgContent) {
            LuckeySpinMsgContent luckeySpinMsgContent = (LuckeySpinMsgContent) messageContent;
            inflateMessage(luckeySpinMsgContent);
        }
    }

    //幸运大转盘中奖消息
    private void inflateMessage(@NonNull final WellaNiaWardMsgContent content) {
        // The reward message is the only case that shows the button, and its click goes to a
        // WellaNiaClickListener for this holder.
        mBtnView.setVisibility(View.VISIBLE);
        mBtnView.setOnClickListener(new WellaNiaClickListener(this));

        final Context context = mContentView.getContext();
        // The receiver name and gift name are formatted into the string. An empty result returns
        // with the button already visible and the text unchanged.
        String text = context.getString(R.string.lucky_plate_flow_ward, content.getrName(), content.getrGiftName());
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The literal token "gift_image" marks where the icon goes. Its 10 characters form the
        // span range used in both callbacks, so a token at index 12 is covered from 12 to 22.
        int index = text.indexOf("gift_image");
        if (index >= 0) {
            final SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            final int giftImageIndex = index;
            // Recording the builder before the load starts lets the callbacks tell whether this
            // holder still shows this message.
            mPendingSpannable = spannable;
            mContentView.setText(text);
            // The plain text is shown at once, then replaced from the load callback. It uses the
            // loaded icon on success, or the bundled gift drawable on failure.
            DeviceUtils.loadImageQuietly(content.getrGiftIcon(), new ImageUtils.ImageLoadCallback() {
                @Override
                public void onSuccess(String imageUri, View view, Bitmap loadedImage) {
                    // 成功
                    if (spannable != mPendingSpannable) {
                        return;
                    }
                    // The loaded bitmap is wrapped in a span sized 20dp square with its top at 0,
                    // keeping the drawable's left edge. The image is drawn in place of the token
                    // text.
                    ImageSpan span = new WeakDrawableSpan(context, loadedImage);
                    Rect rect = span.getDrawable().getBounds();
                    span.getDrawable().setBounds(rect.left, 0, rect.left + DensityUtil.dpToPx(20.0f), DensityUtil.dpToPx(20.0f));
                    spannable.setSpan(span, giftImageIndex, giftImageIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mContentView.setText(spannable);
                }

                @Override
                public void onFailure(String imageUri, View view, ImageLoadError error) {
                    // 失败
                    if (spannable != mPendingSpannable) {
                        return;
                    }
                    // On failure the bundled chat_gift drawable takes the token's place at the
                    // same 20dp size. If that drawable is null, the plain text stays.
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.chat_gift);
                    if (drawable != null) {
                        ImageSpan span = new WeakDrawableSpan(drawable);
                        Rect rect = span.getDrawable().getBounds();
                        span.getDrawable().setBounds(rect.left, 0, rect.left + DensityUtil.dpToPx(20.0f), DensityUtil.dpToPx(20.0f));
                        spannable.setSpan(span, giftImageIndex, giftImageIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContentView.setText(spannable);
                    }
                }
            });
        } else {
            // Without the token, the formatted text is shown as it is.
            mContentView.setText(text);
        }
    }

    //幸运转盘消息
    private void inflateMessage(@NonNull final LuckeySpinMsgContent content) {
        mBtnView.setVisibility(View.GONE);
        final Context context = mContentView.getContext();
        String text = null;
        // A message only gets text when it names a winner. Otherwise text stays null and the
        // content view is not updated.
        if (!TextUtils.isEmpty(content.getWinner_uid())) {
            if (content.getPrice() > 0) {
                // The payout is member count times percent times price, rounded: 10 members, 0.5
                // and price 100 give 500, which is formatted through CommonHelper.intPlusString. A
                // zero or negative price picks the zero-gold string instead.
                int price = (int) Math.round((double) content.getMember() * content.getPercent() * content.getPrice());
                text = context.getString(R.string.chat_live_roulette_win_audience_gold,
                        content.getWinner_name(),
                        CommonHelper.intPlusString(price, ""));
            } else {
                text = context.getString(R.string.chat_live_roulette_win_audience_gold_zero,
                        content.getWinner_name());
            }
        }
        if (text != null) {
            // A "?" in the formatted string marks where the coin goes. The span covers only that
            // one character and is sized 20dp square like the reward icon.
            final int index = text.indexOf("?");
            final int giftImageIndex = index;
            if (index >= 0) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                Bitmap loadedImage = ImageUtils.decodeResourceBitmap(R.drawable.coin);
                ImageSpan span = new WeakDrawableSpan(context, loadedImage);
                Rect rect = span.getDrawable().getBounds();
                span.getDrawable().setBounds(rect.left, 0, rect.left + DensityUtil.dpToPx(20.0f), DensityUtil.dpToPx(20.0f));
                spannable.setSpan(span, giftImageIndex, giftImageIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentView.setText(spannable);
            } else {
                mContentView.setText(text);
            }
        }
    }
}

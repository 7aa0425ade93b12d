/*
 * Binds a lucky-number message: the sender's avatar, name, level and noble medal around a
 * two-digit LuckyNumberView. onBindViewHolder forwards only LuckyNumberMsgContent to
 * inflateMessage. The first bind of a message flags its content and animates the digits, showing
 * tens first and units 300 ms later through a posted LuckyNumberRefreshTask. Later binds of the
 * same message, such as after scrolling back, show both digits as plain text. Avatar taps and long
 * presses go to the MessageFlowPresenter held in the base holder's listener fields.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.audio.room.max.presenter.luckynumber.LuckyNumberView;
import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.ServerFrescoImage;
import com.torrovex.video.chat.emoji.view.EmojiTextView;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;

import app.room.luckynumber.LuckyNumberRefreshTask;
import app.room.messageflow.MessageFlowPresenter;
import app.messageflow.model.MessageFlowItem;
import app.core.base.util.DensityUtil;

import io.rong.imlib.model.MessageContent;

public class MessageFlowLuckyNumberViewHolder extends MessageFlowBaseViewHolder {
    private ServerFrescoImage mImageView;
    private EmojiTextView mTitleView;
    private LuckyNumberView mContentView;
    private ServerFrescoImage mBadgeImage;
    private LevelView mLevelView;

    public MessageFlowLuckyNumberViewHolder(View itemView) {
        super(itemView);
        mImageView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowEmotionImage);
        mTitleView = (EmojiTextView) itemView.findViewById(R.id.messageFlowEmotionTitle);
        mContentView = (LuckyNumberView) itemView.findViewById(R.id.messageFlowLuckyNumber);
        mBadgeImage = (ServerFrescoImage) itemView.findViewById(R.id.messagebadge);
        mLevelView = (LevelView) itemView.findViewById(R.id.level_view);
    }

    /**
     * A null content returns before any view is touched.
     */
    private void inflateMessage(final LuckyNumberMsgContent luckyNumberMsgContent) {
        if (luckyNumberMsgContent == null) {
            return;
        }

        mImageView.loadImage(luckyNumberMsgContent.getUserImage(), R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    ((MessageFlowPresenter) onListClickListener).showUserCard(luckyNumberMsgContent.getUid());
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onListLongClickListener != null) {
                    ((MessageFlowPresenter) onListLongClickListener).sendChatMessage(luckyNumberMsgContent.getUid(),
                            luckyNumberMsgContent.getUname());
                }
                // Returning true consumes the long press, so the avatar click does not also fire.
                return true;
            }
        });

        mTitleView.setText(luckyNumberMsgContent.getUname());


        // Only the last two decimal digits are shown: 47 gives tens 4 and units 7, 123 gives tens
        // 2 and units 3, and 5 gives tens 0 and units 5.
        final int number = luckyNumberMsgContent.getLuckyNumber();

        //第一条显示，从第一个数字刷新
        if (!luckyNumberMsgContent.isHasAnim()) {
            // The flag lives on the message content rather than on the holder, so it survives view
            // recycling and the animation runs once per message.
            luckyNumberMsgContent.setHasAnim(true);
            int units = number % 10;
            int tens = number / 10 % 10;
            // clearCallbacks is called on both paths before the digits change.
            mContentView.clearCallbacks();
            mContentView.showNumber(mContentView.leftGifView, mContentView.leftNumberView, tens);
            // The tens digit is shown at once. The units digit travels in the task posted on the
            // view's handler with a 300 ms delay.
            mContentView.handler.postDelayed(new LuckyNumberRefreshTask(mContentView, units), 300L);
        } else {
            // The static path needs both number views; if either is missing, nothing changes. Both
            // gif views are made INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            if (mContentView.leftNumberView != null && mContentView.rightNumberView != null) {
                mContentView.clearCallbacks();
                int units = number % 10;
                int tens = number / 10 % 10;
                ImageView tensImage = mContentView.leftGifView;
                if (tensImage != null) {
                    tensImage.setVisibility(View.INVISIBLE);
                }
                ImageView unitsImage = mContentView.rightGifView;
                if (unitsImage != null) {
                    unitsImage.setVisibility(View.INVISIBLE);
                }
                mContentView.leftNumberView.setVisibility(View.VISIBLE);
                mContentView.leftNumberView.setText(String.valueOf(tens));
                mContentView.rightNumberView.setVisibility(View.VISIBLE);
                mContentView.rightNumberView.setText(String.valueOf(units));
            }
        }

        mLevelView.setLevel(luckyNumberMsgContent.getUserLevel(), luckyNumberMsgContent.getLevelPic());

        String medalUrl = luckyNumberMsgContent.getNobleMedal();
        if (!TextUtils.isEmpty(medalUrl)) {
            mBadgeImage.setVisibility(View.VISIBLE);
            mBadgeImage.loadImage(medalUrl, -1, null);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }

        resetWidth(mTitleView, luckyNumberMsgContent.getNobleMedal());
    }

    /**
     * Caps the name at 125dp when a medal URL is present and at 173dp otherwise. It is applied
     * after the medal's visibility is set, and a null view is ignored.
     */
    private void resetWidth(EmojiTextView view, String badge) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(badge)) {
            view.setMaxWidth(DensityUtil.dpToPx(125.0f));
        } else {
            view.setMaxWidth(DensityUtil.dpToPx(173.0f));
        }
    }

    @Override
    public void onBindViewHolder(MessageFlowItem item) {
        super.onBindViewHolder(item);
        final MessageContent messageContent = item.content;
        if (messageContent instanceof LuckyNumberMsgContent) {
            LuckyNumberMsgContent allMessagesContent = (LuckyNumberMsgContent) messageContent;
            inflateMessage(allMessagesContent);
        }
    }
}

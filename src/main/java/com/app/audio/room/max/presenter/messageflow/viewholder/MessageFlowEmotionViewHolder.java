/*
 * Binds a row for an AudioInteractMsgContent item: avatar, name, level, an optional badge and the
 * result image. onBindViewHolder stores the item and calls inflateMessage only for that content
 * type; any other content leaves the views as the previous bind left them. Avatar taps go through
 * the injected list listeners, which must be MessageFlowPresenter instances because they are cast
 * to that type.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.ServerFrescoImage;
import com.torrovex.video.chat.emoji.view.EmojiTextView;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;

import app.core.base.util.DensityUtil;
import app.messageflow.model.MessageFlowItem;
import app.room.messageflow.MessageFlowPresenter;

public class MessageFlowEmotionViewHolder extends MessageFlowBaseViewHolder {
    private ServerFrescoImage mImageView;
    private EmojiTextView mTitleView;
    private ServerFrescoImage mContentView;
    private LevelView mLevelView;
    private ServerFrescoImage mBadgeImage;

    public MessageFlowEmotionViewHolder(View itemView) {
        super(itemView);
        mImageView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowEmotionImage);
        mTitleView = itemView.findViewById(R.id.messageFlowEmotionTitle);
        mContentView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowEmotionContent);
        mBadgeImage = (ServerFrescoImage) itemView.findViewById(R.id.messagebadge);
        mLevelView = itemView.findViewById(R.id.level_view);
    }

    private void inflateMessage(AudioInteractMsgContent content) {
        // Null content returns before any view is touched, so a recycled row keeps its earlier
        // contents.
        if (content == null) return;

        mImageView.displayImage(content.getUserImage(), R.drawable.default_icon, null);
        // The listeners are replaced on every bind and capture this bind's content, so a recycled
        // row reports its current user.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    String uid = content.getUid();
                    ((MessageFlowPresenter) onListClickListener).showUserCard(uid);
                }
            }
        });

        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onListLongClickListener != null) {
                    String uid = content.getUid();
                    String uName = content.getUname();
                    ((MessageFlowPresenter) onListLongClickListener).sendChatMessage(uid, uName);
                }
                // Returning true consumes the long press, so the tap handler does not also fire.
                return true;
            }
        });
        mTitleView.setText(content.getUname());
        mContentView.displayImage(content.getResultUrl(), -1, null);

        mLevelView.setLevel(content.getUserLevel(), content.getLevelPic());
        String nobleMedal = content.getNobleMedal();
        // The badge is shown only for a non-empty medal URL, and resetWidth narrows the name so it
        // fits beside the badge.
        if (!TextUtils.isEmpty(nobleMedal)) {
            mBadgeImage.setVisibility(View.VISIBLE);
            mBadgeImage.displayImage(nobleMedal, -1, null);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }
        resetWidth(mTitleView, nobleMedal);
    }

    private void resetWidth(EmojiTextView mMsgContent, String nobleMedal) {
        if (mMsgContent == null) return;
        if (!TextUtils.isEmpty(nobleMedal)) {
            // The name gives up 48 dp, from 173 down to 125, when a badge sits beside it.
            mMsgContent.setMaxWidth(DensityUtil.dp2px(125.0F));
        } else {
            mMsgContent.setMaxWidth(DensityUtil.dp2px(173.0F));
        }
    }

    @Override
    public void onBindViewHolder(MessageFlowItem messageContent) {
        super.onBindViewHolder(messageContent);
        if (messageContent.content instanceof AudioInteractMsgContent) {
            inflateMessage((AudioInteractMsgContent) messageContent.content);
        }
    }
}

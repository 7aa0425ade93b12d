/*
 * Binds an image chat message in the room message flow. onBindViewHolder passes only
 * ChatImageContent items to inflateMessage, which fills in the sender's noble badge, level, avatar
 * and nickname, then the picture itself. Avatar taps and long presses go to the
 * MessageFlowPresenter held in the base holder's listener fields. Picture taps open a gallery over
 * the image messages kept by the chat's MessageManager. A picture with a local path is decoded
 * from that path and shows upload progress or a resend button according to its upload state;
 * otherwise the remote thumbnail URL is shown.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.livesdk.R;
import com.app.user.grade.LevelView;
import com.app.view.LMCommonImageView;
import com.app.view.ProgressCircleAutoView;
import com.app.view.ServerFrescoImage;
import com.torrovex.video.chat.emoji.view.EmojiTextView;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.chance.AppServiceImpl;
import app.room.chat.listener.ChatFraAccessor;
import app.room.messageflow.MessageFlowPresenter;
import app.messageflow.click.ImageResendClickListener;
import app.messageflow.model.MessageFlowItem;
import room.message.flow.MessageManager;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.context.AppContext;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class MessageFlowImageViewHolder extends MessageFlowBaseViewHolder {

    private LMCommonImageView iconIv;
    private ServerFrescoImage mImageView;
    private EmojiTextView mTitleView;
    private LMCommonImageView resendIv;
    private ProgressCircleAutoView circleProgressView;
    private ServerFrescoImage mBadgeImage;
    private LevelView mLevelView;

    public MessageFlowImageViewHolder(View itemView) {
        super(itemView);
        iconIv = (LMCommonImageView) itemView.findViewById(R.id.messageFlowImageContent);
        resendIv = (LMCommonImageView) itemView.findViewById(R.id.messageFlowResend);
        circleProgressView = (ProgressCircleAutoView) itemView.findViewById(R.id.progress_circle);
        mImageView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowChatImage);
        mTitleView = (EmojiTextView) itemView.findViewById(R.id.messageFlowChatTitle);
        mBadgeImage = (ServerFrescoImage) itemView.findViewById(R.id.messagebadge);
        mLevelView = (LevelView) itemView.findViewById(R.id.level_view);
    }


    /**
     * Every view is set on both sides of each condition, because a recycled holder would otherwise
     * keep the previous message's badge, progress ring or resend button.
     */
    private void inflateMessage(@NonNull final ChatImageContent content) {

        String badge = content.getNobleBadgeUrl();
        if (!TextUtils.isEmpty(badge)) {
            mBadgeImage.loadImage(badge, -1, null);
            mBadgeImage.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }

        mLevelView.setLevel(content.getLevel(), content.getLevelPic());

        mImageView.loadImage(content.getFace(), R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    ((MessageFlowPresenter) onListClickListener).showUserCard(content.getUid());
                }
            }
        });
        // Returning true consumes the long press, so the click listener above does not also fire
        // and open the user card.
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onListLongClickListener != null) {
                    ((MessageFlowPresenter) onListLongClickListener).sendChatMessage(content.getUid(),
                            content.getNickName());
                }
                return true;
            }
        });

        resetWidth(mTitleView, content.getNobleBadgeUrl());
        mTitleView.setText(content.getNickName());

        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    // Starts from the index stored on the content and clamps it into the manager's
                    // image list before opening the gallery.
                    int currentIndex = content.index;
                    MessageFlowPresenter presenter = (MessageFlowPresenter) onListClickListener;
                    ChatFraAccessor accessor = presenter.presenter;
                    if (accessor != null) {
                        MessageManager manager = accessor.getMicModel();
                        if (manager != null) {
                            ArrayList<ChatImageContent> imageList = manager.getImageMessages();
                            int size = imageList.size();
                            // keep the index inside the image list
                            if (currentIndex < 0) {
                                currentIndex = 0;
                            }
                            // Example: with 3 images an index of 5 becomes 2. With an empty list
                            // the index drops to -1 here, so the range check below fails and no
                            // gallery opens.
                            if (currentIndex >= size) {
                                currentIndex = size - 1;
                            }
                            if (currentIndex >= 0 && currentIndex < size) {
                                // The app globals are cast to AppServiceImpl to reach
                                // openImageGallery, which receives the host activity, the whole
                                // image list, the start position and the tapped view.
                                AppContext.AppGlobalsHolder service = AppContext.appGlobals;
                                FragmentActivity activity = presenter.presenter.getHostActivity();
                                ((AppServiceImpl) service).openImageGallery(activity, imageList, currentIndex, v);
                            }
                        }
                    }
                }
            }
        });
        // A non-null local path selects the device-file branch, which also drives the upload
        // indicators; otherwise only the remote thumbnail is shown.
        if (content.getLocalPath() != null) {

            // The placeholder is shown first, so the slot is filled even if decoding and the
            // fallback load both fail.
            iconIv.displayResource(R.drawable.chat_pic_bg);

            // Decodes at half the width and height recorded in the content, so a 1080x1920 image
            // asks for 540x960. When decoding yields null, the path string is handed to the image
            // loader instead.
            Bitmap bitmap = AppInfo.decodeSampledBitmap(content.getLocalPath().getPath(),
                    content.getWidth() / 2, content.getHeight() / 2);
            if (bitmap != null) {
                iconIv.setImageBitmap(bitmap);
            } else {
                iconIv.displayImage(content.getLocalPath().toString(),
                        R.drawable.chat_pic_bg, null);
            }

            // The upload flags are checked in this order, so a message that reports uploading wins
            // over a failure. Only the failure case shows the resend button, wired to an
            // ImageResendClickListener built from this holder and the content.
            if (content.isUploadingPic()) {
                circleProgressView.setVisibility(View.VISIBLE);
                circleProgressView.setProgress(content.getProgress());
                resendIv.setVisibility(View.GONE);
            } else if (content.isUploadPicFailure()) {
                circleProgressView.setVisibility(View.GONE);
                resendIv.setVisibility(View.VISIBLE);
                resendIv.setOnClickListener(new ImageResendClickListener(MessageFlowImageViewHolder.this, content));
            } else if (content.isUploadFinish()) {
                circleProgressView.setVisibility(View.GONE);
                resendIv.setVisibility(View.GONE);
            } else {
                circleProgressView.setVisibility(View.GONE);
                resendIv.setVisibility(View.GONE);
            }
        } else {
            // Remote images use the thumbnail URL and fall back to the bundled placeholder when it
            // is empty. Both indicators are hidden because there is no upload to track.
            if (!TextUtils.isEmpty(content.getThumbnailUrl())) {
                iconIv.displayImage(content.getThumbnailUrl(), R.drawable.chat_pic_bg, null);
            } else {
                iconIv.displayResource(R.drawable.chat_pic_bg);
            }
            circleProgressView.setVisibility(View.GONE);
            resendIv.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the nickname width at 115dp when a badge URL is present and at 173dp otherwise, leaving
     * room for the badge beside the name. A null view is ignored.
     */
    private void resetWidth(EmojiTextView view, String badge) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(badge)) {
            view.setMaxWidth(DensityUtil.dpToPx(115.0f));
        } else {
            view.setMaxWidth(DensityUtil.dpToPx(173.0f));
        }
    }

    @Override
    public void onBindViewHolder(MessageFlowItem item) {
        super.onBindViewHolder(item);
        final MessageContent messageContent = item.content;

        if (messageContent instanceof ChatImageContent) {
            ChatImageContent allMessagesContent = (ChatImageContent) messageContent;
            inflateMessage(allMessagesContent);
        }
    }

}

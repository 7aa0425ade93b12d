/*
 * Finds and stores the child views of one chat message row, choosing which ones by the view type
 * passed to the constructor. The constructor switches on that type. For most types it first calls
 * one of three helpers, which look up a shared set of views: the content layout, the send progress
 * bar, the date, and a fail or error view. It then looks up the views that only that layout has.
 * The fields are assigned only in the constructor, so a holder keeps the views of the type it was
 * built for, and any field that type does not use stays null.
 */
package com.app.letter.view.chat.viewholder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.chatview.R;
import com.app.letter.view.chat.ChatXRoundRectImageView;
import com.app.letter.view.chat.LetterChatAudioPlayView;
import com.app.user.view.RoundImageView;
import com.app.view.ChatRoundProgressBar;
import com.app.view.FrescoImageWarpper;
import com.app.view.ServerFrescoImage;

import app.core.base.util.DensityUtil;

/**
 * Holds more view fields than any single layout uses. It also fills the inherited avatarView and
 * dateView, which are declared outside this class.
 */
public class LetterChatViewHolder extends BaseLetterChatViewHolder {

    /**
     * Holds the same view that was passed to super. findChildView searches the inherited itemView
     * rather than this field.
     */
    public View rootView;
    /**
     * Records the type that chose which of the fields below were looked up.
     */
    public int viewType;

    /**
     * Each field from here down is non-null only when the constructor's branch for this holder's
     * view type looks it up. Code that reads one must know which types set it, because a type with
     * no case leaves every one of them null.
     */
    public RelativeLayout contentLayout;
    public ImageView failImage;
    public ProgressBar progressBar;//消息发送的loading
    public TextView tipText;//聊天提示
    public TextView contentText;
    public ChatXRoundRectImageView pictureImage;//普通圆角ImageView
    public TextView nickText;
    public LetterChatAudioPlayView audioPlayView;
    public RelativeLayout audioBox;
    public LinearLayout skipLayout;
    public ViewGroup otherContentLayout;
    public LinearLayout videoResumeLayout;//续播按钮
    public TextView timeDuringText;//视频时长
    public LinearLayout progressLayout;//百分比进度
    public TextView progressNumText;//百分比
    public TextView errorText;//错误
    public FrescoImageWarpper giftImage;//礼物图片
    public TextView giftTitleText;
    public TextView giftExpText;
    public TextView translateText;//翻译结果
    public LinearLayout translateLayout;
    public ConstraintLayout cardLayout;
    public ServerFrescoImage otherImage;
    public ServerFrescoImage meImage;
    public TextView progressText;
    public ProgressBar downloadProgressBar;
    public ChatRoundProgressBar circleProgressBar;//视频进度
    public TextView hintText;
    public TextView commonText;
    public TextView interestText;
    public ImageView cancelImage;//取消按钮
    public TextView transOffTipText;//关闭翻译提示
    public RoundImageView anchorAvatar;
    public FrescoImageWarpper anchorAvatarBg;
    public TextView anchorNameText;
    public TextView sysNoticeText;//系统通知
    public TextView greetText;

    /**
     * The handler argument is not used in the constructor body. For a type with no case, only
     * rootView and viewType are set.
     */
    public LetterChatViewHolder(View view, int viewType, Handler handler) {
        super(view, viewType);
        this.rootView = view;
        this.viewType = viewType;

        // There is no default branch, so any type not listed falls through with no lookups.
        switch (viewType) {
            // Types 264 and 521 run identical bodies, so both layouts must contain the same gift
            // image, title, exp and error ids.
            case 264: {
                bindCommonViews();
                giftImage = (FrescoImageWarpper) findChildView(R.id.img_gift_item);
                giftExpText = (TextView) findChildView(R.id.tv_gift_exp);
                giftTitleText = (TextView) findChildView(R.id.tv_gift_title);
                // This looks up avatarView on the view passed in rather than through
                // findChildView, which searches itemView instead.
                avatarView = view.findViewById(R.id.chat_item_avatar);
                errorText = (TextView) findChildView(R.id.chat_item_error);
                break;
            }
            case 521: {
                bindCommonViews();
                giftImage = (FrescoImageWarpper) findChildView(R.id.img_gift_item);
                giftExpText = (TextView) findChildView(R.id.tv_gift_exp);
                giftTitleText = (TextView) findChildView(R.id.tv_gift_title);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                errorText = (TextView) findChildView(R.id.chat_item_error);
                break;
            }
            // Only the tip text is looked up here. Because no helper runs, contentLayout,
            // dateView, failImage and progressBar stay null for this type.
            case 527: {
                transOffTipText = view.findViewById(R.id.tv_trans_off_tip);
                break;
            }
            // Types 512 and 540 share one body. bindTextViews supplies contentText but not
            // errorText, so errorText stays null for these two types.
            case 512:
            case 540: {
                bindTextViews();
                avatarView = view.findViewById(R.id.chat_item_avatar);
                skipLayout = (LinearLayout) findChildView(R.id.chat_item_skip);
                otherContentLayout = (ViewGroup) findChildView(R.id.chat_item_content_other);
                break;
            }
            // No helper runs for this type, so the shared fields such as dateView and
            // contentLayout stay null. Only the card's own views are set.
            case 572: {
                cardLayout = view.findViewById(R.id.card_content);
                otherImage = view.findViewById(R.id.iv_other);
                meImage = view.findViewById(R.id.iv_me);
                progressText = view.findViewById(R.id.tv_progress);
                downloadProgressBar = view.findViewById(R.id.progress_bar);
                hintText = view.findViewById(R.id.tv_hint);
                commonText = view.findViewById(R.id.tv_common);
                interestText = view.findViewById(R.id.tv_interest);
                break;
            }
            case 768: {
                sysNoticeText = view.findViewById(R.id.tv_sys_notice);
                break;
            }
            // Apart from the text views, this type also gets errorText and the two translation
            // views. bindTextViews does not set errorText, so it is looked up here.
            case 257: {
                bindTextViews();
                avatarView = view.findViewById(R.id.chat_item_avatar);
                errorText = (TextView) findChildView(R.id.chat_item_error);
                ImageView inbubbleIcon = (ImageView) findChildView(R.id.chat_item_inbubble_ico);
                translateLayout = (LinearLayout) findChildView(R.id.ll_translate);
                translateText = (TextView) findChildView(R.id.chat_item_content_text_translate);
                break;
            }
            // This type gets the shared views plus a picture and a percentage progress layout and
            // its number text.
            case 258: {
                bindCommonViews();
                avatarView = view.findViewById(R.id.chat_item_avatar);
                pictureImage = (ChatXRoundRectImageView) findChildView(R.id.chat_item_content_picture);
                progressNumText = (TextView) findChildView(R.id.tv_progress_num);
                progressLayout = (LinearLayout) findChildView(R.id.ll_progress);
                break;
            }
            // This type gets the shared views plus a circular progress bar, a resume layout, a
            // cancel image, a duration text and a picture.
            case 259: {
                bindCommonViews();
                circleProgressBar = (ChatRoundProgressBar) findChildView(R.id.circle_progressbar);
                videoResumeLayout = (LinearLayout) findChildView(R.id.iv_video_resume);
                cancelImage = (ImageView) findChildView(R.id.chat_item_cancel);
                timeDuringText = (TextView) findChildView(R.id.tv_time_during);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                pictureImage = (ChatXRoundRectImageView) findChildView(R.id.chat_item_content_picture);
                break;
            }
            // bindProgressViews skips failImage, because this type takes failImage from the audio
            // view instead.
            case 260: {
                bindProgressViews();

                avatarView = view.findViewById(R.id.chat_item_avatar);
                // audioPlayView must be found before the next two lines call its getters. If the
                // id were missing from the layout, those calls would throw a NullPointerException.
                audioPlayView = view.findViewById(R.id.chat_item_content_audio);
                failImage = audioPlayView.getImageFail();
                audioBox = audioPlayView.getAudioBox();
                ImageView inbubbleIcon = (ImageView) findChildView(R.id.chat_item_inbubble_ico);
                break;
            }
            // This body is the same as type 260's, so both layouts need the
            // chat_item_content_audio view.
            case 516: {
                bindProgressViews();

                avatarView = view.findViewById(R.id.chat_item_avatar);
                audioPlayView = view.findViewById(R.id.chat_item_content_audio);
                failImage = audioPlayView.getImageFail();
                audioBox = audioPlayView.getAudioBox();
                ImageView inbubbleIcon = (ImageView) findChildView(R.id.chat_item_inbubble_ico);
                break;
            }
            // Types 261 and 517 share a card with an anchor avatar, background, name and button,
            // plus the usual nick, avatar and content text.
            case 261:
            case 517: {
                bindCommonViews();

                anchorAvatar = itemView.findViewById(R.id.anchor_avatar_img);
                anchorAvatarBg = itemView.findViewById(R.id.anchor_avatar_bg_img);
                // A 12 dp radius is converted to pixels with DensityUtil.dp2px. It is passed for
                // the first two corner arguments, and zero is passed for the last two.
                int radius = DensityUtil.dp2px(12.0f);
                anchorAvatarBg.setCornerRadius(radius, radius, 0.0f, 0.0f);
                anchorNameText = itemView.findViewById(R.id.anchor_name_text);
                TextView watchLiveBtn = itemView.findViewById(R.id.watch_live_btn);

                nickText = (TextView) findChildView(R.id.chat_item_nick);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                contentText = (TextView) findChildView(R.id.chat_item_content_text);
                break;
            }
            // This type gets the shared views plus a greeting text and a content text.
            case 262: {
                bindCommonViews();
                avatarView = view.findViewById(R.id.chat_item_avatar);
                greetText = (TextView) findChildView(R.id.tv_greet_word);
                contentText = (TextView) findChildView(R.id.chat_item_content_text);
                ChatXRoundRectImageView roundPicture = view.findViewById(R.id.chat_item_content_round_picture);
                break;
            }
            // This type gets the text views plus nick, skip layout, other-content group and
            // translation views. errorText stays null, because bindTextViews does not set it.
            case 513: {
                bindTextViews();

                nickText = (TextView) findChildView(R.id.chat_item_nick);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                skipLayout = (LinearLayout) findChildView(R.id.chat_item_skip);
                otherContentLayout = (ViewGroup) findChildView(R.id.chat_item_content_other);
                ImageView inbubbleIcon = (ImageView) findChildView(R.id.chat_item_inbubble_ico);
                translateLayout = (LinearLayout) findChildView(R.id.ll_translate);
                translateText = (TextView) findChildView(R.id.chat_item_content_text_translate);
                break;
            }
            // This type gets the shared views plus a picture and a nick.
            case 514: {
                bindCommonViews();
                pictureImage = (ChatXRoundRectImageView) findChildView(R.id.chat_item_content_picture);
                nickText = (TextView) findChildView(R.id.chat_item_nick);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                break;
            }
            // This type matches type 259's picture, resume layout and duration views, but has no
            // circular progress or cancel image, and it adds a nick.
            case 515: {
                bindCommonViews();
                videoResumeLayout = (LinearLayout) findChildView(R.id.iv_video_resume);
                pictureImage = (ChatXRoundRectImageView) findChildView(R.id.chat_item_content_picture);
                timeDuringText = (TextView) findChildView(R.id.tv_time_during);
                nickText = (TextView) findChildView(R.id.chat_item_nick);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                break;
            }
            // This type matches type 262's views with a nick added.
            case 518: {
                bindCommonViews();
                greetText = (TextView) findChildView(R.id.tv_greet_word);
                contentText = (TextView) findChildView(R.id.chat_item_content_text);
                nickText = (TextView) findChildView(R.id.chat_item_nick);
                avatarView = view.findViewById(R.id.chat_item_avatar);
                ChatXRoundRectImageView roundPicture = view.findViewById(R.id.chat_item_content_round_picture);
                break;
            }
            // Only the tip text is set here. As with 527 and 768, every shared field stays null.
            case 519: {
                tipText = view.findViewById(R.id.tv_letter_chat_tip);
                break;
            }
        }
    }

    /**
     * Sets contentText but not errorText. That is the difference from bindCommonViews, so callers
     * needing errorText look it up themselves.
     */
    public final void bindTextViews() {
        contentLayout = (RelativeLayout) findChildView(R.id.chat_item_layout_content);
        failImage = (ImageView) findChildView(R.id.chat_item_fail);
        progressBar = (ProgressBar) findChildView(R.id.chat_item_progress);
        contentText = (TextView) findChildView(R.id.chat_item_content_text);
        dateView = (TextView) findChildView(R.id.chat_item_date);
    }

    /**
     * Sets errorText but not contentText. Types that show text after calling this, such as 261 and
     * 262, look contentText up separately.
     */
    public final void bindCommonViews() {
        contentLayout = (RelativeLayout) findChildView(R.id.chat_item_layout_content);
        failImage = (ImageView) findChildView(R.id.chat_item_fail);
        progressBar = (ProgressBar) findChildView(R.id.chat_item_progress);
        dateView = (TextView) findChildView(R.id.chat_item_date);
        errorText = (TextView) findChildView(R.id.chat_item_error);
    }

    /**
     * Like bindCommonViews but without failImage, for layouts whose fail view comes from
     * elsewhere.
     */
    public final void bindProgressViews() {
        contentLayout = (RelativeLayout) findChildView(R.id.chat_item_layout_content);
        progressBar = (ProgressBar) findChildView(R.id.chat_item_progress);
        dateView = (TextView) findChildView(R.id.chat_item_date);
        errorText = (TextView) findChildView(R.id.chat_item_error);
    }

    /**
     * Returns null when the id is not in itemView's hierarchy. The casts at the call sites accept
     * null, but an id bound to a different widget class would throw a ClassCastException.
     */
    public final View findChildView(int id) {
        return itemView.findViewById(id);
    }
}

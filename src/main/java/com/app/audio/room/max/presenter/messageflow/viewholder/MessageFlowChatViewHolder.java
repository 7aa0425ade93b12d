/*
 * Binds one row of a room's message flow for six kinds of message content. onBindViewHolder hides
 * the shared action button, then picks an inflateMessage overload by content class. Most overloads
 * fill the avatar, title, body text, badge, level and chat bubble. They also wire an avatar tap to
 * showUserCard and a long press to sendChatMessage, both through the inherited list listeners cast
 * to MessageFlowPresenter. Join and role-change rows show the profile from the controller
 * settings' getOwnerInfo(), and the other rows take it from the message itself. The one action
 * button becomes a beam invite, a follow button or a web-dialog launcher, depending on the
 * message.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.follow.user.FollowUserPresenter;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.messageflow.MessageFlowController;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.bean.H5ParamDialog;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;
import com.app.report.FollowReportType;
import com.app.user.grade.LevelView;
import com.app.view.ServerFrescoImage;
import com.torrovex.video.chat.emoji.view.EmojiTextView;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;

import app.net.request.UserAccountManager;
import audio.room.AudioRoomCallbacks;
import app.room.chat.listener.ChatFraAccessor;
import app.room.messageflow.FollowResultConsumer;
import app.room.messageflow.MessageFlowPresenter;
import app.messageflow.model.MessageFlowItem;
import app.messageflow.click.InviteClickListener;
import app.follow.user.FollowUserBiConsumer;
import app.core.base.util.DensityUtil;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.common.helper.CommonHelper;
import app.webview.bridge.UrlParamUtil;
import app.common.helper.AppUtils;

import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder for one message-flow row. It keeps no per-message state: each bind overwrites the views
 * and replaces the listeners, capturing the message being bound.
 */
public class MessageFlowChatViewHolder extends MessageFlowBaseViewHolder {

    private ServerFrescoImage mImageView;
    private EmojiTextView mTitleView;
    private EmojiTextView mContentView;
    /**
     * Shows the badge or medal URL carried by the message or the owner profile; it is hidden
     * whenever that URL is empty.
     */
    private ServerFrescoImage mBadgeImage;
    private final LevelView mLevelView;
    private ViewGroup mContentViewGroup;
    /**
     * Single action button shared by several message kinds. It is the only view the code
     * null-checks, so a layout may omit it; every other view is dereferenced without a check.
     */
    private TextView mInviteTv;
    public final String USER_NAME = "user_name";

    /**
     * Looks up all child views once. The layout must supply every id except messageFlowInvite, or
     * binding will throw when it touches the missing view.
     */
    public MessageFlowChatViewHolder(View itemView) {
        super(itemView);
        mImageView = (ServerFrescoImage) itemView.findViewById(R.id.messageFlowChatImage);
        mTitleView = (EmojiTextView) itemView.findViewById(R.id.messageFlowChatTitle);
        mContentView = (EmojiTextView) itemView.findViewById(R.id.messageFlowChatContent);
        mBadgeImage = (ServerFrescoImage) itemView.findViewById(R.id.messagebadge);
        mLevelView = itemView.findViewById(R.id.level_view);
        mContentViewGroup = itemView.findViewById(R.id.messageFlowChatContentGroup);
        mInviteTv = itemView.findViewById(R.id.messageFlowInvite);
    }

    @Override
    public void onBindViewHolder(MessageFlowItem item) {
        // The base class binds first so that anything it sets up (such as the listeners read later
        // at click time) is in place before this class adds its content.
        super.onBindViewHolder(item);
        MessageContent content = item.content;
        // Hides the action button before dispatching, because only three branches show it again.
        // Without this, a recycled row could keep a follow or invite button from an earlier
        // message.
        resetBindView();
        // Content that matches none of the six classes gets only the base bind and the hidden
        // button.
        if (content instanceof JoinChatRoomMsgContent) {
            inflateMessage((JoinChatRoomMsgContent) content);
        } else if (content instanceof ChatMsgContent) {
            inflateMessage((ChatMsgContent)content);
        } else if (content instanceof RoomUserRoleManagerMsg) {
            inflateMessage((RoomUserRoleManagerMsg)content);
        } else if (content instanceof ChatFollowMsg) {
            inflateMessage((ChatFollowMsg)content);
        } else if (content instanceof VoteToOptionMsgContent) {
            inflateMessage((VoteToOptionMsgContent)content);
        } else if (content instanceof LMGarteViaMsgContent) {
            inflateMessage((LMGarteViaMsgContent)content);
        }
    }

    private void resetBindView() {
        if (mInviteTv != null) {
            mInviteTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the beam-invite button only when the message's get_Is_7day_user() flag equals 1 and
     * the current user is on a mic. For example, with the flag 1 and isUserOnMic(own id) true, the
     * button appears with an InviteClickListener bound to this holder and message. With the flag 0
     * it stays hidden.
     */
    private void dealBeamInvite(JoinChatRoomMsgContent content) {
        if (content == null) {
            return;
        }
        boolean customerInvite = content.getIs_7day_user() == 1;
        boolean isOnMic = false;
        if (customerInvite && onListClickListener != null) {
            // The list listener is assumed to be a MessageFlowPresenter; its presenter field
            // supplies the room data store used for the mic check.
            ChatFraAccessor chatFraAccessor = ((MessageFlowPresenter) onListClickListener).presenter;
            if (chatFraAccessor != null) {
                AudioRoomCallbacks audioRoomCallbacks = chatFraAccessor.getRoomDataStore();
                if (audioRoomCallbacks != null) {
                    // Checks the signed-in user's own id, not the id of the user who joined: the
                    // button appears only for viewers who are themselves on a mic.
                    isOnMic = audioRoomCallbacks.isUserOnMic(UserAccountManager.instance.getUserId());
                }
            } else {
                isOnMic = false;
            }
            if (isOnMic) {
                if (mInviteTv != null) {
                    mInviteTv.setText(R.string.beam_invite);
                    mInviteTv.setVisibility(View.VISIBLE);
                    mInviteTv.setOnClickListener(new InviteClickListener(this, content));
                }
            }
        }
    }

    /**
     * 进房消息
     */
    private void inflateMessage(JoinChatRoomMsgContent message) {
        if (message == null) {
            return;
        }
        // Runs before the rest of the bind, so the invite button's state depends only on this
        // message and the current mic state.
        dealBeamInvite(message);
        ChatFraAccessor chatFragmentSettings = messageFlowController.settings;
        // The avatar, title, badge, level and bubble on this row come from this owner profile, not
        // from the joining user. The joining user appears only as the "@name" span in the body.
        RoomUserInfo roomUserInfo = chatFragmentSettings != null ? chatFragmentSettings.getOwnerInfo() : null;
        String uface = "";
        String uname = "";
        String badgeUrl = "";
        String bubbleExtra = "";
        // Defaults used when there is no owner profile: level 1, an empty plate and empty strings.
        // The empty badge and bubble then select the hidden badge and the default background
        // below.
        int userLevel = 1;
        String userLevelPic = "";
        if (roomUserInfo != null) {
            uface = roomUserInfo.accountInfo.face;
            uname = roomUserInfo.accountInfo.nickname;
            badgeUrl = roomUserInfo.accountInfo.badgeUrl;
            bubbleExtra = roomUserInfo.accountInfo.getPublicChatBubble();
            userLevel = roomUserInfo.accountInfo.level;
            userLevelPic = roomUserInfo.accountInfo.currentPlate;
        }
        // An empty face URL falls back to the default_icon placeholder.
        mImageView.displayImage(uface, R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the user taps, not when the row is bound, so a tap
                // still reaches the current presenter. A null listener or profile makes the tap do
                // nothing.
                MessageFlowController.OnListClickListener listClickListener = onListClickListener;
                if (listClickListener != null && roomUserInfo != null) {
                    ((MessageFlowPresenter) listClickListener).showUserCard(roomUserInfo.accountInfo.uid);
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageFlowController.OnListLongClickListener listClickListener = onListLongClickListener;
                if (listClickListener != null && roomUserInfo != null) {
                    ((MessageFlowPresenter) listClickListener).sendChatMessage(roomUserInfo.accountInfo.uid,
                            roomUserInfo.accountInfo.nickname);
                }
                // Returning true consumes the long press, so a plain click is not also fired
                // afterwards.
                return true;
            }
        });
        // Narrows the title when a badge is present so the name and badge fit side by side; see
        // resetWidth.
        resetWidth(mTitleView, badgeUrl);
        mTitleView.setText(uname);
        String content = AppUtils.getString2(R.string.voice_message_flow_join_room);
        // Builds "@" plus the joining user's nickname; this string becomes the clickable part of
        // the resource text.
        String spanString = CommonHelper.builderOfString("@").append(message.getNickName()).toString();
        // When the joiner is the signed-in user, the name is drawn with setClickableLinkText:
        // white base color, the "#09E2BC" link color and a 9dp value. Other joiners get plain
        // clickable text in voice_room_message_flow_join_name. In both cases a tap opens the
        // joiner's card.
        if (TextUtils.equals(UserAccountManager.instance.getUserId(), message.getUid())) {
            AppUtils.setClickableLinkText(mContentView, content, USER_NAME, spanString, R.color.white,
                    Color.parseColor("#09E2BC"), DensityUtil.dpToPx(9), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onListClickListener != null) {
                                ((MessageFlowPresenter) onListClickListener).showUserCard(message.getUid());
                            }
                        }
                    });
        } else {
            AppUtils.setClickableText(mContentView, content, USER_NAME, spanString, R.color.voice_room_message_flow_join_name,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onListClickListener != null) {
                                ((MessageFlowPresenter) onListClickListener).showUserCard(message.getUid());
                            }
                        }
                    });
        }
        // A non-empty bubble JSON is handed to applyBubbleFromJson with the default background and
        // 14/12/14/12 dp padding. Otherwise the default look is set explicitly (white text,
        // 8/5/8/6 dp padding, default background), so a recycled row does not keep another
        // message's bubble.
        if (!TextUtils.isEmpty(bubbleExtra)) {
            AppUtils.applyBubbleFromJson(mContentViewGroup, mContentView, bubbleExtra, true,
                    R.drawable.voice_message_flow_chat_message_background,
                    new Rect(DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12),
                            DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12)));
        } else {
            mContentView.setTextColor(AppUtils.getAppColor(R.color.white));
            mContentViewGroup.setPaddingRelative(DensityUtil.dpToPx(8), DensityUtil.dpToPx(5),
                    DensityUtil.dpToPx(8), DensityUtil.dpToPx(6));
            mContentViewGroup.setBackgroundResource(R.drawable.voice_message_flow_chat_message_background);
        }
        if (!TextUtils.isEmpty(badgeUrl)) {
            mBadgeImage.displayImage(badgeUrl, -1, null);
            mBadgeImage.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }
        // Level and plate are set on every bind; with no owner profile this is level 1 and an
        // empty plate.
        mLevelView.setLevel(userLevel, userLevelPic);
    }

    /**
     * 聊天消息
     */
    private void inflateMessage(ChatMsgContent message) {
        if (message == null) {
            return;
        }

        // The bubble, badge and level come from the sender's noble and level fields in the
        // message; an empty bubble or badge string selects the default background or the hidden
        // badge.
        if (!TextUtils.isEmpty(message.getNobleChatBubbleExtra())) {
            AppUtils.applyBubbleFromJson(mContentViewGroup, mContentView, message.getNobleChatBubbleExtra(),true,
                    R.drawable.voice_message_flow_chat_message_background,
                    new Rect(DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12),
                            DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12)));
        } else {
            mContentView.setTextColor(AppUtils.getAppColor(R.color.white));
            mContentViewGroup.setPaddingRelative(DensityUtil.dpToPx(8), DensityUtil.dpToPx(5),
                    DensityUtil.dpToPx(8), DensityUtil.dpToPx(6));
            mContentViewGroup.setBackgroundResource(R.drawable.voice_message_flow_chat_message_background);
        }

        if (!TextUtils.isEmpty(message.getNoblesBadgeUrl())) {
            mBadgeImage.displayImage(message.getNoblesBadgeUrl(), -1, null);
            mBadgeImage.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }

        mLevelView.setLevel(message.getLevel(), message.getLevelPic());

        mImageView.displayImage(message.getLogo(), R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageFlowController.OnListClickListener listClickListener = onListClickListener;
                // Both the tap and the long press use getsUid(), the sender's id; the long press
                // also passes getName() as the nickname for the chat.
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).showUserCard(message.getsUid());
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageFlowController.OnListLongClickListener listClickListener = onListLongClickListener;
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).sendChatMessage(message.getsUid(), message.getName());
                }
                return true;
            }
        });
        // Width is chosen from the same badge URL shown above, so a sender with a noble badge gets
        // the 115dp title.
        resetWidth(mTitleView, message.getNoblesBadgeUrl());
        mTitleView.setText(message.getName());
        // Messages without at-data show the raw text. Messages with at-data make the "@name"
        // inside the sender's text clickable and open the mentioned user's card.
        if (message.isHasAtData()) {
            String content = message.getMessage();
            // Unlike the resource-based rows, the body is the sender's own text and the "@name" is
            // passed as both the key and the span text.
            String spanString = CommonHelper.builderOfString("@").append(message.getAtUserName()).toString();

            // The link style (white base, "#09E2BC" link color) is used only when the signed-in
            // user is the one mentioned. Any other mention uses the join-name color.
            if (TextUtils.equals(UserAccountManager.instance.getUserId(), message.getAtUserId())) {
                AppUtils.setClickableLinkText(mContentView, content, spanString, spanString, R.color.white,
                        Color.parseColor("#09E2BC"), DensityUtil.dpToPx(9), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onListClickListener != null) {
                                    ((MessageFlowPresenter) onListClickListener).showUserCard(message.getAtUserId());
                                }
                            }
                        });
            } else {
                AppUtils.setClickableText(mContentView, content, spanString, spanString, R.color.voice_room_message_flow_join_name,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onListClickListener != null) {
                                    ((MessageFlowPresenter) onListClickListener).showUserCard(message.getAtUserId());
                                }
                            }
                        });
            }

        } else {
            mContentView.setText(message.getMessage());
        }
    }

    /**
     * 消息title宽度自适应
     */
    private void resetWidth(EmojiTextView textView, String image) {
        // Caps the title width at 115dp when a badge URL is present and 173dp when it is empty or
        // null. For example, a badge of "" gives 173dp and any non-empty URL gives 115dp. A null
        // view is ignored.
        if (textView == null) return;
        if (!TextUtils.isEmpty(image)) {
            textView.setMaxWidth(DensityUtil.dpToPx(115));
        } else {
            textView.setMaxWidth(DensityUtil.dpToPx(173));
        }
    }

    /**
     * 管理员变更消息
     */
    private void inflateMessage(RoomUserRoleManagerMsg message) {
        if (message == null) {
            return;
        }

        // Role code of the change; it is compared with RoomUserRole.Admin below.
        int changeType = message.getRole();
        ChatFraAccessor chatFragmentSettings = messageFlowController.settings;
        // As with join rows, the avatar, title, badge, bubble and level show the owner profile,
        // and only the body refers to the affected user.
        RoomUserInfo roomUserInfo = chatFragmentSettings != null ? chatFragmentSettings.getOwnerInfo() : null;
        String uface = "";
        String uname = "";
        if (roomUserInfo != null) {
            uface = roomUserInfo.accountInfo.face;
            uname = roomUserInfo.accountInfo.nickname;
        }
        mImageView.displayImage(uface, R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageFlowController.OnListClickListener listClickListener = onListClickListener;
                if (listClickListener != null && roomUserInfo != null) {
                    ((MessageFlowPresenter) listClickListener).showUserCard(roomUserInfo.accountInfo.uid);
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageFlowController.OnListLongClickListener listClickListener = onListLongClickListener;
                if (listClickListener != null && roomUserInfo != null) {
                    ((MessageFlowPresenter) listClickListener).sendChatMessage(roomUserInfo.accountInfo.uid,
                            roomUserInfo.accountInfo.nickname);
                }
                return true;
            }
        });
        mTitleView.setText(uname);
        // Only an exact match with the Admin role code counts as granting admin. Every other code,
        // including unknown ones, shows the revoke text, which has no clickable name.
        boolean isSetAdmin = RoomUserRole.Admin.getRole() == changeType;
        if (isSetAdmin) {
            String content = AppUtils.getString2(R.string.voice_message_user_be_set_admin);
            String spanString = CommonHelper.builderOfString("@").append(message.getUserName()).toString();

            AppUtils.setClickableText(mContentView, content, USER_NAME,
                    spanString, R.color.voice_room_message_flow_join_name,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onListClickListener != null) {
                                ((MessageFlowPresenter) onListClickListener).showUserCard(message.getUserId());
                            }
                        }
                    });
        } else {
            mContentView.setText(R.string.voice_message_user_be_cancel_admin);
        }
        // Badge and bubble fall back to "" when there is no owner profile, which selects the 173dp
        // title, the hidden badge and the default background.
        String badgeUrl = roomUserInfo != null ? roomUserInfo.accountInfo.badgeUrl : "";
        String bubbleExtra = roomUserInfo != null ? roomUserInfo.accountInfo.getPublicChatBubble() : "";
        resetWidth(mTitleView, badgeUrl);
        if (!TextUtils.isEmpty(bubbleExtra)) {
            AppUtils.applyBubbleFromJson(mContentViewGroup, mContentView, bubbleExtra, true,
                    R.drawable.voice_message_flow_chat_message_background,
                    new Rect(DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12),
                            DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12)));
        } else {
            mContentView.setTextColor(AppUtils.getAppColor(R.color.white));
            mContentViewGroup.setPaddingRelative(DensityUtil.dpToPx(8), DensityUtil.dpToPx(5),
                    DensityUtil.dpToPx(8), DensityUtil.dpToPx(6));
            mContentViewGroup.setBackgroundResource(R.drawable.voice_message_flow_chat_message_background);
        }
        if (!TextUtils.isEmpty(badgeUrl)) {
            mBadgeImage.displayImage(badgeUrl, -1, null);
            mBadgeImage.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }
        // Same defaults as the join row: level 1 and an empty plate when the owner profile is
        // missing.
        mLevelView.setLevel(roomUserInfo != null ? roomUserInfo.accountInfo.level : 1,
                roomUserInfo != null ? roomUserInfo.accountInfo.currentPlate : "");
    }

    /**
     * 好友关注类型
     */
    private void inflateMessage(ChatFollowMsg message) {
        if (message == null) {
            return;
        }

        // The follow button appears only while the message's isFollow flag is 0. The click sets
        // the flag to 1 on the message object, so binding this same item again leaves the button
        // hidden.
        if (mInviteTv != null && message.getIsFollow() == 0) {
            mInviteTv.setVisibility(View.VISIBLE);
            mInviteTv.setText(AppUtils.getString2(R.string.voice_follow));
            mInviteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no list listener the click does nothing and the button stays visible.
                    if (onListClickListener != null) {
                        // The button is hidden and the flag flipped before any follow request
                        // starts. They stay that way even if a later check (empty uid, null
                        // accessor or null FollowUserPresenter) skips the request.
                        mInviteTv.setVisibility(View.GONE);
                        message.setIsFollow(1);
                        MessageFlowPresenter messageFlowPresenter = (MessageFlowPresenter) onListClickListener;
                        if (message != null && !TextUtils.isEmpty(message.getsUid())) {
                            ChatFraAccessor chatFraAccessor = messageFlowPresenter.presenter;
                            if (chatFraAccessor != null) {
                                // Reaches the FollowUserPresenter through the accessor's fragment;
                                // the request is sent only when it exists.
                                FollowUserPresenter followUserPresenter = chatFraAccessor.fragment.getFollowUserPresenter();
                                if (followUserPresenter != null) {
                                    // Records two tracking events, the button click for the room
                                    // and a follow action of ROOM_FOLLOWED_FOLLOW for the followed
                                    // uid, before the request is sent.
                                    AppUtils.trackRoomOperate(messageFlowPresenter.presenter.getOwnerInfo(),
                                            RoomOperateType.Room_Followed_Btn_Click);
                                    AppUtils.trackFollowAction(message.getsUid(), 1,
                                            FollowReportType.ROOM_FOLLOWED_FOLLOW.getValue(), 1);
                                    String followUid = message.getsUid();
                                    // The result consumer gets both the presenter and the message,
                                    // so the outcome of the follow can be applied back to this
                                    // row's data.
                                    FollowResultConsumer resultConsumer = new FollowResultConsumer(messageFlowPresenter, message);
                                    // followUser runs the request; FollowUserBiConsumer connects
                                    // the FollowUserPresenter, the uid and the result consumer.
                                    AppUtils.followUser(followUid,
                                            new FollowUserBiConsumer(followUserPresenter, followUid, resultConsumer));
                                }
                            }
                        }
                    }
                }
            });
        }

        // The sender's noble chat extra chooses the bubble; an empty value restores the default
        // look so recycled rows are reset.
        if (!TextUtils.isEmpty(message.getNobleChatExtra())) {
            AppUtils.applyBubbleFromJson(mContentViewGroup, mContentView, message.getNobleChatExtra(),true,
                    R.drawable.voice_message_flow_chat_message_background,
                    new Rect(DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12),
                            DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12)));
        } else {
            mContentView.setTextColor(AppUtils.getAppColor(R.color.white));
            mContentViewGroup.setPaddingRelative(DensityUtil.dpToPx(8), DensityUtil.dpToPx(5),
                    DensityUtil.dpToPx(8), DensityUtil.dpToPx(6));
            mContentViewGroup.setBackgroundResource(R.drawable.voice_message_flow_chat_message_background);
        }

        if (!TextUtils.isEmpty(message.getNobleMedal())) {
            mBadgeImage.displayImage(message.getNobleMedal(), -1, null);
            mBadgeImage.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }

        mLevelView.setLevel(message.getLevel(), message.getCurrentPlate());

        // Avatar, title and both gestures use the sender fields (getsFace, getsUid, getsNickname).
        mImageView.displayImage(message.getsFace(), R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageFlowController.OnListClickListener listClickListener = onListClickListener;
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).showUserCard(message.getsUid());
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageFlowController.OnListLongClickListener listClickListener = onListLongClickListener;
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).sendChatMessage(message.getsUid(), message.getsNickname());
                }
                return true;
            }
        });
        resetWidth(mTitleView,message.getNobleMedal());
        mTitleView.setText(message.getsNickname());

        // The body names the signed-in user, not the sender: "@" plus the current account's
        // nickname, always in link style, and a tap opens the user's own card.
        String content = AppUtils.getString2(R.string.followed_by_other);
        String spanString = CommonHelper.builderOfString("@").append(UserAccountManager.instance.getCurrentAccount()
                .nickname).toString();
        AppUtils.setClickableLinkText(mContentView, content, USER_NAME, spanString, R.color.white,
                Color.parseColor("#09E2BC"), DensityUtil.dpToPx(9), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onListClickListener != null) {
                            ((MessageFlowPresenter) onListClickListener).showUserCard(UserAccountManager.instance.getUserId());
                        }
                    }
                });
    }

    /**
     * 投票消息
     */
    private void inflateMessage(VoteToOptionMsgContent message) {
        if (message == null) {
            return;
        }
        mImageView.displayImage(message.getFace(), R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageFlowController.OnListClickListener listClickListener = onListClickListener;
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).showUserCard(message.getUid());
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageFlowController.OnListLongClickListener listClickListener = onListLongClickListener;
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).sendChatMessage(message.getUid(), message.getNickname());
                }
                return true;
            }
        });
        mTitleView.setText(message.getNickname());
        mContentView.setText(R.string.vote_got);
    }

    /**
     * Binds a row whose button opens a web page in a bottom dialog and whose avatar, title, badge,
     * level and bubble come from the message's own user fields.
     */
    private void inflateMessage(LMGarteViaMsgContent message) {
        if (message == null) {
            return;
        }
        // When first recharge is disabled, the invite button stays hidden; the rest of the row is
        // still bound for this message.
        if (mInviteTv != null && UserAccountManager.instance.getConfigHolder().isEnabled()) {
            mInviteTv.setVisibility(View.VISIBLE);
            mInviteTv.setText(AppUtils.getString2(R.string.first_recharge_follow));
            mInviteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the config again at tap time, because it may have changed since the
                    // row was bound. If it is now disabled, a "not qualified" toast is shown
                    // instead of the dialog.
                    if (UserAccountManager.instance.getConfigHolder().isEnabled()) {
                        if (onListClickListener != null) {
                            // The room id from getVid() is added to the configured h5Url as the
                            // roomId query parameter.
                            String roomId = message.getVid();
                            String url = UserAccountManager.instance.getConfigHolder().config.h5Url;
                            MessageFlowPresenter messageFlowPresenter = (MessageFlowPresenter) onListClickListener;
                            // only the top corners are rounded
                            float[] radiusArray = {DensityUtil.dpToPx(12), DensityUtil.dpToPx(12),
                                    DensityUtil.dpToPx(12), DensityUtil.dpToPx(12), 0.0F, 0.0F, 0.0F, 0.0F};
                            // Adds the two query parameters, roomId and source "6", to the URL one
                            // at a time. Because the map is a HashMap, they are appended in its
                            // iteration order, not in the order they were put.
                            HashMap<String, String> params = CommonHelper.singleEntryMap("roomId", roomId);
                            params.put("source", String.valueOf(6));
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
                            }
                            // Dialog height is two thirds of the screen height, using integer
                            // division. For example, a 2400px screen gives 2400 * 2 / 3 = 1600px.
                            int dialogHeight = DensityUtil.getScreenHeight() * 2 / 3;
                            CommonWebViewDialog dialog = new CommonWebViewDialog();
                            H5ParamDialog param = new H5ParamDialog();
                            param.setUrl(url);
                            param.setJsType(null);
                            param.setTitleBackgroundColor(null);
                            param.setTitleMessage(null);
                            // No title bar and a transparent window, so the page and the rounded
                            // top corners define the dialog's look.
                            param.setShowTitleBar(false);
                            param.setRadiusArray(radiusArray);
                            param.setGravity(0);
                            param.setDialogWidth(0);
                            param.setDialogHeight(dialogHeight);
                            param.setWindowTransparent(true);
                            Bundle bundle = new Bundle();
                            // The parameters travel to the dialog as a Serializable under the
                            // "param" key in its argument bundle, which must be set before show().
                            bundle.putSerializable("param", param);
                            dialog.setArguments(bundle);
                            dialog.dismissListener = null;
                            // Shown through the presenter's fragment manager with an empty tag.
                            dialog.show(messageFlowPresenter.presenter.getFragmentManager(), "");
                        }
                    } else {
                        ToastUtils.showResToast(AppContext.getContext(), R.string.first_recharge_not_qualified, Toast.LENGTH_SHORT);
                    }

                }
            });
        }
        // An empty noble bubble string restores the default white text, padding and background.
        if (!TextUtils.isEmpty(message.getNobleBubbleExtra())) {
            AppUtils.applyBubbleFromJson(mContentViewGroup, mContentView, message.getNobleBubbleExtra(), true,
                    R.drawable.voice_message_flow_chat_message_background,
                    new Rect(DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12),
                            DensityUtil.dpToPx(14),
                            DensityUtil.dpToPx(12)));
        } else {
            mContentView.setTextColor(AppUtils.getAppColor(R.color.white));
            mContentViewGroup.setPaddingRelative(DensityUtil.dpToPx(8), DensityUtil.dpToPx(5),
                    DensityUtil.dpToPx(8), DensityUtil.dpToPx(6));
            mContentViewGroup.setBackgroundResource(R.drawable.voice_message_flow_chat_message_background);
        }


        if (!TextUtils.isEmpty(message.getNobleBadgeUrl())) {
            mBadgeImage.displayImage(message.getNobleBadgeUrl(), -1, null);
            mBadgeImage.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
        }

        // Level, avatar and gestures use the message's own uid, name and level fields.
        mLevelView.setLevel(message.getUserLevel(), message.getUserLevelPic());
        mImageView.displayImage(message.getUserface(), R.drawable.default_icon, null);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    ((MessageFlowPresenter) onListClickListener).showUserCard(message.getUid());
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageFlowController.OnListLongClickListener listClickListener = onListLongClickListener;
                if (listClickListener != null) {
                    ((MessageFlowPresenter) listClickListener).sendChatMessage(message.getUid(), message.getUsername());
                }
                return true;
            }
        });
        // Title width follows the noble badge URL: 115dp with a badge, 173dp without.
        resetWidth(mTitleView, message.getNobleBadgeUrl());
        mTitleView.setText(message.getUsername());
        // The body is a fixed resource string with no clickable span, unlike the join and follow
        // rows.
        mContentView.setText(AppUtils.getString2(R.string.first_recharge_follow_content));
    }
}

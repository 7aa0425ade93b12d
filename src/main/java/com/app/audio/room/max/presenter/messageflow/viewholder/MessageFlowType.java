/*
 * Maps each message-flow row kind to its layout resource and view holder class. getViewType picks
 * a kind from the content's runtime class. It checks the groups in a fixed order and falls back to
 * DefaultViewHolder for anything unmatched, so it never returns null. getType turns an int back
 * into a constant by ordinal, which ties the int view types to the order in which the constants
 * are declared.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.AnnounceMsgContent;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;

import io.rong.imlib.model.MessageContent;

public enum MessageFlowType {


    // fake html text
    Text(R.layout.message_flow_text, MessageFlowTextViewHolder.class),

    // real String text
    Chat(R.layout.message_flow_chat_message_item, MessageFlowChatViewHolder.class),

    // img
    Image(R.layout.message_flow_image, MessageFlowImageViewHolder.class),


    // emotion, hi
    Emotion(R.layout.message_flow_emotion_item, MessageFlowEmotionViewHolder.class),

    LuckyNumber(R.layout.message_flow_lucky_number_item, MessageFlowLuckyNumberViewHolder.class),

    // gift
    Gift(R.layout.message_flow_gift_item, MessageFlowGiftViewHolder.class),


    // vote
    Vote(R.layout.layout_vote_result, VoteResultViewHolder.class),

    // other
    DefaultViewHolder(R.layout.message_flow_default, MessageFlowDefaultViewHolder.class)

    ;

    private final int layoutId;
    private final Class<? extends MessageFlowBaseViewHolder> viewHolderClass;

    MessageFlowType(int layoutId, Class<? extends MessageFlowBaseViewHolder> viewHolderClass) {
        this.layoutId = layoutId;
        this.viewHolderClass = viewHolderClass;
    }

    /**
     * The argument must be an ordinal of this enum; for example, Image.ordinal() gives 2, which
     * maps back to Image. Reordering or inserting constants changes every such mapping.
     */
    public static MessageFlowType getType(int type) {
        return values()[type];
    }

    /**
     * Several content classes share the Chat row and three share the Text row. The first matching
     * branch wins, so content that passes more than one check gets the earlier type. Null content
     * matches no instanceof check and gets DefaultViewHolder.
     */
    public static MessageFlowType getViewType(MessageContent content) {

        MessageFlowType type = null;

        if (content instanceof ChatMsgContent
                || content instanceof JoinChatRoomMsgContent
                || content instanceof RoomUserRoleManagerMsg
                || content instanceof ChatFollowMsg
                || content instanceof VoteToOptionMsgContent
                || content instanceof LMGarteViaMsgContent) {
            type = Chat;
        } else if (content instanceof AnnounceMsgContent
                || content instanceof WellaNiaWardMsgContent
                || content instanceof LuckeySpinMsgContent) {
            type = Text;
        } else if (content instanceof ChatImageContent) {
            type = Image;
        } else if (content instanceof AudioInteractMsgContent) {
            type = Emotion;
        } else if (content instanceof GiftMsgContent) {
            type = Gift;
        } else if (content instanceof LuckyNumberMsgContent) {
            type = LuckyNumber;
        } else if (content instanceof VoteMsgContent) {
            type = Vote;
        } else {
            type = DefaultViewHolder;
        }

        return type;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public Class<? extends MessageFlowBaseViewHolder> getViewHolderClass() {
        return viewHolderClass;
    }


}

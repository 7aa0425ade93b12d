/*
 * Inflates the received-audio row and styles its bubble from the sender's bubble info. The adapter
 * stores itself on the item view under R.id.card_id, so the view can be traced back to the adapter
 * that built it. The style comes from the sender's map entry, parsed from its extra1, with a dark
 * grey color and the received-side selector drawable passed along.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.audio.room.whisper.WhisperAudioViewHolder;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;
import com.app.user.account.BubbleInfo;

import app.common.helper.AppUtils;

import java.util.Map;

public class WhisperAudioReceiveAdapter extends WhisperAudioAdapter {

    @Override
    public WhisperAudioViewHolder createViewHolder(ViewGroup parent, Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_room_whisper_chat_audio_receive, parent, false);
        itemView.setTag(R.id.card_id, this);
        return new WhisperAudioViewHolder(itemView);
    }

    @Override
    public void bindBubble(WhisperAudioViewHolder holder, LetterChatInfo info, Map<String, UserInfo> userInfoMap, int width) {
        int color = Color.parseColor("#333333");
        // 气泡处理
        String from = info.senderId;
        UserInfo userInfo = userInfoMap.get(from);
        // When the sender is missing from the map, no bubble style is applied on this bind.
        if (userInfo != null) {
            BubbleInfo bubbleInfo = BubbleInfo.parse(userInfo.extra1);
            AppUtils.applyBubbleStyle(holder.containerLayout, holder.timeText, holder.volumeView, bubbleInfo, true,
                    R.drawable.bg_whisper_chat_audio_from_selector, width, color);
        }
    }
}

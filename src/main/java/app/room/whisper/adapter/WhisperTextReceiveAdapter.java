/*
 * Text adapter for received messages. It inflates the receive text layout and styles each bubble
 * from the bubble JSON held in the sender's extra1, looked up in peerMap.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DensityUtil;
import app.common.helper.AppUtils;

import com.app.audio.room.whisper.WhisperTextViewHolder;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;

import java.util.Map;

public class WhisperTextReceiveAdapter extends WhisperTextBaseAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_room_whisper_chat_text_receive, parent, false);
        root.setTag(R.id.card_id, this);
        return new WhisperTextViewHolder(root);
    }

    @Override
    public void bindContent(WhisperTextViewHolder holder, LetterChatInfo data, Map<String, UserInfo> peerMap) {
        // A sender missing from peerMap gets no bubble call, so a recycled holder keeps its
        // earlier style.
        UserInfo userInfo = peerMap.get(data.senderId);
        if (userInfo != null) {
            // Padding is 14 dp left and right and 12 dp top and bottom. The flag is true here but
            // false on the send side, and bg_whisper_chat_from_selector is the default background.
            AppUtils.applyBubbleFromJson(holder.containerLayout, holder.contentText, userInfo.extra1, true, R.drawable.bg_whisper_chat_from_selector, new Rect(DensityUtil.dp2px(14.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(14.0F), DensityUtil.dp2px(12.0F)));
        }
    }
}

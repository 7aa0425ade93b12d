/*
 * Text adapter for messages the current user sent. It inflates the send text layout and styles the
 * bubble from the current account's bubble info. It uses the same 14 dp and 12 dp padding as the
 * receive adapter.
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
import app.net.request.UserAccountManager;

import com.app.audio.room.whisper.WhisperTextViewHolder;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;

import java.util.Map;

public class WhisperTextSendAdapter extends WhisperTextBaseAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_room_whisper_chat_text_send, parent, false);
        root.setTag(R.id.card_id, this);
        return new WhisperTextViewHolder(root);
    }

    @Override
    public void bindContent(WhisperTextViewHolder holder, LetterChatInfo data, Map<String, UserInfo> peerMap) {
        // getCurrentAccount() is not null-checked here, unlike in the audio send adapter, so
        // binding needs a current account.
        AppUtils.applyBubbleBackground(holder.containerLayout, holder.contentText, UserAccountManager.instance.getCurrentAccount().getBubbleInfo(), false, R.drawable.bg_whisper_chat_selector, new Rect(DensityUtil.dp2px(14.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(14.0F), DensityUtil.dp2px(12.0F)));
    }
}

/*
 * Audio row adapter for messages the current user sent. It inflates the send audio layout and
 * styles the bubble only from the signed-in account's bubble info.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;

import com.app.audio.room.whisper.WhisperAudioViewHolder;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import java.util.Map;

public class WhisperAudioSendAdapter extends WhisperAudioAdapter {
    @Override
    public WhisperAudioViewHolder createViewHolder(ViewGroup parent, Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_room_whisper_chat_audio_send, parent, false);
        // Tags the root view with this adapter under card_id, so the adapter can be read back from
        // the view.
        root.setTag(R.id.card_id, this);
        return new WhisperAudioViewHolder(root);
    }

    @Override
    public void bindBubble(WhisperAudioViewHolder holder, LetterChatInfo data, Map<String, UserInfo> peerMap, int defaultColor) {
        AccountInfo account = UserAccountManager.instance.getCurrentAccount();
        // When there is no current account or no bubble info, the holder keeps whatever styling it
        // already had, including styling from a recycled row.
        if (account == null || account.getBubbleInfo() == null) return;
        // The send side ignores peerMap. Text colour is fixed at #333333, and defaultColor comes
        // from the caller.
        AppUtils.applyBubbleStyle(holder.containerLayout, holder.timeText, holder.volumeView, account.getBubbleInfo(), false, R.drawable.bg_whisper_chat_selector, defaultColor, Color.parseColor("#333333"));
    }
}

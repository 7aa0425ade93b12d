/*
 * Shared binding for text rows. It sets the avatar and the message text, then calls a subclass
 * hook for the bubble style, then binds the message status. The send and receive subclasses differ
 * only in their layout and in bindContent.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.whisper.WhisperTextViewHolder;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;

import java.util.Map;

public abstract class WhisperTextBaseAdapter extends WhisperChatAdapter {
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, LetterChatInfo data, Map peerMap, Context context, int defaultColor) {
        WhisperTextViewHolder holder = (WhisperTextViewHolder) viewHolder;
        holder.avatarView.displayImage(data.face, R.drawable.default_icon, null);
        // Empty content clears the text, so a reused holder does not keep its previous text.
        if (!TextUtils.isEmpty(data.content)) {
            holder.contentText.setText(data.content);
        } else {
            holder.contentText.setText("");
        }
        // bindContent runs after the text is set, so the bubble styling is applied to a view that
        // already holds its text.
        bindContent(holder, data, (Map<String, UserInfo>) peerMap);
        holder.bindMessageStatus(holder, data, host);
    }

    /**
     * Subclasses style the bubble here. peerMap is keyed by sender id and holds that sender's
     * UserInfo.
     */
    public abstract void bindContent(WhisperTextViewHolder holder, LetterChatInfo data, Map<String, UserInfo> map);
}

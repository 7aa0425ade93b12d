/*
 * On a click, a message of type 1 with a host present has its send status set to 263, its holder's
 * status view hidden, and is passed to the host adapter's item click listener. Messages of other
 * types, null messages and clicks without a host are ignored.
 */
package app.room.whisper.adapter;

import android.view.View;

import com.app.audio.room.whisper.WhisperChatBaseViewHolder;
import com.app.letter.view.chat.LetterChatInfo;

public final class WhisperInfoClickListener implements View.OnClickListener {
    public final LetterChatInfo chatInfo;
    public final WhisperChatAdapterHolder roomHost;
    public final WhisperChatBaseViewHolder holder;

    public WhisperInfoClickListener(LetterChatInfo chatInfo, WhisperChatAdapterHolder roomHost, WhisperChatBaseViewHolder holder) {
        this.chatInfo = chatInfo;
        this.roomHost = roomHost;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LetterChatInfo letterChatInfo = this.chatInfo;
        WhisperChatAdapterHolder roomHost = this.roomHost;
        WhisperChatBaseViewHolder holder = this.holder;
        int viewType = WhisperChatBaseViewHolder.VIEW_TYPE_DEFAULT;
        if (letterChatInfo != null && letterChatInfo.type == 1 && roomHost != null) {
            // The status is changed before the listener runs, so the listener already sees the new
            // status.
            letterChatInfo.sendMsgStatus = 263;
            holder.statusView.setVisibility(View.GONE);
            roomHost.adapter.itemClickListener.accept(letterChatInfo);
        }
    }
}

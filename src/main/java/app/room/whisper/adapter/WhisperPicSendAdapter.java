/*
 * Picture adapter for sent messages. It inflates the send picture layout, tags the root with this
 * adapter under card_id and wraps it in a WhisperPicViewHolder. Binding is inherited from
 * WhisperPicBaseAdapter.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.whisper.WhisperPicViewHolder;
import com.app.livesdk.R;

public class WhisperPicSendAdapter extends WhisperPicBaseAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_room_whisper_chat_pic_send, parent, false);
        root.setTag(R.id.card_id, this);
        return new WhisperPicViewHolder(root);
    }
}

/*
 * Shows chat messages, choosing one of six row kinds from each message's direction and body type.
 * onCreateViewHolder creates the matching WhisperChatAdapter helper, and that helper builds the
 * ViewHolder. onBindViewHolder finds the helper again through a view tag and hands it the message,
 * user cache, context and position. Item ids come from message hash codes, and stable ids are
 * turned on.
 */
package com.app.audio.room.whisper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;

import app.room.whisper.adapter.WhisperAudioReceiveAdapter;
import app.room.whisper.adapter.WhisperAudioSendAdapter;
import app.room.whisper.adapter.WhisperChatAdapter;
import app.room.whisper.adapter.WhisperChatAdapterHolder;
import app.room.whisper.adapter.WhisperPicReceiveAdapter;
import app.room.whisper.adapter.WhisperPicSendAdapter;
import app.room.whisper.adapter.WhisperTextReceiveAdapter;
import app.room.whisper.adapter.WhisperTextSendAdapter;

import java.util.List;
import java.util.Map;

public class RoomWhisperChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final Context context;

	/**
	 * The constructor keeps the caller's list reference, so changes the owner makes to it show up
	 * here once the adapter is notified.
	 */
	public final List<LetterChatInfo> messages;

	public final Map<String, UserInfo> userCache;


	public Consumer<LetterChatInfo> itemClickListener;

	public RoomWhisperChatAdapter(Context context, List<LetterChatInfo> messages, Map<String, UserInfo> userCache) {
		this.context = context;
		this.messages = messages;
		this.userCache = userCache;

		// Stable ids let RecyclerView match rows across notifyDataSetChanged by the values
		// getItemId returns.
		setHasStableIds(true);
	}

	@Override
	public int getItemCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		// An out-of-range position falls back to the superclass id, which is RecyclerView.NO_ID.
		if (messages != null && messages.size() > position) {
			LetterChatInfo bean = messages.get(position);
			// The id is the message's hashCode, so it stays stable only while that value stays the
			// same for a given message.
			return bean.hashCode();
		}
		return super.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		// 视图类型由消息方向 (0 / 1) 与消息类型 (1 文本, 5 图片, 20 语音) 决定
		try {
			// Example: positionType 0 with type 5 gives 3 (picture send), and positionType 1 with
			// type 20 gives 6 (audio receive). An unknown body type falls back to the text type 1
			// or 2. Any other direction, or an exception such as a bad index, gives -1.
			int type = messages.get(position).positionType;
			int bodyType = messages.get(position).type;
			switch (type) {
				case 0:
					if (bodyType == 1) {
						return 1;
					} else if (bodyType == 5) {
						return 3;
					} else if (bodyType == 20) {
						return 5;
					} else {
						return 1;
					}
				case 1:
					if (bodyType == 1) {
						return 2;
					} else if (bodyType == 5) {
						return 4;
					} else if (bodyType == 20) {
						return 6;
					} else {
						return 2;
					}
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// bind tag
		Object object = viewHolder.itemView.getTag(R.id.card_id);
		// Only holders whose itemView carries a WhisperChatAdapter under R.id.card_id are bound.
		// The blank placeholder view has no tag, so it stays empty.
		if (object instanceof WhisperChatAdapter) {
			WhisperChatAdapter adapter = (WhisperChatAdapter) object;
			// A new WhisperChatAdapterHolder wrapping this adapter is given to the helper on every
			// bind.
			adapter.host = new WhisperChatAdapterHolder(this);
			adapter.bindViewHolder(viewHolder, messages.get(position), userCache, context, position);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		WhisperChatAdapter adapter = null;
		switch (viewType) {
			case 1:
				adapter = new WhisperTextSendAdapter();
				break;

			case 2:
				adapter = new WhisperTextReceiveAdapter();
				break;

			case 3:
				adapter = new WhisperPicSendAdapter();
				break;

			case 4:
				adapter = new WhisperPicReceiveAdapter();
				break;

			case 5:
				adapter = new WhisperAudioSendAdapter();
				break;

			case 6:
				adapter = new WhisperAudioReceiveAdapter();
				break;

			default:
				// Type -1 and any unknown type get an empty plain View. The anonymous subclass is
				// needed because RecyclerView.ViewHolder is abstract.
				return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
		}

		// The helper builds the holder for its own layout, using this adapter's context.
		return adapter.createViewHolder(parent, context);
	}
}

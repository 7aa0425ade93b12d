/*
 * Shows one row per conversation from a MsgManager. The list has zero rows until itemSource is
 * set. onCreateViewHolder hands off to the one-argument createViewHolder, which inflates the row
 * layout. onBindViewHolder fills the row with avatar, badge, nickname, content preview and
 * relative time. It also sets an unread badge whose text and size follow the message priority, and
 * gives each bound row a new click listener built from this adapter and that row's MsgBO.
 */
package com.app.audio.room.whisper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import app.room.whisper.adapter.WhisperAdapterClickListener;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgManager;
import app.letter.message.AppUtils;
import app.core.base.util.DensityUtil;

public class RoomWhisperAdapter extends RecyclerView.Adapter {

	public final Context context;

	/**
	 * When null, getItemCount reports 0, so onBindViewHolder, which reads it without a check, is
	 * never reached.
	 */
	public MsgManager itemSource;


	public Consumer<MsgBO> clickListener;

	public RoomWhisperAdapter(Context context) {
		this.context = context;
	}

	@NonNull
	public RoomWhisperViewHolder createViewHolder(@NonNull ViewGroup parent) {
		// Passing false as attachToRoot returns the inflated row unattached, so the RecyclerView
		// can attach it itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_room_whisper_layout, parent, false);
		return new RoomWhisperViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return itemSource != null ? itemSource.size() : 0;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		RoomWhisperViewHolder holder = (RoomWhisperViewHolder) viewHolder;
		// A null entry leaves the holder's views as they were last bound.
		MsgBO bean = itemSource.get(position);
		if (bean != null) {
			holder.itemView.setOnClickListener(new WhisperAdapterClickListener(this, bean));
			holder.headImage.displayImage(bean.convInfo.icon, R.drawable.default_icon, null);
			holder.headImage.setVirefiedImg(bean.convInfo.wornBadge);
			holder.nameText.setText(bean.convInfo.userNickName);
			holder.descText.setText(bean.getContent());
			// formatTimeAgo receives lastMsgTime / 1000 with integer division, e.g. 90500 becomes 90.
			holder.timeText.setText(AppUtils.formatTimeAgo(bean.convInfo.lastMsgTime / 1000));

			// Priority acts as the unread count. 0 hides the badge, 100 or more shows "..." in a
			// 26x18 dp pill, and anything else shows the number in an 18x18 dp circle. For
			// example, 7 shows "7" and 150 shows "...".
			if (bean.getPriority() == 0) {
				holder.redPointText.setVisibility(View.GONE);
			} else if (bean.getPriority() >= 100) {
				holder.redPointText.setVisibility(View.VISIBLE);
				holder.redPointText.setText("...");
				holder.redPointText.getLayoutParams().width = DensityUtil.dpToPx(26);
				holder.redPointText.getLayoutParams().height = DensityUtil.dpToPx(18);
			} else {
				holder.redPointText.setVisibility(View.VISIBLE);
				String unRead = bean.getPriority() + "";
				holder.redPointText.setText(unRead);
				holder.redPointText.getLayoutParams().width = DensityUtil.dpToPx(18);
				holder.redPointText.getLayoutParams().height = DensityUtil.dpToPx(18);
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createViewHolder(parent);
	}
}

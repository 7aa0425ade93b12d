/*
 * The dialog builds a swipeable modal popup. On creation it wires the back and mark-all-read
 * buttons and fills a vertical list with RoomWhisperAdapter, whose source is the message bus's
 * pending value when that is a MsgManager. It then registers a WhisperDialogAdapterObserver
 * through the bus's checkPermission. Each time the dialog is shown it asks the bus to refresh. The
 * mark-all-read button calls the bus's onPause.
 */
package com.app.audio.room.whisper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.room.whisper.adapter.WhisperDialogAdapterObserver;
import app.room.whisper.adapter.WhisperDialogShareConsumer;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.letter.chat.AppMessageHub;
import d.a.k0.conversation.MsgManager;
import app.core.base.util.DensityUtil;

/**
 * Swipeable modal listing conversations. It is built at 75% of screen height, and onCreate then
 * resizes it to wrap content.
 */
public class RoomWhisperDialog extends LMDialogFragmentProxy implements View.OnClickListener {

	/**
	 * TAG is the simple class name, "RoomWhisperDialog".
	 */
	public static final String TAG = RoomWhisperDialog.class.getSimpleName();

	public RecyclerView whisperList;
	public RoomWhisperAdapter whisperAdapter;

	@Override
	public PopupDialog createDialog(Context context) {
		PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
		builder.setContentLayoutSize(R.layout.dialog_room_whisper_layout,
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (DensityUtil.getScreenHeight() * 0.75));
		builder.setModal(true);
		PopupDialog.SwipeableBuilder swipeAbleBuilder = new PopupDialog.SwipeableBuilder(builder, 2);
		swipeAbleBuilder.swipeEnabled = true;
		swipeAbleBuilder.velocityThreshold = 0.0F;
		// swipeEnabled and velocityThreshold are set on the swipeable builder before create(), so
		// the returned dialog carries them.
		return swipeAbleBuilder.create();
	}

	@Override
	public void onCreate(Bundle bundle) {
		((WindowSizer) getWindowOwner()).resize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// 返回
		findView(R.id.iv_whisper_back).setOnClickListener(this);
		// 已读
		findView(R.id.iv_all_message_read).setOnClickListener(this);

		whisperList = (RecyclerView) findView(R.id.rv_room_whisper);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
				false);
		whisperList.setLayoutManager(layoutManager);
		// item 不做动画
		whisperList.setItemAnimator(null);

		// If the pending value is not a MsgManager, the list is left without an adapter here.
		Object manager = AppMessageHub.getInstance().messageBus.getPendingValue();
		if (manager instanceof MsgManager) {
			MsgManager msgManager = (MsgManager) manager;

			whisperAdapter = new RoomWhisperAdapter(context);
			whisperAdapter.clickListener = new WhisperDialogShareConsumer(this);
			whisperList.setAdapter(whisperAdapter);

			// itemSource is set after setAdapter, when the count was still 0, so
			// notifyDataSetChanged is needed for the list to read the new count.
			whisperAdapter.itemSource = msgManager;
			whisperAdapter.notifyDataSetChanged();
		}

		// The observer is registered whether or not a MsgManager was found above.
		AppMessageHub.getInstance().messageBus.checkPermission(new WhisperDialogAdapterObserver(this));

	}

	@Override
	public void onShow() {
		// Runs on each show, so the bus is refreshed every time the dialog appears, not only on
		// first creation.
		AppMessageHub.getInstance().messageBus.onRefresh();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_whisper_back) {
			// dismiss() closes the dialog fragment.
			dismiss();
		} else if (id == R.id.iv_all_message_read) {
			// The mark-all-read button calls the bus's onPause and leaves the dialog open.
			AppMessageHub.getInstance().messageBus.onPause();
		}
	}
}

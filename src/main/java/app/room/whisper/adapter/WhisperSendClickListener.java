/*
 * Click listener that sends a follow request for the current peer's userId. It hands the result to
 * WhisperResultBiConsumer, which posts it to followState.
 */
package app.room.whisper.adapter;

import android.view.View;

import app.common.helper.AppUtils;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

public final class WhisperSendClickListener implements View.OnClickListener {
    public final RoomWhisperChatActivity activity;

    public WhisperSendClickListener(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.followUser(this.activity.viewModel.user.userId, new WhisperResultBiConsumer(this.activity.viewModel));
    }
}

/*
 * Observer for the peer's UserInfo. It stores the value on the activity, then hides the follow
 * layout when followStatus counts as followed and shows it otherwise.
 */
package app.room.whisper.adapter;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.audio.room.whisper.RoomWhisperChatActivity;
import com.app.letter.data.UserInfo;
import com.app.user.account.AccountInfo;

public final class WhisperUserInfoObserver implements Observer {
    public final RoomWhisperChatActivity activity;

    public WhisperUserInfoObserver(RoomWhisperChatActivity roomWhisperChatActivity) {
        this.activity = roomWhisperChatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RoomWhisperChatActivity roomWhisperChatActivity = this.activity;
        roomWhisperChatActivity.userInfo = (UserInfo) obj;
        // followStatus is read right after the assignment, so the observed value must be non-null.
        roomWhisperChatActivity.followLayout.setVisibility(AccountInfo.isFollowed(roomWhisperChatActivity.userInfo.followStatus) ? View.GONE : View.VISIBLE);
    }
}

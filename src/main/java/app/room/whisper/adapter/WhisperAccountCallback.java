package app.room.whisper.adapter;

import feed.ResultCallback;

import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.app.letter.data.UserInfo;
import com.app.user.account.AccountInfo;

public final class WhisperAccountCallback implements ResultCallback {
    public final RoomWhisperChatViewModel viewModel;

    public WhisperAccountCallback(RoomWhisperChatViewModel roomWhisperChatViewModel) {
        this.viewModel = roomWhisperChatViewModel;
    }

    @Override
    public final void onResult(int i, Object obj) {
        RoomWhisperChatViewModel roomWhisperChatViewModel = this.viewModel;
        // Only event code 1 is handled; any other code leaves user and peerInfo unchanged.
        if (i == 1) {
            AccountInfo accountInfo = (AccountInfo) obj;
            // Same fields as any letter peer built from an account.
            UserInfo userInfo = UserInfo.fromAccountInfo(accountInfo);
            // userType is set on the stored user after assignment, and postValue lets this
            // callback run off the main thread.
            roomWhisperChatViewModel.user = userInfo;
            roomWhisperChatViewModel.user.userType = 1;
            roomWhisperChatViewModel.peerInfo.postValue(userInfo);
        }
    }
}

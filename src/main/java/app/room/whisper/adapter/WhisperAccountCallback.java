package app.room.whisper.adapter;

import android.text.TextUtils;

import feed.ResultCallback;

import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.app.letter.data.UserInfo;
import com.app.user.account.AccountInfo;
import com.app.user.account.BubbleInfo;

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
            UserInfo userInfo = null;
            if (accountInfo != null) {
                userInfo = new UserInfo();
                userInfo.uid = accountInfo.uid;
                userInfo.followStatus = accountInfo.followStatus;
                userInfo.nickname = accountInfo.nickname;
                userInfo.face = accountInfo.face;
                userInfo.sign = accountInfo.sign;
                userInfo.identity = accountInfo.identity;
                userInfo.level = Integer.parseInt(accountInfo.level);
                userInfo.vipType = accountInfo.getVipType();
                boolean anchorLevelValid = true;
                // An empty anchor level leaves anchorLevel at its default and still sets the
                // bubble.
                if (!TextUtils.isEmpty(accountInfo.anchorLevel)) {
                    try {
                        userInfo.anchorLevel = Integer.parseInt(accountInfo.anchorLevel);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        anchorLevelValid = false;
                    }
                }
                // a malformed anchor level leaves the bubble unset
                if (anchorLevelValid) {
                    userInfo.extra1 = BubbleInfo.getJSONStr(accountInfo.getBubbleInfo());
                }
            }
            // chatType is set on the stored user after assignment, and postValue lets this
            // callback run off the main thread.
            roomWhisperChatViewModel.user = userInfo;
            roomWhisperChatViewModel.user.chatType = 1;
            roomWhisperChatViewModel.peerInfo.postValue(userInfo);
        }
    }
}

/*
 * Builds the result for a letter sent from the input box. It builds the sender info and reports a
 * PureMsg removal to the message bus. It then builds a display chat entry for the peer, sets its
 * send status and posts a WhisperAddChatRunnable to insert the entry into the view model.
 */
package app.room.whisper.adapter;

import app.thread.ThreadUtils;
import app.letter.chat.AppMessageHub;
import app.letter.chat.UserInfoProvider;
import app.chat.api.SendLetterRequest;

import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

public final class WhisperMsgSendCallback implements UserInfoProvider {
    public final RoomWhisperChatViewModel viewModel;

    public WhisperMsgSendCallback(RoomWhisperChatViewModel roomWhisperChatViewModel) {
        this.viewModel = roomWhisperChatViewModel;
    }

    @Override
    public final UserInfo buildUserInfo(int i, SendLetterRequest sendLetterRequest) {
        RoomWhisperChatViewModel roomWhisperChatViewModel = this.viewModel;
        UserInfo senderInfo = roomWhisperChatViewModel.buildSenderInfo(sendLetterRequest.content, sendLetterRequest.sendTime, sendLetterRequest.num);
        AppMessageHub.getInstance().messageBus.onPureMsgRemoved(new PureMsg(sendLetterRequest, senderInfo, i, sendLetterRequest.localTime));
        LetterChatInfo chatInfo = AppMessageHub.getInstance().messageBus.buildChatInfoExtended(sendLetterRequest.content, sendLetterRequest.extra1, sendLetterRequest.sendType, sendLetterRequest.localTime, roomWhisperChatViewModel.user, roomWhisperChatViewModel.account, 1, roomWhisperChatViewModel.user.userId);
        // Result code 262 is kept as the status; every other code becomes 261.
        if (i == 262) {
            chatInfo.sendMsgStatus = 262;
        } else {
            chatInfo.sendMsgStatus = 261;
        }
        // The list insert is posted as a runnable through ThreadUtils rather than done directly in
        // this method.
        ThreadUtils.post(new WhisperAddChatRunnable(roomWhisperChatViewModel, chatInfo));
        // Returns the sender info built at the start, not the chat entry.
        return senderInfo;
    }
}

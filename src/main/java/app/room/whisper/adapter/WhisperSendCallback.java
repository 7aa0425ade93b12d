/*
 * Completes a locally sent whisper message once its send request exists. For type 0x106 it builds
 * sender info from the request, passes a PureMsg to the message hub's bus, calls onFullResult with
 * code 1 for this chat and updates chatInfo's times. Any other type is stored as chatInfo's send
 * status. In every case errorEvent is posted with true and null is returned.
 */
package app.room.whisper.adapter;

import com.app.audio.room.whisper.RoomWhisperChatViewModel;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import app.data.job.DataListener;
import app.letter.chat.AppMessageHub;
import app.letter.chat.UserInfoProvider;
import app.chat.api.SendLetterRequest;

public class WhisperSendCallback implements UserInfoProvider {
    public final RoomWhisperChatViewModel viewModel;
    public final LetterChatInfo chatInfo;
    public final long chatId;

    public WhisperSendCallback(RoomWhisperChatViewModel viewModel, long chatId, LetterChatInfo letterChatInfo) {
        this.viewModel = viewModel;
        this.chatId = chatId;
        this.chatInfo = letterChatInfo;
    }

    @Override
    public UserInfo buildUserInfo(int type, SendLetterRequest request) {
        // Only type 0x106 is sent. The message is added to the bus before it is sent. chatInfo
        // then takes the request's local time as both server and local time.
        if (type == 0x106) {
            UserInfo senderInfo = viewModel.buildSenderInfo(request.content, request.sendTime, request.num);
            AppMessageHub.getInstance().messageBus.onPureMsgRemoved(new PureMsg(request, senderInfo, type, request.localTime));
            // The DataListener handed to onFullResult does nothing when the login state changes.
            DataListener dataListener = new DataListener() {
                @Override
                public void onLoginStateChanged(boolean b) {

                }
            };
            AppMessageHub.getInstance().messageBus.onFullResult(1,
                    request.receiveId, chatId, request.sendTime,
                    request.localTime, request.content, type, dataListener);
            chatInfo.severTime = request.localTime;
            chatInfo.localTime = request.localTime;
        } else {
            // Example: type 5 is stored as sendMsgStatus 5, while type 0x106 leaves sendMsgStatus
            // unchanged.
            chatInfo.sendMsgStatus = type;
        }
        // postValue delivers on the main thread later, so observers run after this method has
        // returned.
        viewModel.errorEvent.postValue(true);
        return null;
    }
}

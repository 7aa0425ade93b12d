/*
 * Handles the outcome of a sent letter. It stores a message record through the data controller and
 * stamps the chat item's local and server times with the request's local time. It then updates the
 * adapter's message status and the presenter's success or error counter. Status 262 is the success
 * path and any other code counts as an error. The method returns null on every path, so callers
 * get no user info from it.
 */
package app.letter.chat.listener;

import app.chat.api.SendLetterRequest;
import app.data.job.DataListener;
import app.letter.chat.UserInfoProvider;
import com.app.letter.data.DataController;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;

/**
 * 数据发送回调
 */
public class DataSendCallback implements UserInfoProvider {
    private final LetterChatPresenter owner;
    private final long sessionId;
    private final LetterChatInfo chatInfo;

    public DataSendCallback(LetterChatPresenter owner, long sessionId, LetterChatInfo chatInfo) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.chatInfo = chatInfo;
    }

    @Override
    public UserInfo buildUserInfo(int statusCode, SendLetterRequest request) {
        DataController.getInstance().queryMessageRecord(1, request.receiveId, sessionId,
                request.sendTime, request.localTime, request.content, statusCode, new DataListener() {
                    @Override
                    public void onLoginStateChanged(boolean logged) {

                    }
                });
        chatInfo.localTime = chatInfo.severTime = request.localTime;
        if (statusCode == 262) {
            // owner.chatView is cast to the adapter. If it is null, the status update is
            // skipped.
            LetterChatAdapter adapter = (LetterChatAdapter) owner.chatView;
            if (adapter != null) {
                adapter.onMessageStatus(262, request);
            }
            // A new batch starts when the request's relation differs from lastIndex and neither is
            // -1; e.g. lastIndex 4 and relation 5 reset both counters and store 5, while lastIndex
            // -1 leaves them as they are.
            boolean inAnchorIndex = request.relation != owner.lastIndex && owner.lastIndex != -1 && request.relation != -1;
            if (inAnchorIndex) {
                owner.checkLastIndex();
                owner.successCount = 0;
                owner.errorCount = 0;
                owner.lastIndex = request.relation;
            }
            LetterChatPresenter.incSuccessCount(owner);
        } else {
            LetterChatAdapter adapter = (LetterChatAdapter) owner.chatView;
            if (adapter != null) {
                adapter.onMessageStatus(statusCode, request);
            }
            LetterChatPresenter.incErrorCount(owner);
        }
        return null;
    }
}

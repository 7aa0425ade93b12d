/*
 * Handles the outcome of a sent letter by building a conversation-list entry for the peer. The
 * entry copies the peer's profile from the presenter and adds the request's content, send time and
 * count. It is logged and passed in a PureMsg to the data controller's loader when one exists. The
 * adapter's message status and the presenter's counters are then updated, with status 262 as
 * success and any other code as an error, and the built entry is returned.
 */
package app.letter.chat.listener;

import app.chat.api.SendLetterRequest;
import app.data.job.LogTags;
import app.letter.chat.UserInfoProvider;
import com.app.letter.data.DataController;
import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAdapter;

/**
 * 用户信息回调
 */
public class UserInfoCallback implements UserInfoProvider {
    private final LetterChatPresenter owner;

    public UserInfoCallback(LetterChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public UserInfo buildUserInfo(int statusCode, SendLetterRequest request) {
        String newestMessage = request.content;
        long sendTime = request.sendTime;
        int newLetterCount = request.num;
        // 由会话对方的账号信息生成会话列表用的用户信息
        UserInfo accountListInfo = new UserInfo();
        accountListInfo.userId = owner.peerId;
        // userInfo must be non-null, because its fields are copied one by one.
        UserInfo peerInfo = owner.userInfo;
        accountListInfo.userNickName = peerInfo.userNickName;
        accountListInfo.icon = peerInfo.icon;
        accountListInfo.userSex = peerInfo.userSex;
        accountListInfo.level = peerInfo.level;
        accountListInfo.signature = peerInfo.signature;
        accountListInfo.lastMsg = newestMessage;
        accountListInfo.lastMsgTime = sendTime;
        accountListInfo.userType = peerInfo.userType;
        accountListInfo.vipLevel = peerInfo.vipLevel;
        accountListInfo.unReadNum = newLetterCount;
        accountListInfo.verifyType = peerInfo.verifyType;
        LogTags.log("convertAccoutInfoToUserInfo", accountListInfo);
        DataController controller = DataController.getInstance();
        PureMsg msg = new PureMsg(request, accountListInfo, statusCode, request.localTime);
        if (controller.pureMsgFetchLoader != null) {
            controller.pureMsgFetchLoader.load(msg);
        }
        if (statusCode == 262) {
            LetterChatAdapter adapter = (LetterChatAdapter) owner.chatView;
            if (adapter != null) {
                adapter.onMessageStatus(262, request);
            }
            // When checkLastIndex is set, the first success adopts the request's relation as
            // lastIndex and clears the flag, so the batch check below sees equal values and does
            // not reset.
            if (owner.checkLastIndex) {
                owner.lastIndex = request.relation;
                owner.checkLastIndex = false;
            }
            // Later successes with a different relation, neither being -1, reset both counters and
            // store the new relation; e.g. lastIndex 2 and relation 3 restart counting from 3.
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
        return accountListInfo;
    }
}

/*
 * When a sync lookup reports the pushed letter absent, rebuilds the sender's profile and a request
 * from its fields. It passes both to every registered receiver and hands a PureMsg of kind 262 to
 * the hub's message bus.
 */
package app.letter.message;

import com.app.letter.data.PureMsg;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.LetterMsg;

import app.chat.api.SendLetterRequest;
import app.data.job.DataListener;
import app.data.job.MsgTables;
import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterEventListener;

public class PushLetterTask extends DataListener {

    public final LetterMsg msg;

    public PushLetterTask(LetterMsg letterMsg){
        this.msg = letterMsg;
    }
    @Override
    public void onSyncStateChanged(boolean exists) {
        if(!exists){
            UserInfo info = new UserInfo();
            info.userId = msg.senderId;
            //昵称
            info.userNickName = msg.userName;
            //性别
            try{
                // A sex value that is not an integer falls back to MsgTables.TYPE_SYSTEM.
                info.userSex = Integer.parseInt(msg.sex);
            }catch(NumberFormatException e){
                info.userSex = MsgTables.TYPE_SYSTEM;
            }
            info.icon = msg.face;
            info.verifyType = msg.verify;
            info.followStatus = msg.relation;
            info.lastMsg = msg.content;
            // sentTime must be numeric; unlike sex, a parse failure here is not caught.
            info.lastMsgTime = Long.parseLong(msg.sentTime);

            SendLetterRequest req = new SendLetterRequest(msg.receiverId,msg.senderId,msg.content,msg.type,"",1,1);
            req.sendTime = Long.parseLong(msg.sentTime);
            //广播新消息报文
            if(msg.receivers!=null) {
                // Iterates while holding the list's own monitor, so code that edits the list must
                // lock the same object.
                synchronized (msg.receivers) {
                    for (LetterEventListener letterEventListenerTemp : msg.receivers) {
                        letterEventListenerTemp.onUserInfo(info,req);
                    }
                }
            }
            AppMessageHub.getInstance().messageBus.onPureMsgRemoved(
                    new PureMsg(req,info, 262,System.currentTimeMillis()));
        }
    }
}

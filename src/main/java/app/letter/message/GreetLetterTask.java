/*
 * Answers a sync lookup for one letter. When none exists it dispatches the letter; otherwise it
 * only logs the message's description with an exist-greet note.
 */
package app.letter.message;

import com.app.letter.message.rong.LetterMsg;

import app.data.job.DataListener;
import app.data.job.LogTags;

/**
 * 检测是否存在自定义消息,不存在则派发自定义消息
 */
public class GreetLetterTask extends DataListener {
    public final LetterMsg msg;

    public GreetLetterTask(LetterMsg customMsg){
        this.msg = customMsg;
    }
    @Override
    public void onSyncStateChanged(boolean exists) {
        if(!exists){
            msg.dispatchLetter();
        }else{
            msg.log(LogTags.describeBaseMsg(msg)+" : exist greet letter.");
        }
    }

}

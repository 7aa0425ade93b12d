/*
 * Produces fake incoming private letters. While LetterDisturbUtil.isDisturbDebug is true, it
 * pauses 30 ms, then builds a text letter from the current user with the given nickname, content
 * and count. The letter goes through its onReceive with a new Rong message stamped with the
 * current time, and message 68 is sent to the activity's handler.
 */
package app.test.debug;

import android.os.SystemClock;

import com.app.letter.message.rong.LetterTxtMsgContent;
import com.app.user.TestSwitchAct;

import app.data.job.MsgTables;
import app.letter.chat.LetterDisturbUtil;
import app.net.request.UserAccountManager;

public class FakeLetterRunnable implements Runnable {

    public final TestSwitchAct activity;
    public final String nickname;
    public final String content;
    public final int count;

    public FakeLetterRunnable(TestSwitchAct activity, String nickname, String content, int count) {
        this.activity = activity;
        this.nickname = nickname;
        this.content = content;
        this.count = count;
    }

    @Override
    public void run() {
        int seq = 1;
        // The flag is re-read on every pass, so clearing it from elsewhere ends the loop after the
        // current iteration.
        while (LetterDisturbUtil.isDisturbDebug) {
            SystemClock.sleep(30);
            // seq starts at 1 and rises by one per letter, so the third fake letter carries "3".
            LetterTxtMsgContent msgContent = new LetterTxtMsgContent(
                    nickname, UserAccountManager.instance.getUserId(), System.currentTimeMillis() + "", 1, String.valueOf(seq),
                    "", content, count, MsgTables.TYPE_USER_MSG + "",
                    "", 3, 50008, "", 1, 1);
            io.rong.imlib.model.Message rongMsg = new io.rong.imlib.model.Message();
            rongMsg.setSentTime(System.currentTimeMillis());
            rongMsg.setReceivedTime(System.currentTimeMillis());
            msgContent.letterMsg.onReceive(rongMsg);
            activity.handler.sendEmptyMessage(68);
            seq++;
        }
    }
}

/*
 * Sends a stream of test letters to one user. While LetterDisturbUtil.isDisturbEnabled is true,
 * every 100 ms it passes a SendLetterRequest with the given content to
 * LetterDispatcher.checkAndSend, then sends message 51 to the activity's handler.
 */
package app.test.debug;

import android.os.SystemClock;

import com.app.letter.data.UserInfo;
import com.app.user.TestSwitchAct;

import app.chat.api.SendLetterRequest;
import app.letter.chat.LetterDisturbUtil;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.UserInfoProvider;

public class FakeUserRunnable implements Runnable {

    public final TestSwitchAct activity;
    public final String userId;
    public final String content;

    public FakeUserRunnable(TestSwitchAct activity, String userId, String content) {
        this.activity = activity;
        this.userId = userId;
        this.content = content;
    }

    @Override
    public void run() {
        // The counter lives on the activity and restarts at 0 on each run; the post-increment
        // gives the first request "0", the next "1", and so on.
        activity.sendCountValue = 0;
        while (LetterDisturbUtil.isDisturbEnabled) {
            SystemClock.sleep(100);
            SendLetterRequest request = new SendLetterRequest(userId, content, String.valueOf(activity.sendCountValue++), 1);
            request.localTime = System.currentTimeMillis();
            // The provider returns null for every user info request.
            LetterDispatcher.getInstance().checkAndSend(request, new UserInfoProvider() {
                @Override
                public UserInfo buildUserInfo(int i, SendLetterRequest sendLetterRequest) {
                    return null;
                }
            });
            activity.handler.sendEmptyMessage(51);
        }
    }
}

/*
 * Turns a send-letter result into a status and hands it, with the request, to buildUserInfo. Codes
 * 2, 261 and 260 stamp sendTime and yield 257, 261 and 260. Any other code reads obj as the
 * server's String result: "200" gives 262, "1" 259, "2" 258, "4" 264, and "5" to "8" give 277 to
 * 280. Anything else, including "3" or null, falls back to 262. Every outcome except "200" is also
 * reported to BugReportUtil under 2015.
 */
package app.letter.chat;

import com.app.util.BugReportUtil;

import feed.ResultCallback;
import app.chat.api.SendLetterRequest;

public class SendResultCallback implements ResultCallback {
    public final SendLetterRequest message;
    public final UserInfoProvider callback;

    /**
     * The provider argument is not stored.
     */
    public SendResultCallback(Object provider, SendLetterRequest message, UserInfoProvider callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object obj) {
        if (code == 2) {
            message.sendTime = System.currentTimeMillis();
            callback.buildUserInfo(257, message);
            BugReportUtil.reportBug(2015, 0, String.valueOf(code));
        } else if (code == 261) {
            message.sendTime = System.currentTimeMillis();
            callback.buildUserInfo(261, message);
            BugReportUtil.reportBug(2015, 0, String.valueOf(code));
        } else if (code == 260) {
            message.sendTime = System.currentTimeMillis();
            callback.buildUserInfo(260, message);
            BugReportUtil.reportBug(2015, 0, String.valueOf(code));
        } else {
            // obj must be a String or null here, or the cast throws ClassCastException.
            String result = (String) obj;
            if ("200".equals(result)) {
                callback.buildUserInfo(262, message);
            } else if ("1".equals(result)) {
                callback.buildUserInfo(259, message);
            } else if ("2".equals(result)) {
                callback.buildUserInfo(258, message);

            } else if ("4".equals(result)) {
                callback.buildUserInfo(264, message);

            } else if ("5".equals(result)) {
                callback.buildUserInfo(277, message);
            } else if ("6".equals(result)) {
                callback.buildUserInfo(278, message);
            } else if ("7".equals(result)) {
                callback.buildUserInfo(279, message);
            } else if ("8".equals(result)) {
                callback.buildUserInfo(280, message);

            } else {
                callback.buildUserInfo(262, message);
            }

            if (!"200".equals(result)) {
                BugReportUtil.reportBug(2015, 0, result);
            }
        }
    }
}

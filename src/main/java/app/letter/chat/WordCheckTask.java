/*
 * Runnable that finishes an outgoing letter after a word check. A flagged letter with send type 1
 * is dropped with a bad-words toast; any other letter gets a SendResultCallback and goes to
 * HttpManager.
 */
package app.letter.chat;

import android.widget.Toast;

import com.app.chatcommon.R;
import com.app.common.http.HttpManager;
import com.torrovex.video.chat.wordcheck.WordChecker;

import app.context.AppContext;
import app.chat.api.SendLetterRequest;
import app.toast.ToastUtils;

public final class WordCheckTask implements Runnable {
    public final WordChecker.ResultCallback callback;
    public final boolean checkEnabled;
    public final SendLetterRequest request;
    public final UserInfoProvider provider;

    public WordCheckTask(WordChecker.ResultCallback callback, boolean localWordChecked, SendLetterRequest req,
                         UserInfoProvider userInfoProvider) {
        this.callback = callback;
        checkEnabled = localWordChecked;
        request = req;
        provider = userInfoProvider;
    }

    @Override
    public final void run() {
        // run only copies its final fields into locals and hands them to the static method, which
        // does all the work.
        WordChecker.ResultCallback tmpCallback = this.callback;
        boolean tmpChecked = this.checkEnabled;
        SendLetterRequest tmpReq = this.request;
        UserInfoProvider userInfoProvider = this.provider;
        checkWordResultReceived(tmpCallback, tmpChecked, tmpReq, userInfoProvider);
    }

    static final void checkWordResultReceived(WordChecker.ResultCallback callback, boolean checked, SendLetterRequest request, UserInfoProvider userInfoProvider) {
        // A flagged letter with any sendType other than 1 is still sent, as is an unflagged one;
        // checked true with sendType 2 reaches sendMessage.
        if (checked) {
            if (request.sendType == 1) {
                /**
                 * 此处是拦截消息,不发消息;
                 */
                request.sendTime = System.currentTimeMillis();
                // The blocked request has just been stamped with the current time and goes to the
                // provider with type 281.
                userInfoProvider.buildUserInfo(281, request);
                ToastUtils.showResToast(AppContext.application, R.string.contain_bad_words, Toast.LENGTH_SHORT);

                return;
            }
        }
        WordChecker.ResultCallback resultCallback = callback;
        SendLetterRequest sendLetterRequest = request;
        UserInfoProvider userInfoProvider2 = userInfoProvider;
        // The callback is attached before sending so the result can reach it.
        sendLetterRequest.setCallback(new SendResultCallback(resultCallback, sendLetterRequest, userInfoProvider2));
        HttpManager.getInstance().sendMessage(sendLetterRequest);
    }
}

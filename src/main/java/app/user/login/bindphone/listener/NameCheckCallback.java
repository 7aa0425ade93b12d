/*
 * Bridges the nickname check request to the UI: each result is paired with the nickname it was
 * asked for and posted to the NameCheck's main handler, where NameCheckResultTask parses it.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.FillInfoAct;
import feed.ResultCallback;

/**
 * Nickname check
 */
public final class NameCheckCallback implements ResultCallback {

    public final FillInfoAct.NameCheck nameCheck;
    /**
     * Kept so the result is stored under the exact name that was checked.
     */
    public final String nickname;

    @Override
    public final void onResult(int code, Object result) {
        nameCheck.mainHandler.post(new NameCheckResultTask(nameCheck, result, code, nickname));
    }

    public NameCheckCallback(FillInfoAct.NameCheck nameCheck, String nickname) {
        this.nameCheck = nameCheck;
        this.nickname = nickname;
    }
}

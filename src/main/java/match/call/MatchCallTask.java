package match.call;

import feed.ResultCallback;
import com.app.user.account.AccountInfo;

/**
 * Runnable holding an account callback owner and an untyped payload. run only handles payloads
 * that are AccountInfo.
 */
public final class MatchCallTask implements Runnable {

    public final ResultCallback owner;

    public final Object payload;

    @Override
    public final void run() {
        Object payload = this.payload;
        if (payload instanceof AccountInfo) {
            AccountInfo info = (AccountInfo) payload;
        }
    }

    public MatchCallTask(ResultCallback owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }
}

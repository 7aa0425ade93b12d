/*
 * Wraps a BiConsumer as a ResultCallback. It passes TRUE and the object only when the code is 1
 * and the object is an AccountInfo; any other case passes FALSE and null.
 */
package app.follow.user;

import com.app.user.account.AccountInfo;
import com.google.android.gms.common.util.BiConsumer;

import feed.ResultCallback;

public class FollowUserCallback implements ResultCallback {
    public final BiConsumer consumer;

    public FollowUserCallback(BiConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResult(int resultCode, Object obj) {
        if (resultCode == 1 && obj instanceof AccountInfo) {
            consumer.accept(Boolean.TRUE, (AccountInfo) obj);
        } else {
            consumer.accept(Boolean.FALSE, null);
        }
    }
}

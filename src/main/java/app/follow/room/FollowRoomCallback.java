/*
 * Turns a ResultCallback's code and object into a Boolean and a ServerReturnCode for a BiConsumer;
 * every branch passes a ServerReturnCode, never null.
 */
package app.follow.room;

import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

import feed.ResultCallback;

public class FollowRoomCallback implements ResultCallback {
    public final BiConsumer consumer;

    public FollowRoomCallback(BiConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResult(int resultCode, Object obj) {
        // 1 is the value the request classes return for success. Any other code, or 1 without a
        // ServerReturnCode, is reported as FALSE, with Others when obj holds no code.
        if (resultCode == 1 && obj instanceof ServerReturnCode) {
            consumer.accept(Boolean.TRUE, (ServerReturnCode) obj);
        } else if (obj instanceof ServerReturnCode) {
            consumer.accept(Boolean.FALSE, (ServerReturnCode) obj);
        } else {
            consumer.accept(Boolean.FALSE, ServerReturnCode.Others);
        }
    }
}

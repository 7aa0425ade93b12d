/*
 * Loads a push implementation by class name once, when this class is first used, and exposes it
 * through the PushService interface.
 */
package app.core;

import android.content.Context;

import com.torrovex.push.common.bean.PushMessage;

import java.util.List;

public class PushServiceHolder {
    public static PushService service;

    static {
        // If loading, instantiating or casting fails, the error is printed and service stays null,
        // so callers must check it before use.
        PushService instance = null;
        try {
            instance = (PushService) Class.forName("d.a.n0.b").newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        service = instance;
    }

    public interface PushService {
        void init(Context context);

        void sendMessage(int action, PushMessage message, int pushType, int status, String extra);

        String getToken();

        List<byte[]> getCachedMessages();

        void clear();

        int getType();

        /**
         * A reason code the push service holds for the next token report; 0 or below when none.
         */
        int getPendingCode();
    }
}

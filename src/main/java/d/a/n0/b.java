package d.a.n0;

import android.content.Context;

import com.torrovex.push.common.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

import app.core.PushServiceHolder;

/**
 * The build's push service, which PushServiceHolder loads by name. This build carries no push
 * channel (no push SDK), so it has no token, caches no messages and has no report pending.
 */
public class b implements PushServiceHolder.PushService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void sendMessage(int action, PushMessage message, int pushType, int status, String extra) {
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public List<byte[]> getCachedMessages() {
        return new ArrayList<>();
    }

    @Override
    public void clear() {
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getPendingCode() {
        return 0;
    }
}

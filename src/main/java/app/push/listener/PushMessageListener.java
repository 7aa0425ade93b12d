/*
 * Callback that receives each incoming push message as it arrives.
 */
package app.push.listener;

import com.torrovex.push.common.bean.PushMessage;

public interface PushMessageListener {
    void onPushMessage(PushMessage pushMessage);
}

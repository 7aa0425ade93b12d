/*
 * Receiver for the four match IM events (match found, call started, call ended and identity
 * reveal); the state machine calls it for each registered listener from its onEventMainThread
 * handlers.
 */
package match.message;

import com.app.audio.match.msg.MatchCallEndMsg;
import com.app.audio.match.msg.MatchCallStartMsg;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.audio.match.msg.MatchSuccessMsg;

public interface MatchMessageListener {
    void onCallEnd(MatchCallEndMsg matchCallEndMsg);

    void onCallStart(MatchCallStartMsg matchCallStartMsg);

    void onMatchSuccess(MatchSuccessMsg matchSuccessMsg);

    void onShowIdentity(MatchShowIdentityMsg matchShowIdentityMsg);
}

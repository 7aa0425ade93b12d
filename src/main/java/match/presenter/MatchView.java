/*
 * Callbacks the match presenter drives on the main thread: results of the match start request, the
 * countdown end, the four IM match events, and setMatching(false) after a failed show-identity
 * request.
 */
package match.presenter;

import com.app.audio.match.bean.MatchStartBean;
import com.app.audio.match.msg.MatchCallEndMsg;
import com.app.audio.match.msg.MatchCallStartMsg;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.audio.match.msg.MatchSuccessMsg;

import presenter.PresenterView;

public interface MatchView extends PresenterView {

    void onCallEnd(MatchCallEndMsg matchCallEndMsg);

    void onCallStart(MatchCallStartMsg matchCallStartMsg);

    void onCountdownEnd();

    void onMatchFailed();

    void onMatchStart(MatchStartBean matchStartBean);

    void onMatchSuccess(MatchSuccessMsg matchSuccessMsg);

    void onShowIdentity(MatchShowIdentityMsg matchShowIdentityMsg);

    void setMatching(boolean z);
}

package match.call;

import com.app.audio.match.MatchCallFragment;
import com.app.audio.match.MatchUIStyle;
import com.app.user.account.AccountInfo;

import app.chance.CountdownTimer;

/**
 * Runnable holding the match page and an untyped payload. run only handles payloads that are
 * AccountInfo: the peer's profile once the call has started.
 */
public final class MatchCallTask implements Runnable {

    public final MatchCallFragment owner;

    public final Object payload;

    /**
     * Shows the call page with the peer's interests (the peer stays anonymous) and starts the
     * call's countdown from the call start notice's chatTime (seconds).
     */
    @Override
    public final void run() {
        Object payload = this.payload;
        if (payload instanceof AccountInfo) {
            AccountInfo info = (AccountInfo) payload;
            final MatchCallFragment fragment = owner;
            fragment.showPage(MatchUIStyle.MATCHSUCCESS);
            fragment.matchTagView.setData(info.interests);
            fragment.callTotalSeconds = fragment.mCallStartMsg.getChatTime();
            fragment.sysTimer = new CountdownTimer(fragment.callTotalSeconds * 1000L);
            fragment.sysTimer.listener = new CountdownTimer.Callback() {
                @Override
                public void onTick(long millisUntilFinished) {
                    fragment.tvTimeCountDown.setText(CountdownTimer.formatTime(millisUntilFinished));
                }

                // The call's end comes with the server's end notice (onCallEnd).
                @Override
                public void onFinish() {
                }
            };
            fragment.mTimerList.add(fragment.sysTimer);
            fragment.sysTimer.start();
        }
    }

    public MatchCallTask(MatchCallFragment owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }
}

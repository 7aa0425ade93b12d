/*
 * Mutes the in-room audience player while a phone call is active and unmutes it when the line goes
 * idle. It is built around a room data manager and, on each call-state change, goes from that
 * manager to its stream manager and then to the player. Every callback is logged before anything
 * else happens, and the base class is always called at the end.
 */
package app.audio.room.live;

import android.telephony.PhoneStateListener;

import com.app.audio.room.core.BaseRoomCoreDataManager;

import app.room.beam.player.BeamPlayerBase;
import app.room.beam.player.BeamPlayerHolder;
import live.vcall.player.VcallAudiencePlayer;
import app.common.helper.AppUtils;

import java.lang.ref.WeakReference;

public class CallStateListener extends PhoneStateListener {

    /**
     * Weak, so this listener does not keep the manager alive; once the manager is collected,
     * callbacks are logged and then ignored.
     */
    public WeakReference<BaseRoomCoreDataManager> managerRef;

    public CallStateListener(BaseRoomCoreDataManager manager) {
        this.managerRef = new WeakReference<BaseRoomCoreDataManager>(manager);
    }

    @Override

    public void onCallStateChanged(int state, String incomingNumber) {

        AppUtils.logRoomCall("VideoPhoneStateListener",
                " state = " + state + " incomingNumber = " + incomingNumber,
                true);

        BaseRoomCoreDataManager manager = this.managerRef.get();
        if (manager == null) {
            return;
        }

        switch (state) {

            // State values follow the TelephonyManager constants: 0 is idle (voice re-enabled), 1
            // is ringing (no change) and 2 is off-hook (voice disabled).
            case 0:
                BeamPlayerBase streamManager = manager.streamManager;
                if (streamManager != null) {
                    // The cast assumes the stream manager is a BeamPlayerHolder; any other
                    // BeamPlayerBase subtype here throws ClassCastException.
                    VcallAudiencePlayer player =
                            ((BeamPlayerHolder) streamManager).player;
                    if (player != null) {
                        player.setVoiceEnabled(true);
                    }
                }

                break;
            case 1:
                break;
            case 2:
                BeamPlayerBase streamManager2 = manager.streamManager;
                if (streamManager2 != null) {
                    VcallAudiencePlayer player =
                            ((BeamPlayerHolder) streamManager2).player;
                    if (player != null) {
                        player.setVoiceEnabled(false);
                    }
                }
                break;
        }
        // This runs after the switch and also on the early-return-free path for ringing, so the
        // base class sees every state.
        super.onCallStateChanged(state, incomingNumber);
    }

}

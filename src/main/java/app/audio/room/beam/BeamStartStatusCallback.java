/*
 * Turns a beam response into a StartBeamStatus. Success maps to Success, and every other code maps
 * to Unknown. The Integer argument is never read, and a null callback makes the call do nothing.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;

public final class BeamStartStatusCallback implements BiConsumer<BeamResponseCode, Integer> {
    public final Consumer<StartBeamStatus> callback;

    public BeamStartStatusCallback(Consumer<StartBeamStatus> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BeamResponseCode mResultData, Integer mServerCode) {
        if (mResultData == BeamResponseCode.Success){
            if (callback != null){
                callback.accept(StartBeamStatus.Success);
            }
            return;
        }
        if (callback != null){
            callback.accept(StartBeamStatus.Unknown);
        }
    }
}

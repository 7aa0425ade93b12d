/*
 * Yields true to the consumer only when the result code is 1 and the stored userId equals
 * UserAccountManager's current id, and false in every other case. The check runs after posting
 * through the view mode's mainHandler and follows the same logic as MicOwnerCheckCallback.
 */
package app.audio.room.beam;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.BeamViewMode;

import app.net.request.UserAccountManager;
import feed.ResultCallback;

public class MicSpeakerCheckCallback implements ResultCallback {
    /**
     * May be null; every branch checks it before calling accept.
     */
    public final Consumer<Boolean> resultConsumer;
    public final String userId;
    public final BeamViewMode viewMode;

    public MicSpeakerCheckCallback(BeamViewMode viewMode, String userId,
                                   Consumer<Boolean> resultConsumer) {
        this.viewMode = viewMode;
        this.userId = userId;
        this.resultConsumer = resultConsumer;
    }

    @Override
    public void onResult(final int code, final Object objParam) {
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    // The payload is not consulted, only the code and the identity comparison.
                    if (TextUtils.equals(userId, UserAccountManager.instance.getUserId())) {
                        if (resultConsumer != null) {
                            resultConsumer.accept(true);
                        }
                    } else {
                        if (resultConsumer != null) {
                            resultConsumer.accept(false);
                        }
                    }
                } else {
                    if (resultConsumer != null) {
                        resultConsumer.accept(false);
                    }
                }
            }
        });
    }
}

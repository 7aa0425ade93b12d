/*
 * Tells a consumer whether a finished request both succeeded and concerns the logged-in account.
 * It compares the stored userId with UserAccountManager's current id once the result has been
 * posted through the view mode's mainHandler.
 */
package app.audio.room.beam;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.BeamViewMode;

import app.net.request.UserAccountManager;
import feed.ResultCallback;

public class MicOwnerCheckCallback implements ResultCallback {
    /**
     * String的值为userId，此回调只返回是否是当前用户
     */
    public final Consumer<Boolean> resultConsumer;
    public final String userId;
    public final BeamViewMode viewMode;

    public MicOwnerCheckCallback(BeamViewMode viewMode, String userId,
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
                // A code other than 1 gives false without looking at userId.
                if (code == 1) {
                    // TextUtils.equals is null-safe and treats two nulls as equal, so a null
                    // userId matches when the account id is also null; example: code 1 with userId
                    // equal to the current id gives true.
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

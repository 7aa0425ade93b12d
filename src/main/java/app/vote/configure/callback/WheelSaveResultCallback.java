package app.vote.configure.callback;

import android.widget.Toast;

import app.common.helper.AppUtils;
import feed.ResultCallback;
import app.toast.ToastUtils;
import app.vote.callback.VoteDataListener;
import app.vote.parser.VoteConfig;
import d.a.s.o.vote.presenter.VoteView;
import com.app.audio.room.vote.configuration.view.ConfigureWheelFra;
import com.app.livesdk.R;

/**
 * Handles the result of saving a vote template. Shows a success or failure toast, closes the
 * configuration on success and passes the saved config to the vote panel.
 */
public class WheelSaveResultCallback implements ResultCallback {

    public final ConfigureWheelFra fragment;
    public final VoteDataListener callback;

    public WheelSaveResultCallback(ConfigureWheelFra fragment, VoteDataListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(int result, Object object) {
        AppUtils.logRawIfEnabled("VoteConfigureHelper", "ConfigureWheelFra--save result = " + result + "object = " + object, true);
        // Without a callback there is nothing to dismiss, so the result is only logged.
        if (this.callback == null) {
            return;
        }

        // Toasts and view updates are posted through the fragment's handler rather than run inside
        // the result callback.
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // Only result 1 counts as success; every other code shows the failure toast.
                if (result == 1) {
                    // Save was successful.
                    ToastUtils.showTextToast(fragment.activity, AppUtils.getString2(R.string.vote_save_success), Toast.LENGTH_SHORT);
                    ((VoteConfigureCallback) callback).fragmentRef.fragment.dismiss();

                    // The configuration closes even when no VoteConfig came back; in that case the
                    // vote panel keeps its old board.
                    if (!(object instanceof VoteConfig)) {
                        return;
                    }

                    VoteConfig voteConfig = (VoteConfig) object;
                    // Update the vote panel with the new config.
                    VoteView voteView = fragment.dataSource.getMusicPanel();
                    voteView.setBoard(voteConfig);
                } else {
                    // Save failed.
                    ToastUtils.showTextToast(fragment.activity, AppUtils.getString2(R.string.vote_save_failed), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}

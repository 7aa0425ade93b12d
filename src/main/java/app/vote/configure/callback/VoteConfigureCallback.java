package app.vote.configure.callback;

import com.app.audio.room.vote.configuration.view.DialogWindowCallback;
import app.vote.callback.VoteDataListener;
import com.app.audio.room.vote.configuration.view.VoteConfigureFra;

/**
 * A data listener used within the vote configuration dialog context. This class wraps a
 * {@link DialogWindowCallback} to give access to the parent fragment.
 */
public class VoteConfigureCallback implements VoteDataListener {

    /**
     * Holds a reference to the parent fragment's callback.
     */
    public final DialogWindowCallback fragmentRef;

    public VoteConfigureCallback(DialogWindowCallback callback) {
        // Stored as given. WheelSaveDialogCallback and WheelSaveResultCallback reach the
        // configuration dialog through this to dismiss it.
        this.fragmentRef = callback;
    }
}

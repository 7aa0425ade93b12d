/*
 * Answers the save-template prompt shown from the last configuration page. One callback closes the
 * configuration dialog without saving. The other writes status, vote type and round into the wheel
 * fragment's params and sends them with a WheelSaveResultCallback that reports the outcome.
 */
package app.vote.configure.callback;

import app.common.helper.AppUtils;
import app.vote.callback.VoteDataListener;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.vote.configuration.bean.VoteValue;
import com.app.audio.room.vote.configuration.view.ConfigureWheelFra;

/**
 * A logic class that handles the user's interaction with the "Save Template" dialog from
 * the vote configuration screen.
 */
public class WheelSaveDialogCallback extends TwoButtonWithTitleDialog.ButtonListener {
    public final ConfigureWheelFra wheelFragment;
    public final VoteDataListener callback;

    public WheelSaveDialogCallback(ConfigureWheelFra wheelFragment, VoteDataListener callback) {
        this.wheelFragment = wheelFragment;
        this.callback = callback;
    }

    /**
     * callback must be a VoteConfigureCallback. The fragment behind its DialogWindowCallback is
     * the configuration dialog dismissed here.
     */
    @Override
    public void onCancel() {
        ((VoteConfigureCallback) this.callback).fragmentRef.fragment.dismiss();
    }

    @Override
    public void onDismiss() {
        ConfigureWheelFra fragment = this.wheelFragment;
        VoteDataListener listener = this.callback;
        fragment.params.putParam("status", VoteValue.STATUS_SAVE.getValue());
        fragment.params.putParam("vtype", fragment.voteValue.getValue());
        // round is the displayed text at the picker's current value, so that value must be a valid
        // index into displayedValues.
        fragment.params.putParam("round", fragment.displayedValues[fragment.numberPicker.getValue()]);
        AppUtils.sendCallbackRequest(fragment.params.params, new WheelSaveResultCallback(fragment, listener));
    }
}

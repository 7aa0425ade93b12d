package app.vote.configure.callback;

import com.app.audio.room.vote.configuration.bean.NumberPickerView;
import com.app.audio.room.vote.configuration.view.ConfigureWheelFra;

/**
 * Listener for the number picker in the vote configuration view. It disables the two method
 * views when the first value is picked and enables them, selecting the first one, otherwise.
 */
public class VoteOptionPickerListener implements NumberPickerView.ValueChangeListener {

    public final ConfigureWheelFra fragment;

    public VoteOptionPickerListener(ConfigureWheelFra fragment) {
        this.fragment = fragment;
    }

    /**
     * Value 0 disables both method layouts. Any other value re-enables them and always selects
     * highMethodLayout, dropping an earlier choice of totalMethodLayout.
     */
    public void updateButtonState(NumberPickerView picker, int oldVal, int newVal) {
        if (newVal == 0) {
            // Selection is cleared as well as enabled state, so neither layout stays marked as
            // chosen while dimmed at 0.6 alpha.
            fragment.highMethodLayout.setSelected(false);
            fragment.totalMethodLayout.setSelected(false);
            fragment.highMethodLayout.setEnabled(false);
            fragment.totalMethodLayout.setEnabled(false);
            fragment.highMethodLayout.setAlpha(0.6f);
            fragment.totalMethodLayout.setAlpha(0.6f);
        } else {
            fragment.highMethodLayout.setEnabled(true);
            fragment.totalMethodLayout.setEnabled(true);
            fragment.highMethodLayout.setSelected(true);
            fragment.totalMethodLayout.setSelected(false);
            fragment.highMethodLayout.setAlpha(1.0f);
            fragment.totalMethodLayout.setAlpha(1.0f);
        }
    }
}

/*
 * Button listener for the starlight introduction dialog. It adds no behaviour of its own to the
 * base listener.
 */
package app.wallet.starlight;

import com.app.audio.common.dialog.StarlightIntroduceDialog;
import com.torrovex.wallet.starlight.StarlightFra;

public class StarlightIntroDialogListener extends StarlightIntroduceDialog.OnButtonClickListener {
    public StarlightIntroDialogListener(StarlightFra myEarnings) {

    }

}

/*
 * Button listener for the microphone-denied dialog built in PermissionRequestCallback; it holds
 * the control the dialog was shown for.
 */
package app.beam.presenter;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog2;

public class DenyDialogListener extends OneButtonWithTitleContentDialog2.OnButtonClickListener {
    public final BaseAudioBeamControl beamControl;
    
    public DenyDialogListener(BaseAudioBeamControl beamControl) {
        this.beamControl = beamControl;
    }
}

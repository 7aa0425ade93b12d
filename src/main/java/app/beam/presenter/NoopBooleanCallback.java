/*
 * Boolean callback that takes an InviteDialogListener when constructed and does nothing with it or
 * with the result it receives.
 */
package app.beam.presenter;

import androidx.core.util.Consumer;

public class NoopBooleanCallback implements Consumer<Boolean> {
    
    public NoopBooleanCallback(InviteDialogListener inviteDialogListener) {
    }
    
    @Override
    public void accept(Boolean aBoolean) {
    
    }
}

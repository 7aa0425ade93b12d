/*
 * Click listener that closes the given dialog fragment proxy when its view is tapped.
 */
package dialog.pick;

import android.view.View;

import com.app.dialog.LMDialogFragmentProxy;

import com.app.user.dialog.DialogSdkUtil;

import java.util.Objects;

public final class DismissDialogClick implements View.OnClickListener {

    public final LMDialogFragmentProxy dialog;
    public final DialogSdkUtil.DialogSdkHolder info;

    public DismissDialogClick(LMDialogFragmentProxy dialog, DialogSdkUtil.DialogSdkHolder info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // A null holder throws NullPointerException here, before dismiss, so the dialog then stays
        // open.
        Objects.requireNonNull(info);
        dialog.dismiss();
    }
}

/*
 * Picker callback that keeps the portrait dialog, so PortraitLoadingTask and
 * PortraitUploadResultTask can reach its loading view, account info and callback.
 */
package app.personal.relation;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import app.startup2.PhotoPickerDialog;

/**
 * Photo picker callback for the portrait dialog
 */
public class PortraitHeadHolder implements PhotoPickerDialog.Callback {
    public final PortraitHeadDialogFra fragment;

    public PortraitHeadHolder(final PortraitHeadDialogFra fragment) {
        this.fragment = fragment;
    }
}

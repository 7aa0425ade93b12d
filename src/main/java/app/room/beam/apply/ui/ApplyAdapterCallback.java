/*
 * Adapter listener that keeps the apply-list dialog it was built with; it adds no methods of its
 * own.
 */
package app.room.beam.apply.ui;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyAdapter;
import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;

public class ApplyAdapterCallback implements BeamApplyAdapter.ApplyAdapterListener {
    public final BeamApplyListDialog dialog;

    public ApplyAdapterCallback(BeamApplyListDialog dialog) {
        this.dialog = dialog;
    }

}

package app.config;

import android.content.Context;

import com.app.audio.common.dialog.ThreeButtonDialog;

import app.ui.view.ViewActionListener;

/**
 * The click listener of a ThreeButtonDialog: its first button calls callback.onPrimaryClick, its
 * second callback.onSecondaryClick (ThreeButtonFirstListener, ThreeButtonSecondListener); the
 * third only closes the dialog.
 */
public class ThreeButtonHandler extends ThreeButtonDialog.OnButtonClickListener {
    public final Context context;
    public final ViewActionListener callback;

    public ThreeButtonHandler(Context context, ViewActionListener callback) {
        this.context = context;
        this.callback = callback;
    }
}

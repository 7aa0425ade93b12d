/*
 * Empty marker type; WindowSizer implements it and PopupDialog.getHost returns it.
 */
package app.dialog.core;

public interface DialogMarker {
}

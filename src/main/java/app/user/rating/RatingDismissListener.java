/*
 * On dismissal, only checks that the RatingDialog reference is non-null, throwing
 * NullPointerException otherwise; it changes no state.
 */
package app.user.rating;

import android.content.DialogInterface;

import com.app.user.dialog.RatingDialog;

import java.util.Objects;

public class RatingDismissListener implements DialogInterface.OnDismissListener{
    public final RatingDialog dialog;

    public RatingDismissListener(RatingDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(this.dialog);
    }

}

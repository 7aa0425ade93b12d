package core.app.user.grade;

import android.graphics.drawable.Drawable;

import androidx.core.util.Consumer;

import com.app.user.grade.UserGradeUpdateDialog;
import com.app.view.LMCommonImageView;

/**
 * Puts the downloaded grade-dialog background into its image view, if the dialog is still shown
 * and the download gave a drawable.
 */
public class UserGradeImageBinder implements Consumer<Drawable> {
    public final UserGradeUpdateDialog dialog;
    public final LMCommonImageView imageView;

    public UserGradeImageBinder(UserGradeUpdateDialog dialog, LMCommonImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void accept(Drawable drawable) {
        if (drawable != null && imageView != null && dialog.isShowing()) {
            imageView.setBackground(drawable);
        }
    }
}

package app.room.bottombutton.fold;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

import java.io.Serializable;

/**
 * One cell of the More dialog. MoreDialog passes its rows through a Bundle, so an item must stay
 * Serializable. group 0 is the top row, any other group the bottom row.
 */
public class FoldItem implements Serializable {

    public final ButtonType type;
    public final int group;
    @DrawableRes
    public int iconRes;
    @StringRes
    public final int titleRes;
    /**
     * Shows the cell's red point (the lucky spin label for LuckeySpin).
     */
    public boolean checked;

    public FoldItem(ButtonType type, int group, @StringRes int titleRes, @DrawableRes int iconRes) {
        this.type = type;
        this.group = group;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}

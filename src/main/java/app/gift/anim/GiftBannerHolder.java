/*
 * Holds the anchor view a gift banner is shown against, the inflated banner content and the
 * current popup, which BannerDismissListener clears on dismiss.
 */
package app.gift.anim;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public class GiftBannerHolder {
    public ViewGroup anchorView;
    public ViewGroup contentView;
    public PopupWindow popupWindow;

    public GiftBannerHolder(@NonNull ViewGroup anchorView) {
        this.anchorView = anchorView;
    }
}

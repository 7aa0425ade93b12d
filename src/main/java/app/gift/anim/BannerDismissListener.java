/*
 * When the banner popup is dismissed, drops the holder's popup reference so the closed window is
 * not dismissed or reused again.
 */
package app.gift.anim;

import android.widget.PopupWindow;

public class BannerDismissListener implements PopupWindow.OnDismissListener {
    public final GiftBannerHolder banner;

    public BannerDismissListener(GiftBannerHolder banner) {
        this.banner = banner;
    }

    @Override
    public void onDismiss() {
        banner.popupWindow = null;
    }
}

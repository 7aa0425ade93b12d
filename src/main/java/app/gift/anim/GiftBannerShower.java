/*
 * Shows a banner popup for one gift. It inflates the banner layout and fills in the sender's name
 * and avatar, a gift image and the receiver text. It then replaces any earlier popup with a new
 * one that ignores touch and focus, sized 200 by 50 dp. Nothing happens when the manager has no
 * banner holder or anchor view, or when the gift has no receiver id.
 */
package app.gift.anim;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import com.app.user.view.RoundImageView;
import com.app.view.FrescoImageWarpper;
import com.app.view.LowMemImageView;
import com.app.view.RTLPopupWindow;
import com.torrovex.giftanim.BigGiftAnimManager;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.video.chat.R;

public final class GiftBannerShower implements Runnable {
    public final GiftShowItemBean giftShowItemBean;

    public final BigGiftAnimManager manager;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.giftShowItemBean;
        GiftBannerHolder banner = animManager.overlayView;
        // All three conditions must hold; for example, a gift with an empty receiveUserId shows no
        // banner.
        if (banner != null && banner.anchorView != null && !TextUtils.isEmpty(showItem.receiveUserId)) {
            // Inflated with a null parent from the application context; each run creates fresh
            // content and overwrites the holder's previous contentView.
            banner.contentView = (ViewGroup) LayoutInflater.from(AppContext.application.getApplicationContext()).inflate(R.layout.layout_video_anmation_banner, null);
            LowMemImageView headView = (RoundImageView) banner.contentView.findViewById(R.id.headView);
            TextView nameText = (TextView) banner.contentView.findViewById(R.id.nameText);
            FrescoImageWarpper giftImage = (FrescoImageWarpper) banner.contentView.findViewById(R.id.giftImage);
            TextView giftNameText = (TextView) banner.contentView.findViewById(R.id.giftnameText);
            nameText.setText(showItem.sendUserName);
            headView.displayImage(showItem.sendUserImage, R.drawable.default_icon, null);
            // When giftIcon is empty, the giftPrice string is used as the image source instead.
            giftImage.loadImage(!TextUtils.isEmpty(showItem.giftIcon) ? showItem.giftIcon : showItem.giftPrice, R.drawable.chat_gift, null);
            giftNameText.setText(AppContext.application.getString(R.string.gift_banner_send, showItem.receiveUserName));
            // Any banner already showing is dismissed before its reference is replaced by the new
            // window.
            PopupWindow oldWindow = banner.popupWindow;
            if (oldWindow != null) {
                oldWindow.dismiss();
            }
            // The window is 200 dp wide and 50 dp tall, converted to pixels for the current screen
            // density.
            banner.popupWindow = new RTLPopupWindow(banner.contentView, DensityUtil.dp2px(200.0f), DensityUtil.dp2px(50.0f), false);
            banner.popupWindow.setAnimationStyle(R.style.pop_window_anim_enter_for_right_exit_for_left);
            // Touch, outside touch and focus are all disabled, so the banner does not take input
            // from the screen beneath it.
            banner.popupWindow.setTouchable(false);
            banner.popupWindow.setOutsideTouchable(false);
            banner.popupWindow.setFocusable(false);
            banner.popupWindow.update();
            // This listener clears banner.popupWindow whenever the window closes, including when
            // GiftFinishHandler dismisses it.
            banner.popupWindow.setOnDismissListener(new BannerDismissListener(banner));
            // Centred horizontally, 80 dp below the top.
            banner.popupWindow.showAtLocation(banner.anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(80.0f));
        }
    }

    public GiftBannerShower(BigGiftAnimManager manager, GiftShowItemBean giftShowItemBean) {
        this.manager = manager;
        this.giftShowItemBean = giftShowItemBean;
    }
}

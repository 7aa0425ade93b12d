/*
 * Keeps the wallet activity's current tab in step with the pager, and swaps the header background
 * and the tracking event for each page.
 */
package app.wallet.tabs;

import androidx.viewpager2.widget.ViewPager2;

import app.common.helper.AppUtils;
import com.torrovex.wallet.WalletAct;
import com.nujoom.live.R;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final WalletAct activity;

    public PageChangeListener(WalletAct activity) {

        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        super.onPageSelected(position);
        // Page 0 gets the recharge background; every other page gets the integral background.
        if (0 == position) {
            activity.integralBackground.setBackgroundResource(R.drawable.recharge_top_bg);
            AppUtils.trackFunction(20301);
        } else {
            activity.integralBackground.setBackgroundResource(R.drawable.integral_top_bg);
            AppUtils.trackFunction(20302);
        }
    }
}

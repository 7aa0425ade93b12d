/*
 * Applies a finished request result to the view model. Only result 1 carrying a BannerList updates
 * bannerItems with the list's items; any other result or object type leaves it untouched.
 */
package app.reseller.bind;

import com.app.reseller.viewmodel.LMResellerViewModel;

import app.audio.data.BannerList;

public final class ResellerResultTask implements Runnable {
    public final LMResellerViewModel viewModel;
    public final int result;
    public final Object data;

    public ResellerResultTask(LMResellerViewModel viewModel, int result, Object data) {
        this.viewModel = viewModel;
        this.result = result;
        this.data = data;
    }

    @Override
    public final void run() {
        LMResellerViewModel viewModel = this.viewModel;
        int result = this.result;
        Object data = this.data;
        // BannerInfoRequest returns 1 without setting a result object when the banner array is
        // empty. In that case the instanceof check leaves the current items in place.
        if (result == 1 && data instanceof BannerList) {
            BannerList bannerList = (BannerList) data;
            if (bannerList != null) {
                viewModel.bannerItems.setValue(bannerList.items);
            }
        }
    }
}

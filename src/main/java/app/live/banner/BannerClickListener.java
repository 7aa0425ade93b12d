/*
 * Handles a tap on one banner page. It adds the item's title to the item's scheme as a "title"
 * parameter, routes that URL from the adapter's context as a home-banner source, and logs two
 * tracking events. When no route accepts the URL, it shows a long toast. Each bound page gets its
 * own instance holding its adapter, item and page position.
 */
package app.live.banner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.audio.data.BannerItem;
import app.router.Router;
import app.webview.bridge.UrlParamUtil;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

import com.app.banner.HomeRecyclerBanner;
import com.app.common.router.RouterFrom;
import com.app.livesdk.R;

import java.util.Objects;

public final class BannerClickListener implements View.OnClickListener {
    public final HomeRecyclerBanner.BannerAdapter bannerAdapter;
    public final BannerItem bannerItem;
    public final int position;

    public BannerClickListener(HomeRecyclerBanner.BannerAdapter bannerAdapter, BannerItem bannerItem, int i) {
        this.bannerAdapter = bannerAdapter;
        this.bannerItem = bannerItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        HomeRecyclerBanner.BannerAdapter bannerAdapter = this.bannerAdapter;
        BannerItem bannerItem = this.bannerItem;
        int i = this.position;
        Objects.requireNonNull(bannerAdapter);
        String url = UrlParamUtil.appendParam(bannerItem.scheme, "title", bannerItem.title);
        Context applicationContext = bannerAdapter.context;
        // Without a context the tap does nothing, and no tracking is logged either.
        if (applicationContext != null) {
            boolean isSuccess = Router.InstanceHolder.instance.route(applicationContext, Uri.parse(url), RouterFrom.HOME_BANNER);
            AppUtils.trackFunction(101);
            // The position is taken modulo the item count so a page index past the end maps back
            // to its item: with 3 items, position 7 reports slot 1.
            AppUtils.trackPositionInfo(bannerAdapter.homeBanner.source, 2, i % bannerAdapter.homeBanner.items.size(), bannerItem.id);
            if (!isSuccess) {
                ToastUtils.showResToast(bannerAdapter.context, R.string.no_support_type, Toast.LENGTH_LONG);
            }
        }
    }
}

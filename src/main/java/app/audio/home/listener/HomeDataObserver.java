/*
 * Applies a finished home-page request to the fragment. A successful result carrying a room
 * payload stores the user's room, loads the banner, and shows or hides the king list. It reads the
 * fragment's banner, kingAdapter, kingRecycler and activity fields, so those views must exist
 * before a result arrives. Any other result code or payload type is ignored.
 */
package app.audio.home.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import app.audio.data.BannerList;
import app.audio.data.ListEntry;
import app.audio.data.RoomPayload;
import app.net.request.UserAccountManager;
import app.network.ResponseContext;
import com.app.audio.bean.RoomInfo;
import com.app.audio.home.HomeKingAdapter;
import com.app.audio.home.HomePageFra;
import app.common.helper.AppUtils;

import java.util.List;
import java.util.Objects;

public final class HomeDataObserver implements Observer {
    public final HomePageFra page;

    public HomeDataObserver(HomePageFra page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object obj) {
        HomePageFra page = this.page;
        Objects.requireNonNull(page);
        // Only code 1 counts as success, which is the value HomeIndexRequest.onRawResultContent
        // returns after parsing a payload.
        if (((ResponseContext) obj).resultCode == 1) {
            Object content = ((ResponseContext) obj).resultObj;
            if (content instanceof RoomPayload) {
                RoomPayload RoomPayload = (RoomPayload) content;
                if (RoomPayload != null) {
                    RoomInfo roomInfo = RoomPayload.roomInfo;
                    BannerList bannerList = RoomPayload.banners;
                    List<ListEntry> list = RoomPayload.list;
                    if (roomInfo != null) {
                        UserAccountManager.instance.setRoom(roomInfo);
                    }
                    if(bannerList != null && bannerList.items.size()>0){//加载banner
                        // Auto-play is turned on only for two or more items. With a single banner
                        // the data is still set, but the auto-play flag is left as it was.
                        if(bannerList.items.size() >= 2){ //等于1的情况手动不让运作本身自动
                            page.banner.setAutoPlaying(true);
                        }
                        page.banner.setData(bannerList.items, 1);
                    }


                    // The list is shown only when it is non-empty and the config value
                    // home_king_selection/is_show equals 1, with 0 as the default. For example,
                    // two entries with the config unset hide the recycler.
                    boolean booleanValue = list != null && list.size() > 0 ? 1 == AppUtils.getConfigInt("home_king_selection", "is_show", 0):false;
                    if (booleanValue) {
                        // The adapter is created once and then reused, so later results only
                        // replace its items and refresh it.
                        if(page.kingAdapter == null)
                            page.kingAdapter = new HomeKingAdapter(page.activity);
                        HomeKingAdapter adapter = page.kingAdapter;
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                        page.kingRecycler.setAdapter(page.kingAdapter);
                        page.kingRecycler.setVisibility(View.VISIBLE);
                    } else {
                        page.kingRecycler.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}

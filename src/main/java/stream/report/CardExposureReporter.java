/*
 * Finds the live-room and recommend cards that are visible in a RecyclerView once scrolling stops,
 * then queues one exposure report per room on a background executor. reportVisibleCards works out
 * the visible position range from the layout manager and keeps only views that are laid out and
 * visible. Common cards are reported by their list index. Each room inside a recommend card is
 * reported under page 3, using its index in that card. The reportedKeys set is shared with
 * StreamReportTask, which uses it to drop repeat reports.
 */
package stream.report;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.toast.BackgroundExecutor;
import app.card.CardData;
import app.chance.ArrayMap;

import com.app.audio.bean.RoomUserInfo;
import com.app.list.card.NewBaseCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardExposureReporter {

    /**
     * Keys already sent; it is synchronized because StreamReportTask reads and adds to it on
     * background threads.
     */
    public Set<String> reportedKeys = Collections.synchronizedSet(new HashSet<>());

    public void reportStream(int page, int action, short position, String roomId, String uid) {
        BackgroundExecutor.execute(new StreamReportTask(this, action, roomId, uid, page, position));
    }

    public void reportVisibleCards(int page, int action, RecyclerView recyclerView, List<CardData<?>> data, int newScrollState) {
        // Only scroll state 0 (idle) reports, so nothing is sent while the list is still moving.
        if (newScrollState != 0 || recyclerView == null || data == null) {
            return;
        }

        List<CardData<?>> visibleCards = null;
        if (!data.isEmpty()) {
            visibleCards = new ArrayList<>();

            int first, last;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                first = linearLayoutManager.findFirstVisibleItemPosition();
                last = linearLayoutManager.findLastVisibleItemPosition();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
                int[] start = new int[2];
                int[] end = new int[2];
                staggeredGridLayoutManager.findFirstVisibleItemPositions(start);
                staggeredGridLayoutManager.findLastVisibleItemPositions(end);
                //将瀑布流的位置集中处理，这里可以简单取最前面一个位置，因为不管哪一列，前面的卡片一定更早显示出来
                first = start[0] < 0 ? start[1] : (start[1] < 0 ? start[0] : Math.min(start[0], start[1]));
                // A negative entry means that column has no visible item, so the other column is
                // used; for example, end = {-1, 7} gives 7, and end = {9, 7} gives 7.
                last = end[0] < 0 ? end[1] : (end[1] < 0 ? end[0] : Math.min(end[0], end[1]));
            } else {
                // Other layout managers check position 0 alone, and a null manager checks nothing
                // because the loop breaks at once.
                first = last = 0;
            }
            Rect bounds = new Rect();
            recyclerView.getGlobalVisibleRect(bounds);

            int count = data.size();
            if (first >= 0 && last >= first) {
                for (int i = first; i <= last; i ++) {
                    // Stops at the end of the data, so a layout position beyond the list is never
                    // indexed.
                    if (i >= count || manager == null) {
                        break;
                    }
                    View view = manager.findViewByPosition(i);
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        //只上报可见的卡片
                        CardData<?> card = data.get(i);
                        // Only common and recommend cards are collected; other visible cards are
                        // ignored.
                        if ((card.type == NewBaseCard.CardType.CARD_COMMON) || (card.type == NewBaseCard.CardType.CARD_RECOMMEND)) {
                            visibleCards.add(card);
                        }
                    }

                }
            }
        }

        // This is null only when data was empty; an empty result list just skips the loop.
        if (visibleCards == null) {
            return;
        }

        int count = visibleCards.size();

        for (int i = 0; i < count; i ++) {
            CardData<?> card = visibleCards.get(i);
            if (card == null) {
                continue;
            }
            // Uses the card's first index in data, so duplicates share it; the cast to short wraps
            // above 32767, for example 40000 becomes -25536.
            short position = (short) data.indexOf(card);

            //上报直播卡片
            if (card.type == NewBaseCard.CardType.CARD_COMMON && card.data instanceof RoomUserInfo) {
                // roomInfo and accountInfo must be non-null; a null throws here uncaught, unlike
                // in the recommend branch.
                RoomUserInfo userInfo = (RoomUserInfo) card.data;
                reportStream(page, action, position, userInfo.roomInfo.roomId, userInfo.accountInfo.uid);
            } else if (card.type == NewBaseCard.CardType.CARD_RECOMMEND) {
                //上报滑动卡片
                try {
                    // A failed cast or a null element is caught below, and the remaining rooms in
                    // this card are skipped.
                    ArrayMap map = (ArrayMap) card.data;
                    List recommendArr = (List) map.get("recommend");
                    if (recommendArr != null) {
                        int xCount = recommendArr.size();
                        for (int x = 0; x < xCount; x ++) {
                            // Page is fixed at 3 whatever the caller's page was, and position is
                            // the room's index within the card.
                            reportStream(3, action, (short) x,
                                    ((RoomUserInfo)recommendArr.get(x)).roomInfo.roomId,
                                    ((RoomUserInfo)recommendArr.get(x)).accountInfo.uid);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Tracks whether a home tab is really on screen by combining three signals: the user visible hint,
 * the hidden state set through onPageHiddenChanged, and pause/resume. Each change is reported to
 * the PageVisibilityListener stored in pageListeners under the concrete class name, with a type
 * code of 1, 2 or 3 for its source. Enter events fire only when all three signals say visible,
 * while leave events fire whenever the activity is alive. Subclasses supply loadData, which runs
 * when a tab is shown again after at least a minute away.
 */
package com.app.audio;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import presenter.Presenter;
import com.app.audio.common.report.ReportBaseFragment;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.HashMap;

public abstract class NewHomeTabBaseFragment<T extends Presenter> extends ReportBaseFragment<T> {
    /**
     * Set in onCreate; until then setUserVisibleHint only records the flag and sends no
     * notification.
     */
    public boolean created = false;
    public HomeTabHolder homeTabHolder;
    /**
     * Starts true, so no enter event fires until onPageHiddenChanged(false) clears it.
     */
    public boolean pageHidden = true;
    public boolean paused;
    public boolean userVisible = false;
    public HomeTabCallback callback;
    public long pauseTime;
    public HashMap<String, PageVisibilityListener> pageListeners = new HashMap<>();
    /**
     * Static, so every tab shares it: it holds the time any tab was last hidden and drives both
     * the one-minute refresh check and the type 2 elapsed time.
     */
    public static long lastShowTime = 0;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        created = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            this.activity.isDestroyed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        pauseTime = System.currentTimeMillis();
        notifyPageLeave(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a pause notifies, so the first resume after creation sends
        // nothing.
        if (paused) {
            paused = false;
            notifyPageEnter(3);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            notifyPageEnter(1);
        } else {
            notifyPageLeave(1);
        }
    }

    public abstract void reloadContent();

    public abstract void loadData(boolean forceRefresh);
    
    /**
     * Keys pageListeners by the runtime subclass's simple name, so all instances of one subclass
     * share a single listener entry.
     */
    public final String getPageName() {
        return this.getClass().getSimpleName();
    }
    
    public boolean isScrolledToBottom(RecyclerView r, int dy) {
        if (r != null && r.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = r.getLayoutManager();
            int[] firstVisibleItems = null;
            int pos = -1;
            int targetPos = -1;
            // Only checked when dy is 0; any scroll movement returns false.
            if (dy == 0) {
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) r.getLayoutManager()).findLastVisibleItemPosition();
                    int itemCount = ((LinearLayoutManager) r.getLayoutManager()).getItemCount();
                    pos = lastVisibleItemPosition;
                    targetPos = itemCount;
                } else if (r.getLayoutManager() instanceof GridLayoutManager) {
                    int lastVisibleItemPosition = ((GridLayoutManager) r.getLayoutManager()).findLastVisibleItemPosition();
                    int itemCount = ((GridLayoutManager) r.getLayoutManager()).getItemCount();
                    pos = lastVisibleItemPosition;
                    targetPos = itemCount;
                } else if (r.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    int itemCount = ((StaggeredGridLayoutManager) r.getLayoutManager()).getItemCount();
                    // Sized for two spans, and the second span's last visible position is read.
                    firstVisibleItems = new int[2];
                    ((StaggeredGridLayoutManager) r.getLayoutManager()).findLastVisibleItemPositions(firstVisibleItems);
                    pos = firstVisibleItems[1];
                    targetPos = itemCount;
                }

                // True when the last visible position is the final index: 20 items with position
                // 19 visible gives 19 == 19. For an unrecognised layout manager pos and targetPos
                // stay -1, so -1 != -2 and false is returned.
                if (pos == targetPos - 1) {
                   
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * type: 1 = user visible hint, 2 = hidden state change, 3 = resume.
     */
    public void notifyPageEnter(int type) {
        if (!isActivityAlive()) {
            return;
        }
        
        // All three signals must agree; a pause, a hidden state or a false hint suppresses the
        // event.
        boolean callEnter = (userVisible) && !paused && !pageHidden;
        if (!callEnter) {
            return;
        }
        PageVisibilityListener pageListener = pageListeners.get(getPageName());
        long inVisibleTime = 0;
        switch (type) {
            case 1: {
                // Type 1 passes the current wall-clock time, not an elapsed span.
                inVisibleTime = System.currentTimeMillis();
            }
            break;
            case 2: {
                inVisibleTime = System.currentTimeMillis() - lastShowTime;
            }
            break;
            case 3: {
                // Paused at 10,000 ms and resumed at 25,000 ms gives 15,000; an unknown type
                // passes 0.
                inVisibleTime = System.currentTimeMillis() - pauseTime;
            }
            break;
        }

        if(pageListener != null) {
            pageListener.onPageEnter(type, inVisibleTime);
        }
       
    }

    public void notifyPageLeave(int type) {
        if (!isActivityAlive()) {
            return;
        }
        // Unlike notifyPageEnter there is no visibility check, so a leave can be reported for a
        // page that never entered.
        PageVisibilityListener pageListener = pageListeners.get(getPageName());
        if(pageListener != null){
            pageListener.onPageLeave(type);
            LogHelper.d("HomeTabBaseFragment", "notifyPageLeaveListener page = " + getPageName() + ", type = " + type);
        }
        
    }

    public void onPageHiddenChanged(final boolean hidden) {
        if (!hidden) {
            boolean needRefresh = false;
            // lastShowTime starts at 0, so the first show always refreshes; otherwise, hidden at
            // 100,000 ms and shown at 170,000 ms gives 70,000 >= 60,000 and loadData(false) runs.
            if ((System.currentTimeMillis() - lastShowTime) >= 60000L) {
                needRefresh = true;
            }
            LogHelper.d("HomeTabBaseFragment", "setHomePageHidden pageName: " + getPageName() + ", needRefresh = " + needRefresh);
            if (needRefresh) {
                loadData(false);
            }
            // Cleared here because notifyPageEnter returns early while pageHidden is true.
            this.pageHidden = false;
            notifyPageEnter(2);
        } else {
            // Recorded before the leave event so the next show can measure the time away.
            lastShowTime = System.currentTimeMillis();
            notifyPageLeave(2);
        }
        // When hiding, pageHidden changes only after the leave notification; when showing, it is
        // already cleared before notifyPageEnter(2) above.
        if (this.pageHidden != hidden) {
            this.pageHidden = hidden;
        }
    }

    public interface HomeTabCallback {

    }

    public interface HomeTabHolder {

    }


    /**
     * onPageEnter receives the type code and the time value computed in notifyPageEnter.
     */
    public interface PageVisibilityListener{
        void  onPageEnter(int type, long time);
        void  onPageLeave(int type);
    }
}

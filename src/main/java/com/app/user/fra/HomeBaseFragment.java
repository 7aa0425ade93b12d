/*
 * Tracks when a fragment is really on screen. A visible period starts on resume or unhide and ends
 * on pause or hide. visibleStartTime stores the start, and onVisibleEnd is an empty hook for
 * subclasses to measure the period.
 */
package com.app.user.fra;

public class HomeBaseFragment extends BaseFra {
    public static final String TAG = HomeBaseFragment.class.getCanonicalName();

    public long visibleStartTime = 0;
    public boolean isResumed = false;
    public boolean isHiddenFlag = false;

    public void markVisibleStart() {
        visibleStartTime = System.currentTimeMillis();
    }

    public void onVisibleEnd() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility only counts while resumed. isHiddenFlag is updated after the checks, so
        // onResume and onPause see the latest hidden state.
        if (hidden && isResumed) {
            onVisibleEnd();
        }
        if (!hidden && isResumed) {
            markVisibleStart();
        }
        isHiddenFlag = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计fragment可见时长
        if (isResumed && !isHiddenFlag) {
            onVisibleEnd();
        }
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHiddenFlag) {
            markVisibleStart();
        }
        isResumed = true;
    }
}

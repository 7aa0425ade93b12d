/*
 * Reads the home refresh settings from the "home_refresh" remote config group, with 1 as the
 * fallback passed for each, and logs them. stayRefreshIntervals is read during field
 * initialisation, before the constructor body runs; enabled ends true only when the
 * leave-and-return value is above 0.
 */
package app.chance;

import android.os.Handler;
import android.os.Looper;

import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.AppUtils;

public class RefreshManager {
    public boolean enabled = true;
    public long lastRefreshTime = -1l;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshTask;

    public int stayRefreshIntervals = AppUtils.getConfigInt("home_refresh", "home_stay_refresh", 1);
    public int leaveReturnRefreshIntervals;

    public RefreshManager(String fromPage) {
        LogHelper.d("RefreshManager", "stayRefreshIntervals = " + stayRefreshIntervals);
        leaveReturnRefreshIntervals = AppUtils.getConfigInt("home_refresh", "home_leave_return_refresh", 1);
        LogHelper.d("RefreshManager", "leaveReturnRefreshIntervals = " + leaveReturnRefreshIntervals + "---fromPage = " + fromPage);

        enabled = leaveReturnRefreshIntervals > 0;
    }

}

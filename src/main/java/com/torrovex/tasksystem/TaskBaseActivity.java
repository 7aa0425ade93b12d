package com.torrovex.tasksystem;

import android.os.Handler;
import android.os.Looper;

import com.app.live.activity.BaseActivity;

/**
 * Base of the pages that host the task centre's entry (the home shell): a handler on the main
 * thread for the page's posted work, dropped when the page is destroyed.
 */
public class TaskBaseActivity extends BaseActivity {
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

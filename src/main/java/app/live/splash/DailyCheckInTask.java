/*
 * Runnable, posted with a result type and payload, that handles a daily sign-in result for the
 * video list activity. When sign-in is possible, it clears the home task-entry text and shows or
 * refreshes the check-in dialog at most once per day per user. The day is tracked by a
 * year-plus-day-of-year string stored in preferences. When sign-in is not possible, it records the
 * check-in date through RecordManager instead, and any other type or payload is ignored.
 */
package app.live.splash;

import android.text.TextUtils;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.checkin.model.SignInInfo;
import app.crash.PrefsHelper;
import app.common.helper.AppUtils;

import com.app.audio.home.HomePageFra;
import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;
import com.app.dialog.LMDialogProxy;
import com.app.live.activity.VideoListActivity;
import com.app.search.db.RecordManager;
import com.app.sign.LMLMDailyCheckInDialog;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.Calendar;
import java.util.Objects;

public final class DailyCheckInTask implements Runnable {
    public final VideoListActivity activity;
    public final Object data;
    public final int type;

    public DailyCheckInTask(VideoListActivity videoListActivity, int i, Object obj) {
        this.activity = videoListActivity;
        this.type = i;
        this.data = obj;
    }

    @Override
    public final void run() {
        VideoListActivity videoListActivity = this.activity;
        int i = this.type;
        Object obj = this.data;
        Objects.requireNonNull(videoListActivity);
        if (i == 1 && (obj instanceof SignInInfo)) {
            SignInInfo signInInfo = (SignInInfo) obj;
            // canSignIn chooses between the dialog path and the date recording at the end of the
            // method.
            if (signInInfo.canSignIn) {
                HomePageFra homePageFra = videoListActivity.homePageFragment;
                if (homePageFra != null) {
                    LMTaskCenterHomeEnterLayout lMTaskCenterHomeEnterLayout = homePageFra.taskEnterLayout;
                    if (lMTaskCenterHomeEnterLayout != null) {
                        lMTaskCenterHomeEnterLayout.setText("");
                    }
                }
                // Day key: year followed by day of year
                Calendar instance = Calendar.getInstance();
                // The two numbers are joined without padding, so day 5 appends "5" and day 45
                // appends "45" to the year. The result is compared as a string with the stored
                // value.
                String str = "" + instance.get(Calendar.YEAR) + instance.get(Calendar.DAY_OF_YEAR);
                PrefsHelper instance2 = PrefsHelper.getInstance(AppContext.application);
                String userId = UserAccountManager.instance.getUserId();
                Objects.requireNonNull(instance2);
                // The key includes the user id, so each account has its own once-a-day record. The
                // empty default never equals a day key, so a user with no record always gets the
                // dialog.
                String string = instance2.getString("latest_check_in_dialog_show_date_" + userId, "");
                LogHelper.d("lastCheckInDialogShowDate", "--" + string + "--");
                // If the stored day equals today, nothing is tracked and no dialog appears.
                if (!TextUtils.equals(string, str)) {
                    AppUtils.trackExposure(111);
                    // A dialog already held in checkInObserver that is still showing gets the new
                    // data and is refreshed, so a second dialog is not stacked on top.
                    if (videoListActivity.checkInObserver != null && ((LMDialogProxy) videoListActivity.checkInObserver).isShowing()) {
                        LMLMDailyCheckInDialog lMLMDailyCheckInDialog = (LMLMDailyCheckInDialog) videoListActivity.checkInObserver;
                        Objects.requireNonNull(lMLMDailyCheckInDialog);
                        lMLMDailyCheckInDialog.checkInData = signInInfo;
                        lMLMDailyCheckInDialog.refreshData();
                    } else {
                        // Otherwise a new dialog is created and kept in checkInObserver, so later
                        // results can find and refresh it.
                        LMLMDailyCheckInDialog lMLMDailyCheckInDialog2 = new LMLMDailyCheckInDialog(videoListActivity);
                        videoListActivity.checkInObserver = lMLMDailyCheckInDialog2;
                        lMLMDailyCheckInDialog2.pendingRequest = videoListActivity.interactionListener;
                        lMLMDailyCheckInDialog2.checkInData = signInInfo;
                        lMLMDailyCheckInDialog2.show();
                    }
                    // The day key is recomputed and saved after the dialog is shown, so later
                    // results on the same day skip the dialog.
                    Calendar calendar = Calendar.getInstance();
                    String showDate = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR);
                    PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
                    String userId2 = UserAccountManager.instance.getUserId();
                    Objects.requireNonNull(prefs);
                    prefs.putString("latest_check_in_dialog_show_date_" + userId2, showDate);
                    LogHelper.d("CheckInDialogShowDate", "--" + showDate + "--");
                    return;
                }
                return;
            }
            // This is reached only for a type 1 SignInInfo result whose canSignIn is false.
            RecordManager.recordCheckInDate();
        }
    }
}

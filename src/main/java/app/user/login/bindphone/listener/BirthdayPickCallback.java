/*
 * Turns a date string from the picker into birthday state on the FillInfoAct. It checks the
 * minimum age, sets the dateSelected flag, refreshes the submit button, and copies the year, month
 * and day into the activity. A date that fails the age check is still stored and shown, along with
 * a toast and a report event. Cancelling the picker changes nothing.
 */
package app.user.login.bindphone.listener;

import android.widget.Toast;

import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.app.util.UserUtils;
import com.nujoom.live.R;

import app.chat.room.DatePickerDialog;
import app.net.request.UserAccountManager;
import app.report3.BatchReportBuilder;
import app.toast.ToastUtils;

/**
 * 生日选择回调类，用于处理用户在填写资料页面选择生日后的回调逻辑。
 */
public class BirthdayPickCallback implements DatePickerDialog.DatePickerCallback {
    public final FillInfoAct act;

    public BirthdayPickCallback(FillInfoAct act) {
        this.act = act;
    }

    /**
     * 当用户选择日期后回调方法。
     *
     * @param d 用户选择的日期字符串，以 "-" 分隔年、月、日
     */
    @Override
    public void onDateSelected(String d) {
        // Input without exactly three dash-separated parts is ignored. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        String[] strs = d.split("-");
        if (strs.length == 3) {
            if (UserUtils.isAtLeastThirteen(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), Integer.parseInt(strs[2]))) {
                act.dateSelected = true;
            } else {
                act.dateSelected = false;
                ToastUtils.showTextToast(act, act.getString(R.string.dialog_age_limit_desc), Toast.LENGTH_LONG);
                BatchReportBuilder record2 = new BatchReportBuilder("kewl_brithday_caveats", false, true);
                record2.putString("source", "1");
                record2.putString("userid2", UserAccountManager.instance.getUserId());
                record2.send();
            }
            // Runs after dateSelected is set in either branch, so the button reflects the new age
            // result.
            FillInfoAct.updateSubmitButton(act);
            // Reformatting drops leading zeros, so "2005-03-07" is stored and displayed as
            // "2005-3-7".
            act.nickname = String.format("%d-%d-%d", Integer.valueOf(Integer.parseInt(strs[0])),
                    Integer.valueOf(Integer.parseInt(strs[1])), Integer.valueOf(Integer.parseInt(strs[2])));
            if (act.dateText != null) {
                act.dateText.setText(act.nickname);
            }
            act.birthYear = Integer.parseInt(strs[0]);
            act.birthMonth = Integer.parseInt(strs[1]);
            act.birthDay = Integer.parseInt(strs[2]);
        }
    }

    @Override
    public void onCancelled() {
        // do nothing
    }
}

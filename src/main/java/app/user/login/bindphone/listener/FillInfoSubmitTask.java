/*
 * Runs one step of the fill-info form. Step 0 submits: if the name still equals the default, it
 * replaces any open name dialog with a new one and sends nothing. Otherwise it shows loading,
 * cleans the nickname, puts sex and birthday into the account and sends the profile edit request,
 * whose result goes to FillInfoSubmitCallback. Steps 1 to 5 each show one validation toast, and
 * any other value does nothing.
 */
package app.user.login.bindphone.listener;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.common.http.HttpManager;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import com.app.user.account.EditProfileMessage;
import app.toast.ToastUtils;
import app.login.widget.NicknameExistDialog;

// 填写用户信息页面：step 为 0 时提交资料，其余为对应的输入错误提示。
public final class FillInfoSubmitTask implements Runnable {

    private final FillInfoAct activity;
    /**
     * Selects the branch in run; values outside 0 to 5 match no case.
     */
    private final int step;

    public FillInfoSubmitTask(FillInfoAct activity, int step) {

        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                if (TextUtils.equals(activity.nameInput.getText().toString(), activity.defaultName)) {
                    // Any dialog still open is dismissed and cleared first, so only one name
                    // dialog shows at a time.
                    NicknameExistDialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.loadingDialog = null;
                    }
                    (activity.loadingDialog = new NicknameExistDialog(activity, activity.new NicknameExistCallback(false, ""))).show();
                } else {
                    activity.showLoadingDefault();
                    // Cleaning order: trim, trim ideographic spaces, turn newlines into spaces,
                    // then normalize spaces; for example, "Ann\nLee" becomes "Ann Lee" before the
                    // final step.
                    activity.accountInfo.nickname = RecordManager.normalizeSpaces(RecordManager.trimIdeographicSpaces(activity.nameInput.getText().toString().trim()).replace('\n', ' '));
                    AccountInfo info = activity.accountInfo;
                    info.sex = activity.gender;
                    // Locale.US keeps ASCII digits, and the fields are zero-padded; for example,
                    // 1990, 3, 7 becomes "1990-03-07".
                    info.birthday = String.format(java.util.Locale.US, "%04d-%02d-%02d", activity.birthYear, activity.birthMonth, activity.birthDay);
                    FillInfoSubmitCallback callback = new FillInfoSubmitCallback(activity);
                    EditProfileMessage request = new EditProfileMessage(info, activity.avatarUrl, "1", callback);
                    HttpManager.getInstance().sendMessage(request);
                }
                break;
            case 1:
            // Steps 1 and 2 share the name-length message.
            case 2:
                ToastUtils.showResToast(activity, R.string.hint_username_length_invalid, Toast.LENGTH_SHORT);
                break;
            case 3:
                ToastUtils.showResToast(activity, R.string.hint_username_sensitive_word_invalid, Toast.LENGTH_SHORT);
                break;
            case 4:
                ToastUtils.showResToast(activity, R.string.gender_empty, Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastUtils.showResToast(activity, R.string.birthday_empty, Toast.LENGTH_SHORT);
                break;
        }
    }
}

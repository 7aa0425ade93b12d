/*
 * Posted to the activity's mainHandler by ValidationResultHandler with a validation code. A
 * non-zero code ends the save with a toast. Code 0 either opens NicknameExistDialog when the typed
 * name equals activity.nickname, or shows loading, normalises the typed name into accountInfo and
 * sends a NicknameCheckRequest, which NicknameSaveCallback answers in mode 2.
 */
package app.person.edit;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.audio.person.EditPersonalActivity;
import com.app.common.http.HttpManager;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.nujoom.live.R;

import app.flavor.live.login.LoginBase;
import app.login.session.request.nickname.NicknameCheckRequest;
import app.login.widget.NicknameExistDialog;
import app.toast.ToastUtils;

/**
 * 根据保存资料的校验结果提示错误、弹出昵称对话框或提交新昵称
 */
public final class SaveProfileTask implements Runnable {

    public final EditPersonalActivity activity;
    public final int errorCode;

    public SaveProfileTask(EditPersonalActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }


    @Override
    public final void run() {
        EditPersonalActivity activity = this.activity;
        int errorCode = this.errorCode;
        if (errorCode != 0) {
            // Codes 1 and 2 share the length hint, and ValidationChain raises 5 when
            // atLeastThirteen is false. Any other non-zero code returns without a toast.
            switch (errorCode) {
                case 1:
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

                default:
                    break;
            }
            return;
        }

        String originName = activity.nameEdit.getText().toString();
        String newName = activity.nickname;

        if (TextUtils.equals(originName, newName)) {
            // Any dialog already held in loadingDialog is dismissed first, so only the new dialog
            // stays referenced.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
            // 弹窗提示
            activity.loadingDialog = new NicknameExistDialog(activity, activity.new NameLoadCallback(false, ""));
            activity.loadingDialog.show();
            return;
        }
        activity.showLoadingDefault();
        String nickString = activity.nameEdit.getText().toString();
        // Example: a typed name of Ann, a newline, then Lee, with spaces on both ends, is trimmed
        // and its newline becomes a space, giving Ann Lee before normalizeSpaces runs.
        nickString = RecordManager.normalizeSpaces(RecordManager.trimIdeographicSpaces(nickString.trim()).replace('\n', ' '));
        activity.accountInfo.nickname = nickString;
        AccountInfo info = activity.accountInfo;


        // Mode 2 makes a status of 200 from the check go on to send the full profile.
        NicknameSaveCallback callback = new NicknameSaveCallback(activity, 2);
        HttpManager.getInstance().sendMessage(new NicknameCheckRequest(info.nickname, callback));
    }

}

/*
 * Handles the server reply for a nickname check or a profile save on the activity's main handler,
 * first parsing the reply text for a status and a suggested nickname. In mode 2, a status of 200
 * copies the form fields into accountInfo and sends an EditProfileMessage, whose result goes to
 * SaveResultCallback. Other statuses show a toast, fill in a suggested name in mode 1, or restore
 * the birthday. Replies that arrive after the activity is finishing or destroyed are dropped.
 */
package app.person.edit;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.audio.person.EditPersonalActivity;
import app.common.helper.CommonHelper;
import com.app.common.http.HttpManager;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.EditProfileMessage;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NicknameSaveCallback implements ResultCallback {
    /**
     * 1 为检测昵称合法性
     * 2 为保存资料请求
     */
    public final int mode;

    public final EditPersonalActivity activity;

    public NicknameSaveCallback(EditPersonalActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }


    @Override
    public void onResult(int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 界面已关闭就不处理这个回调了
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Loading is hidden before any status handling, so every reply past the lifecycle
                // check ends the loading state, whatever its status.
                activity.hideLoading();

                // -1 marks a reply with no usable status. Null data or text that fails to parse
                // keeps that value and leads to the network error toast at the end.
                int status = -1;
                String suggestNickname = "";
                if (data != null) {
                    try {
                        JSONObject resultJSON = new JSONObject((String) data);

                        status = resultJSON.optInt("status");

                        JSONObject obj_data = resultJSON.optJSONObject("data");
                        if (obj_data != null) {
                            suggestNickname = obj_data.optString("suggest_nickname");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Mode 0 also clears the activity's pendingFlag; modes 1 and 2 leave it untouched.
                if (mode == 0) {
                    activity.pendingFlag = false;
                }

                if (status != -1) {
                    switch (status) {
                        case 200:
                            // Only a mode 2 success submits the profile; a mode 1 success takes no
                            // action here.
                            if (mode == 2) {
                                // The nickname gets the same trim, ideographic space trim,
                                // newline-to-space swap and space normalisation as in
                                // SaveProfileTask, so the saved name matches the name that passed
                                // the check.
                                String newNickName = activity.nameEdit.getText().toString().trim();
                                newNickName = RecordManager.trimIdeographicSpaces(newNickName);
                                newNickName = RecordManager.normalizeSpaces(newNickName.replace('\n', ' '));
                                activity.accountInfo.nickname = newNickName;
                                AccountInfo mAccountInfo = activity.accountInfo;
                                mAccountInfo.birthday = activity.birthdayText.getText().toString();
                                AccountInfo mAccountInfo3 = activity.accountInfo;
                                String code = activity.genderCode;
                                mAccountInfo3.sex = code;
                                AccountInfo mAccountInfo4 = activity.accountInfo;
                                mAccountInfo4.sign = CommonHelper.trimmedText(activity.signEdit);
                                AccountInfo mAccountInfo5 = activity.accountInfo;
                                mAccountInfo5.company = CommonHelper.trimmedText(activity.companyEdit);
                                AccountInfo mAccountInfo6 = activity.accountInfo;
                                mAccountInfo6.professional = CommonHelper.trimmedText(activity.professionEdit);
                                // The avatar url replaces face only when one is set; otherwise the
                                // account keeps its current face.
                                if (!TextUtils.isEmpty(activity.avatarUrl)) {
                                    AccountInfo mAccountInfo7 = activity.accountInfo;
                                    mAccountInfo7.face = activity.avatarUrl;
                                }
                                EditProfileMessage editProfileMessage = new EditProfileMessage(activity.accountInfo,
                                        activity.bio, "2", new SaveResultCallback(activity));
                                // The reply to this message is handled by SaveResultCallback,
                                // which saves the account and closes the activity on success.
                                HttpManager.getInstance().sendMessage(editProfileMessage);
                            }
                            break;
                        case 400:
                            ToastUtils.showResToast(activity, R.string
                                    .nickname_empty, Toast.LENGTH_SHORT);
                            break;
                        case 602:
                            ToastUtils.showResToast(activity, R.string.content_sensitive, Toast.LENGTH_SHORT);
                            break;
                        case 603:
                            // 昵称已存在
                            if (mode == 1) {
                                // In mode 1, a non-empty suggestion from the reply replaces the
                                // typed name. An empty suggestion leaves the field unchanged and
                                // shows nothing.
                                if (!TextUtils.isEmpty(suggestNickname)) {
                                    activity.nameEdit.setText(suggestNickname);
                                }
                            } else {
                                // Every other mode only shows the name-taken hint.
                                ToastUtils.showTextToast(activity, activity.getString(R.string.nickname_exist_hint), Toast.LENGTH_LONG);
                            }
                            break;
                        case 4008:
                            ToastUtils.showResToast(activity, R.string.edit_personal_brithday_morethan_once, Toast.LENGTH_SHORT);
                            //还原生日
                            activity.applyBirthday(activity.birthdayValue);
                            break;
                        default:
                            // Any status not listed here, including 0 when the reply has no status
                            // field, shows the network error toast.
                            ToastUtils.showResToast(activity, R.string.message_for_network_error, Toast.LENGTH_SHORT);
                            break;
                    }
                } else {
                    ToastUtils.showResToast(activity, R.string.message_for_network_error, Toast.LENGTH_SHORT);
                }
            }
        });


    }
}

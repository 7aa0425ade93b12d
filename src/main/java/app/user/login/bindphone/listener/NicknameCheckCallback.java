/*
 * Handles the server reply to a nickname check for FillInfoAct and, depending on mode, submits the
 * profile, fills in the suggested nickname, or shows the problem to the user. The JSON body
 * supplies a status code and an optional data.suggest_nickname. A status of 200 in mode 2 sends an
 * EditProfileMessage, and its outcome goes to FillInfoSubmitCallback. A name that is already
 * taken, outside mode 1, also sends a registration report event when account info is present.
 */
package app.user.login.bindphone.listener;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.user.account.EditProfileMessage;
import com.app.user.login.presenter.ILoginRunner.LOGIN_TYPE;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import org.json.JSONException;
import org.json.JSONObject;

import feed.ResultCallback;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import app.report3.BatchReportBuilder;
import app.toast.ToastUtils;

/**
 * 用户名检查回调类，用于处理用户在填写资料页面输入用户名时的验证逻辑。
 * 包括检测用户名是否重复、是否触发敏感词、是否为空等情况，并根据不同结果进行相应提示和上报。
 * <p>
 * 类中通过实现 ResultCallback 接口，完成对后台返回结果的处理，
 * 并根据当前模式 (mode) 的不同，决定下一步是提交编辑请求还是仅仅提示用户重新输入。
 */
public class NicknameCheckCallback implements ResultCallback {

    public final FillInfoAct act;

    /**
     * The operation mode:
     * 0 clears the pending submit flag,
     * 1 fills in the suggested nickname when the name already exists,
     * 2 submits the profile when the name passes the check
     */
    public final int mode;

    public NicknameCheckCallback(FillInfoAct act, int mode) {
        this.act = act;
        this.mode = mode;
    }

    /**
     * 用户名检查结果回调方法。
     *
     * @param result 请求结果码，仅用于日志
     * @param obj    返回的 JSON 字符串，包含用户名检查的结果信息等
     */
    @Override
    public void onResult(int result, Object obj) {
        // The loading state, fields, toasts and views are all updated inside this Runnable posted
        // to act.mainHandler. The update is skipped once the activity is finishing or destroyed.
        act.mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (!act.isFinishing() && !act.isDestroyed()) {
                    act.hideLoading();
                    // status stays -1 when obj is null or its JSON cannot be parsed, which leads
                    // to the network error toast. A parsed body without a status gives 0 from
                    // optInt and falls to the default branch.
                    int status = -1;
                    String recommend = "";
                    if (obj != null) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) obj);
                            status = jsonObject.optInt("status");
                            JSONObject object = jsonObject.optJSONObject("data");
                            if (object != null) {
                                recommend = object.optString("suggest_nickname");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showResToast(BloodEyeApplication.instance, R.string.message_for_network_error, Toast.LENGTH_SHORT);
                        }
                    }
                    LogHelper.d("FillInfoAct", "checkNicknameIsExist result = " + result + " obj = " + obj + " suggestName = " + recommend);
                    // Mode 0 clears pendingSubmit before the status is examined, so it is cleared
                    // for every outcome, including errors.
                    if (NicknameCheckCallback.this.mode == 0) {
                        act.pendingSubmit = false;
                    }
                    switch (status) {
                        case -1:
                            ToastUtils.showResToast(act, R.string.message_for_network_error, Toast.LENGTH_SHORT);
                            break;
                        case 200:
                            // Only mode 2 turns a passing name into a profile submit. Modes 0 and
                            // 1 do nothing on 200.
                            if (NicknameCheckCallback.this.mode == 2) {
                                FillInfoAct cf = act;
                                EditProfileMessage message = new EditProfileMessage(cf.accountInfo, cf.avatarUrl, "1", new FillInfoSubmitCallback(act));
                                HttpManager.getInstance().sendMessage(message);
                            }
                            break;
                        case 400:
                            ToastUtils.showResToast(act, R.string.nickname_empty, Toast.LENGTH_SHORT);
                            break;
                        case 602:
                            ToastUtils.showResToast(act, R.string.content_sensitive, Toast.LENGTH_SHORT);
                            break;
                        case 603:
                            if (NicknameCheckCallback.this.mode == 1) {
                                // An empty suggestion leaves the typed name in place and only
                                // recolours the field.
                                if (!TextUtils.isEmpty(recommend)) {
                                    act.nameInput.setText(recommend);
                                }
                                act.nameInput.setTextColor(FillInfoAct.BACKGROUND_COLOR);
                            } else {
                                act.nameInput.setTextColor(FillInfoAct.BACKGROUND_COLOR);
                                ToastUtils.showTextToast(act, act.getString(R.string.nickname_exist_hint), Toast.LENGTH_LONG);
                                // Without account info the report is skipped, but the toast above
                                // has already been shown.
                                if (act.accountInfo != null) {
                                    FillInfoAct buf = act;
                                    LOGIN_TYPE loginType = buf.accountInfo.loginType;
                                    // The gender string maps to report codes: "1" gives 1, "0"
                                    // gives 2, "-1" keeps -1, and anything else, including null,
                                    // gives 3.
                                    int sex = -1;
                                    String gender = buf.accountInfo.sex;
                                    if (TextUtils.equals(gender, "1")) {
                                        sex = 1;
                                    } else if (TextUtils.equals(gender, "0")) {
                                        sex = 2;
                                    } else if (!TextUtils.equals(gender, "-1")) {
                                        sex = 3;
                                    }
                                    BatchReportBuilder record2 = BatchReportBuilder.create("kewl_registered_information_2");
                                    record2.params.put("logs", Integer.valueOf(4));
                                    // kid is 1 when the login type requires verification and 3
                                    // otherwise. nickname is 1 when nameEdited is set and 2 when
                                    // it is not.
                                    record2.params.put("kid", Integer.valueOf(loginType.verifyRequired ? 1 : 3));
                                    record2.params.put("source", Integer.valueOf(AppUtils.mapLoginRunnerType(loginType)));
                                    record2.params.put("pagebutton", Integer.valueOf(2));
                                    record2.params.put("face", Integer.valueOf(2));
                                    record2.params.put("nickname", Integer.valueOf(buf.nameEdited ? 1 : 2));
                                    record2.params.put("sex", Integer.valueOf(sex));
                                    record2.params.put("britherday", Integer.valueOf(2));
                                    record2.putString("uid", UserAccountManager.instance.getUserId());
                                    record2.send();
                                }
                            }
                            break;
                        default:
                            ToastUtils.showResToast(act, R.string.message_for_network_error, Toast.LENGTH_SHORT);
                            break;
                    }
                }
            }
        });
    }
}

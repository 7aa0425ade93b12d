/*
 * Handles the bind-phone verification result on the main handler. On code 1 it logs, builds a
 * phone social-account record marked bound, stores it locally, sends it to the account manager and
 * saves the account. Then, 500 ms later, it runs BindPhoneNextRunner. On code 2 it clears the
 * typed code, reads the server "ret" value, logs it, and shows a wrong-code tip for 12102 or a
 * server-error tip otherwise. Any other code only ends loading.
 */
package app.user.login.bindphone.listener;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.db.manager.DbManager;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import app.user.account.social.manager.SnsAccountManager;
import app.util.phone.PhoneNumberFormatter;

// 绑定手机号的验证码校验回调。
public class BindPhoneVerifyCallback implements ResultCallback {

    private final BindPhoneAct activity;

    public BindPhoneVerifyCallback(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {

        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The loading started when the code was submitted ends here for every result code.
                activity.hideLoading();
                switch (code) {
                    case 1: {
                        if (activity.accountInfo != null) {
                            // The success event is logged with action value 5 and an empty detail.
                            AppUtils.trackRegisteredBind(1, activity.loginType == 1 ? 1 : 2, AppUtils.mapLoginRunnerType(activity.accountInfo.loginType), 5, "");
                        }

                        // Read again from the layout; snsUid and userName both hold the same
                        // formatted number.
                        String countryCode = activity.accountLayout.getCountryCode();
                        String account = activity.accountLayout.getAccount();

                        SnsAccountBO snsAccount = new SnsAccountBO();
                        snsAccount.snsName = SocialConst.SnsName.Phone.name;
                        snsAccount.snsUid = PhoneNumberFormatter.formatPhoneNumber(countryCode, account);
                        snsAccount.userName = PhoneNumberFormatter.formatPhoneNumber(countryCode, account);
                        // "1" marks the record as bound; UnbindPhoneUnbindCallback writes "2" to
                        // the same field on unbind.
                        snsAccount.bindStatus = "1";
                        snsAccount.uid = UserAccountManager.instance.getUserId();

                        // The local row is written before the account manager is called, and the
                        // manager's result is ignored through the no-op listener.
                        DbManager.getSession().dao.insertOrReplace(RecordManager.toDbSnsAcPo(snsAccount));
                        SnsAccountManager snsAccountManager = SnsAccountManager.Holder.INSTANCE;
                        snsAccountManager.bindAccount(activity.accountInfo, snsAccount, new BindPhoneNoopListener(activity));

                        // 修改AccountManager2
                        UserAccountManager.instance.saveAccount(activity.accountInfo);

                        // 延迟进入下一步
                        activity.mainHandler.postDelayed(new BindPhoneNextRunner(activity), 500);
                        break;
                    }

                    case 2: {
                        // The typed digits are cleared on every failure, even when data is
                        // missing, so a new code can be typed at once.
                        activity.codeInputView.resetCodes();

                        if (data != null && data instanceof GraphRawObject) {

                            GraphRawObject rawObject = (GraphRawObject) data;
                            // -1 stays when ret is absent or of another type, which leads to the
                            // server-error tip.
                            int error = -1;
                            Object ret = rawObject.asMap().get("ret");
                            if (ret instanceof String) {
                                String strRet = (String) ret;
                                error = Integer.parseInt(strRet);
                            } else if (ret instanceof Integer) {
                                error = (Integer) ret;
                            }

                            if (activity.accountInfo != null) {
                                AppUtils.trackRegisteredBind(3, activity.loginType == 1 ? 1 : 2, AppUtils.mapLoginRunnerType(activity.accountInfo.loginType), 0, CommonHelper.concatIntSuffix("", error));
                            }

                            if (error == 12102) { // 验证码错误
                                BindPhoneAct.showTip(activity, activity.getString(R.string.login_code_error));
                            } else {
                                BindPhoneAct.showTip(activity, activity.getString(R.string.login_server_error));
                            }
                        } else {
                            BindPhoneAct.showTip(activity, activity.getString(R.string.login_server_error));
                        }

                        break;
                    }
                }
            }
        });
    }
}

/*
 * Handles the unbind result on the main handler. On code 1 it marks the kept phone record as
 * unbound ("2"), stores it locally, tells the account manager and saves the account, then runs the
 * view switcher 500 ms later. On code 2 it clears the typed code and shows a wrong-code tip for
 * ret 12102, or a server-error tip for anything else, including missing data. Unlike the bind
 * flow, failures here are not logged.
 */
package app.user.login.bindphone.listener;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.db.manager.DbManager;
import app.net.request.UserAccountManager;
import app.user.account.social.manager.SnsAccountManager;

public class UnbindPhoneUnbindCallback implements ResultCallback {

    private final UnbindPhoneAct activity;

    public UnbindPhoneUnbindCallback(UnbindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                switch (code) {
                    case 1: {

                        // 解绑成功后更新本地绑定状态
                        SnsAccountBO snsAccountBO = activity.snsAccount;
                        // With no stored record the status updates are skipped, but the account is
                        // still saved and the view still switches.
                        if (snsAccountBO != null) {
                            snsAccountBO.bindStatus = "2";
                            DbManager.getSession().dao.insertOrReplace(RecordManager.toDbSnsAcPo(activity.snsAccount));

                            // The record's isPublic value goes with the new status "2", and the
                            // result is ignored through the no-op callback.
                            SnsAccountManager.Holder.INSTANCE.updateBindStatus(activity.snsAccount.isPublic, "2", activity.snsAccount, new UnbindPhoneNoopCallback(activity));
                        }

                        // 更新用户缓存
                        UserAccountManager.instance.saveAccount(activity.accountInfo);

                        activity.mainHandler.postDelayed(new UnbindPhoneViewSwitcher(activity), 500);
                        break;
                    }

                    case 2: {

                        // The typed code is cleared on every failure so the user can type it
                        // again.
                        activity.codeView.resetCodes();

                        if (data != null && data instanceof GraphRawObject) {

                            GraphRawObject rawObject = (GraphRawObject) data;
                            // -1 stays when ret is absent or is neither a String nor an Integer,
                            // which leads to the server-error tip.
                            int error = -1;
                            Object ret = rawObject.asMap().get("ret");
                            if (ret instanceof String) {
                                String strRet = (String) ret;
                                error = Integer.parseInt(strRet);
                            } else if (ret instanceof Integer) {
                                error = (Integer) ret;
                            }

                            if (error == 12102) { // 验证码错误
                                UnbindPhoneAct.showTipText(activity, activity.getString(R.string.login_code_error));
                            } else {
                                UnbindPhoneAct.showTipText(activity, activity.getString(R.string.login_server_error));
                            }

                        } else {
                            UnbindPhoneAct.showTipText(activity, activity.getString(R.string.login_server_error));
                        }
                        break;
                    }
                }
            }
        });
    }
}

package com.app.user.account.social.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.user.account.social.view.ui.EmailBindAwardDialog;
import com.app.user.account.social.view.ui.EmailBindInputemailFrg;
import com.app.user.account.social.view.ui.EmailBindVerifiCodeFrg;
import com.app.user.account.social.view.ui.EmailBindWarningTipView;

/**
 * Binds an e-mail address to the account in two steps: the address page (EmailBindInputemailFrg)
 * asks the server for a code, the code page (EmailBindVerifiCodeFrg) submits it. Both pages report
 * what happens through {@link BindListener}; errors show in the warning banner on top.
 */
public class EmailBindActivity extends BaseActivity {

    public enum BindStatus {
        E_INPUT_CHANGE,
        E_DELET_ALL,
        E_FORMAT_ERROR,
        E_NOT_SEND,
        E_OPENVERIFI_PAGE,
        E_VERIFICODE_ERROR,
        E_BIND_ERROR,
        E_ALL_SUCCESS,
    }

    public interface BindListener {
        void onStatusChanged(BindStatus status);
    }

    /** The address typed on the first page; the code page shows it and sends the code for it. */
    public String email;
    /** The code the server sent to the address, as reported by the code request. */
    public String code;
    public EmailBindWarningTipView warningTipView;
    public EmailBindInputemailFrg inputFrg;
    public EmailBindVerifiCodeFrg verifyFrg;
    public BindListenerImpl bindListener = new BindListenerImpl();

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EmailBindActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_bind);
        warningTipView = (EmailBindWarningTipView) findViewById(R.id.email_bind_warning);
        inputFrg = new EmailBindInputemailFrg();
        inputFrg.bindListener = bindListener;
        getSupportFragmentManager().beginTransaction().replace(R.id.email_bind_frm, inputFrg).commitAllowingStateLoss();
    }

    /**
     * Back in the title bar: from the code page back to the address page, else leave.
     */
    public void onTitleBack() {
        if (verifyFrg != null && verifyFrg.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(verifyFrg).show(inputFrg).commitAllowingStateLoss();
            verifyFrg = null;
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onTitleBack();
    }

    public class BindListenerImpl implements BindListener {

        @Override
        public void onStatusChanged(BindStatus status) {
            if (isFinishing()) {
                return;
            }
            switch (status) {
                case E_INPUT_CHANGE:
                case E_DELET_ALL:
                    warningTipView.hideWithAnimation();
                    break;
                case E_FORMAT_ERROR:
                    warningTipView.showTip(getString(R.string.email_format_error));
                    break;
                case E_NOT_SEND:
                    warningTipView.showTip(getString(R.string.failed_to_get_verification_code));
                    break;
                case E_VERIFICODE_ERROR:
                    warningTipView.showTip(getString(R.string.email_bind_checkcode_error));
                    break;
                case E_BIND_ERROR:
                    warningTipView.showTip(getString(R.string.server_exception));
                    break;
                case E_OPENVERIFI_PAGE:
                    warningTipView.hideWithAnimation();
                    email = inputFrg.email;
                    verifyFrg = new EmailBindVerifiCodeFrg();
                    verifyFrg.bindListener = this;
                    getSupportFragmentManager().beginTransaction().hide(inputFrg)
                            .add(R.id.email_bind_frm, verifyFrg).commitAllowingStateLoss();
                    break;
                case E_ALL_SUCCESS:
                    setResult(RESULT_OK);
                    EmailBindAwardDialog dialog = new EmailBindAwardDialog(EmailBindActivity.this);
                    dialog.setOnDismissListener(d -> finish());
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }
}

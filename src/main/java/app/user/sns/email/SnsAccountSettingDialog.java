/*
 * Builds a settings sheet anchored to the bottom of the screen for one linked social account, and
 * shows it at once when the context is an activity that is not finishing. The constructor stores
 * the account, login handler and bind listener, then inflates the layout. It makes the window full
 * width with wrapped height. It hooks the disconnect, privacy and cancel rows to one
 * SnsAccountSettingClickListener that receives this dialog. Which rows appear depends on the hide
 * flag, the current login type, and the account's name and public flag.
 */
package app.user.sns.email;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.search.db.RecordManager;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.account.social.view.ui.SnsAccountSettingClickListener;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.ui.dialog.MemoryDialog;
import app.net.request.UserAccountManager;
import app.user.login.social.LoginHandler;

public class SnsAccountSettingDialog extends MemoryDialog {
    public Context context = null;
    public SnsAccountBO bo = null;
    public LoginHandler loginCallback = null;
    public ResultCallback bindListener = null;

    public ViewGroup layoutDisconnect = null;
    public ViewGroup layoutPrivate = null;
    public ViewGroup layoutSelectCancel = null;

    public TextView txtPrivate = null;

    public boolean hideDisconnect;

    public SnsAccountSettingDialog(Context context, SnsAccountBO snsAccount, LoginHandler loginCallback, ResultCallback bindListener, boolean hideDisconnect) {
        super(context, R.style.PhoneEmailDialog);
        // A missing context, account or login handler returns early, leaving every field null, no
        // layout set and the dialog unshown; the bind listener may be null.
        if (context == null || snsAccount == null || loginCallback == null) {
            return;
        }

        this.context = context;
        this.bo = snsAccount;
        this.loginCallback = loginCallback;
        this.bindListener = bindListener;
        this.hideDisconnect = hideDisconnect;

        // Android requires the no-title feature to be requested before setContentView, otherwise
        // it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sns_setting);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        p.x = 0;
        p.y = 0;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);

        SnsAccountSettingClickListener listener = new SnsAccountSettingClickListener(this);

        layoutDisconnect = (ViewGroup)findViewById(R.id.layout_disconnect);
        layoutDisconnect.setOnClickListener(listener);

        // With the flag set, the disconnect row is hidden whatever the account.
        if (hideDisconnect) {
            layoutDisconnect.setVisibility(View.GONE);
        }
        else {
            // Otherwise the row is shown when the login type code is 108, or when this account's
            // name differs from the name mapped from that code. If neither holds, the row keeps
            // the visibility its layout gives it.
            if (UserAccountManager.instance.getCurrentAccount().loginType.code == 108
                    || !bo.snsName.equals(RecordManager.snsCodeToName("" + UserAccountManager.instance.getCurrentAccount().loginType.code))) {
                layoutDisconnect.setVisibility(View.VISIBLE);
            }
        }

        layoutPrivate = (ViewGroup)findViewById(R.id.layout_private);
        layoutPrivate.setOnClickListener(listener);

        txtPrivate = (TextView)findViewById(R.id.txt_private);

        // Phone and Email accounts get no privacy row from this code. Other accounts show it,
        // offering "only you" when isPublic is "1" and "public" otherwise.
        if (!bo.snsName.equals(SocialConst.SnsName.Phone.name) && !bo.snsName.equals(SocialConst.SnsName.Email.name)) {
            layoutPrivate.setVisibility(View.VISIBLE);
            if (bo.isPublic.equals("1")) {
                txtPrivate.setText(R.string.set_as_only_you_can_see);
            } else {
                txtPrivate.setText(R.string.set_as_public);
            }
        }

        layoutSelectCancel = (ViewGroup)findViewById(R.id.layout_select_cancel);
        layoutSelectCancel.setOnClickListener(listener);

        // A context that is not an activity still builds the dialog but does not show it, leaving
        // that to the caller.
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing() && !isShowing()) {
            show();
        }
    }
}

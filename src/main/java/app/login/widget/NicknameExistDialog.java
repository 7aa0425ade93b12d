/*
 * Builds an untitled dialog of fixed size that offers two choices: keep the nickname the server
 * allocated, or edit it. The constructor records the current account, inflates the layout, sizes
 * and centers the window, wires both buttons to one NicknameExistClickListener, and shows itself
 * when the context is a live Activity. Callback declares the two outcomes.
 */
package app.login.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.NicknameExistClickListener;

import app.net.request.UserAccountManager;
import app.core.base.util.DensityUtil;
import app.ui.dialog.MemoryDialog;

public class NicknameExistDialog extends MemoryDialog {

    public Context context = null;

    // 当前账号信息的副本
    public AccountInfo accountInfo = null;

    public Callback listener = null;

    public interface Callback {
        void onUseAllocated(AccountInfo accountInfo);
        void onEditNickname();
    }

    public NicknameExistDialog(Context context, Callback listener) {
        super(context);

        this.context = context;
        // The account snapshot is taken once, when the dialog is built, through clone() on the
        // current account.
        accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
        this.listener = listener;

        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nickname_exist);
        // Touches outside the dialog do not dismiss it; this setting does not affect the back key.
        this.setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog_email_reset_password);

        // The window is 288dp by 224dp, converted to pixels through DensityUtil and applied with
        // setAttributes below.
        wl.width = DensityUtil.dpToPx(288.0F);
        wl.height = DensityUtil.dpToPx(224.0F);

        window.setAttributes(wl);

        // Both buttons share one click listener, which tells them apart.
        NicknameExistClickListener onClick = new NicknameExistClickListener(this);

        //使用服务器分配昵称
        Button btnAllocated = findViewById(R.id.btn_use_allocated_nickname);
        btnAllocated.setOnClickListener(onClick);

        //编辑昵称
        Button btnEdit = findViewById(R.id.btn_edit_nickname);
        btnEdit.setOnClickListener(onClick);

        // The dialog is not shown for a non-Activity context, for a finishing Activity, or when it
        // is already showing.
        if(context != null && (context instanceof Activity) && !((Activity) context).isFinishing()) {
            if(!this.isShowing()) {
                this.show();
            }
        }
    }
}

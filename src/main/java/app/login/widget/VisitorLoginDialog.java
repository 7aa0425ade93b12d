/*
 * Builds a centered, untitled password dialog 288 dp wide that can be dismissed by touching
 * outside it, and hands this object to the close, text-change and login-button handlers. The login
 * button starts disabled. hideKeyboard and isShowing work on the same dialog instance.
 * VisitorLoginListener is the callback type the caller supplies at construction.
 */
package app.login.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.core.base.util.DensityUtil;
import app.ui.dialog.MemoryDialog;

import com.app.livesdk.R;
import com.app.user.login.view.ui.VisitorLoginCloseClickListener;
import com.app.user.login.view.ui.VisitorLoginButtonClickListener;

public class VisitorLoginDialog {
    public VisitorLoginListener listener;
    public Context context;
    public MemoryDialog dialog;
    public View closeView;
    public EditText passwordEdit;
    public View progressView;
    public TextView loginButton;
    public boolean pending = false;

    public VisitorLoginDialog(Context ctx, VisitorLoginListener l) {
        context = ctx;
        listener = l;

        dialog = new MemoryDialog(ctx, R.style.anchorDialog);
        // The no-title feature has to be requested before setContentView below, or the window
        // rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        // Removing the decor view's padding lets the inflated layout reach the window edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtil.dpToPx(288f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Passing the edited attributes back applies the 288 dp width and wrap-content height to
        // the dialog window.
        dialog.onWindowAttributesChanged(lp);
        dialog.setContentView(R.layout.dialog_login_visitor);

        closeView = dialog.findViewById(R.id.roomClose);
        closeView.setOnClickListener(new VisitorLoginCloseClickListener(this));

        passwordEdit = dialog.findViewById(R.id.et_password);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

        progressView = dialog.findViewById(R.id.progress_wait);
        loginButton = dialog.findViewById(R.id.login_tv);
        // The button begins disabled and only becomes usable if other code enables it.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new VisitorLoginButtonClickListener(this));
    }

    public final void hideKeyboard() {
        View v = dialog.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (null == v) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and in that case the keyboard is left as it is.
        if (null == imm) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean isShowing() {
        // Also guards against a null dialog field and returns false in that case.
        return (null != dialog) && dialog.isShowing();
    }

    public interface VisitorLoginListener {
        /** The login button was tapped with this password. */
        void onLogin(String password);
    }
}

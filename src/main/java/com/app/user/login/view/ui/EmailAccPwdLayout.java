/*
 * Email and password form that inflates its fields and attaches focus listeners, text watchers and
 * a listener for the password visibility checkbox. errorFlags keeps one bit per failed field and
 * is set by validateInputs. notifyError turns the flags into a single string resource for
 * OnEmailListener.onError, with the account error first. notifyValidity sends onValidityChanged
 * only when the computed validity differs from accountValid; that validity requires both
 * emailShown and passwordShown to be false and the trimmed account to pass UserUtils.isValidEmail.
 * setAccount, setPassword and the clear button each end with refreshState, so the listener sees
 * the new state.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.util.UserUtils;

import app.login.widget.EmailCheckedListener;
import app.login.widget.EmailFocusListener;
import app.login.widget.EmailPasswordFocusListener;
import app.login.widget.EmailPasswordTextWatcher;
import app.login.widget.EmailTextWatcher;
import app.login.widget.NoSpaceLengthFilter;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;

public class EmailAccPwdLayout extends FrameLayout {
	public EmailAutoCompleteTextView emailInput;
	public EditText passwordInput;
	public CheckBox passwordToggle;
	public ImageView clearButton;

	public ViewGroup emailLayout;
	public ViewGroup passwordLayout;

	public TextView emptyView;
	public TextView emailUnderline;
	public TextView passwordUnderline;
	public EmailAccPwdLayout.OnEmailListener emailListener;
	public EmailAccPwdLayout.TogglePwdListener togglePwdListener;

	/**
	 * Last validity sent to the listener; checked so that a repeated equal result is not sent
	 * again.
	 */
	public boolean accountValid;
	/**
	 * Bit 1 marks an account error and bit 2 a password error; 3 means both.
	 */
	public byte errorFlags = 0;
	/**
	 * Resource of the last error sent, 0 when none; this lets notifyError send the cleared state
	 * only once.
	 */
	public int errorCode;
	/**
	 * Both start true; set*LayoutVisibility sets them false when hiding a layout, and the clear
	 * button recomputes them from the current visibility.
	 */
	public boolean emailShown = true;
	public boolean passwordShown = true;

	public EmailAccPwdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public EmailAccPwdLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public final void initViews(Context context) {

		LayoutInflater.from(context).inflate(R.layout.layout_email_acc_pwd, this);
		emailLayout = findViewById(R.id.layout_email);
		passwordLayout = findViewById(R.id.layout_password);
		emptyView = findViewById(R.id.empty);
		emailInput = findViewById(R.id.et_email);
		emailUnderline = findViewById(R.id.tv_underline_email);
		passwordUnderline = findViewById(R.id.tv_underline_password);
		passwordInput = findViewById(R.id.et_password);
		passwordToggle = findViewById(R.id.cb_password_visibility);
		clearButton = findViewById(R.id.iv_clear);

		emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
		emailInput.addTextChangedListener(new EmailTextWatcher(this));
		passwordInput.setOnFocusChangeListener(new EmailPasswordFocusListener(this));
		// setFilters replaces any filters the layout gave the password field with this single one.
		NoSpaceLengthFilter lengthFilter = new NoSpaceLengthFilter(this, 20);
		passwordInput.setFilters(new InputFilter[]{lengthFilter});
		passwordInput.setTypeface(Typeface.SANS_SERIF);
		passwordInput.addTextChangedListener(new EmailPasswordTextWatcher(this));
		clearButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (clearButton.getVisibility() == View.VISIBLE) {
					emailInput.setText("");
					passwordInput.setText("");
					emailInput.requestFocus();
					emailShown = emailLayout.getVisibility() == View.VISIBLE;
					passwordShown = passwordLayout.getVisibility() == View.VISIBLE;
					// Resetting every flag makes the following refreshState send onError(0) if an
					// error was on screen.
					errorFlags = 0;
					refreshState();
				}
			}
		});
		passwordToggle.setOnCheckedChangeListener(new EmailCheckedListener(this));
		// Applies the input type that matches the checkbox's starting state, since the change
		// listener fires only on later changes.
		togglePasswordVisibility(passwordToggle.isChecked());
	}

	public final void notifyError() {
		if (emailListener != null) {
			// The account error takes priority, so flags of 3 report the account message. With no
			// flag set and a nonzero errorCode, 0 is sent once and later calls send nothing.
			if (1 == (errorFlags & 1)) {
				errorCode = R.string.account_password_layout_error_account;
				emailListener.onError(errorCode);
			} else if (2 == (errorFlags & 2)) {
				errorCode = R.string.account_password_layout_error_password;
				emailListener.onError(errorCode);
			} else if (errorCode != 0) {
				errorCode = 0;
				emailListener.onError(0);
			}
		}

	}

	public final void notifyValidity() {
		if (emailListener != null) {
			boolean state = !emailShown && !passwordShown;
			String account = emailInput.getText().toString().trim();
			boolean isValid = state && UserUtils.isValidEmail(account);
			if (accountValid != isValid) {
				accountValid = isValid;
				emailListener.onValidityChanged(isValid);
			}

		}
	}

	public final void refreshState() {
		if (emailListener != null) {
			notifyError();
			notifyValidity();
		}
	}

	/**
	 * Checks the account, then the password; a hidden field or an entirely empty form passes. Each
	 * step calls notifyError in a finally block, so the listener is updated even when a step
	 * throws. If the account fails, bit 1 is set and false is returned without checking the
	 * password, so an earlier bit 2 stays as it was.
	 */
	public boolean validateInputs() {
		boolean accountPassed;

		try {
			if (emailLayout.getVisibility() != View.VISIBLE) {
				errorFlags &= ~1;
				accountPassed = true;
			} else {
				String account = emailInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				// Both fields empty counts as no input: every flag is cleared, not only bit 1, and
				// the check passes.
				if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
					errorFlags = 0;
					accountPassed = true;
				} else if (UserUtils.isValidEmail(account)) {
					errorFlags &= ~1;
					accountPassed = true;
				} else {
					errorFlags |= 1;
					accountPassed = false;
				}
			}
		} finally {
			notifyError();
		}

		// the password is only checked once the account passed
		if (!accountPassed) {
			return false;
		}

		boolean passwordPassed;

		try {
			if (passwordLayout.getVisibility() != View.VISIBLE) {
				errorFlags &= ~2;
				passwordPassed = true;
			} else {
				String account = emailInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				// Same empty case as for the account: no input passes and clears every flag.
				if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
					errorFlags = 0;
					passwordPassed = true;
				} else if (UserUtils.isValidPassword(password)) {
					errorFlags &= ~2;
					passwordPassed = true;
				} else {
					errorFlags |= 2;
					passwordPassed = false;
				}
			}
		} finally {
			notifyError();
		}

		return passwordPassed;
	}

	public void setPasswordVisibility(boolean visible) {
		passwordToggle.setChecked(visible);
	}

	public void togglePasswordVisibility(boolean visible) {
		// InputType values: 144 is the visible password variation and 128 the hidden one, each
		// combined with 1, the text class.
		passwordInput.setInputType((visible ? 144 : 128) | 1);
		passwordInput.setTypeface(Typeface.SANS_SERIF);
		EditText input = passwordInput;
		// Keeps the caret at the end of the text after the type change.
		input.setSelection(input.length());
	}

	public void setEmailLayoutVisibility(int visibility) {
		CommonUtils.setVisibilityIfChanged(emailLayout, visibility);
		// Any value but View.VISIBLE (0) marks the email field hidden and rechecks validity;
		// showing it again does not set emailShown back to true.
		if (visibility != 0) {
			emailShown = false;
			if (emailListener != null) {
				notifyValidity();
			}
		}

	}

	public void setPasswordLayoutVisibility(int visibility) {
		CommonUtils.setVisibilityIfChanged(passwordLayout, visibility);
		CommonUtils.setVisibilityIfChanged(emptyView, visibility);
		if (visibility != 0) {
			passwordShown = false;
			if (emailListener != null) {
				notifyValidity();
			}
		}

	}

	public void setEmptyVisibility(int visibility) {
		CommonUtils.setVisibilityIfChanged(emptyView, visibility);
	}

	public void setEmailLayoutClickable(boolean hasFocus) {
		// hasFocus enables or disables both the email field and the clear button; when it is false
		// the text takes a translucent color.
		emailInput.setEnabled(hasFocus);
		clearButton.setEnabled(hasFocus);
		if (hasFocus) {
			emailInput.setTextColor(Color.parseColor("#FF171717"));
		} else {
			emailInput.setTextColor(Color.parseColor("#99171717"));
		}
	}

	public void setOnEmailListener(EmailAccPwdLayout.OnEmailListener listener) {
		emailListener = listener;
	}

	public void setTogglePwdListener(EmailAccPwdLayout.TogglePwdListener listener) {
		togglePwdListener = listener;
	}

	public void setAccount(String account) {
		// A null or empty account is ignored; otherwise focus moves to the password field when it
		// is shown.
		if (!TextUtils.isEmpty(account)) {
			emailInput.setText(account);
			if (passwordLayout.getVisibility() == View.VISIBLE) {
				passwordInput.requestFocus();
			} else {
				emailInput.requestFocus();
			}

			refreshState();
		}
	}

	public void setPassword(String password) {
		if (!TextUtils.isEmpty(password)) {
			passwordInput.setText(password);
			passwordInput.requestFocus();
			refreshState();
		}
	}

	public void setPasswordHint(String hint) {
		passwordInput.setHint(hint);
	}

	public void setAccountHint(String hint) {
		emailInput.setHint(hint);
	}

	public void setFilter(boolean canIntentInput) {
		// true limits typed password characters to those listed in the register_only_can_input
		// string. false re-applies the input type from the checkbox, which puts back a key
		// listener for that type.
		if (canIntentInput) {
			if (passwordInput != null) {
				DigitsKeyListener listener = new DigitsKeyListener() {
					public char[] getAcceptedChars() {
						String passport1 = getResources().getString(R.string.register_only_can_input);
						return passport1.toCharArray();
					}

					public int getInputType() {
						return 128;
					}
				};
				passwordInput.setKeyListener(listener);
			}
		} else if (passwordInput != null) {
			togglePasswordVisibility(passwordToggle.isChecked());
		}

	}

	public void setLayoutBg(int bgRes) {
		if (emailLayout != null) {
			Drawable drawable = getResources().getDrawable(bgRes);
			emailLayout.setBackground(drawable);
		}

	}

	public String getAccount() {
		return emailInput.getText().toString().trim();
	}

	public String getPassword() {
		return CommonHelper.trimmedText(passwordInput);
	}

	public interface TogglePwdListener {
	}

	public interface OnEmailListener {
		void onValidityChanged(boolean valid);

		/**
		 * Receives 0 when an error that was shown is cleared.
		 */
		void onError(int messageRes);
	}
}

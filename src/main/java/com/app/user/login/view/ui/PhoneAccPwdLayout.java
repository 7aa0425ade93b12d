/*
 * Compound login form with a country-code picker, a phone field and a password field, inflated
 * from one layout and reporting to a single PhoneListener. Text, focus and checkbox events go to
 * helper listeners that are handed this layout, while setters such as setAccount and
 * setCountryCode change the inputs and then call refreshState. Validation records failures as bits
 * in errorFlags. showError turns those bits into a string resource id sent through onError, and
 * notifyInputChanged calls onInputValidChanged only when the computed next-button state flips.
 * With no PhoneListener attached, refreshState and notifyInputChanged do nothing.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.CountryHelper;
import app.login.widget.PhoneCheckedListener;
import app.login.widget.PhoneFocusListener;
import app.login.widget.PhoneNoSpaceLengthFilter;
import app.login.widget.PhonePasswordFocusListener;
import app.login.widget.PhoneRegisterTextWatcher;
import app.login.widget.PhoneTextWatcher;
import app.chance.CommonUtils;
import com.app.livesdk.R;
import com.app.util.UserUtils;
import com.app.view.FrescoImageWarpper;
import app.common.helper.CommonHelper;

public class PhoneAccPwdLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Bit masks for errorFlags; both can be set at once, and showError reports the phone bit
     * first.
     */
    static final byte ERROR_PHONE = 1;
    static final byte ERROR_PASSWORD = 2;
    public ImageView clearIcon;
    public ViewGroup phoneLayout;
    public ViewGroup passwordLayout;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public CheckBox passwordVisibilityBox;
    public LinearLayout countryCodeLayout;
    public TextView countryCodeText;
    public TextView phoneUnderline;
    public TextView passwordUnderline;
    public FrescoImageWarpper countryIcon;
    /**
     * Starts empty; setCountryName ignores empty values, so once set it only changes to another
     * non-empty name.
     */
    public String countryName = "";
    /**
     * String resource id last passed to onError, or 0 once the error has been cleared; it lets
     * showError skip repeated clear notifications.
     */
    public int errorCode;
    public PhoneListener phoneListener;
    public NextBtnListener nextBtnListener;
    public TogglePwdListener togglePwdListener;
    public WidgetStateListener widgetStateListener;
    public TextView plusText;
    public TextView spaceView;
    /**
     * Both start true and become false when the matching layout is hidden through its visibility
     * setter; only the clear icon sets them back, from the layouts' current visibility.
     */
    public boolean phoneLayoutEnabled = true;
    public boolean passwordLayoutEnabled = true;
    /**
     * Last next-button state sent to onInputValidChanged; because it starts false, the first
     * notification happens only when the state becomes true.
     */
    public boolean nextEnabled;
    public byte errorFlags = 0;

    public PhoneAccPwdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhoneAccPwdLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns early without a PhoneListener, because showError calls it without checking.
     */
    public final void refreshState() {
        if (phoneListener == null) {
            return;
        }
        showError();
        notifyInputChanged();
    }

    public final void showError() {
        // The phone error wins when both bits are set; with no bits set, onError(0) is sent once
        // to clear a shown error and not again while errorCode stays 0.
        if (ERROR_PHONE == (errorFlags & ERROR_PHONE)) {
            errorCode = R.string.phone_number_invalid_tip;
            phoneListener.onError(errorCode);
        } else if (ERROR_PASSWORD == (errorFlags & ERROR_PASSWORD)) {
            errorCode = R.string.account_password_layout_error_password;
            phoneListener.onError(errorCode);
        } else if (errorCode != 0) {
            errorCode = 0;
            phoneListener.onError(errorCode);
        }
    }

    public final void notifyInputChanged() {
        if (phoneListener == null) {
            return;
        }
        // True only when both layouts have been marked disabled and the phone number is valid for
        // the current country name and code; the non-short-circuit & runs the phone check even
        // when the first part is false.
        boolean enabled = (!phoneLayoutEnabled && !passwordLayoutEnabled)
                & UserUtils.isValidPhoneNumber(countryName, countryCodeText.getText().toString().trim(), phoneEdit.getText().toString().trim());
        // Only a change of state is reported, so repeated calls that produce the same result make
        // no callback.
        if (nextEnabled == enabled) {
            return;
        }
        nextEnabled = enabled;
        phoneListener.onInputValidChanged(nextEnabled);
    }

    /**
     * Checks the visible inputs and updates the error flags; empty inputs are not valid.
     */
    public boolean validateInput() {
        boolean validate = true;
        try {
            // The phone check runs only while the phone layout is visible, and a hidden layout
            // clears the phone bit. When both fields are empty, every bit is cleared and the
            // result is false with no error, so an untouched form shows nothing.
            if (phoneLayout.getVisibility() == VISIBLE) {
                String countryName = this.countryName;
                String countryCode = countryCodeText.getText().toString().trim();
                String account = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
                    errorFlags = 0;
                    validate = false;
                } else if (!UserUtils.isValidPhoneNumber(countryName, countryCode, account)) {
                    // A number that fails isValidPhoneNumber sets the phone bit and returns false,
                    // and the password stage is skipped, so any older password bit stays set but
                    // is masked by the phone error.
                    errorFlags |= ERROR_PHONE;
                    validate = false;
                } else {
                    errorFlags &= ~ERROR_PHONE;
                }
            } else {
                errorFlags &= ~ERROR_PHONE;
            }
        } finally {
            // Runs even if reading the views throws, so the reported error matches the flags as
            // they stand.
            showError();
        }

        // The password stage runs only when the phone stage passed or was skipped.
        if (validate) {
            try {
                if (passwordLayout.getVisibility() == VISIBLE) {
                    String account = phoneEdit.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
                        errorFlags = 0;
                        validate = false;
                    } else if (!UserUtils.isValidPassword(password)) {
                        validate = false;
                        errorFlags |= ERROR_PASSWORD;
                    } else {
                        errorFlags &= ~ERROR_PASSWORD;
                    }
                } else {
                    errorFlags &= ~ERROR_PASSWORD;
                }
            } finally {
                showError();
            }
        }
        return validate;
    }

    public final void initView(Context context) {
        // Every later method relies on the fields bound below, which is why both constructors call
        // initView before anything else.
        LayoutInflater.from(context).inflate(R.layout.layout_phone_acc_pwd, this);

        phoneLayout = (ViewGroup) findViewById(R.id.layout_phone);
        passwordLayout = (ViewGroup) findViewById(R.id.layout_password);
        countryCodeLayout = (LinearLayout) findViewById(R.id.layout_country_code);
        countryCodeText = (TextView) findViewById(R.id.tv_country_code);
        countryIcon = (FrescoImageWarpper) findViewById(R.id.country_icon);
        phoneUnderline = (TextView) findViewById(R.id.tv_underline_phone);
        plusText = (TextView) findViewById(R.id.tv_plus);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        passwordUnderline = (TextView) findViewById(R.id.tv_underline_password);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordVisibilityBox = (CheckBox) findViewById(R.id.cb_password_visibility);
        spaceView = (TextView) findViewById(R.id.tv_space);

        countryCodeLayout.setOnClickListener(this);
        passwordVisibilityBox.setOnClickListener(this);
        TextWatcher watcher = new PhoneTextWatcher(this);
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneEdit.addTextChangedListener(watcher);
        clearIcon.setOnClickListener(new ClearClickListener(this));
        passwordEdit.setOnFocusChangeListener(new PhonePasswordFocusListener(this));
        passwordEdit.setFilters(new InputFilter[]{new PhoneNoSpaceLengthFilter(this, 20)});
        passwordEdit.setTypeface(Typeface.SANS_SERIF);
        TextWatcher watcher1 = new PhoneRegisterTextWatcher(this);
        passwordEdit.addTextChangedListener(watcher1);
        passwordVisibilityBox.setOnCheckedChangeListener(new PhoneCheckedListener(this));
        // Applies the checkbox's initial state so the password starts masked or shown to match it.
        setPasswordInputType(passwordVisibilityBox.isChecked());
    }

    /**
     * setInputType also swaps in the typeface and key listener for the chosen variation, so the
     * sans-serif typeface is set again afterwards and the cursor is moved to the end of the text.
     */
    public void setPasswordInputType(boolean showPassword) {
        int inputType = InputType.TYPE_CLASS_TEXT;
        inputType |= showPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordEdit.setInputType(inputType);
        passwordEdit.setTypeface(Typeface.SANS_SERIF);
        passwordEdit.setSelection(passwordEdit.length());
    }

    public String getAccount() {
        return CommonHelper.trimmedText(phoneEdit);
    }

    public String getCountryCode() {
        return countryCodeText.getText().toString().trim();
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPassword() {
        return CommonHelper.trimmedText(passwordEdit);
    }

    public View getPasswordView() {
        return passwordEdit;
    }

    @Override
    public void onClick(View v) {
        // Only the country-code row is handled here; the password checkbox also points at this
        // listener, but its checked changes go to the listener set in initView.
        if (v.getId() == R.id.layout_country_code) {
            if (phoneListener != null) {
                phoneListener.onCountryCodeClick();
            }
        }
    }

    public void setAccount(String phone) {
        // Empty input is ignored and does not refresh state.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String countryName = this.countryName;
        String countryCode = countryCodeText.getText().toString().trim();
        // A number that is valid as given is used directly; focus and the cursor move to the phone
        // field only while the password layout is hidden.
        if (UserUtils.isValidPhoneNumber(countryName, countryCode, phone)) {
            phoneEdit.setText(phone);
            if (passwordLayout.getVisibility() != VISIBLE) {
                phoneEdit.requestFocus();
                phoneEdit.setSelection(phone.length());
            }
        } else if (phone.startsWith(countryCode)) {
            // Otherwise a leading country code is stripped and the rest is checked: with code
            // "86", the text "86" followed by a local number is retried as the local number alone.
            phone = phone.substring(countryCode.length(), phone.length());
            if (UserUtils.isValidPhoneNumber(countryName, countryCode, phone)) {
                phoneEdit.setText(phone);
                if (passwordLayout.getVisibility() != VISIBLE) {
                    phoneEdit.requestFocus();
                    phoneEdit.setSelection(phone.length());
                }
            }
        }
        // Runs even when neither form was valid and the field was left unchanged.
        refreshState();
    }

    public void setCountryCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        countryCodeText.setText(code);
        // Focus returns to the phone field and the state is recomputed, since the number's
        // validity depends on the country code.
        phoneEdit.requestFocus();
        refreshState();
    }

    public void setCountryName(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        this.countryName = code;
        // The flag image is loaded from a URL built from the country name; the same name feeds the
        // phone check in refreshState.
        countryIcon.displayImage(CountryHelper.getSearchIconUrl(countryName), 0, null);
        phoneEdit.requestFocus();
        refreshState();
    }

    public void setFilter(boolean enable) {
        if (enable) {
            if (passwordEdit != null) {
                // While the filter is on, typing is limited to the characters of the
                // register_only_can_input string, which is read from resources each time the
                // listener asks for it.
                passwordEdit.setKeyListener(new DigitsKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }

                    @Override
                    public char[] getAcceptedChars() {
                        return getResources().getString(R.string.register_only_can_input).toCharArray();
                    }
                });
            }
        } else {
            if (passwordEdit != null) {
                // Turning the filter off reapplies the input type, which replaces the digits key
                // listener with one matching the checkbox state.
                setPasswordInputType(passwordVisibilityBox.isChecked());
            }
        }
    }

    public void setNextBtnListenerPwd(NextBtnListener listener) {
        this.nextBtnListener = listener;
    }

    public void setOnPhoneListener(PhoneListener listener) {
        this.phoneListener = listener;
    }

    public void setPassword(String password) {
        // Empty passwords are ignored; otherwise the text is set and the state refreshed.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        passwordEdit.setText(password);
        refreshState();
    }

    public void setPasswordHint(String hint) {
        passwordEdit.setHint(hint);
    }

    public void setPasswordLayoutVisibility(int visibility) {
        CommonUtils.setVisibilityIfChanged(passwordLayout, visibility);
        // Hiding the layout marks the password side disabled for notifyInputChanged; making it
        // visible again does not reset that flag.
        if (visibility != VISIBLE) {
            passwordLayoutEnabled = false;
            if (phoneListener == null) {
                return;
            }
            notifyInputChanged();
        }
    }

    public void setPasswordVisibility(boolean visibility) {
        passwordVisibilityBox.setChecked(visibility);
    }

    public void setPhoneLayoutClickable(boolean clickable) {
        phoneEdit.setEnabled(clickable);
        clearIcon.setEnabled(clickable);
        countryCodeLayout.setEnabled(clickable);
        if (clickable) {
            // The disabled state uses the same colours with a lower alpha, so the row looks greyed
            // out.
            countryCodeText.setTextColor(Color.parseColor("#333333"));
            phoneEdit.setTextColor(Color.parseColor("#FF171717"));
            plusText.setTextColor(Color.parseColor("#333333"));
        } else {
            countryCodeText.setTextColor(Color.parseColor("#99333333"));
            phoneEdit.setTextColor(Color.parseColor("#99171717"));
            plusText.setTextColor(Color.parseColor("#99333333"));
        }
    }

    public void setPhoneLayoutVisibility(int visibility) {
        CommonUtils.setVisibilityIfChanged(phoneLayout, visibility);
        // Hiding the layout clears phoneLayoutEnabled and rechecks the next-button state; showing
        // it again leaves the flag as it is.
        if (visibility != VISIBLE) {
            phoneLayoutEnabled = false;
            if (phoneListener == null) {
                return;
            }
            notifyInputChanged();
        }
    }

    public void setSpaceViewVisibility(int visibility) {
        if(spaceView != null){
            spaceView.setVisibility(visibility);
        }
    }

    public void setTogglePwdListener(TogglePwdListener listener) {
        this.togglePwdListener = listener;
    }

    public void setUnderLineVisibility(int state) {
        if (phoneUnderline != null) {
            phoneUnderline.setVisibility(state);
        }
    }

    public void setWidgetStateListener(WidgetStateListener listener) {
        this.widgetStateListener = listener;
    }

    public interface NextBtnListener {
    }

    public interface PhoneListener {
        /**
         * Receives the new next-button state, only when it changes.
         */
        void onInputValidChanged(boolean enabled);
        void onCountryCodeClick();
        /**
         * Receives a string resource id for the current error, or 0 when the error is cleared.
         */
        void onError(int errorCode);
    }

    public interface TogglePwdListener {
    }

    public interface WidgetStateListener {
    }

    /**
     * Clears the phone and password inputs when the clear icon is clicked.
     */
    public static class ClearClickListener implements View.OnClickListener {

        public final PhoneAccPwdLayout layout;

        public ClearClickListener(PhoneAccPwdLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            // Acts only while the icon is visible, so a click on a hidden icon does nothing.
            if (layout.clearIcon.getVisibility() == View.VISIBLE) {
                layout.phoneEdit.setText("");
                layout.passwordEdit.setText("");
                layout.phoneEdit.requestFocus();
                // The enabled flags are restored from the layouts' current visibility and all
                // error bits are cleared, so refreshState sends onError(0) if an error was showing
                // and recomputes the next-button state.
                boolean flag = layout.phoneLayout.getVisibility() == View.VISIBLE;
                layout.phoneLayoutEnabled = flag;
                flag = layout.passwordLayout.getVisibility() == View.VISIBLE;
                layout.passwordLayoutEnabled = flag;
                layout.errorFlags = 0;
                layout.refreshState();
            }
        }
    }
}

/*
 * Lets the signed-in account set a password, either while connecting a phone (modes 1 and 2), when
 * setting a first password (mode 3) or when resetting one (mode 4). start packs country, code,
 * phone, mode and source into intent extras, readPageFrom unpacks them in onCreate, and the
 * instance-state pair carries them across recreation. onCreate picks title, description and
 * back-button visibility from the mode and wires the password layout callbacks. NextClickListener
 * validates the password, then binds through login runner 106 for mode 3 or submits a
 * ResetPasswordTask for the other modes. Back handling and the next button share lastTime as a tap
 * debounce.
 */
package com.app.user.login.view.activity.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.AbstractThirdLoginAct;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.letter.message.AppUtils;
import app.feedback.ping.NetDiagUtils;
import app.user.login.bindphone.listener.SetPwdAccPwdCallback;
import app.user.login.bindphone.listener.SetPwdLayoutListener;
import app.user.login.bindphone.listener.SetPwdPhoneCallback;
import app.user.login.bindphone.listener.SetPwdTitleCallback;
import app.net.request.UserAccountManager;
import app.user.login.bindphone.listener.SetPwdBindCallback;
import app.user.login.bindphone.listener.ResetPwdCallback;
import feed.ResultCallback;
import app.toast.ToastUtils;
import app.flavor.live.login.LoginBase;
import app.core.auth.runner.task.ResetPasswordTask;
import app.report3.BatchReportBuilder;

public class SetPwdAct extends AbstractThirdLoginAct
{
	public LoginCommonLayout commonLayout;
	public RegisterBottomButton nextButton;
	public PhoneAccPwdLayout phoneAccPwdLayout;
	// Page mode from LOGIN_PARAM_TYPE: 1 and 2 connect a phone, 3 sets a password, 4 resets it
	public int loginType;
	public String countryName = "";
	public String countryCode = "";
	public String phoneNumber = "";
	public AccountInfo accountInfo;
    public static final int defaultValue = 0;

	/**
	 * Static helper so listener classes holding only the activity can show a short toast.
	 */
	public static void showToast(SetPwdAct activity, String text)
	{
		ToastUtils.showToast(activity, text, Toast.LENGTH_SHORT);
	}

	/**
	 * loginFrom goes under LOGIN_PARAM_FROM, which this class never reads itself; readPageFrom
	 * reads the other four keys back.
	 */
	public static void start(Context context, String countryName, String countryCode, String phoneNumber, int loginType, int loginFrom)
	{
		Intent intent = createIntent(context, SetPwdAct.class);
		intent.putExtra("LOGIN_PARAM_COUNTRY_NAME", countryName);
		intent.putExtra("LOGIN_PARAM_COUNTRY_CODE", countryCode);
		intent.putExtra("LOGIN_PARAM_PHONE", phoneNumber);
		intent.putExtra("LOGIN_PARAM_TYPE", loginType);
		intent.putExtra("LOGIN_PARAM_FROM", loginFrom);
		context.startActivity(intent);
	}

	/**
	 * Sends a tracking event with second argument 2 for modes 3 and 4 (onCreate uses 0, the next
	 * button uses 1), then routes by mode; a mode outside 1 to 4 is tracked nowhere and leaves the
	 * page open.
	 */
	public final void handleBackPress()
	{
        // A tap inside the recent-request window is dropped without refreshing lastTime, so the
        // window is measured from the last accepted tap.
        if(NetDiagUtils.isRecentRequest(lastTime))
        {
            return;
        }
        lastTime = System.currentTimeMillis();
		if (loginType == 4)
		{
			AppUtils.trackRegisteredPasswordMe(3, 2);
		}
		else if (loginType == 3)
		{
			AppUtils.trackRegisteredPasswordMe(1, 2);
		}
		if (loginType == 1)
		{
			// Mode 1 moves on to FillInfoAct without finishing this activity.
			FillInfoAct.start(SetPwdAct.this, pageFrom);
		}
		else if (loginType == 2)
		{
			setResult(RESULT_CANCELED);
			finishWithTransition();
		}
		else if (loginType == 3)
		{
			// The dialog result decides the exit: 1 closes the page, 1001, 1002 and 1003 start
			// third-party login with 102, 101 and 103 respectively, and any other code keeps the
			// page open.
			RecordManager.showPhoneLoginBreakDialog(SetPwdAct.this, new ResultCallback()
			{
				@Override
				public void onResult(int code, Object object)
				{
					if (code == 1)
					{
						SetPwdAct.this.finishWithTransition();
					} else if (code == 1001)
					{
						startThirdLogin(102, false);
					} else if (code == 1002)
					{
						startThirdLogin(101, false);
					} else if (code == 1003)
					{
						startThirdLogin(103, false);
					}
				}
			}).show();
		} else if (loginType == 4)
		{
			finishWithTransition();
		}
	}

	@Override
	public boolean readPageFrom()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			// Defaults to mode 1 when the extra is absent; if the intent itself is null, every
			// field keeps its initial value.
			loginType = intent.getIntExtra("LOGIN_PARAM_TYPE", 1);
			countryName = intent.getStringExtra("LOGIN_PARAM_COUNTRY_NAME");
			countryCode = intent.getStringExtra("LOGIN_PARAM_COUNTRY_CODE");
			phoneNumber = intent.getStringExtra("LOGIN_PARAM_PHONE");
		}
		return super.readPageFrom();
	}

	@Override
	public void onBackPressed()
	{
		handleBackPress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_set_pwd);
		// Must run before the mode branches below, since they all read loginType.
		readPageFrom();

        commonLayout = (LoginCommonLayout) findViewById(R.id.layout_common_view);
		commonLayout.progressView.setText("");
		phoneAccPwdLayout = (PhoneAccPwdLayout) findViewById(R.id.layout_account);
		nextButton = (RegisterBottomButton) findViewById(R.id.btn_next);
		TitleLayout mTitleLayout = (TitleLayout) findViewById(R.id.layout_title);
		mTitleLayout.setTitleClickListener(new SetPwdTitleCallback(this));
		// Modes 1 and 2 hide the title back view, so leaving goes only through the system back key
		// and handleBackPress.
		if (loginType == 1 || loginType == 2)
		{
			mTitleLayout.backView.setVisibility(View.GONE);
			mTitleLayout.rightView.setVisibility(View.GONE);
			commonLayout.titleView.setText(R.string.connect_phone);
		} else if (loginType == 3)
		{
			mTitleLayout.backView.setVisibility(View.VISIBLE);
			mTitleLayout.rightView.setVisibility(View.GONE);
			commonLayout.titleView.setText(R.string.set_pwd);
		} else if (loginType == 4)
		{
			mTitleLayout.backView.setVisibility(View.VISIBLE);
			mTitleLayout.rightView.setVisibility(View.GONE);
			commonLayout.titleView.setText(R.string.reset_password);
		}
		phoneAccPwdLayout.setPasswordVisibility(true);
		phoneAccPwdLayout.setPasswordInputType(true);
		// NextClickListener returns early while the button is disabled, so taps do nothing until
		// it is enabled.
		nextButton.setEnabled(false);
		phoneAccPwdLayout.setNextBtnListenerPwd(new SetPwdPhoneCallback(this));
		phoneAccPwdLayout.setTogglePwdListener(new SetPwdAccPwdCallback(this));

		phoneAccPwdLayout.setPhoneLayoutVisibility(View.GONE);
		phoneAccPwdLayout.setOnPhoneListener(new SetPwdLayoutListener(this));
		nextButton.setBtnText(R.string.next);
		nextButton.setOnClickListener(new NextClickListener(this));
		// Works on a clone() of the current account rather than the object the manager returns.
		AccountInfo accountInfo1 = UserAccountManager.instance.getCurrentAccount().clone();
		accountInfo = accountInfo1;

		// Formatted from the account's own country code and phone, not from the intent values, and
		// shown only in modes 1 and 2.
		String number = RecordManager.formatPhoneNumber(accountInfo1.countryCode, accountInfo1.phoneNumber);

		if (loginType == 1 || loginType == 2)
		{
			commonLayout.descView.setText(getString(R.string.account_not_bind_phone, number));
		} else if (loginType == 3)
		{
			commonLayout.descView.setText(getString(R.string.pwd_limit));
		} else if (loginType == 4)
		{
			commonLayout.descView.setText(getString(R.string.pwd_limit));
		}
		if(accountInfo != null && (loginType == 1
				|| loginType == 2))
		{
			// kid is 1 for mode 1 and 2 for mode 2; NextClickListener derives kid the same way for
			// its report.
			int kid = (loginType == 1 ? 1 : 2);
			AppUtils.trackRegisteredPassword(kid, AppUtils.mapLoginRunnerType(accountInfo.loginType));
		}
		hideKeyboardOnTouch = true;
		View focusView = phoneAccPwdLayout.getPasswordView();
		focusView.setFocusable(true);
		focusView.requestFocus();
		// Registering the layout with hideKeyboardOnTouch set lets touches on it count for
		// keyboard hiding.
		addTouchView(phoneAccPwdLayout);

		// First tracking argument is 3 for mode 4 and 1 for mode 3; second argument 0 marks the
		// page being opened.
		if(loginType == 4)
		{
			AppUtils.trackRegisteredPasswordMe(3, 0);
		}
		else if (loginType == 3)
		{
			AppUtils.trackRegisteredPasswordMe(1, 0);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (outState != null)
		{
			outState.putInt("LOGIN_PARAM_TYPE", loginType);
			outState.putString("LOGIN_PARAM_COUNTRY_NAME", countryName);
			outState.putString("LOGIN_PARAM_COUNTRY_CODE", countryCode);
			outState.putString("LOGIN_PARAM_PHONE", phoneNumber);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null)
		{
			// getInt falls back to 0 when the key is missing, a value that matches none of the
			// four modes, unlike the intent default of 1.
			loginType = savedInstanceState.getInt("LOGIN_PARAM_TYPE");
			countryName = savedInstanceState.getString("LOGIN_PARAM_COUNTRY_NAME");
			countryCode = savedInstanceState.getString("LOGIN_PARAM_COUNTRY_CODE");
			phoneNumber = savedInstanceState.getString("LOGIN_PARAM_PHONE");
		}
	}

	/**
	 * Handles the next tap: debounces, reports, then validates and sends the password through the
	 * path chosen by the mode.
	 */
	public static class NextClickListener implements android.view.View.OnClickListener
	{
		public final SetPwdAct activity;

		public NextClickListener(SetPwdAct activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			if(NetDiagUtils.isRecentRequest(this.activity.lastTime))
			{
				return ;
			}
			this.activity.lastTime = System.currentTimeMillis();

			if (this.activity.loginType == 4)
			{
				AppUtils.trackRegisteredPasswordMe(3, 1);
			}
			else if (this.activity.loginType == 3)
			{
				AppUtils.trackRegisteredPasswordMe(1, 1);
			}
			// Only modes 1 and 2 send the button report, with kid and the source mapped from the
			// account's login type.
			if(this.activity.accountInfo != null && (this.activity.loginType == 1
					|| this.activity.loginType == 2))
			{
				int kid = (this.activity.loginType == 1 ? 1 : 2);
				int source = AppUtils.mapLoginRunnerType(this.activity.accountInfo.loginType);
				BatchReportBuilder builder = new BatchReportBuilder("kewl_registered_password_button", false, true);
				builder.params.put("kid", Integer.valueOf(kid));
				builder.params.put("source", Integer.valueOf(source));
				builder.send();
			}

			// Both the enabled state and validateInput must pass before the keyboard is hidden and
			// loading is shown.
			if (this.activity.nextButton.isEnabled())
			{
				if (this.activity.phoneAccPwdLayout.validateInput())
				{
					this.activity.hideKeyboard();
					this.activity.showLoadingDefault();
					// Mode 3 binds phone and password together: a fresh clone gets the intent's
					// country and phone plus the typed password and goes to login runner 106 with
					// extraInfo cleared.
					if (this.activity.loginType == 3)
					{
						final AccountInfo info = UserAccountManager.instance.getCurrentAccount().clone();
						info.countryName = this.activity.countryName;
						info.countryCode = this.activity.countryCode;
						info.phoneNumber = this.activity.phoneNumber;
						info.password = this.activity.phoneAccPwdLayout.getPassword();

						LoginBase loginBase = AppUtils.createLoginRunner(106);
						loginBase.extraInfo = null;
						loginBase.login(this.activity, info, new SetPwdBindCallback(
								this.activity, info), false);
					} else
					{
						AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
						// Modes 1 and 2 keep the account's stored phone and change only the
						// password; mode 4 also overwrites the phone fields with the intent
						// values, and any other mode submits the clone unchanged.
						if (this.activity.loginType == 2 || this.activity.loginType == 1)
						{
							accountInfo.password = this.activity.phoneAccPwdLayout.getPassword();
						} else if (this.activity.loginType == 4)
						{
							accountInfo.countryName = this.activity.countryName;
							accountInfo.countryCode = this.activity.countryCode;
							accountInfo.phoneNumber = this.activity.phoneNumber;
							accountInfo.password = this.activity.phoneAccPwdLayout.getPassword();
						}
						ResetPwdCallback callback = new ResetPwdCallback(this.activity);
						// The reset runs on LoginBase.executor, off the main thread, and its
						// outcome is delivered to ResetPwdCallback.
						LoginBase.executor.execute(new ResetPasswordTask(accountInfo, callback));
					}
				}
			}
		}
	}
}

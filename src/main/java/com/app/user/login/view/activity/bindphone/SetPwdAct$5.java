package com.app.user.login.view.activity.bindphone;

import android.view.View;

import com.app.user.account.AccountInfo;

import app.letter.message.AppUtils;
import app.flavor.live.login.LoginBase;
import app.core.auth.runner.task.ResetPasswordTask;
import app.feedback.ping.NetDiagUtils;
import app.user.login.bindphone.listener.SetPwdBindCallback;
import app.user.login.bindphone.listener.ResetPwdCallback;
import app.net.request.UserAccountManager;
import app.report3.BatchReportBuilder;

/**
 * Next button handler. It sends the password request that matches the activity's loginType.
 */
public class SetPwdAct$5 implements android.view.View.OnClickListener
{
	public final SetPwdAct activity;

	public SetPwdAct$5(SetPwdAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// The same debounce as back presses: a dropped click does not move lastTime.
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
		// Sent on every accepted click, before the enabled and input checks below.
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

		// A disabled button or input that fails validation sends nothing and leaves no loading
		// shown.
		if (this.activity.nextButton.isEnabled())
		{
			if (this.activity.phoneAccPwdLayout.validateInput())
			{
				this.activity.hideKeyboard();
				this.activity.showLoadingDefault();
				// Type 3 binds phone and password through login runner 106. Every other type goes
				// through ResetPasswordTask on LoginBase.executor.
				if (this.activity.loginType == 3)
				{
					final AccountInfo info = UserAccountManager.instance.getCurrentAccount().clone();
					info.countryName = this.activity.countryName;
					info.countryCode = this.activity.countryCode;
					info.phoneNumber = this.activity.phoneNumber;
					info.password = this.activity.phoneAccPwdLayout.getPassword();

					LoginBase loginBase = AppUtils.createLoginRunner(106);
					// Cleared so no earlier extraParams go out with this request.
					loginBase.extraInfo = null;
					loginBase.login(this.activity, info, new SetPwdBindCallback(
							this.activity, info), false);
				} else
				{
					AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
					// Types 1 and 2 change only the password and keep the account's own phone.
					// Type 4 also takes country and phone from the extras. Any other type sends
					// the account unchanged.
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
					LoginBase.executor.execute(new ResetPasswordTask(accountInfo, callback));
				}
			}
		}
	}
}

package com.app.user.login.view.activity.bindphone;

import android.view.View;

import app.feedback.ping.NetDiagUtils;

/**
 * Resend handler. It is debounced like back presses.
 */
public class UnbindPhoneAct$2 implements android.view.View.OnClickListener
{
	public final UnbindPhoneAct activity;

	public UnbindPhoneAct$2(UnbindPhoneAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if(NetDiagUtils.isRecentRequest(this.activity.lastTime))
		{
			return ;
		}
		this.activity.lastTime = System.currentTimeMillis();
		// The text is enabled only after the countdown ends or a request fails.
		if (this.activity.resendText.isEnabled())
		{
			this.activity.requestSmsCode();
		}
	}
}

/*
 * Second step of email binding. It shows the address taken from EmailBindActivity, checks a
 * six-digit code with the server, and offers to resend the code once a countdown ends. Submit
 * validates the code locally, then sends a CheckCodeRequest whose VerifyCodeCallback gets the
 * fragment and the activity. Resend restarts the countdown, clears the input and sends a new
 * GetCodeRequest. A java.util.Timer ticks every second on its own thread. Each tick is posted to
 * the inherited handler, so countdownSeconds and the resend button change only on that handler's
 * thread.
 */
package com.app.user.account.social.view.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.fra.BaseFra;
import com.app.user.login.view.ui.ActCustomTitleLayout;
import com.nujoom.live.R;

import app.braravel.bind.CheckCodeRequest;
import app.braravel.bind.GetCodeRequest;
import app.user.sns.email.VerifiTitleClickListener;
import app.user.sns.email.VerifiEditorListener;
import app.user.sns.email.VerifiTextWatcher;
import app.user.sns.email.VerifiCodeInvalidUpdater;
import app.user.sns.email.VerifyCodeCallback;
import feed.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class EmailBindVerifiCodeFrg extends BaseFra  {

	public EmailBindActivity.BindListener bindListener;
	public View rootView18 = null;
	public ActCustomTitleLayout titleLayout = null;
	public ImageView emailImage = null;
	public TextView submitButton = null;
	public TextView resendButton = null;
	public EditText codeInput = null;
	public TextView emailAddressText = null;
	public String email = "";
	public String code = "";
	public int countdownSeconds = 60;
	public Timer countDownTimer;
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView18 = View.inflate(getActivity(), R.layout.fragment_email_bind_verifi_code, null);
		titleLayout = (ActCustomTitleLayout) rootView18.findViewById(R.id.layout_title_email_verifi);
		emailImage = (ImageView) rootView18.findViewById(R.id.email_verifi_email_img);
		submitButton = (TextView) rootView18.findViewById(R.id.email_verifi_botton_btn);
		resendButton = (TextView) rootView18.findViewById(R.id.email_verifi_resend);
		codeInput = (EditText) rootView18.findViewById(R.id.email_verifi_editer);
		emailAddressText = (TextView) rootView18.findViewById(R.id.email_verifi_e_adr);
		if (getActivity() != null && !getActivity().isFinishing()) {
			// The cast assumes the host is an EmailBindActivity. Without a live activity, email
			// keeps its empty default and the label shows it.
			this.email = ((EmailBindActivity) getActivity()).email;
		}
		emailAddressText.setText(this.email);
		titleLayout.addTitleBack();
		titleLayout.addTitleText();
		titleLayout.setTitleText(getString(R.string.email_bind_verification_title));
		titleLayout.setOnComponentClicked(new VerifiTitleClickListener(this));
		submitButton.setOnClickListener(clickListener);
		// The filter caps typing at six characters, matching the length check on submit.
		InputFilter[] codeFilters = new InputFilter[]{new InputFilter.LengthFilter(6)};
		this.codeInput.setFilters( codeFilters);
		this.codeInput.setOnEditorActionListener(new VerifiEditorListener(this));
		this.codeInput.addTextChangedListener(new VerifiTextWatcher(this)); 
		resendButton.setOnClickListener(this.clickListener); 
		// Counting starts as soon as the view is built, so resend stays disabled for about the
		// first 60 seconds.
		startResendCountdown();
		return rootView18;
	}
	
	public static final int DEFAULT_FLAG;

	static {
		DEFAULT_FLAG = 0;
	}

	public View.OnClickListener clickListener = new View.OnClickListener() { 
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (viewId == R.id.email_verifi_botton_btn) {// submit
				if (bindListener == null) {
					return;
				}
				code = codeInput.getText().toString();
				// The code must be exactly six characters, all digits. "123456" passes, while
				// "12345a" and "12345" fail.
				boolean isCodeValid = code.length() == 6  &&  
						Pattern.compile("[0-9]*").matcher(code).matches(); 
				if (isCodeValid) { 
					String emailParam = EmailBindVerifiCodeFrg.this.email; 
					String codeParam = EmailBindVerifiCodeFrg.this.code; 
					// Repeats the host checks so the BaseActivity cast and the loading indicator
					// only run on a live EmailBindActivity.
					if (bindListener == null || getActivity() == null || getActivity().isFinishing()
							|| !(getActivity() instanceof EmailBindActivity))
						return;
					BaseActivity activity = (BaseActivity) getActivity(); 
					activity.showLoadingDefault();
					CheckCodeRequest request = new CheckCodeRequest(emailParam, codeParam,
							new VerifyCodeCallback(EmailBindVerifiCodeFrg.this,activity));
					HttpManager.getInstance().sendMessage(request);
				} else {
					// An invalid code is rejected locally: the error view update is queued, the
					// activity is told E_VERIFICODE_ERROR, and no request is sent.
					showVerifyCodeError(EmailBindVerifiCodeFrg.this);
					((EmailBindActivity.BindListenerImpl) bindListener).onStatusChanged(EmailBindActivity.BindStatus.E_VERIFICODE_ERROR);
				}
			} else if (viewId == R.id.email_verifi_resend) {// resend
				// The countdown restarts from 60, disabling the button again, before the new code
				// is requested.
				startResendCountdown();  
				// Clearing the field also notifies the VerifiTextWatcher.
				codeInput.setText("");
				String emailParam = EmailBindVerifiCodeFrg.this.email;
				sendVerifyCode();
			}
		} 
	}; 
	 
	public static void showVerifyCodeError(EmailBindVerifiCodeFrg emailBindVerifiCodeFrg) { 
		emailBindVerifiCodeFrg.handler.post(new VerifiCodeInvalidUpdater(emailBindVerifiCodeFrg));
	}

	/**
	 * Requests a fresh code for the stored email after showing the loading indicator. Returns
	 * without sending unless bindListener is set and the host is a live EmailBindActivity.
	 */
	public final void sendVerifyCode() {
		if (bindListener == null || getActivity() == null || getActivity().isFinishing()
				|| !(getActivity() instanceof EmailBindActivity))
			return;
		((EmailBindActivity) getActivity()).showLoadingDefault();
		GetCodeRequest request = new GetCodeRequest(email, new ResultCallback() {
			@Override
			public void onResult(final int resultCode, Object result) {
				// The result is handled on the fragment's handler rather than inside onResult, so
				// views are touched only from the handler's thread.
				EmailBindVerifiCodeFrg.this.handler.post(new Runnable() {
					@Override
					public void run() {
						// The isAdded guard keeps the getActivity() casts below from running after
						// the fragment has left its activity.
						if (!isAdded())
							return;
						// A resultCode of 1 counts as success and only hides the loading
						// indicator. Any other value also queues the code error and reports
						// E_NOT_SEND.
						if (resultCode == 1) {
							((EmailBindActivity) getActivity()).hideLoading();
						} else {
							((EmailBindActivity) getActivity()).hideLoading();
							showVerifyCodeError(EmailBindVerifiCodeFrg.this);
							((EmailBindActivity.BindListenerImpl) bindListener).onStatusChanged(EmailBindActivity.BindStatus.E_NOT_SEND);
						}
					}
				});
			}
		});
		HttpManager.getInstance().sendMessage(request);
		
	}

	/**
	 * Disables resend, resets the count to 60 and schedules once-per-second ticks that update the
	 * button label.
	 */
	public final void startResendCountdown() { 
		resendButton.setClickable(false);
		countdownSeconds = 60;
		// Timer runs its task on a background thread named RESEND_COUNT_DOWN, which is why each
		// tick only posts work to the handler.
		countDownTimer = new Timer("RESEND_COUNT_DOWN"); 
		TimerTask resendCountDownTask = new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Cancelling stops later ticks, but the current tick still continues
						// through the checks below.
						if (getActivity() == null || getActivity().isFinishing()) {
							countDownTimer.cancel();
						}
						// The first tick shows 60s and leaves 59, so the sixtieth tick shows 1s
						// and leaves 0. The next tick, about 60 seconds after the start,
						// re-enables resend, restores its text and cancels the timer.
						if (countdownSeconds <= 0) {
							resendButton.setClickable(true);
							resendButton.setText(BloodEyeApplication.instance.getString(R.string.email_verifi_resend));
							if (countDownTimer != null) {
								countDownTimer.cancel();
								countDownTimer = null;
							}
						} else {
							resendButton.setText(""+countdownSeconds+"s");
							countdownSeconds --;
						}
					}
				});
			} 
		};
		// A delay of 0 makes the first tick immediate. A fixed-rate period of 1000 ms keeps ticks
		// one second apart on average even if one runs late.
		countDownTimer.scheduleAtFixedRate(resendCountDownTask, 0, 1000); // one sec
	}
	
	 
	 
}

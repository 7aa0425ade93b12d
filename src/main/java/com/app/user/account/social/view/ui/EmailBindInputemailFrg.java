/*
 * Collects an email address for binding and, if its format is valid, asks the server to send a
 * verification code to it. onCreateView inflates the form and hands this fragment to separate
 * title, text-watcher and editor-action listeners, while clickListener handles the clear and next
 * buttons. View changes are posted to the inherited handler through updater runnables. The
 * activity learns of each step through bindListener, which is cast to BindListenerImpl. Clicks
 * clear the text or send a request only when bindListener is set.
 */
package com.app.user.account.social.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.common.http.HttpManager;
import com.app.user.account.social.view.activity.EmailBindActivity;
import com.app.user.fra.BaseFra;
import com.app.user.login.view.ui.ActCustomTitleLayout;
import com.app.user.login.view.ui.EmailAutoCompleteTextView;
import com.app.util.UserUtils;
import com.nujoom.live.R;

import app.braravel.bind.GetCodeRequest;
import app.user.sns.email.TitleClickListener;
import app.user.sns.email.EmailInputWatcher;
import app.user.sns.email.EmailBindEditorListener;
import app.user.sns.email.EmailBindErrorUpdater;
import app.user.sns.email.EmailBindStatusUpdater;
import app.user.sns.email.SendCodeCallback;

public class EmailBindInputemailFrg extends BaseFra{ 
	public static final int DEFAULT_FLAG;
	public EmailBindActivity.BindListener bindListener;
	public View rootView17 = null;
	public ActCustomTitleLayout titleLayout = null;
	public EmailAutoCompleteTextView emailInput = null;
	public TextView nextButton = null;
	public ImageView emailIcon = null;
	public ImageView deleteAllButton = null;
	public TextView emailLine = null;
	public int formState = 0;
	public String email;
	public int errorCount = 0;
	/**
	 * Set to true when Next finds an address that UserUtils.isValidEmail rejects.
	 */
	public boolean formatErrorShown = false;

	static {
		DEFAULT_FLAG = 0;
	}
	
	/**
	 * True only while the host is an unfinished EmailBindActivity and bindListener is set. These
	 * are the same conditions clickListener checks before sending the code request.
	 */
	public boolean isActivityReady() {
		return this.getActivity() != null && this.getActivity() instanceof EmailBindActivity && !this.getActivity().isFinishing() && bindListener != null;
	}
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView17 = View.inflate(getActivity(), R.layout.fragment_email_bind_input_em, null);
		titleLayout = (ActCustomTitleLayout) rootView17.findViewById(R.id.layout_title_email_bind);
		nextButton = (TextView) rootView17.findViewById(R.id.email_bind_input_botton_btn);
		// The button starts out unclickable until input makes it usable.
		nextButton.setClickable(false);
		emailInput = (EmailAutoCompleteTextView) rootView17.findViewById(R.id.edit_email_account_input);
		emailIcon = (ImageView) rootView17.findViewById(R.id.email_bind_email_img);
		emailLine = (TextView) rootView17.findViewById(R.id.email_bind_line);
		deleteAllButton = (ImageView) rootView17.findViewById(R.id.email_bind_delete_all);
		deleteAllButton.setVisibility(View.GONE);
		titleLayout.addTitleBack();
		titleLayout.addTitleText();
		titleLayout.setTitleText(getString(R.string.email_bind_input_e_title));
		titleLayout.setOnComponentClicked( new TitleClickListener(this));
		nextButton.setOnClickListener(clickListener); 
		// Attaching a click listener makes a view clickable again, so the button must be disabled
		// after the listener is set. The earlier call alone would not keep it disabled.
		nextButton.setClickable(false);
		deleteAllButton.setOnClickListener(clickListener); 
		// The watcher and the editor listener receive this fragment itself rather than single
		// views.
		emailInput.addTextChangedListener( new EmailInputWatcher(this)); 
		emailInput.setOnEditorActionListener( new EmailBindEditorListener(this));  
		return rootView17;
	}
	 
	public View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int viewId = view.getId();
				if (viewId == R.id.email_bind_delete_all) {// Clear
					// The clear button is hidden through a posted EmailBindStatusUpdater, so the
					// change runs after this click returns. It runs even when bindListener is
					// null.
					setDeleteAllVisible(EmailBindInputemailFrg.this, false);
					if (bindListener != null) {
						// Setting the text also notifies the EmailInputWatcher attached in
						// onCreateView.
						emailInput.setText("");
						((EmailBindActivity.BindListenerImpl) bindListener).onStatusChanged(EmailBindActivity.BindStatus.E_DELET_ALL);
					}
				} else if (viewId == R.id.email_bind_input_botton_btn) {// Next
					if (bindListener != null) {
						email = emailInput.getText().toString();
						// On a bad format the flag is set, the activity gets E_FORMAT_ERROR and
						// the error view update is queued. No request is sent.
						if (!UserUtils.isValidEmail(email)) {
							formatErrorShown = true;
							((EmailBindActivity.BindListenerImpl) bindListener).onStatusChanged(EmailBindActivity.BindStatus.E_FORMAT_ERROR);
							handler.post( new EmailBindErrorUpdater(EmailBindInputemailFrg.this));
						} else {
							// Checks the host again before casting getActivity() to
							// EmailBindActivity for the loading indicator. If the fragment has
							// lost its activity, nothing is sent.
							if (bindListener == null || getActivity() == null || getActivity().isFinishing()
									|| !(getActivity() instanceof EmailBindActivity))
								return;
							((EmailBindActivity) getActivity()).showLoadingDefault();
							// The callback receives the fragment and the address string read here,
							// and GetCodeRequest is sent through the shared HttpManager.
							GetCodeRequest request = new GetCodeRequest(email,
									new SendCodeCallback(EmailBindInputemailFrg.this, email));
							HttpManager.getInstance().sendMessage(request);
						}
					}
				}  
			}
		}; 
	 
	/**
	 * Queues an EmailBindStatusUpdater with the requested visibility on the fragment's inherited
	 * handler, so the caller need not be on that handler's thread.
	 */
	public static void setDeleteAllVisible(EmailBindInputemailFrg frg, boolean isVisible) {  
		frg.handler.post(new EmailBindStatusUpdater(frg, isVisible));
	}
	 
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	 
}

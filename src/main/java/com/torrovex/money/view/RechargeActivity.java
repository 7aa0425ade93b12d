/*
 * Full-screen host for the recharge flow. onCreate reads the launch extras into
 * RechargeChannelManager.Params and builds the manager with pageCallback, which shows the chosen
 * fragment and toggles the loading view. The result starts as RESULT_CANCELED, but finish replaces
 * it with RESULT_OK and an "action_pay" intent, so callers see OK whenever the page closes through
 * finish. The back view finishes the page, the help view opens a web page, activity results are
 * passed to the current fragment, and onDestroy clears the manager's handler.
 */
package com.torrovex.money.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.BloodEyeApplication;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.live.activity.BaseActivity;
import com.facebook.R;
import com.ralviria.recordlib.service.util.LogHelper;

import app.chance.EventTracker;
import app.bill.config.BillConstants;
import app.recharge.RechargeChannelManager;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	public static final int DEFAULT_VALUE = 0;
	public RechargeChannelManager presenter;
    public BaseRechargeFragment fragment;
   	public FrameLayout titleBar;
   	public View loadingView;
	public View backgroundView;
	public RechargeChannelManager.RechargeListener pageCallback = new RechargeChannelManager.RechargeListener() {

		@Override
		public RechargePageType getPageType() {
			// This callback always reports full screen, so showFragment below shows the title bar.
			return RechargePageType.PAGE_FULLSCREEN;
		}

		@Override
		public void showFragment(BaseRechargeFragment fragment) {
            boolean showTitleBar =
                    pageCallback == null ||
                            pageCallback.getPageType() != RechargePageType.PAGE_HALFSCREEN;

            if (showTitleBar) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
                backgroundView.setVisibility(View.GONE);
            }

			RechargeActivity.this.fragment = fragment;
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
            // The fragment replaces whatever is in the content container and goes on the back
            // stack. commitAllowingStateLoss commits even after state is saved, at the cost of
            // possibly losing that transaction on restore.
            transaction.replace(R.id.content, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
		}

		@Override
		public void setLoading(boolean show) {
            // Guards calls made before onCreate has found the loading view.
            if (loadingView == null) {
                return;
            }

            if (show) {
				loadingView.setVisibility(View.VISIBLE);
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void finish() {
		// Overrides the RESULT_CANCELED set in onCreate, so every finish returns RESULT_OK.
		Intent readmeIntent = new Intent();
		readmeIntent.setAction("action_pay");
		setResult(Activity.RESULT_OK, readmeIntent);
		super.finish();
	}
	
	@Override
	public void onActivityResult(int request, int response, @Nullable Intent data) {
		super.onActivityResult(request, response, data);
		// Only request codes whose upper 16 bits are zero are forwarded. For example, 5 >> 16 is
		// 0, so 5 is forwarded, but 0x10005 >> 16 is 1, so 0x10005 goes to super only.
		if ((request >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(request, response, data);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == com.nujoom.live.R.id.back) {
			finish();
		}else if (view.getId() == com.nujoom.live.R.id.help) {
			// Opens the billing help URL in the shared web view activity with its title bar shown.
			H5ParamAct.Builder extra = H5ParamAct.newBuilder();
			extra.url = BillConstants.billUrl;
			extra.isShowTitleBar = true;
			CommonWebViewActivity.launch(this, extra.build());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.nujoom.live.R.layout.activity_recharge);
		loadingView = findViewById(com.nujoom.live.R.id.recharge_loading);
		titleBar = findViewById(com.nujoom.live.R.id.fl_titleBar);
		backgroundView = findViewById(com.nujoom.live.R.id.view_bg);
		findViewById(com.nujoom.live.R.id.back).setOnClickListener(this);
		findViewById(com.nujoom.live.R.id.help).setOnClickListener(this);

		long startTime;
		String productGroupId = "";
		int source = DEFAULT_VALUE;
		short sensorSource = DEFAULT_VALUE;
		int directParameter = 0;
		Intent startIntent = getIntent();
		// When an intent exists, a missing source extra defaults to 1 and a missing start time
		// defaults to now. Without an intent, source stays 0 and startTime is 0. productGroupId
		// becomes null when the srcName extra is absent.
		if (startIntent != null) {
			source = startIntent.getIntExtra("source", 1);
			sensorSource = startIntent.getShortExtra("sensor_source_key", (short)0);
			startTime = startIntent.getLongExtra("launchBeginTime", System.currentTimeMillis());
			directParameter = startIntent.getIntExtra("srcType", 0);
			productGroupId = startIntent.getStringExtra("srcName");
		} else {
			startTime = DEFAULT_VALUE;
		}

		RechargeChannelManager.Params params = new RechargeChannelManager.Params();
		params.activity = this;
		params.directPurchase = false;
		params.orderType = directParameter;
		params.orderCodeValue = productGroupId;

		params.setModeAndChannel(source, sensorSource);

		params.startTime = startTime;
		// The listener is set before the manager is built, so it is already in place when
		// chooseRechargeFragment runs.
		params.listener = pageCallback;

		presenter = new RechargeChannelManager(params);
		presenter.chooseRechargeFragment();
        // Callers see a cancel result unless finish later replaces it.
        super.setResult(Activity.RESULT_CANCELED);

        EventTracker.getInstance(BloodEyeApplication.instance.getApplicationContext())
                .report("enter_recharge_page", null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			// Drops any pending work on the manager's handler before the manager reference is
			// released.
			presenter.mainHandler.removeCallbacksAndMessages(null);
			presenter = null;
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogHelper.d("RechargeActivity", "onNewIntent " + "intent = " + intent);
	}
}

/*
 * Entry activity for links opened from outside the app. It first waits until the privacy agreement
 * is accepted, then sends the user to login, to profile completion, or through the app router.
 * When the user is ready, an ACTION_VIEW link is routed with RouterFrom.Outer; if the router
 * declines it, the home list opens instead. An H5FinishTask is then posted 500 ms later on a
 * main-looper handler, and onDestroy clears that handler so the task cannot run after destruction.
 * Lifecycle events are reported to BloodEyeApplication by hand.
 */
package com.app.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.core.PostStartActiveReporter;
import app.net.request.UserAccountManager;
import app.toast.BackgroundExecutor;
import app.feedback.ping.NetDiagUtils;
import app.live.splash.H5FinishTask;
import app.router.Router;
import app.common.helper.AppUtils;
import com.app.BloodEyeApplication;
import com.app.audio.common.report.PChartActiveScene;
import com.app.common.router.RouterFrom;
import com.app.user.login.view.activity.LoginMainAct;
import com.app.user.login.view.activity.bindphone.FillInfoAct;


public class H5TransActivity extends Activity {

	public static final int DEFAULT_STATE = 0;

	/**
	 * Bound to the main looper, so the delayed finish task runs on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	public H5TransActivity() {
		super();
	}

	/**
	 * Runs either directly from onCreate or later from the agreement callback. The
	 * onActivityCreated report at the end is therefore sent only once this method actually runs.
	 */
	public final void dispatchRoute() {
		// 检查是否需要去登录
		if (!UserAccountManager.instance.isLoggedIn()) {
			LoginMainAct.launch(this, 0, 6);
		} else if (!UserAccountManager.instance.getCurrentAccount().isFilled()) {
			// 登录过了，但是还没有补全信息
            FillInfoAct.start(this, 5);
		} else {
			// 记录状态
			AppUtils.reportMainActive(PChartActiveScene.Test_h5.getScene());

			Intent it = getIntent();
			String action = it.getAction();
			Uri uri = it.getData();

			//上报启动来源
			app.letter.message.AppUtils.trackLoginSuccess(1);

			// Other actions skip routing but still get the delayed finish task.
			if (Intent.ACTION_VIEW.equals(action)){
				boolean routeState = Router.InstanceHolder.instance.route(this, uri, RouterFrom.Outer);
				if (!routeState) {
					VideoListActivity.launchHomeWithSource(this, 1);
				}
			}
			// Posted only in the ready branch, not when the login or fill-info screen is launched.
			handler.postDelayed(new H5FinishTask(this), 500);
		}
		BloodEyeApplication.instance.onActivityCreated(this, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (NetDiagUtils.isPrivacyAuthorized()) {
			dispatchRoute();
		} else {
			NetDiagUtils.showUsageAgreement(this, new NetDiagUtils.PrivacyCallback() {
				@Override
				public void onAuthorized() {
					dispatchRoute();
				}
			});
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		BloodEyeApplication app = BloodEyeApplication.instance;
		// The count is taken before this activity reports its own start two lines below.
		int appState = app.countActivitiesInState(2);
		BackgroundExecutor.execute(new PostStartActiveReporter(app, appState, this));
		BloodEyeApplication.instance.onActivityStarted(this);

	}

	@Override
	public void onStop() {
		super.onStop();

		BloodEyeApplication.instance.onActivityStopped(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		final Handler mainHandler = handler;
		// Passing null removes every pending callback and message, including the delayed
		// H5FinishTask.
		mainHandler.removeCallbacksAndMessages(null);

		BloodEyeApplication.instance.onActivityDestroyed(this, 0);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}


}

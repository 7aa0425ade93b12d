/*
 * Runs the launch screen. Once the usage agreement is accepted, it creates an ad presenter and a
 * message handler, then schedules one of three routes as handler messages: email verification,
 * logged-in home, or plain home. Every entry point picks the route in the same order: stored email
 * credentials with status 0 first, then a logged-in account, then the default. Skip taps, ad taps,
 * onResume and scheduleNextStep all feed SplashHandler. SplashHandler navigates, finishes the
 * activity, and updates the skip label once per second during a countdown. Splash events and
 * timings are sent through reporting helpers on background runners.
 */
package com.app.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.audio.common.report.PChartActiveScene;
import com.app.common.router.RouterFrom;
import com.app.user.login.view.activity.EmailVerifyAct;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.app.util.BugReportUtil;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.core.PostStartActiveReporter;
import app.router.Router;
import app.core.home.feed.tab.HomeTabState;
import app.feedback.ping.NetDiagUtils;
import app.live.splash.SplashAdLoader;
import app.live.splash.SplashInitTask;
import app.crash.PrefsHelper;
import app.report3.BatchReportBuilder;
import app.net.request.UserAccountManager;
import app.startup2.SplashAdPresenter;
import app.chance.LocaleUtil;
import app.chance.PageTimingRecord;
import app.chance.ReportManager;
import app.toast.BackgroundExecutor;
import app.core.common.thread.TaskRunner;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity implements View.OnClickListener {
   /**
    * Static, so it lives for the whole process. It is cleared only once a positive countdown is
    * scheduled for a logged-in user; after that, later splashes skip the ad step and route at
    * once.
    */
   public static boolean firstLaunch = true;
   public static long startTimeMillis;
   public String adExtra = null;
   public String adUrl = "";
   public int countdownSeconds;
   public String emailActiveAddress;
   /**
    * Defaults to 1 when nothing is stored, so the email route applies only to a stored status of 0
    * together with a non-empty address and password.
    */
   public int emailActiveStatus;
   public String emailActivePassword;
   public SplashActivity.SplashHandler handler = null;
   /**
    * Set only when a logged-in user taps the ad image; message 1 then opens adUrl after launching
    * home.
    */
   public boolean jumpToAd = false;
   public SplashAdPresenter launchHelper = null;
   public PageTimingRecord pageReporter;
   public int splashType = 0;
   /**
    * Holds the route code that scheduleNextStep last posted, using the handler's message numbers.
    */
   public int nextStep = 0;

   public SplashActivity() {
      // Preferences are read while the activity is being constructed, so
      // BloodEyeApplication.instance must already exist at that point.
      this.emailActiveAddress = PrefsHelper.get(BloodEyeApplication.instance).getString("email_active_address", "");
      this.emailActivePassword = PrefsHelper.get(BloodEyeApplication.instance).getString("email_active_password", "");
      this.emailActiveStatus = PrefsHelper.get(BloodEyeApplication.instance).getInt("email_active_status", 1);
   }

   public final void prepare() {
      // Reached only on the logged-in route of scheduleNextStep, after startSplash has created
      // launchHelper.
      this.launchHelper.checkSplashAds();
   }

   public final void startSplash() {
      // scheduleNextStep, onClick and message 1 all dereference the presenter and the handler
      // created here. Nothing may post messages before this runs.
      this.launchHelper = new SplashAdPresenter();
      this.handler = new SplashActivity.SplashHandler(this);
      startTimeMillis = System.currentTimeMillis();
      int loadAd = 1;
      if (NetDiagUtils.isPrivacyAuthorized()) {
         BackgroundExecutor.execute(new SplashInitTask(this));
      }

      if (firstLaunch && UserAccountManager.instance.isLoggedIn()) {
         // the loader starts below, after step 4 has cleared the handler, so the ad it posts is not dropped
      } else {
         // Either this is not the process's first splash or no one is logged in. The splash event
         // is reported only on the first splash, and the route is posted with no delay.
         if (firstLaunch) {
            this.reportSplashEvent(1, 1);
         }

         loadAd = 0;
      }

      // Example: a first launch while logged in takes step 4, so message 1 follows after 1000 ms
      // while the ad loader runs. Otherwise step 0 posts the route immediately.
      if (loadAd != 0) {
         this.scheduleNextStep(4);
         TaskRunner.run(new SplashAdLoader(this));
      } else {
         this.scheduleNextStep(0);
      }
   }

   @Override
   public void attachBaseContext(Context context) {
      super.attachBaseContext(context);
   }

   @Override
   public void finalize() throws Throwable {
      super.finalize();
      // Runs when the garbage collector reclaims the instance, not when the activity is destroyed,
      // so this event's timing depends on collection.
      BloodEyeApplication.instance.recordActivityEvent(this, 3, 0);
   }

   @Override
   public void finish() {
      super.finish();
      // Called after super.finish so the fade pair replaces the default exit transition.
      this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   public void onClick(View view) {
      Handler handler = this.handler;
      int id = view.getId();
      // A skip tap routes immediately but leaves any delayed route queued. Whichever route runs
      // first finishes the activity, and later messages return early on the isFinishing check.
      if (id != R.id.img_ad) {
         if (id == R.id.txt_right) {
            AppUtils.trackActivityApp(2, AppUtils.getRouteTypeFromUri(Uri.parse(this.adUrl)), this.adExtra);
            this.reportSplashEvent(2, 2);
            if (!TextUtils.isEmpty(this.emailActiveAddress) && !TextUtils.isEmpty(this.emailActivePassword) && this.emailActiveStatus == 0) {
               handler.sendEmptyMessage(2);
            } else if (UserAccountManager.instance.isLoggedIn()) {
               handler.sendEmptyMessage(1);
            } else {
               handler.sendEmptyMessage(0);
            }
         }
      } else if (!TextUtils.isEmpty(this.adUrl)) {
         // An ad tap with a non-empty adUrl first clears every queued message, countdown ticks
         // included. A tap with an empty adUrl does nothing.
         AppUtils.trackActivityApp(1, AppUtils.getRouteTypeFromUri(Uri.parse(this.adUrl)), this.adExtra);
         handler.removeCallbacksAndMessages((Object)null);
         this.reportSplashEvent(2, 3);
         ReportManager.reportStatus(162);
         if (!TextUtils.isEmpty(this.emailActiveAddress) && !TextUtils.isEmpty(this.emailActivePassword) && this.emailActiveStatus == 0) {
            handler.sendEmptyMessage(2);
         } else if (UserAccountManager.instance.isLoggedIn()) {
            handler.sendEmptyMessage(1);
            // Set just after message 1 is posted. The handler reads it later on the same main
            // thread, so the flag is already true when the home screen opens.
            this.jumpToAd = true;
         } else {
            handler.sendEmptyMessage(0);
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LogHelper.d("SplashActivity", "onCreate savedInstanceState = " + savedInstanceState);
      // A launcher MAIN intent arriving in a task that already holds other activities finishes
      // this instance at once, rather than running a second splash on top.
      if (!this.isTaskRoot()) {
         Intent intent = this.getIntent();
         if (intent != null && intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(intent.getAction())) {
            this.finish();
            return;
         }
      }

      this.pageReporter = new PageTimingRecord(this.getClass().getSimpleName(), "splash", true);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      this.overridePendingTransition(0, R.anim.fade_out);
      this.setContentView(R.layout.activity_splash);
      BloodEyeApplication.instance.onActivityCreated(this, 0);
      // startSplash runs either now or from the agreement callback. Until consent is given, no
      // handler exists, and onResume posts nothing.
      if (NetDiagUtils.isPrivacyAuthorized()) {
         this.startSplash();
      } else {
         NetDiagUtils.showUsageAgreement(this, new NetDiagUtils.PrivacyCallback() {
            @Override
            public void onAuthorized() {
               SplashActivity.this.startSplash();
            }
         });
      }

      LogHelper.d("SplashActivity", LocaleUtil.debugInfo);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      LogHelper.d("SplashActivity", "onDestroy");
      if (this.handler != null) {
         // Drops queued routes and ticks so no navigation runs after destruction.
         this.handler.removeCallbacksAndMessages((Object)null);
      }

      BloodEyeApplication.instance.onActivityDestroyed(this, 0);
   }

   @Override
   public void onPause() {
      super.onPause();
      LogHelper.d("SplashActivity", "onPause");
   }

   @Override
   public void onRestart() {
      super.onRestart();
   }

   @Override
   public void onResume() {
      super.onResume();
      LogHelper.d("SplashActivity", "onResume");
      Handler handler = this.handler;
      if (handler != null) {
         // Posts a route with no delay only when none of messages 0, 1 or 2 is queued, so an
         // already pending delayed route keeps its delay.
         if (!handler.hasMessages(0) && !this.handler.hasMessages(1) && !this.handler.hasMessages(2)) {
            if (!TextUtils.isEmpty(this.emailActiveAddress) && !TextUtils.isEmpty(this.emailActivePassword) && this.emailActiveStatus == 0) {
               this.handler.sendEmptyMessage(2);
            } else if (UserAccountManager.instance.isLoggedIn()) {
               this.handler.sendEmptyMessage(1);
            } else {
               this.handler.sendEmptyMessage(0);
            }
         }
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      LogHelper.d("SplashActivity", "onStart");
      BloodEyeApplication application = BloodEyeApplication.instance;
      // The count is taken on the main thread before the report task runs in the background.
      int count = application.countActivitiesInState(2);
      BackgroundExecutor.execute(new PostStartActiveReporter(application, count, this));
      BloodEyeApplication.instance.onActivityStarted(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      BloodEyeApplication.instance.onActivityStopped(this);
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (this.pageReporter != null && hasFocus) {
         this.pageReporter.finish(false);
      }

      if (hasFocus) {
         long startupTime = BloodEyeApplication.instance.startupTime;
         long elapsed = System.currentTimeMillis() - startupTime;
         // Example: a startup 3200 ms ago reports seconds 3 with the text "3200". Values that are
         // not positive, or that are 15000 ms or more, are not reported.
         int seconds = (int)elapsed / 1000;
         if (elapsed > 0L && elapsed < 15000L) {
            BugReportUtil.reportBug(2002, seconds, "" + elapsed);
         }
      }

   }

   public final void reportSplashEvent(final int kid, final int disappear) {
      TaskRunner.run(new Runnable() {
         @Override
         public void run() {
            // splashType is read when the task runs, not when reportSplashEvent is called; kid and
            // disappear are captured at the call.
            BatchReportBuilder report = new BatchReportBuilder("kewl_splash", false, true);
            report.params.put("kid", Integer.valueOf(kid));
            report.params.put("disappear", Integer.valueOf(disappear));
            report.params.put("sype1", Integer.valueOf(SplashActivity.this.splashType));
            report.send();
         }
      });
   }

   public final void scheduleNextStep(int step) {
      Handler handler = this.handler;
      // Every call first wipes all pending messages, ticks included, so only what is scheduled
      // below remains.
      handler.removeCallbacksAndMessages((Object)null);
      int delay = 0;
      // Step 1 posts the first tick now and delays the route by countdownSeconds times 1000 ms.
      // Step 4 delays by 1000 ms, and any other step has no delay. Example: countdownSeconds 3
      // gives tick 3 now and the route after 3000 ms.
      if (step != 0) {
         if (step != 1) {
            if (step != 3 && step == 4) {
               delay = 1000;
            }
         } else {
            Message countdown = Message.obtain(handler, 3, this.countdownSeconds);
            countdown.sendToTarget();
            delay = this.countdownSeconds * 1000;
         }
      }

      boolean isCountdown;
      if (step == 1) {
         isCountdown = true;
      } else {
         isCountdown = false;
      }

      if (!TextUtils.isEmpty(this.emailActiveAddress) && !TextUtils.isEmpty(this.emailActivePassword) && this.emailActiveStatus == 0) {
         this.nextStep = 2;
         handler.sendEmptyMessageDelayed(2, (long)delay);
      } else if (UserAccountManager.instance.isLoggedIn()) {
         this.prepare();
         this.nextStep = 1;
         // Only the first splash honours the delay. A step-4 splash is not a countdown, so it
         // leaves firstLaunch true.
         if (firstLaunch) {
            handler.sendEmptyMessageDelayed(1, (long)delay);
            if (isCountdown && this.countdownSeconds > 0) {
               firstLaunch = false;
            }
         } else {
            handler.sendEmptyMessage(1);
         }
      } else {
         this.nextStep = 0;
         handler.sendEmptyMessageDelayed(0, (long)delay);
      }

   }

   // Messages: 0 = not logged in, 1 = logged in, 2 = email verification, 3 = countdown tick
   public class SplashHandler extends Handler {
      /**
       * Holds the activity weakly. If the activity has been collected, is finishing, or is
       * destroyed, every message becomes a no-op.
       */
      public WeakReference<SplashActivity> activityRef = null;

      public SplashHandler(SplashActivity activity) {
         this.activityRef = new WeakReference<>(activity);
      }

      @Override
      public void handleMessage(Message message) {
         super.handleMessage(message);
         WeakReference<SplashActivity> ref = this.activityRef;
         if (ref != null) {
            SplashActivity activity = ref.get();
            if (activity != null) {
               if (activity.isFinishing() || activity.isDestroyed()) {
                  return;
               }

               int what = message.what;
               if (what != 0) {
                  if (what != 1) {
                     if (what != 2) {
                        if (what == 3) {
                           // show the remaining seconds on the skip button
                           String countText = String.valueOf(message.obj);
                           if (!TextUtils.isEmpty(countText)) {
                              TextView skipText = (TextView)SplashActivity.this.findViewById(R.id.txt_right);
                              // Builds "<count> <skip>". The span from index 0 to 1 colours only
                              // the first character; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                              String label = CommonHelper.concat2(countText, " ").append(SplashActivity.this.getString(R.string.skip)).toString();
                              SpannableString spannable = new SpannableString(label);
                              spannable.setSpan(new ForegroundColorSpan(SplashActivity.this.getResources().getColor(R.color.white_ff)), 0, 1, 33);
                              skipText.setText(spannable);
                           }

                           Message next = Message.obtain();
                           next.what = 3;
                           // Each tick queues the next one a second later with the value minus
                           // one, and stops when that reaches 0. Starting from 3, the label shows
                           // 3, 2, 1. obj must hold an Integer for these casts.
                           next.obj = (Integer)message.obj - 1;
                           if ((Integer)next.obj > 0) {
                              this.sendMessageDelayed(next, 1000L);
                              return;
                           }
                        }
                     } else {
                        // Hands the stored address and password to the verification screen.
                        EmailVerifyAct.launch(activity, SplashActivity.this.emailActiveAddress, SplashActivity.this.emailActivePassword, 1, true);
                        activity.finish();
                     }
                  } else {
                     // A filled account goes home, then to adUrl if jumpToAd is set. An unfilled
                     // account goes to FillInfoAct instead. Either way the splash finishes.
                     activity.launchHelper.onLeave();
                     AppUtils.reportMainActive(PChartActiveScene.Test_splash.getScene());
                     if (UserAccountManager.instance.getCurrentAccount().isFilled()) {
                        VideoListActivity.launchHomeWithSource(activity, 1);
                        HomeTabState.setLaunchFrom(2);
                        SplashActivity outer = SplashActivity.this;
                        if (outer.jumpToAd) {
                           Router.InstanceHolder.instance.route(outer, Uri.parse(outer.adUrl), RouterFrom.SPLASH);
                        }
                     } else {
                        FillInfoAct.start(SplashActivity.this, 7);
                     }

                     activity.finish();
                  }
               } else {
                  // Not-logged-in route: opens VideoListActivity with the same argument as the
                  // logged-in route. This branch also finishes the splash.
                  activity.launchHelper.onLeave();
                  VideoListActivity.launchHomeWithSource(activity, 1);
                  activity.finish();
               }
            }

         }
      }
   }
}

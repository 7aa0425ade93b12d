/*
 * Settings screen with on/off switches, each drawn as a check_on or check_off image. onCreate
 * loads the saved values from PrefsHelper and redraws each switch. The swipe switch is keyed
 * "swipe_live" plus the user id, while the other-app switch uses the user id plus "swipe_live".
 * The friends and challenge PK values are stored as ints where 1 means on. The for-you and
 * swipe-on toggles are saved locally. The remind and other-app toggles flip at once, send an
 * upload request, and roll back if the result code is not 1. Turning swipe off goes through a
 * confirmation dialog.
 */
package com.app.live.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.chance.ReportManager;
import app.feedback.ping.DeviceUtils;
import app.live.splash.SwipeLiveCallback;
import app.crash.PrefsHelper;
import app.ui.dialog.MemoryDialog;
import com.app.BloodEyeApplication;
import com.app.search.db.RecordManager;
import com.app.user.dialog.CloseDismissClickListener;
import com.app.user.dialog.CancelDismissClickListener;
import com.app.user.dialog.DismissThenReportClickListener;
import com.nujoom.live.R;

public class NormalSettingActivity extends BaseActivity implements View.OnClickListener {

  public static final int DEFAULT_STATE = 0;

  public ImageView remindSwitch;
  public ImageView otherAppSwitch;
  public ImageView swipeSwitch;
  public ImageView friendsSwitch;
  public ImageView challengeSwitch;
  public ImageView forYouSwitch;

  /**
   * remindIdle and otherAppIdle are false while their upload request is outstanding, and clicks on
   * that switch are ignored until the result handler sets them back to true.
   */
  public boolean remindOn = false;
  public boolean remindIdle = true;
  public boolean otherAppOn = false;
  public boolean otherAppIdle = true;
  public boolean swipeOn;

  public boolean friendsPkOn = true;
  public boolean challengePkOn = true;
  public boolean forYouOn = false;

  public NormalSettingActivity() {
    new Handler(Looper.getMainLooper());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_normal);

    View headerBackView = findViewById(R.id.left_area);
    headerBackView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    View headerTitleView = findViewById(R.id.title_text);
    headerTitleView.setVisibility(View.GONE);
    TextView headerLeftView = (TextView) findViewById(R.id.title_left);
    headerLeftView.setText(R.string.normal_setting);
    headerLeftView.setVisibility(View.VISIBLE);
    TextView headerRightView = (TextView) findViewById(R.id.title_right);
    headerRightView.setVisibility(View.GONE);

    otherAppSwitch = (ImageView) findViewById(R.id.switch_other_app);
    otherAppSwitch.setOnClickListener(this);

    swipeSwitch = (ImageView) this.findViewById(R.id.switch_swipe);
    swipeSwitch.setOnClickListener(this);

    remindSwitch = (ImageView) this.findViewById(R.id.switch_remind);
    remindSwitch.setOnClickListener(this);

    friendsSwitch = (ImageView) this.findViewById(R.id.switch_friends);
    friendsSwitch.setOnClickListener(this);

    challengeSwitch = (ImageView) this.findViewById(R.id.switch_challenge);
    challengeSwitch.setOnClickListener(this);

    forYouSwitch = (ImageView) this.findViewById(R.id.switch_for_you);
    forYouSwitch.setOnClickListener(this);

    // Defaults to true when nothing is saved. A null user id still forms a key, "swipe_livenull",
    // through string concatenation.
    swipeOn = PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("swipe_live"+ UserAccountManager.instance.getUserId(), true);
    updateSwipeSwitch();

    // This key has the user id first, so it is separate from the swipe key above; it is the one
    // written back after a successful other-app request.
    otherAppOn = PrefsHelper.getInstance(AppContext.application).getBoolean(UserAccountManager.instance.getUserId()+"swipe_live", true);
    updateOtherAppSwitch();

    // Only a stored 1 counts as on; the default is 1, and any other stored value shows the switch
    // as off.
    friendsPkOn = PrefsHelper.getInstance(AppContext.application).getInt("friends_pk", 1) == 1;
    if (friendsPkOn) {
      friendsSwitch.setImageResource(R.drawable.check_on);
    } else {
      friendsSwitch.setImageResource(R.drawable.check_off);
    }

    challengePkOn = PrefsHelper.getInstance(AppContext.application).getInt("challenge_pk", 1) == 1;
    if (challengePkOn) {
      challengeSwitch.setImageResource(R.drawable.check_on);
    } else {
      challengeSwitch.setImageResource(R.drawable.check_off);
    }

    forYouOn = PrefsHelper.getInstance(AppContext.application).getBoolean("auto_open_for_you", true);
    updateForYouSwitch();
  }

  public final void updateSwipeSwitch() {
    if (swipeOn) {
      swipeSwitch.setImageResource(R.drawable.check_on);
    } else {
      swipeSwitch.setImageResource(R.drawable.check_off);

    }
  }

  public final void updateOtherAppSwitch() {
    if (otherAppOn) {
      otherAppSwitch.setImageResource(R.drawable.check_on);
    } else {
      otherAppSwitch.setImageResource(R.drawable.check_off);
    }
  }

  /**
   * Also reports a status code for the current state on every call, including the call from
   * onCreate, so opening the screen reports the saved for-you value.
   */
  public final void updateForYouSwitch() {
    if (forYouOn) {
      forYouSwitch.setImageResource(R.drawable.check_on);
    } else {
      forYouSwitch.setImageResource(R.drawable.check_off);
    }

    ReportManager.reportStatus(forYouOn ? 152812 : 152813);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.switch_for_you:
        // Flips with no server round trip, then stores the new value under "auto_open_for_you",
        // the key read in onCreate.
        forYouOn = !forYouOn;
        PrefsHelper prefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
        CommonHelper.putBoolAndPref(prefs.preferences, "auto_open_for_you", forYouOn, forYouOn, prefs, "auto_open_for_you");
        updateForYouSwitch();
        break;
      case R.id.switch_remind:
        // DeviceUtils.isRapidClick drops a tap that follows too soon after the previous one.
        if (DeviceUtils.isRapidClick()) {
          return;
        }
        if (!remindIdle) {
          return;
        }
        // Optimistic update: the switch is marked busy, flipped and redrawn before the request
        // goes out.
        remindIdle = false;
        remindOn = !remindOn;
        if (remindOn) {
          remindSwitch.setImageResource(R.drawable.check_on);
        } else {
          remindSwitch.setImageResource(R.drawable.check_off);
        }
        RecordManager.sendUploadRequest("userfollowtipsoff", new ResultCallback() {
          @Override
          public void onResult(final int code, Object data) {
            // The result is handled in a Runnable posted through mainHandler, where remindIdle and
            // the image are changed.
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                // Reset whatever the result, so a failed request still re-enables the switch.
                remindIdle = true;
                if (code == 1) {
                  ContentBuilder builder = EventTracker.create("kewl_followed_switch");
                  String userid = UserAccountManager.instance.getUserId();
                  builder.putString("userid2", userid != null ? userid : "");
                  // The event records kid 1 when the switch is now on and 2 when it is off, always
                  // with act 2.
                  int kid = remindOn ? 1 : 2;
                  builder.values.put("kid", Integer.valueOf(kid));
                  builder.values.put("act", Integer.valueOf(2));
                } else {
                  // Any code other than 1 undoes the flip. For example, if off was tapped to on
                  // and the result is 0, remindOn goes back to false and check_off is drawn again.
                  remindOn = !remindOn;
                  if (remindOn) {
                    remindSwitch.setImageResource(R.drawable.check_on);
                  } else {
                    remindSwitch.setImageResource(R.drawable.check_off);
                  }
                }
              }
            });
          }
        });
        break;
      case R.id.switch_swipe:
        if (DeviceUtils.isRapidClick()) {
          return;
        }

        // Turning swipe off needs confirmation. swipeOn and the saved value are not touched in
        // this branch; only the OK button is given the SwipeLiveCallback.
        if (swipeOn) {
          SwipeLiveCallback cb = new SwipeLiveCallback(this);
          // confirmation dialog before turning swipe-to-switch off
          MemoryDialog dialog = new MemoryDialog(this, R.style.PhoneEmailDialog);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.dialog_scroll_live_confirm);
          dialog.setCancelable(true);
          Window window = dialog.getWindow();
          WindowManager.LayoutParams attributes = window.getAttributes();
          window.setGravity(Gravity.CENTER);
          // Centred with no x/y shift, 288 dp wide, with a height that wraps the content.
          attributes.x = 0;
          attributes.y = 0;
          attributes.width = DensityUtil.dpToPx(288f);
          attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
          window.setAttributes(attributes);
          TextView okView = (TextView) dialog.findViewById(R.id.ok_tv);
          TextView cancelView = (TextView) dialog.findViewById(R.id.cancel_tv);
          ((ImageView) dialog.findViewById(R.id.roomClose)).setOnClickListener(new CloseDismissClickListener(dialog));
          cancelView.setOnClickListener(new CancelDismissClickListener(dialog));
          okView.setOnClickListener(new DismissThenReportClickListener(dialog, cb));
          dialog.show();
        } else {
          // Turning swipe on needs no confirmation; it is saved under the same key that onCreate
          // reads.
          swipeOn = true;
          PrefsHelper.getInstance(BloodEyeApplication.instance).putBoolean("swipe_live"+UserAccountManager.instance.getUserId(), swipeOn);
          updateSwipeSwitch();
        }
        break;
      case R.id.switch_other_app:
        if (DeviceUtils.isRapidClick()) {
          return;
        }
        if (!otherAppIdle) {
          return;
        }

        // Same optimistic pattern as remind, but the new value is saved to preferences only after
        // a successful result.
        otherAppIdle = false;
        otherAppOn = !otherAppOn;

        updateOtherAppSwitch();
        RecordManager.sendUploadRequest("usershareanchoroff", new ResultCallback() {
          @Override
          public void onResult(int result, Object data) {
            final int code = result;
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                otherAppIdle = true;
                if (code == 1) {
                  // Writes the user-id-first key read in onCreate, so a failed request leaves the
                  // saved value unchanged.
                  PrefsHelper.getInstance(AppContext.application).putBoolean(UserAccountManager.instance.getUserId()+"swipe_live", otherAppOn);
                  // One status code for on and another for off, sent only on success.
                  ReportManager.reportStatus(otherAppOn ? 152802 : 152803);
                } else {
                  otherAppOn = !otherAppOn;
                  updateOtherAppSwitch();
                }
              }
            });
          }
        });
        break;
      case R.id.switch_friends:
        onPkSwitchClick();
        break;
      case R.id.switch_challenge:
        onPkSwitchClick();
        break;
      default:
        break;
    }
  }

  public final void onPkSwitchClick() {
  }
}

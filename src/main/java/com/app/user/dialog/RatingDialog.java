/*
 * Shows an app-rating prompt with a five-star bar; the constructor builds and wires the whole
 * dialog but does not show it. The rating starts at 5 and changes through RatingBarListener. The
 * positive button opens a feedback screen for ratings above 0 and below 5, or the app store for
 * exactly 5. Every button path ends in dismissWithRecord. Unless noAuto is set, dismissWithRecord
 * raises a stored show count up to 2, and once the count has reached 2 it clears the
 * register_app_life_status flag.
 */
package com.app.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.live.activity.RatingFeedBackAct;
import com.app.user.view.CustomRatingBar;
import com.nujoom.live.R;

import app.ui.dialog.MemoryDialog;
import app.user.rating.RatingBarListener;
import app.user.rating.RatingDismissListener;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.util2.AppUtils;
import app.crash.PrefsHelper;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RatingDialog implements View.OnClickListener {
    public int shownTimes;
    public Dialog dialog;
    public CustomRatingBar ratingBar;
    public TextView negativeView;
    public Button positiveButton;
    public ImageView closeView;
    public float rating;
    public Context context;
    public boolean noAuto;

    public RatingDialog(Context context, boolean noAuto, int showCount) {
        super();
        this.shownTimes = 0;
        this.noAuto = false;
        this.context = context;
        this.noAuto = noAuto;
        this.dialog = new MemoryDialog(this.context, R.style.PhoneEmailDialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_rating);
        // Back press and outside touches are disabled, so the dialog closes only through explicit
        // dismiss calls such as dismissWithRecord.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnDismissListener(new RatingDismissListener(this));
        Window window = this.dialog.getWindow();
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.x = 0;
            attributes.y = 0;
            // A fixed 303dp width is converted to pixels for the current screen density; the
            // height follows the content.
            attributes.width = DensityUtil.dpToPx(303f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        this.closeView = this.dialog.findViewById(R.id.rating_close);
        this.ratingBar = this.dialog.findViewById(R.id.rating_bar);
        this.positiveButton = this.dialog.findViewById(R.id.rating_positive);
        this.negativeView = this.dialog.findViewById(R.id.rating_negative);
        this.positiveButton.setOnClickListener(this);
        this.negativeView.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        // A list of the star values 1 to 4 is handed, together with this dialog, to the listener
        // that updates rating as the bar changes.
        List<Integer> list = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3, 4}));
        // Starting at full stars with the button enabled means pressing positive without touching
        // the bar takes the app-store path.
        this.ratingBar.setStar(5f);
        this.rating = 5f;
        this.positiveButton.setEnabled(true);
        this.ratingBar.setOnRatingChangeListener(new RatingBarListener(this, list));
    }

    public void dismissWithRecord() {
        if(this.dialog != null) {
            // With noAuto set, nothing is recorded and the dialog is only dismissed.
            if(!this.noAuto) {
                // stored as "<time millis>,<show count>"
                String lastShow = PrefsHelper.getInstance(this.context).getString("last_show_rating_dialog", "");
                if(!TextUtils.isEmpty(((CharSequence)lastShow))) {
                    // Reads the count after the comma: a stored "123,1" gives shownTimes 1. A
                    // non-empty value without a comma throws ArrayIndexOutOfBoundsException, and a
                    // non-numeric count throws NumberFormatException.
                    this.shownTimes = Integer.valueOf(lastShow.split(",")[1]).intValue();
                }

                // The count stops at 2. From 0 it becomes 1, and from 1 it becomes 2, saved with
                // the current time. Once 2 is read, the stored value is left unchanged and
                // register_app_life_status is set to false instead.
                if(this.shownTimes < 2) {
                    long now = System.currentTimeMillis();
                    ++this.shownTimes;
                    lastShow = String.valueOf(now) + "," + this.shownTimes;
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    prefsHelper.editor.putString("last_show_rating_dialog", lastShow);
                    prefsHelper.apply("last_show_rating_dialog", lastShow);
                }
                else {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    prefsHelper.editor.putBoolean("register_app_life_status", false);
                    prefsHelper.apply("register_app_life_status", Boolean.valueOf(false));
                }
            }

            this.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.rating_close:
            case R.id.rating_negative: {
                // Close and negative share this path: a rate-us event with the rating truncated to
                // int is logged before the dismiss is recorded.
                AppUtils.trackRateUs(4, 1, ((int)this.rating), UserAccountManager.instance.getUserId());
                this.dismissWithRecord();
                break;
            }
            case R.id.rating_positive: {
                // Ratings strictly between 0 and 5 open feedback, for example 3.5 is sent as
                // RATING_COUNT 3; a rating of 0 matches neither branch and only falls through to
                // the dismiss below.
                if(this.rating > 0f && this.rating < 5f) {
                    Context context = this.context;
                    int stars = (int) this.rating;
                    if (context != null) {
                        Intent intent = new Intent(context, RatingFeedBackAct.class);
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws an exception.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.putExtra("RATING_COUNT", stars);
                        context.startActivity(intent);
                    }
                    AppUtils.trackRateUs(2, 1, ((int)this.rating), UserAccountManager.instance.getUserId());
                }
                else if(this.rating == 5f) {
                    String packageName = AppInfo.getPackageName();
                    String systemVersion = NetDiagUtils.systemVersion;
                    DeviceUtils.openAppStore(BloodEyeApplication.instance, packageName);
                    AppUtils.trackRateUs(3, 1, ((int)this.rating), UserAccountManager.instance.getUserId());
                }

                // On every positive press, whatever the rating, register_app_life_status is
                // cleared before the dismissal is recorded.
                PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                prefsHelper.editor.putBoolean("register_app_life_status", false);
                prefsHelper.apply("register_app_life_status", Boolean.valueOf(false));
                this.dismissWithRecord();
                break;
            }
        }

    }
}

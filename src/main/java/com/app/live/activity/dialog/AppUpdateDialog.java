/*
 * Shows an update prompt described by an UpdateInfo. onCreate inflates the layout, fixes the
 * window size, and fills in an optional top image, the title, the description, an optionally
 * coloured action button and a close icon. onClick handles the two clickable views. The action
 * button either routes to a link or opens the store page for this app's package, and only for
 * cancelable prompts does it store the task id and close. A non-cancelable prompt hides the close
 * icon and turns off back-key cancel, leaving no way to dismiss it from inside.
 */
package com.app.live.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.common.router.RouterFrom;
import com.app.view.FrescoImageWarpper;
import com.nujoom.live.R;

import app.ui.dialog.MemoryDialog;
import app.feedback.ping.DeviceUtils;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.router.Router;
import d.a.e0.update.UpdateInfo;

public class AppUpdateDialog extends MemoryDialog implements View.OnClickListener {
    public ImageView closeIv;
    public FrescoImageWarpper bgImage;
    public TextView titleView;
    public TextView contentView;
    public TextView updateView;

    /**
     * May be null. In that case onCreate dismisses at once and onClick ignores the action button.
     */
    public UpdateInfo updateInfo;

    public AppUpdateDialog(@NonNull Context context, UpdateInfo updateInfo) {
        super(context, R.style.christmasResultDialog);
        this.updateInfo = updateInfo;
    }

    /**
     * Reacts only to updateView and closeIv. Both were wired to this listener in onCreate, so this
     * method depends on those fields having been set there.
     */
    @Override
    public void onClick(View v) {
        if (v == updateView) {
            if (updateInfo == null) {
                return;
            }
            // A link jump needs jumpType 1 and a non-empty linkUrl, and jumpType 2 opens the
            // store. Any other value, or type 1 with an empty link, navigates nowhere but still
            // runs the cancelable step below.
            if (updateInfo.jumpType == 1 && !TextUtils.isEmpty(updateInfo.linkUrl)) {
                Router.InstanceHolder.instance.routeUrl(AppContext.application, updateInfo.linkUrl, RouterFrom.Default);
            } else if (updateInfo.jumpType == 2) {
                DeviceUtils.openAppStore(AppContext.application, AppInfo.getPackageName());
            }

            // A non-cancelable prompt stays open after navigating. For a cancelable one, the task
            // id is written through the editor and handed to applyChange under the same key before
            // the dialog closes.
            if (updateInfo.cancelable) {
                PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
                String taskId = updateInfo.taskId;
                prefs.editor.putString("last_click_update_task_id", taskId);
                prefs.applyChange("last_click_update_task_id", taskId);
                dismiss();
            }
        } else if (v == closeIv) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_update);
        closeIv = findViewById(R.id.close_iv);
        bgImage = findViewById(R.id.img_bg);
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        updateView = findViewById(R.id.update_tv);
        closeIv.setOnClickListener(this);
        updateView.setOnClickListener(this);
        // Outside touches never close the dialog. Whether the back key can cancel it is set at the
        // end from updateInfo.cancelable.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.x = 0;
            lp.y = 0;
            // Centred with no offset, 303 dp wide, with height following the content.
            lp.width = DensityUtil.dpToPx(303.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Runs after the view lookups, so the listeners are already attached even when the dialog
        // closes here.
        if (updateInfo == null) {
            dismiss();
        } else {
            String url = updateInfo.imageUrl;
            if (!TextUtils.isEmpty(url)) {
                bgImage.setVisibility(View.VISIBLE);
                float radius = DensityUtil.dpToPx(16.0F);
                // The first two radii get 16 dp and the last two get zero. The image is shown only
                // when a URL is present.
                bgImage.setRoundCorners(radius,
                        radius,
                        0,
                        0);
                bgImage.displayImage(url,0, null);
            } else {
                bgImage.setVisibility(View.GONE);
            }

            titleView.setText(updateInfo.title);
            contentView.setText(updateInfo.desc);
            String btnText = updateInfo.btnText;
            // An empty button text hides the action button, so the close icon (when cancelable) is
            // the only control left.
            if (!TextUtils.isEmpty(btnText)) {
                updateView.setVisibility(View.VISIBLE);
                updateView.setText(btnText);
                String btnColor = updateInfo.btnColor;
                if (!TextUtils.isEmpty(btnColor)) {
                    try {
                        // Color.parseColor throws IllegalArgumentException for an unrecognised
                        // string; the catch then keeps the layout's default background.
                        int color = Color.parseColor(btnColor);
                        float radius = DensityUtil.dpToPx(24.0F);
                        GradientDrawable bgDrawable = new GradientDrawable();
                        // Eight values, an x and a y radius for each of the four corners, all 24
                        // dp.
                        bgDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                        bgDrawable.setColor(color);
                        updateView.setBackgroundDrawable(bgDrawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                updateView.setVisibility(View.GONE);
            }
            if (updateInfo.cancelable) {
                closeIv.setVisibility(View.VISIBLE);
            } else {
                closeIv.setVisibility(View.GONE);
            }
            // One flag drives both the back-key behaviour and whether the close icon shows.
            setCancelable(updateInfo.cancelable);
        }
    }

}

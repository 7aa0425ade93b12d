/*
 * Shows a user's badge wall: onCreate decides from the user_id extra whether the wall is the
 * viewer's own, clears the badge red-point flag for self, binds views and calls loadBadges, whose
 * result comes back through BadgeLoadCallback and LoadResultRunnable into showBadgeData.
 * showBadgeData fills the activity and honor sections as rows of three cells via fillBadgeRows; on
 * the own wall, cells with a leftTime run a per-second countdown that reloads the badges silently
 * at zero. countdownGeneration is shared between showBadgeData and each countdown so rebuilding
 * the rows stops older countdowns. Tapping an own badge fills and shows the shared BadgeDisDialog.
 */
package com.app.user.badge.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.user.badge.dialog.BadgeDisDialog;
import com.app.view.AutoRtlImageView;
import com.app.view.LowMemImageView;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;
import app.ui.dialog.MemoryDialog;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.user.badge.api.BadgeApi;
import app.user.badge.listener.BadgeDisDismissListener;
import app.user.badge.model.BadgeItem;
import app.user.badge.model.BadgeProfile;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BadgeWallActivity extends BaseActivity implements View.OnClickListener, BadgeDisDialog.BadgeDisListener {
    public LinearLayout honorContainer;
    public LinearLayout activityContainer;

    public AutoRtlImageView backImg;
    public TextView userNameTv;
    public TextView badgeNumTv;
    public LowMemImageView badgeAddressImg;
    /**
     * Last successfully loaded profile, set by LoadResultRunnable and redrawn by
     * onConfigurationChanged.
     */
    public BadgeProfile wallData;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays true when the activity has no intent; onCreate otherwise compares user_id with the
     * current account's id.
     */
    public boolean isSelf = true;
    public String userId = "";
    public LinearLayout honorTitle;
    public LinearLayout activityTitle;
    public LinearLayout anchorToMe;
    public LinearLayout emptyLayout;
    public BadgeDisDialog disDialog;
    /**
     * Incremented by showBadgeData; each countdown tick compares it with the value captured when
     * it was scheduled and stops on a mismatch.
     */
    private int countdownGeneration;

    //格式化剩余时间
    public static String formatRemainingTime(int time) {
        // Zero yields an empty string rather than all-zero fields.
        if (time == 0) {
            return "";
        }
        // A failure such as a resource lookup error is printed and yields an empty string.
        try {
            // Example: 90061 s gives 1 day, the 3661 s left give 1 hour, the 61 s left give 1
            // minute and 1 second, formatted as 1, badge_day, then 01:01:01; the day part is
            // always included, so 59 s becomes 0 days 00:00:59.
            long dayL = time / (86400);
            long hourL = (time - dayL * 86400) / 3600;
            long minuteL = (time - dayL * 86400 - hourL * 3600) / 60;
            long secondL = time - dayL * 86400 - hourL * 3600 - minuteL * 60;
            String dayStr = dayL + BloodEyeApplication.instance.getResources().getString(R.string.badge_day) + " ";
            String hourStr = hourL >= 10 ? hourL + "" : "0" + hourL;
            String minuteStr = minuteL >= 10 ? minuteL + "" : "0" + minuteL;
            String secondStr = secondL >= 10 ? secondL + "" : "0" + secondL;
            return dayStr + hourStr + ":" + minuteStr + ":" + secondStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Rebuilds one section as rows of three inflated badge cells bound to list; on the viewer's
     * own wall each cell also gets a countdown and opens the shared dialog when tapped.
     */
    public final void fillBadgeRows(LinearLayout container, final ArrayList<BadgeItem> list) {
        // A null or empty list returns before clearing, so the container keeps whatever it held.
        if (list == null || list.size() == 0) return;

        // getChildCount is never negative, so every call clears the container before rows are
        // rebuilt.
        if (container.getChildCount() >= 0) {
            container.removeAllViews();
        }
        LinearLayout childContain = null;
        for (int i = 0; i < list.size(); i++) {

            // A new horizontal row starts at every third item, e.g. 7 badges give rows of 3, 3 and
            // 1; i is 0 first, so childContain is set before any cell is added.
            if (i % 3 == 0) {
                childContain = new LinearLayout(this);
                childContain.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(childContain);
                // Params are read after addView because the parent LinearLayout supplies them;
                // they are edited in place before the first layout.
                ViewGroup.LayoutParams params = childContain.getLayoutParams();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.topMargin = DensityUtil.dpToPx(16);
            }

            // Inflated without a parent, so the cell takes childContain's default params, whose
            // width is then set to a third of the screen, e.g. 360 px on a 1080 px screen.
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_badge_item, null);
            childContain.addView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.width = DensityUtil.getScreenWidth() / 3;

            final BadgeItem item = list.get(i);
            final LowMemImageView badgeImage = (LowMemImageView) view.findViewById(R.id.badge_imge);
            TextView nameTv = (TextView) view.findViewById(R.id.badge_name);
            final TextView timeTv = (TextView) view.findViewById(R.id.badge_time);
            // hasGet 1 shows the earned image getBadgeUrl; any other value shows badgeUrl.
            if (item.hasGet == 1) {
                badgeImage.displayImage(item.getBadgeUrl, R.drawable.badge_default);
            } else {
                badgeImage.displayImage(item.badgeUrl, R.drawable.badge_default);
            }
            nameTv.setText(item.badgeName);
            // Countdowns run only on the viewer's own wall; a leftTime of "0" hides the time
            // without scheduling ticks.
            if (!TextUtils.isEmpty(item.leftTime) && isSelf) {


                if (TextUtils.equals("0", item.leftTime)) {
                    timeTv.setVisibility(View.GONE);
                } else {
                    startCountdown(timeTv, badgeImage, item);
                }
            } else {
                timeTv.setVisibility(View.GONE);
            }
            if (isSelf) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap rebuilds the dialog's window and views on the one shared
                        // BadgeDisDialog, overwriting its badge with this cell's item.
                        BadgeDisDialog badgeDisDialog = BadgeWallActivity.this.disDialog;
                        badgeDisDialog.badge = item;
                        badgeDisDialog.dialog = new MemoryDialog(badgeDisDialog.context);
                        badgeDisDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = LayoutInflater.from(badgeDisDialog.context).inflate(R.layout.dialog_badge_dis, null);
                        badgeDisDialog.dialog.setContentView(dialogView);
                        badgeDisDialog.dialog.setCanceledOnTouchOutside(false);
                        badgeDisDialog.dialog.setOnDismissListener(new BadgeDisDismissListener(badgeDisDialog));
                        badgeDisDialog.closeImg = (FrameLayout) dialogView.findViewById(R.id.close_img);
                        badgeDisDialog.badgeImg = (LowMemImageView) dialogView.findViewById(R.id.badge_img);
                        badgeDisDialog.badgeNameTv = (TextView) dialogView.findViewById(R.id.badge_name_tv);
                        badgeDisDialog.badgeDisTv = (TextView) dialogView.findViewById(R.id.badge_dis_tv);
                        badgeDisDialog.dressButton = (TextView) dialogView.findViewById(R.id.badge_dres_button);
                        badgeDisDialog.leftTimeTv = (TextView) dialogView.findViewById(R.id.badge_left_time);
                        badgeDisDialog.getWaysTv = (TextView) dialogView.findViewById(R.id.badge_get_ways);
                        BadgeItem badge = badgeDisDialog.badge;
                        if (badge.hasGet == 0) {
                            badgeDisDialog.badgeImg.displayImage(badge.badgeUrl, R.drawable.badge_default);
                            badgeDisDialog.badgeNameTv.setTextColor(Color.parseColor("#66FFFFFF"));
                        } else {
                            badgeDisDialog.badgeImg.displayImage(badge.getBadgeUrl, R.drawable.badge_default);
                            badgeDisDialog.badgeNameTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                        }
                        badgeDisDialog.badgeNameTv.setText(badgeDisDialog.badge.badgeName);
                        badgeDisDialog.badgeDisTv.setText(badgeDisDialog.badge.badgeDescription);
                        badgeDisDialog.getWaysTv.setText(badgeDisDialog.badge.getWays);
                        if (!TextUtils.isEmpty(badgeDisDialog.badge.leftTime)) {
                            badgeDisDialog.leftTimeTv.setVisibility(View.VISIBLE);
                            // leftTime must parse as an int here; because startCountdown writes
                            // each decrement back into the item, the dialog shows the time left at
                            // the moment of the tap.
                            String leftTimeStr = BadgeWallActivity.formatRemainingTime(Integer.parseInt(badgeDisDialog.badge.leftTime));
                            badgeDisDialog.leftTimeTv.setText(leftTimeStr);
                        } else {
                            badgeDisDialog.leftTimeTv.setVisibility(View.GONE);
                        }
                        BadgeItem current = badgeDisDialog.badge;
                        // The wear button is enabled only for an earned badge not already worn;
                        // otherwise it is gray and unclickable, labelled not-got or wear.
                        if (current.hasGet != 0 && current.isDress != 1) {
                            //已获得且未佩戴，可以佩戴
                            badgeDisDialog.dressButton.setBackground(BloodEyeApplication.instance.getResources()
                                    .getDrawable(R.drawable.bg_badge_dress_red));
                            badgeDisDialog.dressButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                            badgeDisDialog.dressButton.setText(R.string.badge_wear);
                            badgeDisDialog.dressButton.setClickable(true);
                            badgeDisDialog.dressButton.setOnClickListener(badgeDisDialog.clickListener);
                        } else {
                            badgeDisDialog.dressButton.setBackground(BloodEyeApplication.instance.getResources()
                                    .getDrawable(R.drawable.bg_badge_dress_gray));
                            badgeDisDialog.dressButton.setTextColor(Color.parseColor("#66FFFFFF"));
                            badgeDisDialog.dressButton.setClickable(false);
                            if (badgeDisDialog.badge.hasGet == 0) {
                                badgeDisDialog.dressButton.setText(R.string.badge_not_get);
                            } else {
                                badgeDisDialog.dressButton.setText(R.string.badge_wear);
                            }
                        }
                        // The close icon and the wear button share the dialog's clickListener.
                        badgeDisDialog.closeImg.setOnClickListener(badgeDisDialog.clickListener);
                        badgeDisDialog.dialog.show();
                        Window window = badgeDisDialog.dialog.getWindow();
                        // After show the window is centred on an empty BitmapDrawable background
                        // and stretched to fill the screen.
                        window.setGravity(Gravity.CENTER);
                        window.setBackgroundDrawable(new BitmapDrawable());
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setGravity(Gravity.CENTER);
                        window.setAttributes(attributes);
                    }
                });
            }
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown(final TextView timeTv, final LowMemImageView badgeImage, final BadgeItem item) {
        try {
            int leftTimeInt = Integer.parseInt(item.leftTime);
            // INVISIBLE keeps the time's space in the cell, and the reload one second later passes
            // false, so no loading indicator appears.
            if (leftTimeInt <= 0) {
                //时间到后不显示时间，从服务器重新拉取徽章数据
                timeTv.setVisibility(View.INVISIBLE);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBadges(false);
                    }
                }, 1000);
                return;
            }
            String statrTxt = formatRemainingTime(leftTimeInt);
            timeTv.setText(statrTxt);
            // Captured so a tick scheduled before the rows were rebuilt stops instead of updating
            // a detached view.
            final int generation = countdownGeneration;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation != countdownGeneration) {
                        return;
                    }
                    // Each tick reparses and decrements the stored string, e.g. leftTime 2 is
                    // shown, becomes 1 after a second, then 0, which takes the reload branch.
                    long longTime = Long.parseLong(item.leftTime);
                    longTime--;
                    item.leftTime = String.valueOf(longTime);
                    startCountdown(timeTv, badgeImage, item);
                }
            }, 1000);
        } catch (Exception e) {
            // A non-numeric leftTime lands here, so the text keeps its inflated value and no tick
            // is scheduled.
            e.printStackTrace();
        }
    }

    //从服务器加载勋章数据
    public void loadBadges(boolean showLoading) {
        // Only onCreate passes true; countdown reloads pass false and keep the current rows
        // visible until the result arrives.
        if (showLoading) {
            this.showLoadingDefault();
        }
        BadgeApi badgeApi = new BadgeApi();
        // BadgeListRequest is an inner class, so it is created through a BadgeApi instance; the
        // callback carries showLoading as refresh.
        BadgeApi.BadgeListRequest badgeRequest = badgeApi.new BadgeListRequest(this.userId, new BadgeLoadCallback(this, showLoading));
        HttpManager.getInstance().sendMessage(badgeRequest);
    }

    //显示勋章数据
    public final void showBadgeData(final BadgeProfile result) {
        // The rows are rebuilt below, so the countdowns of the old rows stop.
        countdownGeneration++;
        this.userNameTv.setText(result.nickname);
        this.badgeNumTv.setText(String.valueOf(result.badgeCount));
        this.badgeAddressImg.displayImage(result.badgeUrl, R.drawable.badge_default);

        // With neither list holding badges, only the empty layout is shown; each non-empty list is
        // rebuilt separately below.
        if (result.activityList.size() == 0 && result.honorList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            honorContainer.setVisibility(View.GONE);
            activityContainer.setVisibility(View.GONE);
            honorTitle.setVisibility(View.GONE);
            activityTitle.setVisibility(View.GONE);
        } else {
            if (result.activityList.size() == 0) {
                activityTitle.setVisibility(View.GONE);
                activityContainer.setVisibility(View.GONE);
            } else {
                activityTitle.setVisibility(View.VISIBLE);
                activityContainer.setVisibility(View.VISIBLE);
                fillBadgeRows(activityContainer, result.activityList);
            }
            if (result.honorList.size() == 0) {
                honorContainer.setVisibility(View.GONE);
                honorTitle.setVisibility(View.GONE);
            } else {
                honorContainer.setVisibility(View.VISIBLE);
                honorTitle.setVisibility(View.VISIBLE);
                fillBadgeRows(honorContainer, result.honorList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                //返回按钮
                this.finishWithTransition();
                break;
            case R.id.anchor_to_me: {
                //跳转到我的徽章墙
                String userId = UserAccountManager.instance.getUserId();
                // Opens a new wall for the current account, where isSelf is true and this link is
                // hidden.
                Intent intent = new Intent(this, BadgeWallActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size is refreshed before redrawing because fillBadgeRows sizes cells from
        // DensityUtil.getScreenWidth; the redraw also bumps the generation and restarts countdowns
        // from each item's stored leftTime.
        if (DensityUtil.screenWidthChanged() || DensityUtil.screenHeightChanged()) {
            DensityUtil.refreshScreenSize();
        }
        if (wallData != null) {
            showBadgeData(wallData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves userId null, which matches only a null account id.
            this.userId = intent.getStringExtra("user_id");
            String myUserId = UserAccountManager.instance.getUserId();
            isSelf = TextUtils.equals(userId, myUserId);
        }
        super.readPageFrom();
        if (isSelf) {
            boolean isRedPointShow = PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("badge_red_point", false);
            if (isRedPointShow) {
                // The flag is cleared and RedPointEvent posted only when it was set, so later
                // visits post nothing.
                PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                prefsHelper.editor.putBoolean("badge_red_point", false);
                prefsHelper.commit("badge_red_point", Boolean.FALSE);
                //告诉我的fragment去掉红点
                EventBus.getDefault().post(new RedPointEvent(true));
            }
        }

        honorContainer = (LinearLayout) findViewById(R.id.honor_badge_wall_container);
        activityContainer = (LinearLayout) findViewById(R.id.activity_badge_wall_container);
        honorTitle = (LinearLayout) findViewById(R.id.badge_honor_title);
        activityTitle = (LinearLayout) findViewById(R.id.badge_activity_title);
        anchorToMe = (LinearLayout) findViewById(R.id.anchor_to_me);
        emptyLayout = (LinearLayout) findViewById(R.id.nothing);
        if (isSelf) {
            anchorToMe.setVisibility(View.GONE);
        }
        this.backImg = (AutoRtlImageView) findViewById(R.id.back_img);
        this.userNameTv = (TextView) findViewById(R.id.user_name_tv);
        this.badgeNumTv = (TextView) findViewById(R.id.badge_num);
        this.badgeAddressImg = (LowMemImageView) findViewById(R.id.badge_adress);
        this.backImg.setOnClickListener(this);
        this.anchorToMe.setOnClickListener(this);
        // One dialog is created and reused by every badge tap.
        this.disDialog = new BadgeDisDialog(this);
        this.disDialog.listener = this;

        this.loadBadges(true);
    }

    @Override
    public void onDestroy() {
        // Removing all mainHandler callbacks drops pending countdown ticks, delayed reloads and
        // posted load results, so none runs against the destroyed activity.
        Handler mainHandler = this.mainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        BadgeDisDialog dialog = this.disDialog;
        Handler dialogHandler = dialog.handler;
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
        }
        // The dialog is dismissed if still showing and then released, before the base class tears
        // down.
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
        dialog.dialog = null;
        super.onDestroy();
    }

    /**
     * Constructor arguments are not stored; the event type is the only content.
     */
    public static class BadgeUserEvent {
        public BadgeUserEvent(String uid) {
        }
    }

    public static class RedPointEvent {
        public RedPointEvent(boolean reset) {
        }
    }

}

/*
 * Carries out an action chosen by an InvokeBean's numeric type, most of them against the activity
 * on top of ActivityStack. Actions include opening a web page from a "url" in the bean's JSON
 * args, starting the recharge screen when remote config allows it, opening moments screens behind
 * a config flag, and opening this app's system settings page. Each action that needs an activity
 * is skipped when the top record is null or destroyed, and the type is still reported as taken.
 * The boolean result tells the RoomView overload whether the common path took the event.
 */
package com.app.apollo.ext.invoke;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.apollo.ext.bean.InvokeBean;
import com.app.apollo.watcher.ActivityRecord;
import com.app.apollo.watcher.ActivityStack;
import com.app.live.activity.BaseActivity;
import com.app.moments.activity.MomentsPostActivity;
import com.app.moments.activity.MyMomentsActivity;
import com.torrovex.money.view.RechargeActivity;

import app.core.holder.AppContextHolder;
import app.chance.WalletHelper;
import app.chance.CommonUtils;
import app.common.helper.AppUtils;
import app.router.Router;
import app.room.view.RoomView;
import app.base.AppInfo;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class InvokeCommon {

    /**
     * 通用方法，用于走通用流程
     */
    public static boolean invoke(InvokeBean invokeBean) {
        // A null bean is reported as not taken.
        if (invokeBean == null) {
            return false;
        }

        switch (invokeBean.getType()) {
            case 2:
                ActivityRecord record = ActivityStack.getStackTop();
                if (record == null || record.isDestory()) {
                    return true;
                }
                return true;
            case 3:
                ActivityRecord activityRecord = ActivityStack.getStackTop();
                // Only a BaseActivity on top is passed on; any other activity type is skipped
                // while the case still returns true.
                if (activityRecord != null && !activityRecord.isDestory()) {
                    if (activityRecord.getActivity() instanceof BaseActivity) {
                        toLiveRomm((BaseActivity) activityRecord.getActivity());
                    }
                }
                return true;
            case 4:
                ActivityRecord urlActivityRecord = ActivityStack.getStackTop();
                if (urlActivityRecord != null && !urlActivityRecord.isDestory()) {
                    try {
                        String args = invokeBean.getArgs();
                        // args must be a JSON object with a string "url"; a parse error or missing
                        // key is printed and the case still returns true.
                        Router.InstanceHolder.instance.openWebPage(urlActivityRecord.getActivity(), new JSONObject(args).getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case 5:
                ActivityRecord rechargeActivityRecord = ActivityStack.getStackTop();
                if (rechargeActivityRecord != null && !rechargeActivityRecord.isDestory()) {
                    // requireNonNull throws a NullPointerException here if the holder's appContext
                    // is null, before any config is read.
                    WalletHelper walletHelper = AppContextHolder.getInstance().appContext;
                    Activity rechargeActivity = rechargeActivityRecord.getActivity();
                    Objects.requireNonNull(walletHelper);
                    // Config "recharge_function"/"recharge_open" defaults to 1, so recharge opens
                    // unless config sets another value; with 0 the state is logged and nothing
                    // starts.
                    boolean canShowRecharge = AppUtils.getConfigInt("recharge_function", "recharge_open", 1) == 1;
                    if (!canShowRecharge) {
                        CommonUtils.logIfEnabled("RechargeChannelManager", "LiveRechargeManager::canShowRecharge: " + canShowRecharge, true);
                    }
                    if (canShowRecharge) {
                        Intent rechargeIntent = new Intent(rechargeActivity, RechargeActivity.class);
                        rechargeIntent.putExtra("extra_override_pending_transition_oncreate", false);
                        rechargeIntent.putExtra("source", -1);
                        // The cast stores this extra as a short rather than an int, so it must be
                        // read back as a short.
                        rechargeIntent.putExtra("sensor_source_key", (short) -1);
                        rechargeIntent.putExtra("launchBeginTime", System.currentTimeMillis());
                        rechargeIntent.putExtra("srcType", 1);
                        rechargeIntent.putExtra("srcName", (String) null);
                        rechargeActivity.startActivity(rechargeIntent);
                    }
                }
                return true;
            case 6:
                ActivityRecord floatActivityRecord = ActivityStack.getStackTop();
                if (floatActivityRecord != null) {
                    floatActivityRecord.isDestory();
                }
                return true;
            case 15:
                // Moments actions need config "moments"/"is_show" equal to 1; the default of 0
                // keeps them off, and then false is returned without touching any activity.
                if (AppUtils.getConfigInt("moments", "is_show", 0) != 1) {
                    return false;
                }
                ActivityRecord momentsActivityRecord = ActivityStack.getStackTop();
                if (momentsActivityRecord != null && !momentsActivityRecord.isDestory()) {
                    MomentsPostActivity.launch(momentsActivityRecord.getActivity(), -1);
                }
                // break leaves the switch and reaches the final return false, so types 15 and 16
                // report not taken even after a launch.
                break;
            case 16:
                if (AppUtils.getConfigInt("moments", "is_show", 0) != 1) {
                    return false;
                }
                ActivityRecord fmomentsActivityRecord = ActivityStack.getStackTop();
                if (fmomentsActivityRecord != null && !fmomentsActivityRecord.isDestory()) {
                    Activity activity = fmomentsActivityRecord.getActivity();
                    Intent momentsIntent = new Intent(activity, MyMomentsActivity.class);
                    momentsIntent.putExtra("SOURCE", -1);
                    activity.startActivity(momentsIntent);
                }
                break;
            case 20:
                ActivityRecord webActivityRecord = ActivityStack.getStackTop();
                if (webActivityRecord != null && !webActivityRecord.isDestory()) {
                    try {
                        String args = invokeBean.getArgs();
                        // Parsed the same way as type 4: a JSON object with a string "url", and
                        // errors are printed.
                        String url = new JSONObject(args).getString("url");
                        Router.InstanceHolder.instance.openWebPage(webActivityRecord.getActivity(), url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case 21:
                ActivityRecord sysActivityRecord = ActivityStack.getStackTop();
                if (sysActivityRecord != null && !sysActivityRecord.isDestory()) {
                    Intent intent = new Intent();
                    // NEW_TASK lets the settings screen start in its own task; the data is a
                    // "package" URI built from this app's package name, which selects its
                    // application details page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", AppInfo.getPackageName(), null));
                    sysActivityRecord.getActivity().startActivity(intent);
                }
                return true;
        }

        // Types with no case, and types 15 and 16 after their break, end here as not taken.
        return false;
    }

    public static void invoke(InvokeBean invokeBean, RoomView roomView) {
        if (invokeBean == null) {
            return;
        }

        // The common path is tried first; a true result ends the call.
        if (invoke(invokeBean)) {
            return;
        }

        invokeBean.getType();
    }

    private static void toLiveRomm(BaseActivity activity) {
    }
}

/*
 * Runtime-permission helpers shared across the app. startWithPermissions launches an intent
 * directly when the needed permissions are held, and otherwise detours through PermissionsActivity
 * with the intent, permissions, request code and necessity flags; the checks that decide this all
 * rest on isPermissionDenied, which asks PermissionChecker using the application context. When
 * permissions are refused, showPermissionDeniedDialog names the missing permission groups through
 * getPermissionDesc and offers settings, cancel and retry buttons. Each button has its own
 * listener class that reports back through PermissionDialogListener, and both settings and retry
 * go through openAppSettings.
 */
package com.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;

import com.app.live.activity.PermissionsActivity;
import com.app.livesdk.R;

import app.context.AppContext;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.ui.dialog.MemoryDialog;
import app.common.helper.CommonHelper;

import java.util.ArrayList;

public class PermissionUtil {


    /**
     * These preset arrays are what callers pass as the permissions argument of the launch and
     * check methods below.
     */
    public static String[] CONTACTS_PERMISSIONS = new String[]{Manifest.permission
            .GET_ACCOUNTS};

    public static String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission
            .READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 麦克风权限.
     */
    public static String[] MICROPHONE_PERMISSIONS = new String[]{ Manifest.permission.RECORD_AUDIO, };

    /**
     * 相机权限.
     */
    public static String[] CAMERA_PERMISSIONS = new String[]{ Manifest.permission.CAMERA };

    /**
     * 相机与存储权限.
     */
    public static String[] CAMERA_STORAGE_PERMISSIONS = new String[]{ Manifest.permission.CAMERA
            ,Manifest.permission.READ_EXTERNAL_STORAGE
            ,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 对应的权限在activity中，intent跳转
     *
     * @param permissions 要检查获取申请权限的key集合
     */
    public static void startWithPermissions(Activity activity, Intent intent, final
    String[] permissions, boolean[] necessary, final int requestCode) {
        // A null, finishing or destroyed activity, or a null intent, returns silently, so the
        // caller never gets an activity result.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || intent ==
                null) {
            return;
        }

        // Below Android M, permissions are granted at install time, so the target is launched
        // directly with no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both paths use the same requestCode, so the caller's onActivityResult sees one code
            // whether or not the detour happened.
            if (isAnyPermissionDenied(permissions)) {
                Intent requestIntent = new Intent(activity, PermissionsActivity.class);
                requestIntent.putExtra("extra_permission", permissions);
                requestIntent.putExtra("extra_intent", intent);
                requestIntent.putExtra("extra_requestcode", requestCode);
                // necessary is passed along unchanged, null included; isNecessaryPermissionDenied
                // treats null as "every permission is necessary".
                requestIntent.putExtra("extra_necessary", necessary);
                activity.startActivityForResult(requestIntent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Maps each permission to its group label, skips unknown permissions and labels already seen,
     * and joins the rest with "/". Read and write calendar share one label, as do read and write
     * storage, so the lists check keeps each group name once.
     */
    public static String getPermissionDesc(String[] permissions) {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<String> lists = new ArrayList<>();
        int permissionStringResId = -1;
        String permissionString = null;
        for (int i = 0; i < permissions.length; i++) {
            switch (permissions[i]) {
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    permissionStringResId = R.string.permgrouplab_calendar;
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    permissionStringResId = R.string.permgrouplab_contacts;
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    permissionStringResId = R.string.permgrouplab_location;
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionStringResId = R.string.permgrouplab_storage;
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionStringResId = R.string.permgrouplab_phone;
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionStringResId = R.string.permgrouplab_microphone;
                    break;
                case Manifest.permission.CAMERA:
                    permissionStringResId = R.string.permgrouplab_camera;
                    break;
                default:
                    permissionStringResId = -1;
                    break;
            }
            if (permissionStringResId != -1) {
                permissionString = AppContext.application.getResources().getString(permissionStringResId);
                if (!lists.contains(permissionString)) {
                    stringBuilder.append(AppContext.application.getResources().getString
                            (permissionStringResId));
                    lists.add(permissionString);
                    // The separator is added unless this is the last index, so a trailing "/" is
                    // left when the final entries are unknown or repeated:
                    // CAMERA_STORAGE_PERMISSIONS gives camera, "/", storage, "/", and then the
                    // repeated storage entry is skipped.
                    if (i != (permissions.length - 1)) {
                        stringBuilder.append("/");
                    }
                }

            }
        }
        String values = stringBuilder.toString();
        // Such a result, e.g. "<camera>/<storage>/", is passed through
        // CommonHelper.cutString(values, 1, 0) before it is returned; a result without a trailing
        // slash is returned as built.
        if (values.endsWith("/")) {
            values = CommonHelper.cutString(values, 1, 0);
        }
        return values;
    }

    /**
     * Any exception from the notification query makes this report false.
     */
    public static boolean isNotificationEnabled() {
        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(AppContext.application);
            return notification.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If the permission check throws, the permission counts as granted, so this returns false, and
     * the failure is reported under MAIN_CODE_LOSE_PERMISSIONTOOP with sub-code 0.
     */
    public static boolean isPermissionDenied(String permission) {
        boolean isGranted;
        try {
            int permissionCheck = PermissionChecker.checkSelfPermission(AppContext.application
                    .getApplicationContext(), permission);
            isGranted = permissionCheck == PermissionChecker.PERMISSION_GRANTED;
        } catch (Throwable e) {
            e.printStackTrace();
            isGranted = true;
            BugReportUtil.reportBug(BugReportUtil.MAIN_CODE_LOSE_PERMISSIONTOOP, 0, "Exception : " + e.getMessage());
        }
        return !isGranted;
    }

    /**
     * Stops at the first denied permission; an empty array gives false.
     */
    public static boolean isAnyPermissionDenied(String[] permissions) {
        boolean isDenied = false;
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                isDenied = true;
                break;
            }
        }
        return isDenied;
    }

    /**
     * If necessarys is null, every permission counts as necessary; otherwise it must be at least
     * as long as permissions, or indexing it throws. Only a denied permission whose flag is true
     * makes the result true, e.g. a denied CAMERA with flag false is ignored.
     */
    public static boolean isNecessaryPermissionDenied(String[] permissions, boolean[]
            necessarys) {
        boolean isDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            boolean necessary = true;
            if (necessarys != null) {
                necessary = necessarys[i];
            }
            // isPermissionDenied runs before the flag is tested, so even optional permissions are
            // checked and may cause a bug report.
            if (isPermissionDenied(permission) && necessary) {
                isDenied = true;
                break;
            }
        }
        return isDenied;
    }


    /**
     * Builds a fixed-width modal dialog that names the refused permission groups and wires its
     * three buttons to the listener classes; the activity is used both as the dialog's owner and
     * as the launcher for the settings screen.
     */
    public static void showPermissionDeniedDialog(final Activity activity, String[] permissions,
                                                  boolean finishActivity, int requestCode,
                                                  final PermissionDialogListener listener) {
        final Dialog dialog = new MemoryDialog(activity, R.style.PhoneEmailDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission_denied);
        // Neither an outside touch nor the back key closes the dialog, so it ends only through one
        // of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        // 288dp is turned into pixels for the current screen density, and the height wraps the
        // content.
        params.width = DensityUtil.dpToPx(288f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        TextView permissionTextView = (TextView) dialog.findViewById(R.id.permission_desc);
        TextView settingTextView = (TextView) dialog.findViewById(R.id.permission_btn_setting);
        dialog.findViewById(R.id.permission_btn_layout);
        TextView cancelTextView = (TextView) dialog.findViewById(R.id.permission_btn_cancel);
        TextView retryTextView = (TextView) dialog.findViewById(R.id.permission_btn_retry);
        // permission_denied_desc is formatted with the joined group labels, e.g. the labels for
        // CAMERA_STORAGE_PERMISSIONS.
        permissionTextView.setText(AppContext.application.getResources().getString(R.string
                        .permission_denied_desc, PermissionUtil.getPermissionDesc
                        (permissions)));

        // 设置，跳转到应用设置页
        settingTextView.setOnClickListener(new PermissionSettingListener(dialog, activity,
                requestCode, listener));

        // 取消，finishActivity为true时结束当前activity
        cancelTextView.setOnClickListener(new PermissionCancelListener(dialog, finishActivity
                , activity, listener));

        // 重试，同样跳转到应用设置页
        retryTextView.setOnClickListener(new PermissionRetryListener(dialog, activity,
            requestCode, listener));

        // Nothing is shown for a finishing activity, and an exception thrown by show() is printed
        // and swallowed, so the caller gets no sign of it.
        if (activity.isFinishing() == false) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system details page for this app through a "package:<name>" URI built from
     * AppInfo.getPackageName; the result returns to context's onActivityResult with requestCode.
     */
    public static void openAppSettings(Activity context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(CommonHelper.builderOfString("package:").append(AppInfo.getPackageName()).toString()));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Each method is called by exactly one button listener, after the dialog has been dismissed
     * and, for retry and settings, after the settings page has been opened.
     */
    public interface PermissionDialogListener {
        void onRetry();

        void onCancel();

        void onSettings();
    }

    /**
     * Adds no members of its own; it only names the request-permissions result callback for use in
     * this app.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
    }

}

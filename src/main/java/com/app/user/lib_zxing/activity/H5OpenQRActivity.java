/*
 * Opens the QR code screen, sending a logged-out user to the splash screen instead. On Android 6.0
 * and later, a denied camera permission leads to the permissions screen, with the QR intent passed
 * as extra_intent. The activity finishes itself in onStop, so it leaves no entry behind once the
 * next screen covers it.
 */
package com.app.user.lib_zxing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.live.activity.PermissionsActivity;
import com.app.live.activity.SplashActivity;
import com.app.util.PermissionUtil;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;

public class H5OpenQRActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_open_qr);
        if (!UserAccountManager.instance.isLoggedIn()) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            Intent intent = new Intent(this, QRCodeActivity.class);
            String[] permissions = PermissionUtil.CAMERA_PERMISSIONS;
            // Runtime permissions exist only from API 23; on older versions they are granted at
            // install time, so the QR screen is opened directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtil.isNecessaryPermissionDenied(permissions, null)) {
                    Intent permissionIntent = new Intent(this, PermissionsActivity.class);
                    permissionIntent.putExtra("extra_permission", permissions);
                    permissionIntent.putExtra("extra_intent", intent);
                    permissionIntent.putExtra("extra_necessary", (boolean[]) null);
                    startActivity(permissionIntent);
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}

/*
 * Hosts a scan fragment in a container and turns its outcome into an activity result. A success
 * returns the decoded text with result_type 1, then routes that text as a URL and shows it in a
 * toast. A failure returns result_type 2 with an empty string. Both outcomes finish with
 * RESULT_OK, so callers must read result_type to tell them apart.
 */
package com.app.user.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.BloodEyeApplication;
import com.app.common.router.RouterFrom;
import com.nujoom.live.R;

import app.toast.ToastUtils;
import app.router.Router;
import core.app.user.zxing.scan.ScanCallback;

public class CaptureActivity extends AppCompatActivity {

    public final static int defaultResult = 0;

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanSuccess(Bitmap bitmap, String text) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", text);
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
            // finish() only schedules teardown, so the routing and toast below still run with this
            // activity as their context.
            CaptureActivity.this.finish();
            Router.InstanceHolder.instance.routeUrl(CaptureActivity.this, text, RouterFrom.Default);
            ToastUtils.showTextToast(BloodEyeApplication.instance.getApplicationContext(), text, Toast.LENGTH_SHORT);

        }

        @Override
        public void onScanFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
            CaptureActivity.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.scanCallback = scanCallback;
        // Committing with state loss allowed means no exception is thrown if the activity state
        // was already saved, at the cost that this transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment)
                .commitAllowingStateLoss();
    }
}

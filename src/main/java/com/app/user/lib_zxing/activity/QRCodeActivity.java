/*
 * Shows a two-page pager, a QR image page followed by a live camera scan page, and decides what to
 * do with each scanned code. A scan is parsed as a URL. Links on the app's base host either finish
 * the screen (user-centre links whose query is a numeric s parameter) or open a confirm dialog,
 * with user parameters added for the VIP pay page. Hosts containing one fixed word are refused,
 * other http or https links get an external-URL dialog, and anything else shows an unable-to-scan
 * toast.
 */
package com.app.user.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.search.db.RecordManager;
import com.app.security.util.MyAlertController;
import com.app.user.lib_zxing.adapter.QRCodePagerAdapter;
import com.app.user.lib_zxing.view.QRCodeImageFrg;
import com.google.android.material.tabs.TabLayout;
import com.nujoom.live.R;

import app.ui.dialog.AlertDialogCompat;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.ServerUrls;
import core.app.network.url.UrlParser;
import core.app.user.zxing.scan.CancelClickListener;
import core.app.user.zxing.scan.OpenUrlClickListener;
import core.app.user.zxing.scan.QRCodePageChangeListener;
import core.app.user.zxing.scan.ScanCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.toast.ToastUtils;
import app.core.CountryHelper;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QRCodeActivity extends BaseActivity {

	public static final int defaultFlag = 0;

	/**
	 * Keep all Fragment in array
	 */
	public List<Fragment> fragments = null;

	/**
	 * First page flag
	 */
	public boolean firstPage = true;

	/**
	 * UI ViewPager
	 */
	public ViewPager viewPager = null;

	/**
	 * A ViewPager adapter manager
	 */
	public QRCodePagerAdapter pagerAdapter = null;

	public CaptureFragment captureFragment = null;

	public TabLayout tabLayout = null;

    public ImageView backButton = null;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.qr_act_back) {
                finishWithTransition();
            }
        }
    };

	/**
	 * Lets only one decode result be handled at a time: onScanSuccess sets it false on entry and
	 * back to true only on the paths that resume scanning. Paths that show a dialog or finish
	 * leave it false until onResume sets it again.
	 */
	public boolean scanEnabled = true;

	public ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanSuccess(Bitmap bitmap, String qrCode) {
			if (!scanEnabled) {
				return;
			}
			scanEnabled = false;
			UrlParser paser = null;
			if (qrCode != null) {
				try {
					// Surrounding whitespace is trimmed before parsing; any exception while
					// parsing or handling falls through to the unable-to-scan toast below.
					paser = new UrlParser(qrCode.trim());
					String http = paser.scheme;
					String host = paser.host;
					if (host == null) {
						host = "";
					}
					String parseInfo = "paser = " + paser + " host = " + host + " http = " + http;
					// Only the http and https schemes are handled; any other scheme, or none,
					// reaches the toast below.
					if (TextUtils.equals("http", http) || TextUtils.equals("https", http)) {
						if (isBaseUrl(paser, host)) {
							String baseParams = paser.query;
							if (baseParams == null) {
								baseParams = "";
							}
							if (paser.toString().contains(ServerUrls.userCenterUrl)) {
								// Example: for the query s=12345 the replace leaves 12345, which
								// matches the digit pattern; a query such as s=12&x=1 leaves
								// 12&x=1, which does not match, so it falls through to the dialog.
								if (paser.getParameter("s") != null && baseParams.replace("s=", "").matches("[0-9]+")) {
									String safeCodeUserId = paser.getParameter("s");
									UserAccountManager accountManager = UserAccountManager.instance;
									if (accountManager.getUserId().equals(safeCodeUserId)) {
										finishWithTransition();
									} else {
                                        finishWithTransition();
									}
									return;
								}
							}

							String toHandleUrl = appendUserParams(QRCodeActivity.this, paser);
							showOpenUrlDialog(QRCodeActivity.this, toHandleUrl, getString(R.string.open_live_url));
							return;
						}
						// Hosts containing this word in lower, title or upper case are refused;
						// scanning is re-enabled and decoding restarted so the user can scan
						// again.
						if (host.contains("bigo") || host.contains("Bigo") || host.contains("BIGO")) {
							scanEnabled = true;
							captureFragment.stopDecoding();
							ToastUtils.showTextToast(BloodEyeApplication.instance.getApplicationContext(),
									getString(R.string.scan_unable), Toast.LENGTH_SHORT);
							return;
						}
						// The dialog receives the raw scanned text, not the trimmed, parsed form.
						showOpenUrlDialog(QRCodeActivity.this, qrCode, getString(R.string.open_external_url));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ToastUtils.showTextToast(BloodEyeApplication.instance.getApplicationContext(),
					getString(R.string.scan_unable), Toast.LENGTH_SHORT);
			scanEnabled = true;
            captureFragment.stopDecoding();
		}

		@Override
		public void onScanFailed() {
			ToastUtils.showTextToast(BloodEyeApplication.instance.getApplicationContext(),
					getString(R.string.scan_unable), Toast.LENGTH_SHORT);
		}
	};

	/**
	 * True only when the full URL text contains the base URL and its host equals the base URL's
	 * host, ignoring case. The substring test alone would also accept a base URL embedded in
	 * another site's query string; the host comparison rules that case out.
	 */
	private static boolean isBaseUrl(UrlParser paser, String host) {
		String baseUrl = ServerUrls.getBaseUrl();
		if (baseUrl == null || !paser.toString().contains(baseUrl)) {
			return false;
		}
		String baseHost = new UrlParser(baseUrl).host;
		return baseHost != null && baseHost.equalsIgnoreCase(host);
	}

	/**
	 * Sends an auth-token request first without waiting for its result. Only URLs containing the
	 * VIP pay address gain uid, token, device id, area and language parameters, and the token
	 * added is whatever the session holds at that moment.
	 */
	public static String appendUserParams(QRCodeActivity activity, UrlParser paser) {
		SessionManager sessionManager = SessionManager.instance;
		SessionManager.AuthTokenMsg tokenRequest = sessionManager.new AuthTokenMsg(null);
		HttpManager.getInstance().sendMessage(tokenRequest);
		if (paser.toString().contains(ServerUrls.vipPayUrl)) {
            paser.addParameter("uid", UserAccountManager.instance.getUserId());
            paser.addParameter("token", SessionManager.instance.getToken());
            Context applicationContext = activity.getApplicationContext();
            paser.addParameter("deviceid", DeviceUtils.getAndroidId(applicationContext));
            paser.addParameter("area", CountryHelper.getCountryCode());
            paser.addParameter("lan", AppUtils.getDefaultLocale().getLanguage());
            paser.toString();
        }
        return paser.toString();
	}

	/**
	 * The dialog cannot be cancelled, so the user has to choose open or cancel; the open listener
	 * receives the URL and the cancel listener receives the activity.
	 */
	public static void showOpenUrlDialog(QRCodeActivity activity, String urlString, String title) {
		AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(activity);
		MyAlertController.AlertParams params = builder.params;
		params.title = title;
		params.cancelable = false;
		String openText = activity.getString(R.string.open_external_url_open);
		OpenUrlClickListener openListener = new OpenUrlClickListener(activity, urlString);
		builder.params.positiveButtonText = openText;
		builder.params.positiveButtonListener = openListener;
		String cancelText = activity.getString(R.string.open_external_url_cancel);
		CancelClickListener cancelListener = new CancelClickListener(activity);
		builder.params.negativeButtonText = cancelText;
		builder.params.negativeButtonListener = cancelListener;
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		int screenWidthPixels = metrics.widthPixels;
		RecordManager.dpToPx(this, screenWidthPixels);
		int screenHeightPixels = metrics.heightPixels;
		RecordManager.dpToPx(this, screenHeightPixels);
		setContentView(R.layout.activity_qrcode);

		fragments = new ArrayList<Fragment>();
		fragments.add(new QRCodeImageFrg());

		// Kept in a field so scan results can restart decoding on it; it is the second page, after
		// the QR image page.
		captureFragment = new CaptureFragment();
		captureFragment.scanCallback = scanCallback;
		fragments.add(captureFragment);

		pagerAdapter = new QRCodePagerAdapter(getSupportFragmentManager(), this, fragments);

		viewPager = (ViewPager) findViewById(R.id.qr_act_viewpager);
		viewPager.setAdapter(pagerAdapter);
		// ViewPager raises any limit below 1 to 1, so the neighbouring page, here the camera page,
		// is still created.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new QRCodePageChangeListener(this));
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tabLayout.setupWithViewPager(viewPager);
        backButton = (ImageView) findViewById(R.id.qr_act_back);
        backButton.setOnClickListener(backClickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	@Override
	public void onPause() {
		super.onPause();
		hideLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables scanning after a dialog or another screen left it paused.
		scanEnabled = true;
	}

}

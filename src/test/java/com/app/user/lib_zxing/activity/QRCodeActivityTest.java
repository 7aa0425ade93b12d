package com.app.user.lib_zxing.activity;

// Job: my QR code page (QRCodeActivity, opened by H5OpenQRActivity): a QR code of the user's profile link is made and shown on the card.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.user.account.AccountInfo;
import com.nujoom.live.R;
import com.app.user.lib_zxing.view.QRCodeImageFrg;
import com.app.user.login.presenter.ILoginRunner;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.StandInApp;

import app.feedback.ping.ServerUrls;
import app.net.request.UserAccountManager;
import app.toast.BackgroundExecutor;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void showsQrCodeOfTheUsersProfileLink() throws Exception {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.shortId = "778899";
        me.nickname = "Layla";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        UserAccountManager.instance.saveAccount(me);

        // The intent H5OpenQRActivity starts (directly or through the camera permission screen).
        QRCodeActivity act = Robolectric.buildActivity(QRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)).setup().get();
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
        shadowOf(act.getMainLooper()).idle();

        QRCodeImageFrg card = (QRCodeImageFrg) act.fragments.get(0);
        assertEquals("Layla", card.nameView.getText().toString());
        assertEquals("ID: 778899", card.idView.getText().toString());
        assertEquals(View.GONE, card.loadingView.getVisibility());
        Bitmap shown = ((BitmapDrawable) card.qrImageView.getDrawable()).getBitmap();
        assertSame(card.qrBitmap, shown);

        int width = shown.getWidth();
        int height = shown.getHeight();
        int[] pixels = new int[width * height];
        shown.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
        assertNotNull(text);
        assertEquals(ServerUrls.userCenterUrl + "s=1001", text);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void scannedOwnSitePageOpensInTheAppWithTheUsersTokenAndAnOtherLinkAsksFirst() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        QRCodeActivity act = Robolectric.buildActivity(QRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)).setup().get();
        // the scanner decodes the own site's pay page
        act.scanCallback.onScanSuccess(null, ServerUrls.vipPayUrl);
        Dialog ask = ShadowDialog.getLatestDialog();
        View open = withText(ask.getWindow().getDecorView(), act.getString(R.string.open_external_url_open));
        assertNotNull(withText(ask.getWindow().getDecorView(), act.getString(R.string.open_live_url)));
        open.performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(((H5ParamAct) page.getSerializableExtra("param")).getUrl());
        assertTrue(url.toString(), url.toString().startsWith(StandInApp.server().url() + "/activity/"));
        assertEquals(me.token, url.getQueryParameter("token"));
        assertEquals(me.uid, url.getQueryParameter("uid"));
        assertTrue(act.isFinishing());

        QRCodeActivity again = Robolectric.buildActivity(QRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)).setup().get();
        again.scanCallback.onScanSuccess(null, "https://elsewhere.test/x");
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), act.getString(R.string.open_external_url)));
    }
}

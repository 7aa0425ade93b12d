package app.core.user.qrcode.create;

import android.graphics.Bitmap;
import android.view.View;

import com.app.user.lib_zxing.view.QRCodeImageFrg;

import app.thread.ThreadUtils;

/**
 * Hands the QR bitmap of a QRCodeLoadTask to its QRCodeImageFrg on the main thread. The fragment
 * keeps it in qrBitmap; when its views already exist and still show the spinner, the bitmap is
 * shown at once, otherwise onViewCreated shows it.
 */
public class QRCodeLoadCallback {

    public final QRCodeImageFrg fragment;

    public QRCodeLoadCallback(QRCodeImageFrg fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fragment.qrBitmap = bitmap;
                if (fragment.qrImageView != null && fragment.loadingView != null
                        && fragment.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.qrImageView.setImageBitmap(bitmap);
                    fragment.loadingView.setVisibility(View.GONE);
                }
            }
        });
    }
}

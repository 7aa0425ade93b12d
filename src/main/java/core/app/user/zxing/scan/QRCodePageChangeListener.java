package core.app.user.zxing.scan;

import androidx.viewpager.widget.ViewPager;

import com.app.user.lib_zxing.activity.QRCodeActivity;

/**
 * The QR screen pages between the user's own code and the scanner; coming to the scanner page
 * makes it read codes again.
 */
public class QRCodePageChangeListener implements ViewPager.OnPageChangeListener {
    public final QRCodeActivity activity;

    public QRCodePageChangeListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.fragments != null && position < activity.fragments.size()
                && activity.fragments.get(position) == activity.captureFragment) {
            activity.scanEnabled = true;
            activity.captureFragment.stopDecoding();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

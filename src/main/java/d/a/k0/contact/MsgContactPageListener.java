/*
 * Shows the contact activity's question button only while page index 1 of its ViewPager is
 * selected, and hides it on every other page; the scroll callbacks are left empty.
 */
package d.a.k0.contact;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.letter.view.activity.MsgContactActivity;

public class MsgContactPageListener implements ViewPager.OnPageChangeListener {

    public final MsgContactActivity activity;

    public MsgContactPageListener(MsgContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state changes don't affect the button.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.questionButton.setVisibility(View.VISIBLE);
        } else {
            activity.questionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

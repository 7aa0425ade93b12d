/*
 * Keeps the gallery activity's current position and its "n/total" page indicator in step with the
 * pager; the two scroll callbacks do nothing.
 */
package app.letter.view.gallery.listener;

import androidx.viewpager.widget.ViewPager;

import com.app.letter.view.gallery.LetterGalleryActivity;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {
    private final LetterGalleryActivity activity;

    public GalleryPageListener(LetterGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // Positions are zero-based, so selecting position 2 of 5 items shows "3/5".
        activity.numberIndicator.setText(String.valueOf((activity.currentPosition+1) + "/" + activity.items.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

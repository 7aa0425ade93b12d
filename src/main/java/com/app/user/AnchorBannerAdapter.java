/*
 * Pager adapter whose page objects are the page views themselves, as the identity check in
 * isViewFromObject shows. destroyItem removes the view from the container, and for position 0 only
 * it releases the shared MediaPlayer and clears the field so it is not released twice.
 */
package com.app.user;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class AnchorBannerAdapter extends PagerAdapter {

    public MediaPlayer mediaPlayer;

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        throw null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (position == 0 && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

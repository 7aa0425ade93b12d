/*
 * ViewPager adapter for image pages that reports zero pages; isViewFromObject matches a page view
 * to its key object by identity.
 */
package com.app.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class InsImgPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}

/*
 * Backs a ViewPager with a caller-supplied list of fragments. The page count and pages come
 * straight from that list, and the titles come from a fixed two-entry array of localized strings.
 */
package com.app.user.lib_zxing.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.BloodEyeApplication;
import com.nujoom.live.R;

import java.util.List;

public class QRCodePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is read on every getCount and getItem call. Its size and order decide the pages the
     * pager shows.
     */
    public List<Fragment> fragments;
    public Context context;

    public QRCodePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    // 该数组，就是用来显示在标题上的
    public String pageTitles[] = {
            BloodEyeApplication.instance.getString(R.string.qr_title_me)
            , BloodEyeApplication.instance.getString(R.string.qr_title_scan)
    };

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles, so the fragment list must not hold more pages than
        // pageTitles has entries.
        return pageTitles[position];
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // An exception thrown while restoring saved fragment state is printed and swallowed, so a
        // failed restore does not reach the pager.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

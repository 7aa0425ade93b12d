/*
 * Pager adapter for the blacklist pages, built on FragmentStatePagerAdapter. The page count and
 * the page fragments come from the given BlackListFrg list, while titles come from a fixed
 * two-entry array of app strings indexed by position.
 */
package com.app.letter.view.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.BloodEyeApplication;
import com.app.audio.person.relation.BlackListFrg;
import com.nujoom.live.R;

import java.util.List;

public class BlackListPagerAdapter extends FragmentStatePagerAdapter {

    public List<BlackListFrg> fragments;

    /**
     * Both strings are resolved from the application instance once, when the adapter is
     * constructed.
     */
    public String[] titles = {BloodEyeApplication.instance.getString(R.string.block_list),
            BloodEyeApplication.instance.getString(R.string.banner_title)};

    public BlackListPagerAdapter(FragmentManager fm, List<BlackListFrg> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Any exception while restoring saved fragment state is printed and swallowed instead of being
     * thrown out of the pager.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader){
        try{
            super.restoreState(state, loader);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

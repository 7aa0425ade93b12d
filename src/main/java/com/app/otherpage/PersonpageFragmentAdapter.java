/*
 * Feeds a ViewPager2 from a fixed list of fragment instances and returns the fragment at each
 * position as it is.
 */
package com.app.otherpage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.user.fra.BaseFra;

import java.util.List;

public class PersonpageFragmentAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so changes to the caller's list change the page count. A null list
     * reports zero pages.
     */
    public List<BaseFra> fragments;

    public PersonpageFragmentAdapter(@NonNull FragmentActivity fragmentActivity,
                                     List<BaseFra> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}

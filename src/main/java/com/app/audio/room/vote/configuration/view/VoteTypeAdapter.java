/*
 * Feeds a ViewPager2 from a list of pages built beforehand: position n returns the list's n-th
 * fragment, and the count is the list's size. The list is kept by reference, so later changes by
 * the caller show here.
 */
package com.app.audio.room.vote.configuration.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.user.fra.BaseFra;

import java.util.List;

public class VoteTypeAdapter extends FragmentStateAdapter {


    public List<BaseFra> fragments;

    public VoteTypeAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFra> pages) {
        super(fragmentActivity);
        this.fragments = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

/*
 * Serves a caller-supplied list of fragments as ViewPager2 pages. The page count is the list size,
 * and each position returns the fragment at that index, so list order sets page order.
 */
package com.app.audio.room.vote.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.user.fra.BaseFra;

import java.util.List;

/**
 * VoteHistoryPageAdapter
 * @desc 投票history适配器
 */
public class VoteHistoryPageAdapter extends FragmentStateAdapter {

    public List<BaseFra> fragments ;
    public VoteHistoryPageAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFra> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}

/*
 * Serves the result tabs to ViewPager2 straight from the list the activity passes in. Page count
 * and order follow that list by reference.
 */
package com.app.search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.user.fra.BaseFra;

import java.util.ArrayList;

/**
 * Description: 标签适配器
 */
public class SearchAdapter extends FragmentStateAdapter {

    public ArrayList<BaseFra>  fragments;

    public SearchAdapter(@NonNull FragmentActivity fragmentActivity,ArrayList<String> keywords,ArrayList<BaseFra>  fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing fragment at that position rather than creating a new one, so each
        // tab keeps its presenter and listener registration.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}

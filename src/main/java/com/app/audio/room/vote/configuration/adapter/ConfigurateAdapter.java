/*
 * Serves a ViewPager2 from a list of fragment instances built beforehand, so the page count is the
 * list size and position N shows element N.
 */
package com.app.audio.room.vote.configuration.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.user.fra.BaseFra;

import java.util.List;

public class ConfigurateAdapter extends FragmentStateAdapter {

    public List<BaseFra> fragments;

    public ConfigurateAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFra> list) {
        super(fragmentActivity);
        fragments = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance for this position instead of building a new fragment, so
        // the list must hold one fragment per page.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

/*
 * Feeds ViewPager2 the wallet fragments from the list it is given, handing out the stored instance
 * at each position.
 */
package com.torrovex.wallet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.user.fra.BaseFra;

import java.util.List;

public class WalletPageAdapter extends FragmentStateAdapter {

    /**
     * Kept by reference, so the page count follows the list owned by the caller.
     */
    public List<BaseFra> fragments ;

    public WalletPageAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFra> fragments) {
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
        return fragments.size();
    }
}

/*
 * Fragment pager adapter that, as written, reports zero pages, so a pager using it never requests
 * an item.
 */
package com.app.user.login.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class LoginEntryPagerAdapter extends FragmentPagerAdapter {

	protected LoginEntryPagerAdapter() {
		super(null);
	}

	@Override
	public Fragment getItem(int position) {
		return null;

	}

	@Override
	public int getCount() {
		return 0;
	}
}

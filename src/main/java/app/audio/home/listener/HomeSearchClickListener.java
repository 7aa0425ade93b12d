/*
 * Search button handler that HomeInitTask attaches to avatarImage. It records tracking event 109
 * and opens SearchAct from the fragment's context, with no rapid-click guard.
 */
package app.audio.home.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.audio.home.HomePageFra;
import com.app.search.SearchAct;

import app.core.holder.AppContextHolder;
import app.chance.WalletHelper;
import app.common.helper.AppUtils;

import java.util.Objects;

public final class HomeSearchClickListener implements View.OnClickListener {
    public final HomePageFra homePage;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.homePage;
        Objects.requireNonNull(fragment);
        AppUtils.trackFunction(109);
        WalletHelper helper = AppContextHolder.getInstance().appContext;
        Context context = fragment.getContext();
        // Throws if the holder has no appContext, before any activity is started.
        Objects.requireNonNull(helper);
        int defaultIndex = SearchAct.DEFAULT_INDEX;
        Intent intent = new Intent(context, SearchAct.class);
        context.startActivity(intent);
    }

    public HomeSearchClickListener(HomePageFra homePage) {
        this.homePage = homePage;
    }
}

package app.user.login.listener;

import android.view.View;

import com.app.user.login.view.activity.SelectCountryAct;

import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.login.country.CountryListAdapter;
import app.user.login.model.AccountCredentials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CountryListCallback implements ResultCallback {

    private final SelectCountryAct activity;

    public CountryListCallback(SelectCountryAct activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(int success, final Object ext) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is touched once the activity is destroyed or finishing (the selection
                // was made or cancelled).
                if (activity.isDestroyed() || activity.isFinishing()) return;
                // A payload that is not an ArrayList keeps the list the activity already had; the
                // element type is not checked.
                if (ext != null && ext instanceof ArrayList) {
                    activity.countries = (ArrayList<AccountCredentials>) ext;
                }

                if (activity.countries != null) {
                    // Sorted ascending by the sort key (verifyCode holds it in the country list);
                    // every item needs a non-null key or compare throws.
                    Collections.sort(activity.countries, new Comparator<AccountCredentials>() {

                        @Override
                        public int compare(AccountCredentials first, AccountCredentials second) {
                            return first.verifyCode.compareTo(second.verifyCode);
                        }
                    });
                    activity.adapter = new CountryListAdapter(activity.countries);

                    activity.countryList.setAdapter(activity.adapter);

                    // Index letters come from the adapter built on the sorted list.
                    activity.indexBar.setLetterList(activity.adapter.indexLetters);
                    activity.indexBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}

package app.user.login.listener;

import android.view.View;

import com.app.user.login.view.activity.SelectCountryAct;

import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.login.country.CountryListAdapter;
import app.user.login.model.CountryItem;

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
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is touched once the activity is destroyed or the selection was
                // cancelled.
                if (activity.isDestroyed() || activity.cancelled) return;
                // A payload that is not an ArrayList keeps the list the activity already had; the
                // element type is not checked.
                if (ext != null && ext instanceof ArrayList) {
                    activity.countries = (ArrayList<CountryItem>) ext;
                }

                if (activity.countries != null) {
                    // Sorted ascending by sortKey; every item needs a non-null sortKey or compare
                    // throws.
                    Collections.sort(activity.countries, new Comparator<CountryItem>() {

                        @Override
                        public int compare(CountryItem arg0, CountryItem arg1) {
                            return arg0.sortKey.compareTo(arg1.sortKey);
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

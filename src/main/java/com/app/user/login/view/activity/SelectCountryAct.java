/*
 * Lets the user pick a country from a list that has an index bar and a search box, and returns the
 * pick to the calling activity as a result. The list data comes from CountryCache at once when the
 * cache has entries; otherwise CountryListLoader fetches it on a background thread. Either way it
 * is delivered through the same CountryListCallback, which along with the index and search
 * listeners works on the public fields. A tap on a selectable row sets RESULT_OK with the country
 * extras and closes the screen.
 */
package com.app.user.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.app.letter.view.ui.IndexBar;
import com.app.live.activity.BaseActivity;
import com.nujoom.live.R;

import app.toast.BackgroundExecutor;
import app.startup2.CountryCache;
import app.startup2.CountryListLoader;
import app.login.country.CountryEntry;
import app.login.country.CountryListAdapter;
import app.user.login.listener.CountryIndexListener;
import app.user.login.listener.CountryListCallback;
import app.user.login.listener.CountrySearchListener;
import app.user.login.model.AccountCredentials;

import java.util.ArrayList;

public class SelectCountryAct extends LoginBaseAct implements AdapterView.OnItemClickListener {
    public ListView countryList;
    public CountryListAdapter adapter;

    public IndexBar indexBar;
    public SearchView searchView;
    public boolean isFiltering = false;
    public ArrayList<AccountCredentials> countries;

    /**
     * A null activity is ignored silently; the caller gets the choice back in onActivityResult
     * under requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode, int from) {
        if (activity == null) {
            return;
        }
        Intent intent = BaseActivity.createIntent(activity, SelectCountryAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_country);

        ImageView backView = (ImageView) findViewById(R.id.iv_close);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithTransition();
            }
        });

        countryList = (ListView) findViewById(R.id.lv_select_country);
        countryList.setOnItemClickListener(this);

        // 搜索视图
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        searchView = (SearchView) findViewById(R.id.searchView);
        indexBar.setOnIndexChangedListener(new CountryIndexListener(this));      // 国家序列
        searchView.setOnQueryTextListener(new CountrySearchListener(this));      // 国家搜索

        // 加载数据
        CountryListCallback callback = new CountryListCallback(this);
        // A non-empty cache is handed over at once as a clone with result code 1; an empty or null
        // cache starts a background load that reports to the same callback.
        if (CountryCache.countries != null && CountryCache.countries.size() > 0) {
            callback.onResult(1, (ArrayList<AccountCredentials>) CountryCache.countries.clone());
        } else {
            BackgroundExecutor.execute(new CountryListLoader(callback));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the filtered list while the adapter is filtering and to the full
        // list otherwise, so the tapped entry matches what is on screen.
        CountryEntry entry = (adapter.filtering ? adapter.filteredItems : adapter.items).get(position);
        // Only rows with viewType 1 return a result; taps on any other row type do nothing.
        if (entry.viewType != 1) {
            return;
        }
        String pinyin = entry.pinyin;
        String name = entry.name;

        Intent intent = new Intent();
        // The entry's pinyin field goes under country_code_key, and the name goes under
        // country_name_key.
        intent.putExtra("country_code_key", pinyin);
        intent.putExtra("country_name_key", name);
        setResult(RESULT_OK, intent);
        finishWithTransition();
    }
}

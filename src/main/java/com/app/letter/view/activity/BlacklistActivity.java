/*
 * Shows the blacklist screen as a ViewPager with one BlackListFrg page. A SmartTabLayout is bound
 * to the pager to draw its tab strip. The back image leaves the screen through
 * finishWithTransition.
 */
package com.app.letter.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.audio.person.relation.BlackListFrg;
import com.app.letter.view.adapter.BlackListPagerAdapter;
import com.app.live.activity.BaseActivity;
import com.app.record.game.smarttablayout.SmartTabLayout;
import com.nujoom.live.R;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity {

    public ImageView backButton;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public BlackListPagerAdapter pagerAdapter;
    public List<BlackListFrg> fragments;
    public static final int INITIAL_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) findViewById(R.id.tabLayout);
        backButton = (ImageView) findViewById(R.id.qr_act_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithTransition();
            }
        });

        // The adapter counts pages from this list, so the single fragment added here is the
        // pager's only page.
        fragments = new ArrayList<>();
        fragments.add(new BlackListFrg());

        pagerAdapter = new BlackListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // The tab layout is bound last, after the pager already has its adapter and page list.
        tabLayout.setViewPager(viewPager);
    }
}

/*
 * Wallet screen with two pages, gold recharge and starlight, shown in a ViewPager2 with linked
 * tabs. Launch values travel through Intent extras written by startWithRequestCode and read in
 * onCreate, which hands them to GoldChargeFra before it is paged in. Account updates and activity
 * results are passed on to the recharge fragment that GoldChargeFra has shown, reached through
 * index 0 of fragments. The help button sends a report and opens a bill page in a web view chosen
 * by currentTab.
 */
package com.torrovex.wallet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.context.AppContext;
import app.net.request.UserAccountManager;
import app.report3.BatchReportBuilder;
import app.person.edit.AccountInfoPresenter;
import app.person.edit.AccountInfoView;
import app.webview.links.WebPageLinks;
import app.webview.bridge.UrlParamUtil;
import app.wallet.tabs.PageChangeListener;
import app.wallet.tabs.TabStyleListener;
import app.wallet.tabs.TabTitleStrategy;
import app.common.helper.AppUtils;
import com.app.audio.common.mvp.BasePresenterActivity;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.integral.IntegralActPoint;
import com.app.user.account.AccountInfo;
import com.app.user.fra.BaseFra;
import com.app.view.AutoRtlImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torrovex.wallet.starlight.StarlightFra;
import com.nujoom.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WalletAct    extends BasePresenterActivity implements View.OnClickListener, AccountInfoView {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public AutoRtlImageView backButton;

    public String[] tabTitles;
    public ImageView helpButton;

    /**
     * Index 0 holds the GoldChargeFra and index 1 the StarlightFra; the same list backs the page
     * adapter.
     */
    public ArrayList<BaseFra> fragments = new ArrayList<>();
    /**
     * Created only when srcName equals "LingXianGame".
     */
    public AccountInfoPresenter gameHelper;

    public View      integralBackground;
    /**
     * 0 selects the recharge page; any other value is treated as the starlight page for
     * backgrounds and help links.
     */
    public int currentTab = 0;

    /**
     * Uses fixed defaults: request code 0x102, source 1, sensor key 31, srcType 201 and no
     * srcName. Since 0x102 (258) is not negative, the activity is started for a result.
     */
    public static void start(Activity activity, int tab) {
        startWithRequestCode(activity, tab, 0x102, 1, (short) 31, 201, null);
    }

    /**
     * A negative requestCode starts the activity without expecting a result, while zero or above
     * uses startActivityForResult with that code. The launch time is stamped here so GoldChargeFra
     * receives it.
     */
    public static void startWithRequestCode(Activity activity, int tab, int requestCode, int sourceType, short sensorSourceKey, int srcType, String srcName) {
        Intent intent = new Intent(activity, WalletAct.class);
        intent.putExtra("extra_override_pending_transition_oncreate", false);
        intent.putExtra("source", sourceType);
        intent.putExtra("tab", tab);
        intent.putExtra("sensor_source_key", sensorSourceKey);
        intent.putExtra("launchBeginTime", System.currentTimeMillis());
        intent.putExtra("srcType", srcType);
        intent.putExtra("srcName", srcName);
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void refreshRechargeFragment() {
        // Does nothing until GoldChargeFra has shown its child fragment, because rechargeFragment
        // stays null before showFragment.
        if (null != fragments && fragments.size() > 0) {
            BaseFra fragment = fragments.get(0);
            if (fragment instanceof GoldChargeFra) {
                GoldChargeFra goldChargeFra = (GoldChargeFra) fragment;
                if (null != goldChargeFra.rechargeFragment) {
                    goldChargeFra.rechargeFragment.onRefresh();
                }
            }
        }
    }

    @Override
    public void onAccountUpdated(AccountInfo accountInfo) {
        // A null account info is ignored.
        if (accountInfo != null) {
            refreshRechargeFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes whose upper 16 bits are zero reach the recharge fragment: 0x102 >> 16 is 0
        // and is forwarded, while 0x10102 >> 16 is 1 and is not.
        if ((requestCode >> 16) == 0) {
            if (null != fragments && fragments.size() > 0) {
                BaseFra fragment = fragments.get(0);
                if (fragment instanceof GoldChargeFra) {
                    GoldChargeFra goldChargeFra = (GoldChargeFra) fragment;
                    if (null != goldChargeFra.rechargeFragment) {
                        goldChargeFra.rechargeFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {

            finish();
        } else if (v == helpButton) {
            int act = IntegralActPoint.SHOW_H5.getValue();
            BatchReportBuilder builder = BatchReportBuilder.create("nujoom_points_task");
            // A value of -1 leaves the act parameter out of the report.
            if (act != -1) {
                builder.params.put("act", Integer.valueOf(act));
            }
            builder.send();
            int currentItem = currentTab;
            // 0 Recharge;  1 Integral
            String url = WebPageLinks.billIntegralUrl;
            Configuration configuration = AppContext.application.getResources().getConfiguration();
            Map<String, String> linkParamMap = new HashMap<>();
            // The current locale's language is the only parameter appended to the link; e.g. "en"
            // adds lang=en.
            String language = configuration.locale.getLanguage();
            linkParamMap.put("lang", language);
            H5ParamAct.Builder h5ParamBuilder = H5ParamAct.newBuilder();
            if (currentItem == 0) {
                url = WebPageLinks.billUrl;
            } else {
                url = WebPageLinks.billIntegralUrl;
            }
            for (Map.Entry<String, String> entry : linkParamMap.entrySet()) {
                url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
            }
            h5ParamBuilder.url = url;
            h5ParamBuilder.isShowTitleBar = true;

            CommonWebViewActivity.launch(this, h5ParamBuilder.build());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet);

        tabLayout = findViewById(R.id.tab_Layout);
        viewPager = findViewById(R.id.viewpager);
        // ViewPager2 does not save or restore its own state, so the starting tab always comes from
        // the Intent.
        viewPager.setSaveEnabled(false);
        backButton = findViewById(R.id.back);
        integralBackground = findViewById(R.id.integral_bg);

        backButton.setOnClickListener(this);

        //help 图标。
        helpButton =  findViewById(R.id.help);
        helpButton.setOnClickListener(this);

        int src = 0;
        short sensorSourceKey = 0;
        long launchBeginTime = 0;
        int srcType = 0;
        String srcName = "";

        Intent intent = getIntent();
        if (intent != null) {
            // Without an Intent, src stays 0; with an Intent lacking the extra it becomes 1, and a
            // missing launch time falls back to the current time.
            src = intent.getIntExtra("source", 1);
            sensorSourceKey = intent.getShortExtra("sensor_source_key", (short) 0);
            launchBeginTime = intent.getLongExtra("launchBeginTime", System.currentTimeMillis());
            srcType = intent.getIntExtra("srcType", 0);
            // May be null; TextUtils.equals below accepts null without throwing.
            srcName = intent.getStringExtra("srcName");

            if (TextUtils.equals("LingXianGame", srcName)) {
                gameHelper = new AccountInfoPresenter(this);
                gameHelper.requestAccountInfo(UserAccountManager.instance.getUserId(), 10201);
            }

            currentTab = intent.getIntExtra("tab", 0);
        }
        
        // Launch values are copied onto the fragment before the adapter is set, because
        // GoldChargeFra reads them when its view is created.
        GoldChargeFra goldChargeFra = new GoldChargeFra();
        goldChargeFra.sourceType = src;
        goldChargeFra.sensorSourceKey = sensorSourceKey;
        goldChargeFra.srcType = srcType;
        goldChargeFra.srcName = srcName;
        goldChargeFra.launchBeginTime = launchBeginTime;

        StarlightFra starlightFra = new StarlightFra();

        //add the fragment, to adapter, tab titles
        fragments.add(goldChargeFra);
        
        fragments.add(starlightFra);
      
        tabTitles = new String[]{getString(R.string.gold), getString(R.string.starlight_name)};

        WalletPageAdapter pageAdapter = new WalletPageAdapter(this, fragments);

        //ViewPager and Adpter
        viewPager.setAdapter(pageAdapter);

        //Tabs
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(this));
        // Attaching creates one tab per adapter page, which the styling loop below needs, since
        // getTabAt returns null for a tab that does not exist.
        tabLayoutMediator.attach();

        viewPager.setCurrentItem(currentTab);
        // Here the background and tracking depend only on the initial tab.
        if (0 == currentTab) {
            integralBackground.setBackgroundResource(R.drawable.recharge_top_bg);
        } else {
            integralBackground.setBackgroundResource(R.drawable.integral_top_bg);
            AppUtils.trackFunction(20302);
        }


        // tabTitles has two entries, matching the two pages; a longer array would call
        // setCustomView on a null tab.
        for (int i = 0; i < tabTitles.length; i++) {

            int selectPosition = currentTab;

            TabLayout.Tab t = tabLayout.getTabAt(i);
            TextView customText = new TextView(this);
            customText.setText(tabTitles[i]);
            customText.setGravity(Gravity.CENTER);

            t.setCustomView(customText);

            if (i == selectPosition) {

                TextView view = ((TextView) t.getCustomView());

                // applyDimension with the pixel unit returns its input unchanged, so the selected
                // title is 20 sp and the others below are 16 sp.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
                view.setTextColor(getResources().getColor(R.color.replay_watch_count_color));

                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tabLayout.setTabIndicatorFullWidth(false);
            } else {

                TextView view = ((TextView) t.getCustomView());

                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                view.setTextColor(getResources().getColor(R.color.black99));
                tabLayout.setTabIndicatorFullWidth(false);
            }
        }
            //Tab listener
            tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
            // Both listeners are registered after the initial styling, so the styles set above
            // depend only on currentTab.
            viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        }
}

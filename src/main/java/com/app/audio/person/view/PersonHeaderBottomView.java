/*
 * Shows four counters (fans, following, coins and a stars value) and turns taps on them into
 * OnItemClickListener callbacks. initView wires the four container layouts. bindData stores the
 * AccountInfo and formats each count with DeviceUtils.formatCount. onClick forwards a tap only
 * once both accountInfo and listener are set. Coin and stars taps go through only when the bound
 * account's uid equals UserAccountManager's user id, while fans and following taps go through for
 * any account.
 */
package com.app.audio.person.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.user.account.AccountInfo;
import com.nujoom.live.R;

import app.feedback.ping.DeviceUtils;
import app.net.request.UserAccountManager;

/**
 * 类描述：个人主页底部信息
 */
public class PersonHeaderBottomView extends LinearLayout implements View.OnClickListener {

    public Context context;

    public TextView fansView;
    public TextView followingView;
    public TextView coinsView;
    public TextView starsView;
    public TextView starsTitleView;


    /**
     * Account from the latest bindData; while it is null, onClick ignores every tap.
     */
    public AccountInfo accountInfo;

    public OnItemClickListener listener;
    /**
     * Public so an owner can change its visibility; PersonHeadView forces it visible.
     */
    public View coinsLayout;

    /**
     * onWalletRechargeClick belongs to the stars area (ll_diamonds) and onCoinsClick to ll_coins.
     */
    public interface OnItemClickListener {
        void onWalletRechargeClick();
        void onFansClick();
        void onFollowingClick();
        void onCoinsClick();
    }

    public PersonHeaderBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonHeaderBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Click listeners go on the container layouts, not on the TextViews, so onClick compares the
     * container ids ll_fans, ll_following, ll_coins and ll_diamonds.
     */
    public final void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_person_header_bottom, this);

        fansView = (TextView) findViewById(R.id.tv_fans);
        View fansLayout = findViewById(R.id.ll_fans);
        fansLayout.setOnClickListener(this);

        followingView = (TextView) findViewById(R.id.tv_following);
        View followingLayout = findViewById(R.id.ll_following);
        followingLayout.setOnClickListener(this);

        coinsView = (TextView) findViewById(R.id.tv_coins);
        coinsLayout =  findViewById(R.id.ll_coins);
        coinsLayout.setOnClickListener(this);

        starsView = (TextView) findViewById(R.id.tv_stars);
        View startsLayout = findViewById(R.id.ll_diamonds);
        startsLayout.setOnClickListener(this);
        starsTitleView = (TextView) findViewById(R.id.tv_stars_title);
    }

    /**
     * Data is dereferenced directly, so it must be non-null. Type 0 shows starsBal titled
     * person_stars, and any other value shows stars titled person_stars_total.
     */
    public void bindData(AccountInfo data, int pageSource, int type) {
        // Stored before the texts are set, so later taps compare uids against this account.
        accountInfo = data;

        fansView.setText(DeviceUtils.formatCount(data.followerCount));
        followingView.setText(DeviceUtils.formatCount(data.followingCount));
        coinsView.setText(DeviceUtils.formatCount(data.golds));

        if(type == 0){
            // For example, PersonHeadView passes type 0, so its header shows starsBal; any
            // non-zero type shows the stars total instead.
            starsView.setText(DeviceUtils.formatCount(data.starsBal));
            starsTitleView.setText(getResources().getString(R.string.person_stars));
        }else {
            starsView.setText(DeviceUtils.formatCount(data.stars));
            starsTitleView.setText(getResources().getString(R.string.person_stars_total));
        }


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (accountInfo != null) {
            if (listener != null) {
                // Computed once per tap with TextUtils.equals, which also counts two null ids as
                // equal.
                boolean isMyInfo = TextUtils.equals(UserAccountManager.instance.getUserId(), accountInfo.uid);
                if (id == R.id.ll_fans) {
                    listener.onFansClick();
                } else if (id == R.id.ll_following) {
                    listener.onFollowingClick();
                } else if (id == R.id.ll_coins) {
                    // When another user's profile is shown, a coins tap does nothing.
                    if (isMyInfo) {
                        listener.onCoinsClick();
                    }
                } else if (id == R.id.ll_diamonds) {
                    if (isMyInfo) {
                        listener.onWalletRechargeClick();
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off forwarding of every tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

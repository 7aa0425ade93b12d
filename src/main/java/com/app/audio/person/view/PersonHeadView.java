/*
 * Inflates a profile header with an avatar, a nickname, a short ID, attribute badges and a
 * PersonHeaderBottomView counter row, then fills them from an AccountInfo in bindData. Taps on the
 * counter row come back through a listener that bindData installs. That listener records a
 * tracking call and opens the follower or following list or the wallet screen. Taps on the ID and
 * the avatar act on UserAccountManager's signed-in account rather than on the bound data. Both are
 * dropped when DeviceUtils reports a rapid click. Several handlers cast the Context to Activity,
 * so the view has to be inflated with an Activity context.
 */
package com.app.audio.person.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.view.image.HeadPortraitView;
import com.app.otherpage.PersonPageActivity;
import com.app.search.db.RecordManager;
import com.app.user.FavorActivity;
import com.app.user.account.AccountInfo;
import com.app.user.grade.LMBasicAttrsView;
import com.app.util.UserUtils;
import com.torrovex.wallet.WalletAct;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.feedback.ping.DeviceUtils;
import app.net.request.UserAccountManager;
import app.common.helper.CommonHelper;

/**
 * 类描述：个人主页头部信息
 */
public class PersonHeadView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Context passed to the constructor; the wallet and follower-list callbacks cast it to
     * Activity.
     */
    public Context context;

    public HeadPortraitView avatarView;
    public TextView nameView;
    public TextView idView;

    public LMBasicAttrsView attrsView;

    public PersonHeaderBottomView bottomView;

    /**
     * pageSource from the last bindData call. The list callbacks read it at tap time and send it
     * as the "source" extra.
     */
    public int source;

    public PersonHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both constructors call this, so every view field is set before bindData can run. Only the ID
     * and the avatar use this view as their click listener; counter-row taps go through bottomView
     * instead.
     */
    public final void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.person_headview, this);

        avatarView = (HeadPortraitView) findViewById(R.id.iv_personal_user_icon);
        bottomView = (PersonHeaderBottomView) findViewById(R.id.cl_bottom);
        idView = (TextView) findViewById(R.id.tv_personal_id);
        nameView = findViewById(R.id.tv_personal_name);

        // 用户ID检测点击
        idView.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        attrsView = (LMBasicAttrsView) findViewById(R.id.lt_personal_sex_level);
    }

    public void bindData(AccountInfo data, int pageSource) {

        // Null data leaves the views and source unchanged. On the first bind it also leaves
        // bottomView without a listener, so its taps do nothing.
        if(data == null){
            return;
        }

        source = pageSource;

        // default_icon is passed along with the face URL as the avatar's fallback drawable.
        avatarView.setHeadImageUrl(data.face, R.drawable.default_icon);
        avatarView.setBadgeUrl(data.badgeUrl);
        avatarView.setFrameUrl(data.getAvatarBorderUrl());

        nameView.setText(data.nickname);
        // Shows "ID:" followed by shortId, e.g. "ID:" and "12345" become "ID:12345".
        CommonHelper.appendAndSetText(CommonHelper.builderOfString("ID:"), data.shortId, idView);

        //年龄性别
        attrsView.vipClickable = true;
        attrsView.vipType = 2;
        attrsView.privilegeTag = "";
        attrsView.levelClickable = true;
        attrsView.levelCode = 2;
        attrsView.setGenderAge(data.age, data.sex);
        attrsView.setLevel(data.level, data.currentPlate);
        attrsView.setVipImageUrl(data.getNobleMedal());
        attrsView.setResellerImage(data.getSellerIcon());

        // Type 0 makes the bottom row show starsBal under the person_stars title instead of the
        // total.
        bottomView.bindData(data, pageSource, 0);

        // The coins entry is set visible on every bind; PersonHeaderBottomView itself never
        // changes it.
        bottomView.coinsLayout.setVisibility(View.VISIBLE);

        // Each bindData call replaces the previous listener. bottomView forwards coin and stars
        // taps only when the bound account's uid matches the current user.
        bottomView.setOnItemClickListener(new PersonHeaderBottomView.OnItemClickListener() {
            @Override
            public void onWalletRechargeClick() {
                //充值
                AppUtils.trackFunction(213);
                // WalletAct is started with 1 here and with 0 from onCoinsClick, so the two
                // entries open the wallet in different modes.
                WalletAct.start((Activity) context, 1);
            }

            @Override
            public void onFansClick() {
                AppUtils.trackFunction(210);
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, FavorActivity.class);
                // page_index carries the ordinal of PageKind, so reordering that enum changes
                // which tab FavorActivity receives.
                intent.putExtra("page_index", UserUtils.PageKind.FOLLOWERS.ordinal());
                intent.putExtra("source", source);
                activity.startActivity(intent);
            }

            @Override
            public void onFollowingClick() {
                //跳转关注页面
                AppUtils.trackFunction(211);
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, FavorActivity.class);
                intent.putExtra("page_index", UserUtils.PageKind.FOLLOWING.ordinal());
                intent.putExtra("source", source);
                activity.startActivity(intent);
            }

            @Override
            public void onCoinsClick() {
                //钱包
                AppUtils.trackFunction(212);
                WalletAct.start((Activity) context, 0);
            }
        });

    }

    /**
     * Both lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before either action runs.
        if(DeviceUtils.isRapidClick()){
            return;
        }
        int id = v.getId();
        // Copies the shortId of UserAccountManager's current account, not the one passed to
        // bindData, then shows the copy toast.
        if(id == R.id.tv_personal_id){
            //复制id
            RecordManager.copyToClipboard(UserAccountManager.instance.getCurrentAccount().shortId, AppContext.getContext());
            ToastUtils.showResToast(AppContext.getContext(), R.string.exclusive_list_invite_copy, Toast.LENGTH_SHORT);
        }else if(id == R.id.iv_personal_user_icon){
            // 用户头像点击打开个人资料页面
            String m_id = UserAccountManager.instance.getUserId();
            // Opens the profile page for the signed-in user id with the constant 4, whatever
            // account is bound.
            PersonPageActivity.start(4, context, m_id);
        }
    }

}

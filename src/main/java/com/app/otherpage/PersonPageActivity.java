/*
 * Profile page for one user, opened through start with a user id and a source code as extras.
 * onCreate reads those extras, wires the collapsing header, insets, tabs and buttons, registers an
 * account listener and asks AccountInfoPresenter for the profile. onAccountUpdated then fills the
 * title, header and bottom bar and, on the first load only, builds the moments and information
 * tabs. Whether the page belongs to the logged-in user decides the bottom bar, the title icon, the
 * moments mode and the post launch code. Follow results arrive through accept and are posted to
 * the main thread.
 */
package com.app.otherpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.common.mvp.BasePresenterActivity;
import com.app.audio.person.view.PersonPageHeadView;
import com.app.audio.person.view.PersonpageBottomView;
import com.app.audio.person.view.PersonpageTitleView;
import com.app.follow.ServerReturnCode;
import com.app.moments.activity.MomentsPostActivity;
import com.app.moments.fragment.MomentsFragment;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import com.app.user.account.AccountExtInfo;
import com.app.user.account.AccountInfo;
import com.app.user.fra.BaseFra;
import com.app.user.grade.LMBasicAttrsView;
import com.app.util.immersive.RootViewDeferringInsetsCallback;
import com.app.view.LMCommonImageView;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nujoom.live.R;

import app.config.ConfigHelper;
import app.net.request.UserAccountManager;
import lib.core.base.display.StatusBarUtils;
import app.thread.ThreadUtils;
import app.toast.ToastUtils;
import app.person.edit.AccountInfoPresenter;
import app.person.edit.AccountInfoView;
import app.person.ui.AppBarOffsetListener;
import app.person.ui.FollowStatusUpdater;
import app.person.ui.MomentsVisibilityListener;
import app.person.ui.PersonBottomViewListener;
import app.person.ui.PersonTitleProvider;
import app.chance.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonPageActivity extends BasePresenterActivity implements View.OnClickListener, AccountInfoView, BiConsumer {
    public String userId;
    public AccountInfo accountInfo;
    public int source;
    public int currentTab = 1;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public PersonpageTitleView titleView;
    public PersonPageHeadView headView;
    public CollapsingToolbarLayout collapsingToolbar;
    public SmartTabLayout2 tabLayout;
    public ViewPager2 viewPager;
    public PersonpageBottomView bottomView;
    public LMCommonImageView postButton;
    public PersonpageFragmentAdapter pagerAdapter;
    /**
     * Shared by reference with pagerAdapter and filled on the first profile load only.
     */
    public final List<BaseFra> fragments = new ArrayList<>();
    /**
     * Empty until the first profile arrives. onAccountUpdated treats its emptiness as the sign
     * that the tabs and pager are not built yet.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public AccountInfoPresenter profilePresenter;
    /**
     * Puts the id and source under the keys onCreate reads back, then launches the page from the
     * caller's context.
     */
    public static void start(int source, Context context, String userId) {
        Intent intent = new Intent();
        intent.putExtra("USER_ID", userId);
        intent.putExtra("SOURCE", source);
        intent.setClass(context, PersonPageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Compares the logged-in user's id with accountInfo's uid, or with the page's userId before the
     * first load.
     */
    public final boolean isSelf() {
        return UserAccountManager.instance.getUserId().equals(accountInfo != null ? accountInfo.uid : userId);
    }

    /**
     * Does its work on the UI thread, and only when a profile is loaded, the presenter exists,
     * someone is logged in and this page is that user's. For state 10, 12 or 2 it reloads the
     * profile with the page's source; any other state is ignored.
     */
    public UserAccountManager.AccountListener accountListener = new UserAccountManager.AccountListener(){
        @Override public void onAccountChanged(int state) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (accountInfo != null && profilePresenter != null && UserAccountManager.instance.isLoggedIn() && isSelf()) {
                        if(state == 10 || state == 12 || state == 2) {
                            String targetUserId = accountInfo.uid;
                            int from = source;
                            showLoadingDefault();
                            if (profilePresenter != null) {
                                profilePresenter.requestAccountInfo(targetUserId, from);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * hideLoading runs even for a null result, so a failed load clears the loading but leaves the
     * page as it was.
     */
    @Override public void onAccountUpdated(AccountInfo accountInfo) {
        hideLoading();
        if (accountInfo != null) {
            this.accountInfo = accountInfo;
            // On another user's page, blockState 2 and blockState 1 each show their own message
            // and close the page. finish does not return, so the views below are still filled.
            if (!this.isSelf()) {
                if (this.accountInfo.blockState == 2) {
                    ToastUtils.showResToast(this, R.string.block_me_page_other, Toast.LENGTH_SHORT);
                    this.finish();
                } else if (this.accountInfo.blockState == 1) {
                    ToastUtils.showResToast(this, R.string.failed_follow_block_opposite, Toast.LENGTH_SHORT);
                    this.finish();
                }
            }
            if (isSelf()) {
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
                bottomView.setData(this.accountInfo);
            }

            this.titleView.accountInfo = this.accountInfo;
            this.titleView.pageSource = this.source;
            // Own profile shows the edit icon and anyone else's the report icon. This compares
            // uids directly rather than through isSelf.
            this.titleView.rightView.setImageResource(TextUtils.equals(this.accountInfo.uid, UserAccountManager.instance.getUserId())
                    ? R.drawable.icon_profile_edit : R.drawable.report_icon);
            this.titleView.rightView.setVisibility(View.VISIBLE);

            AccountInfo info = this.accountInfo;
            if (info != null) {
                headView.pageSource = this.source;
                headView.accountInfo = info;
                headView.avatarView.setHeadImageUrl(info.face, R.drawable.default_icon);
                headView.avatarView.setFrameUrl(info.getAvatarBorderUrl());
                headView.avatarView.setBadgeUrl(info.badgeUrl);
                headView.nameView.setText(info.nickname);
                headView.idView.setText("ID:" + info.shortId);
                headView.bottomView.bindData(info, this.source, 1);
                headView.aboutView.setText(!TextUtils.isEmpty(info.sign) ? info.sign
                        : headView.context.getResources().getString(R.string.person_aboutme_default));
                headView.roomInfoView.setVisibility(!TextUtils.isEmpty(info.getCurrentRoomId()) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(info.getCurrentRoomId())) {
                    headView.roomInfoView.setVisibility(View.VISIBLE);
                    // The set is stored on headView so that onResume can restart it and onStop can
                    // cancel it.
                    headView.animationSet = new AnimationSet(true);
                    // Sweeps the highlight across the parent's width, restarting endlessly
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                    animation.setDuration(2000L);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.RESTART);
                    headView.animationSet.addAnimation(animation);
                    AnimationSet animationSet = headView.animationSet;
                    if (animationSet != null) {
                        headView.lowLightView.startAnimation(animationSet);
                    }
                } else {
                    headView.roomInfoView.setVisibility(View.GONE);
                    if (headView.lowLightView.getAnimation() != null) {
                        headView.lowLightView.clearAnimation();
                        headView.animationSet.cancel();
                    }
                }
                AccountExtInfo extInfo = info.extInfo;
                // A missing extInfo formats the string with an empty room title.
                headView.inRoomView.setText(ConfigHelper.getFormattedString(R.string.other_in_room_content,
                        new Object[]{extInfo != null ? extInfo.currentRoomTitle : ""}));
                // Both vipType and levelCode are 3 for one's own profile and 4 for others.
                headView.attrsView.vipType = headView.isSelf(info.uid) ? 3 : 4;
                LMBasicAttrsView attrsView = headView.attrsView;
                attrsView.vipClickable = true;
                attrsView.levelCode = !headView.isSelf(info.uid) ? 4 : 3;
                attrsView.privilegeTag = "";
                attrsView.levelClickable = true;
                attrsView.setGenderAge(info.age, info.sex);
                attrsView.setLevel(info.level, info.currentPlate);
                attrsView.setResellerImage(info.getSellerIcon());
                attrsView.setVipImageUrl(info.getNobleMedal());
            }

            // Tabs are built only once. Later updates, such as reloads from accountListener,
            // refresh the header, but the profile tab keeps the AccountInfo it was given here.
            if (this.tabTitles.size() == 0) {
                fragments.clear();
                this.tabTitles.add(getResources().getString(R.string.moment));
                this.tabTitles.add(getResources().getString(R.string.information));
                MomentsFragment momentsFragment;
                // Moments mode is 2 on one's own page and 1 for others, the same codes onClick
                // passes to MomentsPostActivity.launch.
                if (this.isSelf()) {
                    momentsFragment = MomentsFragment.newInstance(this.accountInfo, 2, false);
                } else {
                    momentsFragment = MomentsFragment.newInstance(this.accountInfo, 1, false);
                }
                PersonProfileFra profileInfoFra = new PersonProfileFra();
                profileInfoFra.accountInfo = this.accountInfo;
                momentsFragment.player = new MomentsVisibilityListener(this);
                fragments.add(momentsFragment);
                fragments.add(profileInfoFra);

                pagerAdapter = new PersonpageFragmentAdapter(PersonPageActivity.this, fragments);

                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager, pagerAdapter, new PersonTitleProvider(this));
            }
        }
    }
    /**
     * t1 must be a Boolean and t2 a ServerReturnCode, or the casts throw. The view update is
     * posted to mainHandler rather than run inline.
     */
    @Override public void accept(@NonNull Object t1, @NonNull Object t2) {
        Boolean isFollow = (Boolean)t1;
        ServerReturnCode serverReturnCode = (ServerReturnCode)t2;


        mainHandler.post(new FollowStatusUpdater(this, isFollow, serverReturnCode));

    }

    /**
     * A tap on the follow button, just before the follow or unfollow request is sent: shows the
     * loading that FollowStatusUpdater hides when the result comes back.
     */
    public void onFollowClick() {
        showLoadingDefault();
    }

    /**
     * Only the post button is handled. It passes 2 on one's own page and 1 otherwise.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liv_personpage_post:
                if (isSelf())
                {
                    MomentsPostActivity.launch(this, 2);
                }
                else
                {
                    MomentsPostActivity.launch(this, 1);
                }
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(getWindow(), Color.WHITE);
        this.setContentView(R.layout.activity_personpage);
        profilePresenter = new AccountInfoPresenter(this);


        Intent intent = getIntent();
        String userId = intent.getStringExtra("USER_ID");
        int source = intent.getIntExtra("SOURCE", 0);
        this.userId = userId;
        this.source = source;
        appBarLayout = findViewById(R.id.ablt_personpage_head);
        toolbar = findViewById(R.id.tb_personpage);
        collapsingToolbar = findViewById(R.id.ctlt_personpage_head);
        // A one-element array gives the offset listener a mutable int that it holds by reference.
        int[] verticalOffset = {0};
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, verticalOffset));
        View content = findViewById(R.id.person_page_rootview);

        RootViewDeferringInsetsCallback  persistentInsetTypes = new RootViewDeferringInsetsCallback(
                WindowInsetsCompat.Type.navigationBars(),
                WindowInsetsCompat.Type.ime());

        ViewCompat.setWindowInsetsAnimationCallback(content, persistentInsetTypes);
        ViewCompat.setOnApplyWindowInsetsListener(content, persistentInsetTypes);

        titleView = findViewById(R.id.ptv_person_page_title);

        headView = findViewById(R.id.person_headview);

        // Title and header are each pushed down by the status-bar height, because the status bar
        // was made transparent above.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        headView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);

        viewPager = findViewById(R.id.vp2_personpage_view_pager);
        // With saving off, the pager does not restore its own page state after recreation. The new
        // instance starts with empty tabTitles and rebuilds the tabs on its first profile load.
        viewPager.setSaveEnabled(false);
        tabLayout = findViewById(R.id.stl_personpage_sliding_tabs);
        postButton = findViewById(R.id.liv_personpage_post);
        bottomView = findViewById(R.id.layout_personpage_bottom);
        postButton.setOnClickListener(this);
        bottomView.setPersonBottomClickListener(new PersonBottomViewListener(this));
        // Registered here and removed in onDestroy, so the listener lives exactly as long as the
        // activity.
        UserAccountManager.instance.addListener(accountListener);
        String targetUserId = this.userId;
        this.showLoadingDefault();
        if (this.profilePresenter != null) {
            // The first load passes source 0, while reloads from accountListener pass the page's
            // source.
            this.profilePresenter.requestAccountInfo(targetUserId, 0);
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
        UserAccountManager.instance.removeListener(accountListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the header shine only if a load showed a room. Nothing starts before the first
        // profile arrives.
        if (headView != null && headView.animationSet != null) {
            headView.lowLightView.startAnimation(headView.animationSet);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (headView != null) {
            // Stops the shine while the page is hidden; onResume restarts it from the stored set.
            if (headView.lowLightView.getAnimation() != null) {
                headView.lowLightView.clearAnimation();
                headView.animationSet.cancel();
            }
        }
    }
}

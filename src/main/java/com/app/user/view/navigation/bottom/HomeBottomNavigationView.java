package com.app.user.view.navigation.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.audio.home.HomePageFra;
import com.app.homepage.AbstractHomePage;
import com.app.homepage.R;
import com.app.live.activity.VideoListActivity;
import com.app.skinengine.view.SkinImageView;
import com.app.user.view.navigation.base.AbstractBottomNavigation;

import app.live.splash.VideoListNavigationListener;
import app.crash.PrefsHelper;
import app.chance.ReportManager;
import app.net.request.UserAccountManager;
import app.ui.navigation.NavigationClickListener;
import app.context.AppContext;
import app.core.base.util.DensityUtil;

/**
 * 底部组件
 */
public class HomeBottomNavigationView extends AbstractBottomNavigation implements View.OnClickListener {

    public SkinImageView homeIcon;
    public SkinImageView meIcon;
    public SkinImageView messageIcon;
    public TextView messagePoint;
    public View skinViewLine;

    public HomeBottomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeBottomNavigationView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }


    /**
     * Badge sizing: a count of 1–99 gets an 18x18 badge, 100–999 is widened to 28, and over 999 is
     * 35 wide showing "999+". With no count, a positive dot value gives an empty 8x8 dot.
     */
    @Override
    public void setItemState(int unreadCount, int unreadDot, boolean show) {
        String al = String.valueOf(unreadCount);
        if (null != messagePoint) {
            ViewGroup.LayoutParams params = messagePoint.getLayoutParams();
            if (unreadCount > 0 && unreadCount <= 99) {
                params.height = DensityUtil.dpToPx(18.0F);
                params.width = DensityUtil.dpToPx(18.0F);
                messagePoint.setText(al);
            } else if (unreadCount > 99 && unreadCount <= 999) {
                params.width = DensityUtil.dpToPx(28.0F);
                params.height = DensityUtil.dpToPx(18.0F);
                messagePoint.setText(al);
            } else if (unreadCount > 999) {
                params.width = DensityUtil.dpToPx(35.0F);
                params.height = DensityUtil.dpToPx(18.0F);
                messagePoint.setText("999+");
            } else if (unreadDot > 0) {
                params.width = DensityUtil.dpToPx(8.0F);
                params.height = DensityUtil.dpToPx(8.0F);
                messagePoint.setText("");
            }

            messagePoint.setLayoutParams(params);
            // When both values are 0 or below, the params are left unchanged and the badge is
            // INVISIBLE, so it keeps its space.
            messagePoint.setVisibility((unreadCount > 0 || unreadDot > 0) ? VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void clearSelection() {
        if (null != messagePoint) {
            // INVISIBLE rather than GONE keeps the icon layout from shifting.
            messagePoint.setVisibility(View.INVISIBLE);
            messagePoint.setText("");
        }
    }

    @Override
    public void setCurrentTab(int index) {
        // Tab index 1 is home, 2 is me and 4 is messages. Any other index leaves the selection
        // unchanged.
        if (index == 1) {
            homeIcon.setSelected(true);
            meIcon.setSelected(false);
            messageIcon.setSelected(false);
        } else if (index == 4) {
            messageIcon.setSelected(true);
            meIcon.setSelected(false);
            homeIcon.setSelected(false);
        } else if (index == 2) {
            meIcon.setSelected(true);
            homeIcon.setSelected(false);
            messageIcon.setSelected(false);
        }
    }

    /**
     * Called from the base constructor. The layout inflates straight into this view, and the badge
     * starts from the stored unread values for the current user id.
     */
    @Override
    public void setContext(Context mContext) {
        this.context = mContext;
        LayoutInflater.from(context).inflate(R.layout.home_bottom_btn_layout, this);
        homeIcon = findViewById(R.id.home_page);
        meIcon = findViewById(R.id.me_page);
        findViewById(R.id.my_new_tag);
        messageIcon = findViewById(R.id.home_tab_message);
        messagePoint = findViewById(R.id.home_message_point);
        findViewById(R.id.skin_view_layout);
        skinViewLine = findViewById(R.id.skin_view_line);
        homeIcon.setOnClickListener(this);
        meIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);

        homeIcon.setSkinIcon(true, R.drawable.ic_new_home_select_1555924441, true);
        homeIcon.setSkinIcon(false, R.drawable.ic_new_home_normal_1555923777, false);
        messageIcon.setSkinIcon(true, R.drawable.ic_new_msg_select_1555933798,false);
        messageIcon.setSkinIcon(false, R.drawable.ic_new_msg_normal_1555933783, true);
        meIcon.setSkinIcon(true, R.drawable.ic_new_me_select_1555933769, false);
        meIcon.setSkinIcon(false, R.drawable.ic_new_me_normal_1555933722, true);

        int messageCount = PrefsHelper
                .get(AppContext.application)
                .getUnreadCount(UserAccountManager.instance.getUserId());
        int messageDot = PrefsHelper.get(AppContext.application)
                .getUnreadDot(UserAccountManager.instance.getUserId());
        setItemState(messageCount, messageDot, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_page) {
            ReportManager.reportStatus(111);

            // The listener must be a VideoListNavigationListener. Any other NavigationClickListener
            // throws ClassCastException on these clicks.
            NavigationClickListener clickListener = navigationListener;
            if (clickListener != null) {
                VideoListNavigationListener videoListHolder2 = (VideoListNavigationListener) clickListener;
                HomePageFra homePageFragment = videoListHolder2.activity.homePageFragment;
                // TAB_POPULAR is used until the home fragment exists. After that, the tab it
                // currently shows is reopened.
                AbstractHomePage.TabType type = AbstractHomePage.TabType.TAB_POPULAR;
                if (null != homePageFragment) {
                    type = homePageFragment.getCurrentTabType();
                }

                videoListHolder2.activity.switchToHomeTab(type);
                // Called after every tab switch, the message tab included.
                VideoListActivity.scheduleMessageFragmentRemoval(videoListHolder2.activity);
            }
        } else if (id == R.id.me_page) {
            ReportManager.reportStatus(115);

            NavigationClickListener clickListener = this.navigationListener;
            if (clickListener != null) {
                VideoListNavigationListener videoListHolder2 = (VideoListNavigationListener) clickListener;
                String tag = VideoListActivity.TAG;
                videoListHolder2.activity.switchToMyAttribute(0, 0);
                VideoListActivity.scheduleMessageFragmentRemoval(videoListHolder2.activity);
            }
        } else if (id == R.id.home_tab_message) {
            ReportManager.reportStatus(114);

            NavigationClickListener clickListener = this.navigationListener;
            if (clickListener != null) {
                VideoListNavigationListener videoListHolder2 = (VideoListNavigationListener) clickListener;
                String tag = VideoListActivity.TAG;
                videoListHolder2.activity.switchToMessage(1);
                VideoListActivity.scheduleMessageFragmentRemoval(videoListHolder2.activity);
            }
        }
    }


}

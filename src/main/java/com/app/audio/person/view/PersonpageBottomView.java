/*
 * Bottom bar on a profile page with chat and follow buttons. setData switches the follow button
 * between followed and not-followed styles based on AccountInfo.isFollow. Taps reach the hosting
 * PersonPageActivity by casting the listener to PersonBottomViewListener and reading its activity
 * field. That listener must be set through setPersonBottomClickListener before either button does
 * anything. Each tap also records a tracking call, type 8 for chat and type 9 for follow.
 */
package com.app.audio.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.letter.util.LetterFormType;
import com.app.otherpage.PersonPageActivity;
import com.app.user.account.AccountInfo;
import com.app.user.account.BasicUserInfo;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.person.ui.PersonBottomViewListener;
import app.chance.AppServiceImpl;

/**
 * 聊天和关注view
 * */
public class PersonpageBottomView extends ConstraintLayout implements View.OnClickListener {
    public Context context;
    public View chatView;
    public View followView;
    public View followIcon;
    /**
     * Set through setPersonBottomClickListener; onClick requires it to be a
     * PersonBottomViewListener.
     */
    public OnBottomClickListener listener;
    public TextView followStatusView;

    /**
     * Declares no methods; onClick reaches the page through the PersonBottomViewListener
     * implementation instead.
     */
    public interface OnBottomClickListener{

    }

    public PersonpageBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonpageBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_follow_chat, this);
        chatView = view.findViewById(R.id.layout_chat);
        chatView.setOnClickListener(this);

        followView = view.findViewById(R.id.layout_follow);
        followView.setOnClickListener(this);

        followIcon = view.findViewById(R.id.iv_follow_icon);
        followStatusView = view.findViewById(R.id.tv_follow_status);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_chat) {
            //聊天
            if (listener != null) {
                // Reporting is skipped while accountInfo is null, but the chat is still opened
                // with that account.
                PersonPageActivity activity = ((PersonBottomViewListener) listener).activity;
                BasicUserInfo info = activity.accountInfo;
                if (info != null) {
                    AppUtils.trackCardAction(info.uid, activity.source, 8);
                }
                // appGlobals is cast to AppServiceImpl to open the chat with the constant 18 and
                // the FROM_PERSON_PAGE form value.
                AppContext.AppGlobalsHolder appService = AppContext.appGlobals;
                AccountInfo accountInfo = activity.accountInfo;
                int formType = LetterFormType.FROM_PERSON_PAGE.getValue();
                ((AppServiceImpl) appService).openChat(activity, 18, accountInfo, formType);
            }
        } else if (id == R.id.layout_follow) {
            //关注
            if (listener != null) {
                PersonPageActivity activity = ((PersonBottomViewListener) listener).activity;
                if (activity.accountInfo != null) {
                    // onFollowClick runs before isFollow is read, so the branch below uses
                    // whatever status that call leaves.
                    activity.onFollowClick();
                    int status = activity.accountInfo.isFollow;
                    // FOLLOW_HAS and FOLLOW_EACH_OTHER both count as followed, so the tap
                    // unfollows; any other status follows. setData uses the same rule.
                    if (status == FollowType.FOLLOW_HAS.getValue() || status == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                        AppUtils.unFollowUser(activity.userId, activity);
                    } else {
                        AppUtils.followUser(activity.userId, activity);
                    }
                    BasicUserInfo info = activity.accountInfo;
                    if (info != null) {
                        AppUtils.trackCardAction(info.uid, activity.source, 9);
                    }
                }
            }
        }
    }

    /**
     * Null data keeps the current style.
     */
    public void setData(AccountInfo data) {
        if(data == null){
            return;
        }

        boolean isFollowed = false;
        int status = data.isFollow;
        // For example, a status equal to FOLLOW_EACH_OTHER takes the followed style, just as
        // FOLLOW_HAS does.
        if(status == FollowType.FOLLOW_HAS.getValue() ||status == FollowType.FOLLOW_EACH_OTHER.getValue()){
            isFollowed = true;
        }

        // Followed uses the bg_coner_color_dddddd background, hides the icon and shows
        // personal_following. Otherwise it uses certificate_agree_bg, shows the icon and shows
        // voice_follow.
        if (isFollowed) {
            followView.setBackgroundResource(R.drawable.bg_coner_color_dddddd);
            followIcon.setVisibility(View.GONE);
            followStatusView.setText(getResources().getString(R.string.personal_following));
        } else {
            followView.setBackgroundResource(R.drawable.certificate_agree_bg);
            followIcon.setVisibility(View.VISIBLE);
            followStatusView.setText(getResources().getString(R.string.voice_follow));
        }
    }

    /**
     * The listener has to be a PersonBottomViewListener, because onClick casts it to that type.
     */
    public void setPersonBottomClickListener(OnBottomClickListener listener){
        this.listener =listener;
    }

}

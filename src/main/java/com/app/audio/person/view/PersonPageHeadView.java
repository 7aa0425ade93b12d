/*
 * Builds the header for another user's profile page: name, avatar, attribute badges, a volume
 * view, about text, a room-info strip and a PersonHeaderBottomView counter row. initView looks up
 * these views and registers this view as click listener for the ID and the room-info strip. It
 * also installs a counter-row listener that reports each tap through AppUtils.trackCardAction, and
 * for fans and following also opens FavorActivity. Reporting goes through sendAction or
 * sendReport, which both read accountInfo and pageSource and skip the call while accountInfo is
 * null. onClick also handles back and right-button ids: it opens the edit screen for the signed-in
 * user and a block dialog for anyone else.
 */
package com.app.audio.person.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.person.EditPersonalActivity;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.view.image.HeadPortraitView;
import com.app.search.db.RecordManager;
import com.app.user.FavorActivity;
import com.app.user.account.AccountInfo;
import com.app.user.account.BasicUserInfo;
import com.app.user.grade.LMBasicAttrsView;
import com.app.util.UserUtils;
import com.app.view.AutoRtlImageView;
import com.app.view.LetterAudioVolumeView;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import d.a.s.person.PersonHeadClickListener;
import app.audio.room.live.RoomStartUpManager;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.net.request.UserAccountManager;

/**
 * 类描述：个人主页其它人头部信息
 */
public class PersonPageHeadView extends ConstraintLayout implements View.OnClickListener {

    public Context context;

    public TextView nameView;
    public TextView idView;
    public HeadPortraitView avatarView;

    public LetterAudioVolumeView volumeView;
    public LMBasicAttrsView attrsView;

    public View roomInfoView;

    public PersonHeaderBottomView bottomView;

    public TextView aboutView;

    /**
     * Account this header describes; the listeners read it at tap time.
     */
    public AccountInfo accountInfo;

    public TextView inRoomView;

    public AnimationSet animationSet;

    /**
     * Sent with every tracking call and to FavorActivity. A value of 1 makes a room-info tap close
     * the page instead of opening the room.
     */
    public int pageSource;

    public AutoRtlImageView lowLightView;

    public PersonPageHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonPageHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_person_page_header, this);

        nameView = (TextView) findViewById(R.id.tv_perspage_name);
        avatarView = (HeadPortraitView) findViewById(R.id.personpage_user_icon);
        attrsView = (LMBasicAttrsView) findViewById(R.id.lt_personpage_sex_level);

        idView = (TextView) findViewById(R.id.tv_personpage_id);

        // 用户ID检测点击
        idView.setOnClickListener(this);

        volumeView = (LetterAudioVolumeView) findViewById(R.id.audio_volume_view);
        Drawable drawable = context.getResources().getDrawable(R.drawable.audio_volume_bg_orange);
        volumeView.setItemBackground(drawable);

        bottomView = (PersonHeaderBottomView) findViewById(R.id.personpage_follows_fans_view);

        aboutView = (TextView) findViewById(R.id.tv_personpage_aboutme);

        roomInfoView = findViewById(R.id.person_page_room_info);
        roomInfoView.setOnClickListener(this);
        lowLightView = (AutoRtlImageView) findViewById(R.id.low_light);

        inRoomView = (TextView) findViewById(R.id.tv_in_room_content);

        // Counter-row taps report button types 2 to 5. Only fans and following open a screen,
        // passing accountInfo and pageSource to FavorActivity.start.
        bottomView.setOnItemClickListener(new PersonHeaderBottomView.OnItemClickListener() {
            @Override
            public void onWalletRechargeClick() {
                // Only reports type 5; no wallet screen is opened from this header.
                sendAction(PersonPageHeadView.this, 5);

            }

            @Override
            public void onFansClick() {
                sendAction(PersonPageHeadView.this, 2);
                FavorActivity.start(context, UserUtils.PageKind.FOLLOWERS.ordinal(), accountInfo, pageSource);
            }

            @Override
            public void onFollowingClick() {
                sendAction(PersonPageHeadView.this, 3);
                FavorActivity.start(context, UserUtils.PageKind.FOLLOWING.ordinal(), accountInfo, pageSource);
            }

            @Override
            public void onCoinsClick() {
                sendAction(PersonPageHeadView.this, 4);
            }
        });

    }

    /**
     * Static form of sendReport that takes the view explicitly, so the anonymous listener can call
     * it with PersonPageHeadView.this.
     */
    public static void sendAction(PersonPageHeadView view,int btnType){
        BasicUserInfo info = view.accountInfo;
        if(info != null){
            AppUtils.trackCardAction(info.uid, view.pageSource,btnType);
        }
    }

    /**
     * TextUtils.equals, so a null id matches only when the current user id is also null.
     */
    public final boolean isSelf(String id){
        if(TextUtils.equals(id, UserAccountManager.instance.getUserId())){
            return true;
        }else{
            return false;
        }
    }


    public final void sendReport(int btnType){
        BasicUserInfo info = accountInfo;
        if(info != null){
            AppUtils.trackCardAction(info.uid, pageSource,btnType);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_personpage_back){
            //返回
            ((Activity)context).finish();
        }else if(id == R.id.iv_personpage_right){
            final BasicUserInfo userInfo = accountInfo;
            if(userInfo == null){
                return;
            }
            boolean self = isSelf(userInfo.uid);

            if(self){
                // Type 1 is reported only for the self case, before the edit screen opens.
                sendReport(1);
                //自己的
                Activity activity = (Activity) context;
                activity.startActivity(new Intent(activity, EditPersonalActivity.class));
            }else{
                //别人的
                final String userId = accountInfo.uid;
                // The block dialog needs a support FragmentManager, so with any other Context the
                // tap does nothing.
                if(context instanceof FragmentActivity){
                    FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                    if (manager != null) {
                        AppUtils.showAddedBlockDialog(context, manager, new PersonHeadClickListener(this, userId, manager));
                    }
                }
            }
        }else if(id == R.id.person_page_room_info){
            // Reported before the room check, so a tap with no current room still counts as type
            // 10.
            sendReport(10);
            String roomId = accountInfo.getCurrentRoomId();
            // A null or empty room id ends handling without opening anything.
            if(TextUtils.isEmpty(roomId)){
                return;
            }
            // With pageSource 1 the page is closed rather than starting the room again.
            if(pageSource == 1){
                ((Activity)context).finish();
            }else{
                RoomStartUpManager.startRoomById(context, roomId, RoomFromType.OTHER_PAEG);
            }

        }else if(id == R.id.tv_personpage_id){
            // This copies the shortId of the displayed accountInfo.
            if(accountInfo == null){
                return;
            }
            // Copies the shown account's shortId, unlike PersonHeadView, which copies the
            // signed-in account's.
            RecordManager.copyToClipboard(accountInfo.shortId, AppContext.getContext());
            ToastUtils.showResToast(AppContext.getContext(), R.string.exclusive_list_invite_copy, Toast.LENGTH_SHORT);
        }
    }

}

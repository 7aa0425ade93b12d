/*
 * Title bar of a profile page with a back button and a right-hand button. Back finishes the
 * hosting Activity. The right button opens EditPersonalActivity when accountInfo belongs to
 * UserAccountManager's current user, and otherwise shows the block dialog with a
 * PersonpageTitleClickListener. Callers set accountInfo and pageSource on the public fields; the
 * right button does nothing while accountInfo is null.
 */
package com.app.audio.person.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.person.EditPersonalActivity;
import com.app.user.account.AccountInfo;
import com.app.user.account.BasicUserInfo;
import com.app.view.AutoRtlImageView;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import d.a.s.person.PersonpageTitleClickListener;
import app.net.request.UserAccountManager;

/**
 * 个人资料页面头部的view
 */
public class PersonpageTitleView extends FrameLayout implements View.OnClickListener {
    public int pageSource;
    public AccountInfo accountInfo;
    public Context context;
    public AutoRtlImageView backView;
    public ImageView rightView;

    public PersonpageTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so all setup lives in the three-argument constructor.
        this(context, attrs, -1);
    }

    public PersonpageTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_person_page_title, this);
        backView = view.findViewById(R.id.iv_personpage_back);
        backView.setOnClickListener(this);
        rightView = view.findViewById(R.id.iv_personpage_right);
        rightView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.iv_personpage_back){
            // With a null context, handling falls through to the right-button check, which does
            // not match the back id, so nothing happens.
            if(context != null){
                ((Activity)context).finish();
                return;
            }
        }

        if (id == R.id.iv_personpage_right) {
            final BasicUserInfo userInfo = accountInfo;
            if (userInfo == null) {
                return;
            }
            String id1 = userInfo.uid;
            // TextUtils.equals, so a null uid counts as self only when the current user id is also
            // null.
            boolean equals = TextUtils.equals(id1, UserAccountManager.instance.getUserId());
            if (equals) {
                if (accountInfo != null) {
                    // Type 1 with pageSource is reported before the edit screen opens.
                    AppUtils.trackCardAction(accountInfo.uid, pageSource, 1);
                }
                //自己的
                Activity activity = (Activity) context;
                activity.startActivity(new Intent(activity, EditPersonalActivity.class));
            } else {
                //别人的

                final String userId = accountInfo.uid;
                // The block dialog needs a support FragmentManager, so with any other Context the
                // tap does nothing.
                if (context != null && context instanceof FragmentActivity) {
                    FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                    if (manager != null) {
                        AppUtils.showAddedBlockDialog(context, manager, new PersonpageTitleClickListener(this, userId, manager));
                    }
                }
            }
        }
    }

}

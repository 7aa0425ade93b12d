/*
 * Title bar with a settings icon and a customer-service icon, both handled in onClick. onClick
 * drops rapid repeated taps, records a tracking call with a per-icon number, and then opens either
 * the feedback flow or SettingAct.
 */
package com.app.audio.person.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.live.activity.SettingAct;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.feedback.ping.DeviceUtils;
import app.feedback.FeedbackManager;

/**
 * 类描述：个人主页标题信息
 */
public class PersonalTitleBar extends ConstraintLayout implements View.OnClickListener {

    public Context context;

    public ImageView settingView;

    public ImageView customerView;

    public PersonalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates layout_personal_titlebar into this view and registers it as click listener for both
     * icons; both constructors call this.
     */
    public final void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_personal_titlebar, this);

        settingView = (ImageView) findViewById(R.id.iv_personal_setting);
        customerView = (ImageView) findViewById(R.id.iv_personal_customer);

        settingView.setOnClickListener(this);
        customerView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // The rapid-click check runs before the id is read, so neither icon reacts to a quick
        // second tap.
        if(DeviceUtils.isRapidClick()){
            return;
        }

        int id = v.getId();
        if(id == R.id.iv_personal_customer){
            AppUtils.trackFunction(201);
            // The feedback flow starts from this view's Context with the constant 3 and false.
            FeedbackManager.instance.startFeedback(context, 3, false);
        }else if(id == R.id.iv_personal_setting){
            AppUtils.trackFunction(202);
            // SettingAct is started directly from the view's Context with no extra flags, so the
            // view is expected to live in an Activity.
            Intent intent = new Intent(context, SettingAct.class);
            context.startActivity(intent);
        }

    }


}

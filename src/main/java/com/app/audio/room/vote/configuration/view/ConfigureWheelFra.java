/*
 * On this setup page the host picks how results are calculated, highest or total, and a round
 * count on a number picker. onCreateView binds the controls and fixes the picker range at 0 to 29.
 * It then reads the shared params and current board from the room's vote view. A saved multi-round
 * configuration is restored; otherwise the method choices are disabled. Tapping a method layout
 * only switches the local selection and voteValue. Next writes vtype, round and status into
 * params, sends the start request, and passes a VoteConfig result to the configuring fragment.
 * onViewReady is signalled on every exit from onCreateView.
 */
package com.app.audio.room.vote.configuration.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.bean.NumberPickerView;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteValue;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.view.AutoRtlImageView;

import app.vote.parser.VoteConfig;
import app.vote.callback.VoteActionListener;
import app.vote.request.RequestParams;
import d.a.s.o.vote.presenter.VoteView;
import app.vote.configure.callback.VoteOptionPickerListener;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;
import app.room.chat.listener.ChatFraAccessor;
import feed.ResultCallback;

/**
 * 投票计算结果
 */
public class ConfigureWheelFra extends BaseFra implements View.OnClickListener {
    
    /**
     * Lowest picker index and the default selection.
     */
    public static final int DEFAULT_VALUE = 0;
    public AutoRtlImageView backView;
    public LinearLayout highMethodLayout;
    public LinearLayout totalMethodLayout;
    public RegisterBottomButton nextButton;
    public NumberPickerView numberPicker;

    /**
     * Starts as highest and changes only through method taps or a restored saved configuration.
     */
    public VoteValue voteValue = VoteValue.CALCULATE_HIGHEST;
    public VoteActionListener listener;
    public String[] displayedValues;
    /**
     * Assigned only when dataSource is non-null; the next button writes into it.
     */
    public RequestParams params;
    public ChatFraAccessor dataSource;


    @Override
    public void onClick(View view) {
        if (view == backView){
            if (listener == null) return;
            VoteConfigureFra configureFra = ((VoteConfigureFra.ConfigureListener) listener).fragment;
            // The prefix decrement updates the host's currentPage before it is used as the target
            // page.
            configureFra.viewPager.setCurrentItem(--configureFra.currentPage);
        }else if(view == highMethodLayout){
            // Method taps change only local state; nothing is sent until next is pressed.
            highMethodLayout.setSelected(true);
            totalMethodLayout.setSelected(false);
            voteValue = VoteValue.CALCULATE_HIGHEST;
        }else if(view == totalMethodLayout){
            highMethodLayout.setSelected(false);
            totalMethodLayout.setSelected(true);
            voteValue = VoteValue.CALCULATE_TOTAL;
        }else if(view == nextButton){
            if(listener == null) return;
            params.putParam("vtype", voteValue.getValue());
            // The round value sent is the picker label at the selected index.
            params.putParam("round", displayedValues[numberPicker.getValue()]);
            params.putParam("status", VoteValue.STATUS_START.getValue());
            AppUtils.sendCallbackRequest(params.params, new ResultCallback() {
                @Override
                public void onResult(int code, Object object) {
                    AppUtils.logRawIfEnabled("VoteConfigureHelper", "ConfigureWheelFra--set result = "+code+"object = "+object, true);
                    if(listener==null){
                        return;
                    }
                    // The result is handled through handler so the toast and listener call run on
                    // that handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 1 means success; a success without a VoteConfig object is
                            // dropped silently.
                            if(code == 1){
                                if(!(object instanceof VoteConfig)) return;
                                VoteConfig data = (VoteConfig) object;
                                ((VoteConfigureFra.ConfigureListener) listener).onChanceResult(data);
                            }else{
                                // Any other code shows the save-failed toast and leaves params as
                                // written.
                                ToastUtils.showTextToast(activity,AppUtils.getString(R.string.vote_save_failed),0);
                            }
                        }
                    });
                }
            });

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_configurate_wheel, container, false);
        }

        backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        highMethodLayout = rootView.findViewById(R.id.ll_method_high);
        highMethodLayout.setOnClickListener(this);
        totalMethodLayout = rootView.findViewById(R.id.ll_method_total);
        totalMethodLayout.setOnClickListener(this);
        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setTextAllCap(false);
        nextButton.setOnClickListener(this);
        nextButton.setBtnText(R.string.vote_count_turn_on);

        numberPicker = rootView.findViewById(R.id.number_picker);
        Typeface typeface = ResourcesCompat.getFont(getContext(), com.app.livecommon.R.font.bebas);
        numberPicker.setContentTextTypeface(typeface);
        numberPicker.postInvalidate();
        String[] value = numberPicker.getDisplayedValues();
        displayedValues = value;

        int startNumberValue = DEFAULT_VALUE;
        // A max of 29 gives indexes 0 to 29, thirty positions.
        int maxNumberValue  = 29;
        int currentIndex = DEFAULT_VALUE;
        numberPicker.setMinValue(startNumberValue);
        // 设置最大值
        numberPicker.setMaxValue(maxNumberValue);
        // 设置默认值
        numberPicker.setValue(currentIndex);

        // The value-change listener receives this fragment, so it can read or change the fields
        // above.
        numberPicker.setOnValueChangedListener(new VoteOptionPickerListener(this));
        if (dataSource != null) {
            VoteView voteView =  dataSource.getMusicPanel();
            params = voteView.getOptionStore();
            VoteConfig startData = voteView.getBoard();
            // With no board, the page signals ready and keeps the default highest method on index
            // 0.
            if(startData == null) {
                if(listener != null){
                    ((VoteConfigureFra.ConfigureListener) listener).onViewReady();
                }
                return rootView;
            }
            VoteActInfo vInfo = startData.activityInfo;
            if(vInfo == null) {
                if(listener != null){
                    ((VoteConfigureFra.ConfigureListener) listener).onViewReady();
                }
                return rootView;
            }
            int round = vInfo.roundNumber;
            int vStatus = vInfo.status;
            // Both method choices are disabled unless the activity is saved with at least 2
            // rounds. voteValue then keeps its default highest, which next sends.
            if(vStatus != VoteStatus.SAVE.getValue() || round == 0 || round == 1){
                // 之前没有配置信息,禁用两个按钮
                highMethodLayout.setEnabled(false);
                highMethodLayout.setSelected(false);
                totalMethodLayout.setEnabled(false);
                totalMethodLayout.setSelected(false);
                highMethodLayout.setAlpha(0.6f);
                totalMethodLayout.setAlpha(0.6f);
            }else {
                // 已保存时展示上一次的配置信息
                boolean isHigh = vInfo.voteType != 2;
                if(isHigh){
                    voteValue = VoteValue.CALCULATE_HIGHEST;
                    highMethodLayout.setSelected(true);
                    totalMethodLayout.setSelected(false);
                }else {
                    voteValue = VoteValue.CALCULATE_TOTAL;
                    highMethodLayout.setSelected(false);
                    totalMethodLayout.setSelected(true);
                }
                totalMethodLayout.setEnabled(true);
                highMethodLayout.setEnabled(true);
                // 用轮次转化成数字,从0位开始
                int index = round - 1;
                numberPicker.setValue(index);
            }

        }
        if(listener != null){
            ((VoteConfigureFra.ConfigureListener) listener).onViewReady();
        }
        return rootView;
    }



}

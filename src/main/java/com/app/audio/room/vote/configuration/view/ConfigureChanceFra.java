/*
 * The host uses this pager page of the vote setup to pick a vote count on a number picker.
 * onCreateView binds the back and next controls, keeps the picker's display labels and then calls
 * initData. initData reads the shared request parameters and the current vote board from the
 * room's vote view, then sets the picker range and start index by vote type. For topic votes,
 * setMenuVisibility reruns initData each time the page becomes visible, so the range follows the
 * topic list held in params. On next, the selected label is stored as vote_number. Topic votes
 * then send the start request here, and user votes hand control back to the configuring fragment.
 */
package com.app.audio.room.vote.configuration.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.VoteType;
import com.app.audio.room.vote.configuration.bean.NumberPickerView;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteValue;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.view.AutoRtlImageView;

import app.vote.parser.TopicItem;
import app.vote.parser.VoteConfig;
import app.vote.callback.VoteActionListener;
import app.vote.request.RequestParams;
import d.a.s.o.vote.presenter.VoteView;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;
import app.room.chat.listener.ChatFraAccessor;
import feed.ResultCallback;

import java.util.List;

/**
 * 配置,配置执行的次数
 */
public class ConfigureChanceFra extends BaseFra implements View.OnClickListener {

    /**
     * Lowest picker index and default selection; picker values are indexes into displayedValues,
     * not counts.
     */
    public static final int DEFAULT_VALUE = 0;

    public AutoRtlImageView backView;
    public NumberPickerView numberPicker;
    public RegisterBottomButton nextButton;
    public VoteType voteType = VoteType.VOTE_USER;
    public VoteActionListener listener;
    /**
     * Picker labels; the selected index is mapped to one of these strings before it is sent, so
     * index and label order must match.
     */
    public String[] displayedValues;
    /**
     * Shared with the vote view and assigned only in initData; the next button writes into it, so
     * initData must have succeeded before a click.
     */
    public RequestParams params;
    public VoteConfig voteData;
    public ChatFraAccessor dataSource;

    // 数字选择器初始化
    public final void initData() {
        VoteView voteView =  dataSource.getMusicPanel();
        // With no vote view, params, voteData and the picker stay untouched and onViewReady is not
        // called.
        if(voteView == null) return;
        params = voteView.getOptionStore();
        voteData = voteView.getBoard();

        int startNumberValue = DEFAULT_VALUE;
        int maxNumberValue  = 0;
        int currentIndex = DEFAULT_VALUE;
        // Min and index are set before the max is known; each early return below leaves the picker
        // on index 0.
        numberPicker.setMinValue(startNumberValue);
        numberPicker.setValue(currentIndex);
        // 设置最大值
        if (voteType == VoteType.VOTE_USER){
            // User votes offer indexes 0 through 9, ten positions.
            maxNumberValue = 9;
            numberPicker.setMaxValue(maxNumberValue);
            nextButton.setBtnText(R.string.next_lower);
            if(voteData == null) return;
            VoteActInfo vInfo = voteData.activityInfo;
            if(vInfo == null) return;
            if(vInfo.status != VoteStatus.SAVE.getValue()) return;
            // A saved activity with voteNumber 3 restores index 2, because index 0 is the first
            // label; 0 means nothing saved.
            int num = vInfo.voteNumber;
            if(num == 0) return;
            // 已保存时展示上一次的配置信息
            currentIndex = num - 1;
            numberPicker.setValue(currentIndex);
        }else {
            nextButton.setBtnText(R.string.vote_count_turn_on);
            // The topic list is read from the raw string stored under "topic" in the shared
            // params.
            String topicData = params.params.get("topic");
            List<TopicItem> list = TopicItem.parseTopics(topicData);
            if(list == null) return;
            int size = list.size();
            // With fewer than two topics the max stays unchanged and onViewReady is skipped.
            if (size == 0 || size == 1) return;
            // Example: 4 topics give a max index of 2, so positions 0, 1 and 2 are selectable.
            maxNumberValue = size - 2;
            numberPicker.setMaxValue(maxNumberValue);
        }
        // Reached only when no early return fired above.
        if(listener != null){
            ((VoteConfigureFra.ConfigureListener) listener).onViewReady();
        }
    }

    @Override
    public void onClick(View view) {
        if(listener == null) return;
        if (view == backView){
            VoteConfigureFra configureFra = ((VoteConfigureFra.ConfigureListener) listener).fragment;
            // The prefix decrement updates the host's currentPage before it is used as the target
            // page.
            configureFra.viewPager.setCurrentItem(--configureFra.currentPage);
        }else if(view == nextButton){
            // The label at the selected index, not the index itself, becomes vote_number.
            String num = displayedValues[numberPicker.getValue()];
            params.putParam("vote_number", num);
            // Topic votes finish on this page with a fixed single round and highest-count
            // calculation.
            if(voteType == VoteType.VOTE_TOPIC){
                params.putParam("vtype", VoteValue.CALCULATE_HIGHEST.getValue());
                params.putParam("round", "1");
                params.putParam("status", VoteValue.STATUS_START.getValue());
                params.putParam("in_activity", VoteValue.JOINING_ROOMER_NO.getValue());
                AppUtils.sendCallbackRequest(params.params, new ResultCallback() {
                    @Override
                    public void onResult(int code, Object object) {
                        AppUtils.logRawIfEnabled("VoteConfigureHelper", "ConfigureChanceFra--result = "+code+"object = "+object, true);
                        if(listener==null){
                            return;
                        }
                        // UI work is posted to handler so it runs on the handler's thread whatever
                        // thread delivers the result.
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
                                    ToastUtils.showTextToast(activity,"开启失败",0);
                                }
                            }
                        });
                    }
                });
            }else {
                ((VoteConfigureFra.ConfigureListener) listener).onChanceConfirm();
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // User votes skip this because their range is fixed; topic votes rebuild their range on
        // every show.
        if(!visible) return;
        if(voteType == VoteType.VOTE_USER) return;
        initData();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused, but the child views are looked up and rebound
        // on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_configurate_chance, container, false);
        }

        backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setTextAllCap(false);
        nextButton.setOnClickListener(this);

        numberPicker = rootView.findViewById(R.id.number_picker_view);
        Typeface typeface = ResourcesCompat.getFont(getContext(), com.app.livecommon.R.font.bebas);
        numberPicker.setContentTextTypeface(typeface);
        numberPicker.postInvalidate();
        // Labels are stored before initData so that later clicks can map picker indexes to
        // strings.
        String[] value = numberPicker.getDisplayedValues();
        displayedValues = value;
        initData();
        return rootView;
    }

}

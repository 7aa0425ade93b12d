/*
 * Screen for configuring a user vote: the user enters a vote name and toggles whether the vote
 * takes part in the activity. onCreateView binds the views and makes the tail of the rule text
 * clickable and coloured. When the panel holds a vote in SAVE status, it also restores that vote's
 * title and switch state. Next validates the trimmed name for emptiness, an 80-character limit and
 * sensitive words. It then needs room data with a mic user list and a callback before it clears
 * the shared params, writes the user vote parameters and calls configureCallback.onRequest.
 */
package com.app.audio.room.vote.configuration.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteValue;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.ralviria.recordlib.service.util.LogHelper;

import audio.room.AudioRoomCallbacks;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.core.holder.AppContextHolder;
import app.net.request.UserAccountManager;
import app.room.chat.listener.ChatFraAccessor;
import app.toast.ToastUtils;
import app.vote.callback.VoteUpdateListener;
import app.vote.configure.callback.KeyboardHideFocusListener;
import app.vote.configure.callback.UserVoteRuleSpan;
import app.vote.parser.VoteConfig;
import d.a.s.o.vote.presenter.VoteView;
import app.vote.request.RequestParams;

import java.util.HashMap;

/**
 * 功能描述：创建投票配置页面(用户投票配置)
 */
public class UserVoteFra extends BaseFra implements View.OnClickListener {

    // 投票配置监听
    public VoteUpdateListener configureCallback;
    // 房间宿主
    public ChatFraAccessor roomHost;
    /**
     * Holds the board read from the panel in onCreateView; it supplies the saved title and switch
     * state.
     */
    public VoteConfig voteInfoHolder;
    // 下一步按钮
    public RegisterBottomButton nextButton;
    // 缓存投票参数
    public RequestParams reporter;
    // 开关按钮
    public ImageView switchView;
    /**
     * Shows the rule text; the last part of it gets a click span and a colour.
     */
    public TextView ruleView;
    // 投票名称输入框
    public EditText nameInput;
    // 是否参与活动，默认选中
    public boolean inActivity = true;
    // 投票默认值
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            // The trimmed text is what gets validated, so a name made only of spaces counts as
            // empty.
            String p = CommonHelper.trimmedText(nameInput);
            boolean checked;
            if (TextUtils.isEmpty(p)) {
                checked = false;
                ToastUtils.showResToast(getContext(), R.string.vote_activity_title_empty, Toast.LENGTH_SHORT);
            } else if (p.length() > 80) {
                checked = false;
                ToastUtils.showResToast(getContext(), R.string.vote_user_type_title_limit, Toast.LENGTH_SHORT);
            } else {
                if (AppContextHolder.getInstance().appContext.checkWord(p)) {
                    checked = false;
                    ToastUtils.showResToast(getContext(), R.string.content_sensitive, Toast.LENGTH_SHORT);
                } else {
                    checked = true;
                }
            }
            if (checked) {
                // Passing the checks is not enough: a missing room host, room data, mic user list
                // or callback ends the click without a toast.
                if (roomHost == null) {
                    return;
                }
                // 房间管理类型
                AudioRoomCallbacks audioRoom = roomHost.getRoomDataStore();
                if (null == audioRoom) {
                    return;
                }
                if (audioRoom.getMicUsers() == null) {
                    return;
                }
                // 监听有效性检测
                if (null == configureCallback) {
                    return;
                }
                // Earlier keys are cleared, so only the parameters written below remain in the
                // shared map.
                if (reporter.params != null) {
                    reporter.params.clear();
                }
                // 投票类型
                reporter.putParam("atype", VoteValue.A_TYPE_USER.getValue());
                // roomID
                reporter.putParam("roomid", roomHost.getRoomKey());
                // The title is read again from the field and trimmed, giving the same value that
                // was validated above.
                reporter.putParam("title", nameInput.getEditableText().toString().trim());
                // The value sent follows the switch's selected state, which the toggle branch
                // keeps equal to inActivity.
                reporter.putParam("in_activity", switchView.isSelected() ? VoteValue.JOINING_ROOMER_YES.getValue() : VoteValue.JOINING_ROOMER_NO.getValue());
                // 用户ID
                reporter.putParam("tuid", UserAccountManager.instance.getUserId());
                // 回调配置页面
                configureCallback.onRequest();
            }
        } else if (v == switchView) {
            // Each tap flips the flag and mirrors it on the switch, so the flag and the view stay
            // in step.
            inActivity = !inActivity;
            switchView.setSelected(inActivity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated once and reused when the view is recreated; lookups and listeners are set again
        // on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_user_vote, container, false);
        }
        // findViewById
        switchView = rootView.findViewById(R.id.iv_switch_staff);
        // 添加点击监听
        switchView.setOnClickListener(this);
        // Shows the default of true on first creation, or the last toggled value when the view is
        // rebuilt.
        switchView.setSelected(inActivity);
        // 投票按钮
        nextButton = rootView.findViewById(R.id.btn_next);
        // 设置文本
        nextButton.setBtnText(R.string.next_lower);
        nextButton.setTextAllCap(false);
        ruleView = rootView.findViewById(R.id.tv_vote_rule);
        nextButton.setOnClickListener(this);
        // 投票名称
        nameInput = rootView.findViewById(R.id.txt_name);
        nameInput.setOnFocusChangeListener(new KeyboardHideFocusListener(this));
        // The final characters of the rule text, as many as the light string holds, get both the
        // click span and the colour: with a 6-character light string, the span covers the last 6
        // characters.
        SpannableString ss = new SpannableString(AppUtils.getString2(R.string.vote_user_vote_rule));
        try {
            String lightText = AppUtils.getString2(R.string.vote_user_vote_rule_light);

            ss.setSpan(new UserVoteRuleSpan(this), ss.length() -
                            lightText.length(), ss.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.music_play_list_name_bg)), ss.length
                    () -
                            lightText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight colour hides the tint that would otherwise show while the
            // clickable span is pressed.
            ruleView.setHighlightColor(AppUtils.getColor2(R.color.transparent));
        } catch (Exception e) {
            LogHelper.d("UserVoteFra", e.getMessage().toString());
        }
        // LinkMovementMethod is needed for the click span to receive touches.
        ruleView.setMovementMethod(LinkMovementMethod.getInstance());
        ruleView.setText(ss);
        if (roomHost != null) {
            VoteView rightView = roomHost.getMusicPanel();
            if (rightView != null) {
                // 缓存投票参数
                reporter = rightView.getOptionStore();
                if (reporter.params == null) {
                    reporter.params = new HashMap<>();
                }
                // 获取投票房间数据
                voteInfoHolder = rightView.getBoard();
                if (voteInfoHolder != null) {
                    VoteActInfo activityInfo = voteInfoHolder.activityInfo;
                    if (activityInfo != null) {
                        // Only a vote in SAVE status restores the form; inActivity becomes true
                        // only when the saved value is 2, and any other value turns the switch
                        // off.
                        if (activityInfo.status == VoteStatus.SAVE.getValue()) {
                            nameInput.setText(activityInfo.title);
                            inActivity = activityInfo.inActivity == 2 ? true : false;
                            switchView.setSelected(inActivity);
                        }
                    }
                }
            }
        }
        return rootView;
    }
}

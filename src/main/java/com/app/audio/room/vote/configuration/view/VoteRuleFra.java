/*
 * Shows the voting rules in a pane whose back button asks its RuleCloseListener to close it. The
 * text depends on ruleType, which must be set before the view is created. TOTAL highlights two
 * passages inside the full rule text, while USER lays out the user rule with a hanging indent.
 */
package com.app.audio.room.vote.configuration.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.view.AutoRtlImageView;

import app.common.helper.AppUtils;

public class VoteRuleFra extends BaseFra implements View.OnClickListener {

    public RuleType ruleType = RuleType.TOTAL;
    public AutoRtlImageView closeBtn;

    public interface RuleCloseListener {
        void onRuleClosed();
    }

    public TextView contentView;

    public RuleCloseListener listener;

    @Override
    public void onClick(View view) {
        if (view == closeBtn) {
            // With no listener, a tap on close is ignored.
            if (listener == null) {return;}
            listener.onRuleClosed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is reused if it was already inflated, but the views, click listener and text
        // are set again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_vote_rules, container,false);
        }

        closeBtn = rootView.findViewById(R.id.iv_back);
        closeBtn.setOnClickListener(this);
        contentView = rootView.findViewById(R.id.tv_rule_content);
        if (ruleType == RuleType.TOTAL) {
            String ruleStr = AppUtils.getString2(R.string.vote_function_user);
            SpannableString ruleString = new SpannableString(ruleStr);
            String firstStr = AppUtils.getString2(R.string.vote_rule_first_content);
            String secondStr = AppUtils.getString2(R.string.vote_rule_second_content);
            // indexOf finds both passages in the full text, so they must appear there word for
            // word. Each is then drawn in black99 at 16 dp; the true argument makes the size dp.
            int firstIndex = ruleStr.indexOf(firstStr);
            int secondIndex = ruleStr.indexOf(secondStr);
            ruleString.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.black99)), firstIndex , firstIndex + firstStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ruleString.setSpan(new AbsoluteSizeSpan(16, true), firstIndex , firstIndex + firstStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ruleString.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.black99)), secondIndex, secondIndex + secondStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ruleString.setSpan(new AbsoluteSizeSpan(16, true),  secondIndex, secondIndex + secondStr.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            contentView.setText(ruleString);

        } else {
            // Width of the pattern string in this view's paint. LeadingMarginSpan.Standard(0,
            // width) keeps each paragraph's first line flush and indents its later lines by that
            // width, so wrapped lines line up after the pattern.
            float marginLeft = contentView.getPaint().measureText(AppUtils.getString2(R.string.vote_rule_pattern));
            SpannableString ruleString = new SpannableString(AppUtils.getString2(R.string.vote_rule_user));
            ruleString.setSpan(new LeadingMarginSpan.Standard(0, (int) marginLeft),0 ,ruleString.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            contentView.setText(ruleString);
        }
        return rootView;
    }

    public enum RuleType {
        TOTAL, USER
    }
}

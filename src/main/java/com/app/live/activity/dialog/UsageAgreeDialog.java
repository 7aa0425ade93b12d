/*
 * A full-width agreement prompt anchored to the bottom, two thirds of the screen tall, that
 * reports acceptance to a ResultCallback. onCreate lays out the views, blocks back-key and outside
 * cancellation, and builds two styled texts. One has clickable terms and privacy phrases inside a
 * formatted sentence; the other has a clickable key phrase inside an email line. Agree passes
 * result 1 to the listener and dismisses. Disagree shows a single confirmation that cannot be
 * cancelled; its OK and dismiss handling live in separate listener classes.
 */
package com.app.live.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.BloodEyeApplication;
import com.nujoom.live.R;

import app.ui.dialog.MemoryDialog;
import app.ui.dialog.AlertDialogCompat;
import app.main.live.dialog.listener.EmailSpanClick;
import app.main.live.dialog.listener.PrivacySpanClick;
import app.main.live.dialog.listener.TermsSpanClick;
import app.main.live.dialog.listener.UsageAgreeDismissListener;
import app.main.live.dialog.listener.UsageAgreeOkListener;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;

public class UsageAgreeDialog extends MemoryDialog implements View.OnClickListener {
    public TextView agreeView;
    public TextView disagreeView;
    public TextView contentView;
    public TextView emailView;
    public TextView policyView;

    public Context context;
    public AlertDialogCompat confirmDialog;
    /**
     * May be null, in which case agree only dismisses.
     */
    public ResultCallback listener;

    public UsageAgreeDialog(@NonNull Context context, ResultCallback listener) {
        super(context, R.style.christmasResultDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agree_tv) {
            if (listener != null) {
                // Result code 1 with no data means agreement. The listener is called before
                // dismiss.
                listener.onResult(1, null);
            }
            dismiss();
        } else if (id == R.id.disagree_tv) {
            // A new confirmation is built only when none exists or the last one has gone, so
            // repeated taps cannot stack them.
            if (confirmDialog == null || !confirmDialog.isShowing()) {
                AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(context);
                builder.setMessage(R.string.voice_policy_tips_dialog_content);
                builder.setPositiveButton(R.string.ok, new UsageAgreeOkListener(this));
                confirmDialog = builder.create();
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setOnDismissListener(new UsageAgreeDismissListener(this));
                confirmDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_usage_agree);
        // The subtitle and content views are made visible here whatever the layout's default is.
        TextView subTitleView = findViewById(R.id.sub_title_tv);
        contentView = findViewById(R.id.sub_content_tv);
        emailView = findViewById(R.id.sub_content_tv_email);
        subTitleView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        agreeView = findViewById(R.id.agree_tv);
        disagreeView = findViewById(R.id.disagree_tv);
        policyView = findViewById(R.id.sub_content_tv_policy);
        agreeView.setOnClickListener(this);
        disagreeView.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Two thirds of the screen height in whole pixels; for example, 1920 gives 1280 and
            // 1000 gives 666.
            lp.height = DensityUtil.getScreenHeight() * 2 / 3;
            window.setAttributes(lp);
        }

        // Skipped when the layout has no such view.
        if (null != policyView) {
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF818181"));
            String term = BloodEyeApplication.instance.getString(R.string.voice_policy_login_term_of_servic_new);
            String policy = BloodEyeApplication.instance.getString(R.string.voice_policy_login_privacy_policy_new);
            // The sentence is formatted with the term and policy labels as arguments, so both
            // labels appear as is and indexOf can find them. If the format string has no
            // placeholder for a label, that label gets no click span.
            String content = BloodEyeApplication.instance.getString(R.string.voice_dialog_usage_tip_new, term, policy);
            final SpannableString spannable = new SpannableString(content);
            // The whole text gets a fixed colour first, and the click spans are added over their
            // own ranges afterwards.
            spannable.setSpan(span2, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // indexOf matches only the first occurrence. For example, a term of length 8 found at
            // 20 covers characters 20 to 27, with end 28 exclusive.
            int index = content.indexOf(term);
            if (index >= 0) {
                spannable.setSpan(new TermsSpanClick(this), index, index + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = content.indexOf(policy);
            if (index >= 0) {
                spannable.setSpan(new PrivacySpanClick(this), index, index + policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what lets the click spans receive taps. The transparent
            // highlight hides the selection colour that would show while tapping.
            policyView.setMovementMethod(LinkMovementMethod.getInstance());
            policyView.setHighlightColor(
                    BloodEyeApplication.instance.getResources().getColor(R.color.transparent));
            policyView.setText(spannable);
        }

        // Same scheme as above. The key phrase is looked up in the email line and, when found,
        // made clickable through EmailSpanClick; if it is missing, the text is shown only
        // coloured.
        if (null != emailView) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF818181"));
            final String key = BloodEyeApplication.instance.getString(R.string.voice_dialog_usage_email_key);
            final String emailStr = BloodEyeApplication.instance.getString(R.string.voice_dialog_usage_email);
            final SpannableString spannable2 = new SpannableString(emailStr);
            spannable2.setSpan(span, 0, emailStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index2 = emailStr.indexOf(key);
            if (index2 >= 0) {
                spannable2.setSpan(new EmailSpanClick(this), index2, index2 + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            emailView.setMovementMethod(LinkMovementMethod.getInstance());
            emailView.setHighlightColor(
                    BloodEyeApplication.instance.getResources().getColor(R.color.transparent));
            emailView.setText(spannable2);
        }

    }
}

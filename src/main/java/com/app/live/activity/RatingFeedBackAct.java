/*
 * Collects free-text feedback and an optional contact email for a rating, and sends them to the
 * server. Two text watchers copy the fields into feedbackContent and contactEmail and ask
 * submitStateCallback to refresh the submit button. The detail watcher also trims anything past
 * maxLength. onCreate hands this activity to the close and submit listeners. submitFeedback sends
 * an appeal request and handles its result on the main thread, and a press outside the focused
 * input hides the soft keyboard.
 */
package com.app.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.AccountQuery;
import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.toast.ToastUtils;
import app.live.splash.FeedBackCloseListener;
import app.live.splash.FeedBackSubmitListener;

public class RatingFeedBackAct extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public TextView               titleLeft;
    public TextView               titleText;
    public TextView               titleRight;
    public LinearLayout           leftArea;
    public EditText               ratingDetail;
    public EditText               ratingEmail;
    public TextView               submitButton;
    public ProgressBar            progressBar;
    public int                    maxLength     = 500;       //文本框最大输入数字
    public String                 contactEmail;             //联系方式
    public String                 feedbackContent;                 //内容
    /**
     * Star count read from the RATING_COUNT extra, 0 when the extra is absent; it is sent with the
     * feedback both as text and as a number.
     */
    public int                    ratingCount;

    /**
     * Keeps feedbackContent in step with the detail field, refreshes the button state and enforces
     * the maxLength cap.
     */
    public TextWatcher detailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored before any trimming. When trimming runs, the setText below re-enters this
            // method with the shortened text, so the field finally holds at most maxLength
            // characters.
            feedbackContent = s.toString();
            submitStateCallback.onStateChanged();
            int selectionStart = ratingDetail.getSelectionStart();
            int selectionEnd = ratingDetail.getSelectionEnd();

            // Once the text passes maxLength, the excess characters just before the cursor (plus
            // any selected range) are removed and the cursor goes to the end. For example, with
            // maxLength 500, typing a 501st character at the end deletes index 500 and leaves 500
            // characters.
            if (s.length() > maxLength) {
                Editable editable = ratingDetail.getText();
                // For a paste: with 500 characters, pasting 3 at index 100 leaves the cursor at
                // 103 and the length at 503, so newLen is 103 - 3 = 100 and delete(100, 103)
                // removes exactly the pasted characters.
                int newLen = selectionStart - (s.length() - maxLength);
                editable.delete(newLen, selectionEnd);
                // Writing the text back fires this watcher again; that second pass sees no more
                // than maxLength characters, so it does not trim a second time.
                ratingDetail.setText(editable);
                Editable newEditable = ratingDetail.getText();
                int newLen2 = newEditable.length();
                // setText resets the cursor, so it is moved to the end of the trimmed text.
                ratingDetail.setSelection(newLen2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button state depends only on feedbackContent, so refreshing it before storing
            // the email gives the same result.
            submitStateCallback.onStateChanged();
            contactEmail = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Enables submit only for non-empty feedback text; a null or empty feedbackContent disables
     * it, and the email field plays no part.
     */
    public SubmitStateCallback submitStateCallback = new SubmitStateCallback() {
        @Override
        public void onStateChanged() {
            if (feedbackContent != null && feedbackContent.length() > 0) {
                submitButton.setEnabled(true);
                return;
            }
            submitButton.setEnabled(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rating_feedback);

        // Must run first, because the listeners and text calls below use the fields it fills.
        initViews();
        leftArea.setOnClickListener(new FeedBackCloseListener(this));
        titleText.setText(R.string.personal_feedback_title);
        titleLeft.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
        // Watchers are added after the views are set up, so no change events fire while the layout
        // is still being prepared.
        ratingDetail.addTextChangedListener(detailWatcher);
        ratingEmail.addTextChangedListener(emailWatcher);

    }

    /**
     * Shows progress and disables submit so the request cannot go out twice while it is pending.
     * The callback's UI work is posted to the main thread. Success needs code 1 and non-null data,
     * shows a toast and closes the screen; any other result re-enables submit for a retry.
     * contactEmail stays null if the email field was never edited.
     */
    public void submitFeedback() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        AccountQuery.AppealRequest appealRequest = new AccountQuery
                .AppealRequest(new ResultCallback() {
            @Override
            public void onResult(final int code, final Object data) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (code == 1 && null != data) {
                            ToastUtils.showResToast(BloodEyeApplication.instance, R.string.rating_feedback_success, Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            submitButton.setEnabled(true);
                            ToastUtils.showResToast(BloodEyeApplication.instance, R.string.err_feedback_msg, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }, contactEmail,
                feedbackContent,
                CommonHelper.appendIntStr(new StringBuilder(), ratingCount, ""),
                UserAccountManager.instance.getUserId(),
                3,
                ratingCount);
        // The request runs asynchronously; this method returns before the callback fires.
        HttpManager.getInstance().sendMessage(appealRequest);
    }

    private void initViews() {
        leftArea = (LinearLayout) findViewById(R.id.left_area);
        titleText = (TextView) findViewById(R.id.title_text);
        TextView currentCount = (TextView) findViewById(R.id.current_count);
        TextView totalCount = (TextView) findViewById(R.id.total_count);
        ratingDetail = (EditText) findViewById(R.id.rating_detail);
        ratingEmail = (EditText) findViewById(R.id.rating_email);
        submitButton = (TextView) findViewById(R.id.rating_submit);
        titleLeft = (TextView) findViewById(R.id.title_left);
        titleRight = (TextView) findViewById(R.id.title_right);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        ratingCount = getIntent().getIntExtra("RATING_COUNT", 0);
    }

    /**
     * On a press, the soft keyboard is hidden when an EditText has focus and the touch lands
     * outside its window rectangle; the event is then dispatched normally. Example: a field at
     * left 20, top 300, 400 wide and 100 high spans x 20 to 420 and y 300 to 400, so a press at y
     * 450 hides the keyboard. Other actions go to the window first and fall back to onTouchEvent
     * when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            boolean isShouldHideInput = false;
            if (v != null && v instanceof EditText) {
                int[] leftTop = { 0, 0 };
                // 获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // The bounds are exclusive, so a touch exactly on an edge counts as outside and
                // hides the keyboard.
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    isShouldHideInput = false;
                } else {
                    isShouldHideInput = true;
                }
            }
            if (isShouldHideInput) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        return super.dispatchTouchEvent(ev);
    }
    if (getWindow().superDispatchTouchEvent(ev)) {
        return true;
    }
    return onTouchEvent(ev);
    }

    /**
     * Single hook the watchers call to re-evaluate whether submitting is allowed.
     */
    public interface SubmitStateCallback {
        void onStateChanged();
    }

}

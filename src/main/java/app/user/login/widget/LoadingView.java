/*
 * Full-screen loading overlay laid over an activity's content. The constructor inflates the
 * layout, hides it, adds it at match-parent size and attaches a touch-consuming listener.
 * showStatus (or showStatusRes with a string resource) shows the icon or progress bar for one of
 * four state codes, sets the title, brings the overlay to the front and starts rotation for
 * loading and upload. hide clears the flag, makes the view invisible and stops rotation.
 */
package app.user.login.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.livecommon.R;
import com.app.user.login.view.ui.FrameRotateAnimationView;
import com.app.user.login.view.ui.LoginProgressBar;

public class LoadingView {
    public Activity activity = null;
    public Context context;
    public View rootView = null;
    public FrameRotateAnimationView rotateIcon = null;
    public ImageView iconView = null;
    public LoginProgressBar progressBar = null;
    public TextView titleText = null;
    public boolean visible = false;
    /**
     * The last code passed to showStatus. It begins as STATE_LOADING even though the overlay
     * starts hidden.
     */
    public int state = STATE_LOADING;

    public LoadingView(Activity activity) {
        this.activity = activity;
        this.context = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.photostrim_tag_activity_phototrim_loading, null);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = 0;
        rotateIcon = rootView.findViewById(R.id.img_icon1);
        iconView = rootView.findViewById(R.id.img_icon2);
        titleText = rootView.findViewById(R.id.tv_under_title);
        progressBar = rootView.findViewById(R.id.Loading_progress_bar);
        progressBar.setProgressLayoutBg(R.drawable.photostrim_tag_loading_progress_bg);
        progressBar.setSecondaryProgressBg(R.drawable.photostrim_tag_loading_progress_fg);
        // hide() runs before the view is attached, so the overlay enters the activity invisible
        // and not rotating until showStatus is called.
        hide();
        // addContentView places the overlay on top of the activity's existing content rather than
        // replacing it.
        this.activity.addContentView(rootView, lp);
        rootView.setOnTouchListener(new ConsumeTouchListener(this));
    }

    /**
     * 停止
     */
    public void hide() {
        visible = false;
        // INVISIBLE keeps the overlay's layout space while not drawing it.
        rootView.setVisibility(View.INVISIBLE);
        rotateIcon.stop();
    }

    /**
     * 展示状态
     *
     * @param state       状态码
     * @param statusResId 状态
     */
    public void showStatusRes(int state, int statusResId) {
        // Resolves the string through the activity context and delegates, so both entry points
        // share one state switch.
        showStatus(state, this.context.getString(statusResId));
    }

    /**
     * 展示状态
     *
     * @param state  状态码
     * @param status 状态
     */
    public void showStatus(int state, String status) {
        // A code matching no case is still stored. The icon, rotating icon and progress bar then
        // keep their previous visibility, and only the title and visibility change.
        this.state = state;

        switch (state) {
            case STATE_LOADING: // 加载中
                rotateIcon.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case STATE_UPLOAD: // 上传中
                rotateIcon.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                // Each upload display resets the bar to 0, so progress from an earlier upload does
                // not carry over.
                progressBar.setProgress(0.0F);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case STATE_FINISH: // 完成
                rotateIcon.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.photostrim_tag_loading_icon_ok);
                progressBar.setVisibility(View.GONE);
                break;
            case STATE_ERROR: // 错误
                rotateIcon.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.photostrim_tag_loading_icon_error);
                progressBar.setVisibility(View.GONE);
                break;
        }

        titleText.setText(status);
        visible = true;
        // bringToFront raises the overlay above sibling views added to the content after it.
        rootView.bringToFront();
        rootView.setVisibility(View.VISIBLE);

        // Only codes 1 and 2 start rotation. For example, STATE_UPLOAD shows the rotating icon
        // plus a progress bar at 0 and spins, while STATE_FINISH (3) shows the ok icon without
        // calling start.
        if ((STATE_LOADING == state) || (STATE_UPLOAD == this.state)) { // loading
            rotateIcon.start();
        }
    }

    /**
     * 加载状态码
     */
    public static final int STATE_LOADING = 1;
    /**
     * 上传状态码
     */
    public static final int STATE_UPLOAD = 2;
    /**
     * 完成状态码
     */
    public static final int STATE_FINISH = 3;
    /**
     * 错误状态码
     */
    public static final int STATE_ERROR = 4;
}

/*
 * A full-screen dialog fragment that plays a preview video and shows the poster's avatar and name,
 * all read from the fragment arguments in onCreate. onCreateView inflates the layout once, binds
 * clicks to this fragment, starts playback with prepared and completion listener objects that
 * receive this fragment, and sends a profile request for uid whose reply goes to an
 * AccountInfoConsumer that also holds this fragment. onStart stretches the dialog window to its
 * parent's size on a black background. The public isClosed flag marks that the fragment dismissed
 * itself.
 */
package com.app.audio.match.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.app.user.view.RoundImageView;
import com.app.view.LowMemImageView;
import com.app.view.RTLDialogFragment;

import app.context.AppContext;
import base.app.match.data.net.callback.CallbackWrapper;
import app.match.callback.AccountInfoConsumer;
import app.match.callback.MediaCompletionListener;
import app.match.callback.MediaPreparedListener;
import app.net.request.GetProfileRequest;
import app.net.request.AccountQuery;
import app.ui.dialog.MemoryDialog;

/**
 * kol 预览对话框
 */
public class KoLVideoFragment extends RTLDialogFragment implements View.OnClickListener {

    public VideoView videoView;
    public RoundImageView headImage;
    public TextView nameText;
    public TextView timeText;
    public LowMemImageView closeButton;
    public LowMemImageView followButton;
    public View rootView;
    /**
     * Filled from the kol_play_url, kol_play_url_name, kol_play_url_head and kol_uid argument keys
     * in onCreate; each stays null when no arguments were given.
     */
    public String playUrl;
    public String playUrlName;
    public ProgressBar progressBar;
    public ConstraintLayout topLayout;
    public String headUrl;
    public String uid;

    /**
     * Routes the back key through the fragment so isClosed is set before dismiss; it falls back to
     * normal back handling only when it was built without a fragment.
     */
    public class KoLDialog extends MemoryDialog {

        public KoLVideoFragment fragment;

        public KoLDialog(@NonNull Context context, int themeResId, KoLVideoFragment fragment) {
            super(context, themeResId);
            this.fragment = fragment;
        }

        @Override
        public void onBackPressed() {
            if (fragment != null) {
                fragment.isClosed = true;
                fragment.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Set to true just before dismiss on three paths: the close button, the back key in KoLDialog
     * and an empty play URL in onCreateView.
     */
    public boolean isClosed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before onCreateDialog reads getTheme().
        setStyle(STYLE_NO_TITLE, R.style.common_top_style_dialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            playUrl = bundle.getString("kol_play_url");
            playUrlName = bundle.getString("kol_play_url_name");
            headUrl = bundle.getString("kol_play_url_head");
            uid = bundle.getString("kol_uid");
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Passing this fragment lets back presses go through the fragment's own close path instead
        // of a plain cancel.
        Dialog dialog = new KoLDialog(requireContext(), getTheme(), this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so when the view is created again the saved view is returned
        // and none of the binding, playback or profile requests run a second time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.layout_kol_video, container, false);
            videoView = rootView.findViewById(R.id.layout_player_container);
            headImage = rootView.findViewById(R.id.headImage);
            nameText = rootView.findViewById(R.id.tv_name);
            closeButton = rootView.findViewById(R.id.lv_close);
            followButton = rootView.findViewById(R.id.lv_follow);
            timeText = rootView.findViewById(R.id.tv_time);
            topLayout = rootView.findViewById(R.id.ll_top);
            closeButton.setOnClickListener(this);
            followButton.setOnClickListener(this);
            headImage.setOnClickListener(this);
            topLayout.setOnClickListener(this);
            headImage.displayImage(headUrl, R.drawable.default_icon, null);
            headImage.setBorder(1, AppContext.application.getResources().getColor(R.color.white));
            nameText.setText(playUrlName);
            progressBar = rootView.findViewById(R.id.progress_bar);
            // Playback begins only for a non-empty URL, and any exception while setting it up is
            // ignored. With no URL the fragment dismisses itself at once, yet the profile requests
            // below are still sent.
            if (TextUtils.isEmpty(playUrl) == false) {
                try {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(playUrl);
                    videoView.start();
                    videoView.setOnPreparedListener(new MediaPreparedListener(this));
                    videoView.setOnCompletionListener(new MediaCompletionListener(this));
                } catch (Exception e) {
                }
            } else {
                isClosed = true;
                dismiss();
            }
            // The request carries whatever uid holds, null included when the arguments lacked it;
            // the reply is handed to AccountInfoConsumer along with this fragment.
            String guardUid = uid;
            GetProfileRequest request = new GetProfileRequest(guardUid, "", -1,
                    new CallbackWrapper(new AccountInfoConsumer(this)));
            HttpManager.getInstance().sendMessage(request);
            // The current user's own profile is refreshed as well.
            AccountQuery.queryAccount(null, "");
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be absent, in which case the resize is skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A black background and MATCH_PARENT width and height make the dialog window fill its
        // parent behind the video.
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; the close button follows the same
        // isClosed-then-dismiss order as the back key.
        if (v.getId() == R.id.lv_close) {
            isClosed = true;
            dismiss();
        } else if (v.getId() == R.id.lv_follow) {

        } else if (v.getId() == R.id.headImage || v.getId() == R.id.ll_top) {

        }
    }
}

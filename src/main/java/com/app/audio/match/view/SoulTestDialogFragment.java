/*
 * Shows a full-screen dialog with a transparent window background, pairing a head image loaded
 * from the argument URL with the current account's face and a line of text formatted with the
 * argument name. onCreate reads the three string arguments, onCreateDialog builds a SoulTestDialog
 * that sends back presses to this fragment's dismiss, onStart stretches the window to match its
 * parent, and onCreateView inflates and fills the layout once. Close and confirm taps dismiss, and
 * dismiss also calls removeListener on the account manager, matching the addListener call made
 * while the view is created.
 */
package com.app.audio.match.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppContext;
import com.app.livesdk.R;
import app.match.callback.HideViewTask;
import app.net.request.UserAccountManager;
import app.ui.dialog.MemoryDialog;
import com.app.user.view.RoundImageView;
import app.thread.ThreadUtils;
import com.app.view.LowMemImageView;
import com.app.view.RTLDialogFragment;
import com.app.view.ServerFrescoImage;

public class SoulTestDialogFragment extends RTLDialogFragment implements View.OnClickListener {

    public View rootView;
    public RoundImageView kolHead;
    public RoundImageView head;
    public LowMemImageView closeView;
    public TextView confirmButton;
    public TextView contentText;
    public ServerFrescoImage image;

    public String headUrl;
    public String uid;
    public String userName;

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the dialog is dismissed, on every path that calls this method, including the
        // back press routed through SoulTestDialog.
        UserAccountManager.instance.removeListener(null);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the confirm button dismiss; a kolHead tap reaches this method
        // but matches neither id.
        if (v.getId() == R.id.lv_close || v.getId() == R.id.tv_btn) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.common_top_style_dialog);
        // With no arguments bundle the three fields stay null, so the head loads a null URL and
        // the text is formatted with a null name.
        Bundle bundle = getArguments();
        if (bundle != null) {
            headUrl = bundle.getString("kol_soul_test_head");
            uid = bundle.getString("kol_soul_test_uid");
            userName = bundle.getString("kol_soul_test_name");
        }
    }

    /**
     * Sends the back press through the owning fragment's dismiss, so the listener removal there
     * runs too; with no owner it falls back to the default back handling.
     */
    public class SoulTestDialog extends MemoryDialog {
        public SoulTestDialogFragment owner;

        public SoulTestDialog(@NonNull Context context, int themeResId, SoulTestDialogFragment owner) {
            super(context, themeResId);
            this.owner = owner;
        }

        @Override
        public void onBackPressed() {
            if (owner != null) {
                owner.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new SoulTestDialog(requireContext(), getTheme(), this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Returns early before the window is styled when either the dialog or its window is
        // missing.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(color);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width and height make the dialog fill the whole window instead of wrapping
        // its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires only on the first call; later calls return the cached rootView, so
        // the listener registration and the delayed task below happen once per fragment instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.layout_kol_soul_test, container, false);
            kolHead = rootView.findViewById(R.id.kol_head);
            head = rootView.findViewById(R.id.head);
            closeView = rootView.findViewById(R.id.lv_close);
            confirmButton = rootView.findViewById(R.id.tv_btn);
            contentText = rootView.findViewById(R.id.tv_content);
            image = rootView.findViewById(R.id.sf_image);
            closeView.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            kolHead.setOnClickListener(this);

            kolHead.loadImage(headUrl, R.drawable.default_icon, null);
            kolHead.setBorder(1, AppContext.application.getResources().getColor(R.color.white));
            head.setBorder(1, AppContext.application.getResources().getColor(R.color.white));
            // The second avatar comes from the face of the account UserAccountManager currently
            // holds.
            head.loadImage(UserAccountManager.instance.getCurrentAccount().face, R.drawable.default_icon, null);
            // Fills the kol_soul_test string with userName as its format argument.
            contentText.setText(getResources().getString(R.string.kol_soul_test, userName));
            UserAccountManager.instance.addListener(null);

            // Posts a HideViewTask holding this fragment to run after 3000 ms, that is 3 seconds.
            ThreadUtils.postDelayed(new HideViewTask(this), 3000L);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Shows a two-button dialog with a title and a content line, configured through a serializable
 * Param stored in the fragment arguments under the key "param". onAttach reads that Param, so the
 * arguments must be set before the fragment is attached. onCreateView then binds the four text
 * views and copies in only the non-empty strings, so the layout's own text stays otherwise.
 * onCreate picks the theme that onCreateDialog passes to its MemoryDialog, and onStart, once the
 * window exists, clears the window background and fixes its width.
 */
package com.app.audio.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.live.activity.fragment.BaseDialogFra;
import com.app.livesdk.R;

import app.audio.dialog.click.TwoButtonCloseListener;
import app.audio.dialog.click.TwoButtonDismissListener;
import app.ui.dialog.MemoryDialog;
import app.core.base.util.DensityUtil;

import java.io.Serializable;
import java.util.Objects;

@Deprecated
public class TwoButtonWithTitleContentDialog extends BaseDialogFra {

    /**
     * Null when no arguments or no "param" entry were supplied, in which case onCreateView keeps
     * every text from the layout.
     */
    public Param param;
    public TextView titleView;
    public TextView contentView;
    public TextView firstButton;
    public TextView secondButton;

    private TwoButtonWithTitleContentDialog() {
    }

    /**
     * Serializable so it can travel in the arguments Bundle, which the fragment keeps across
     * re-creation; a null or empty string means the layout's default text is kept.
     */
    public static final class Param implements Serializable {
        public String title;
        public String content;
        public String firstButtonContent;
        public String secondButtonContent;


        public Param(ConstructorToken token) {
            Objects.requireNonNull(null);
            throw null;
        }

        public static class ConstructorToken {
        }
    }

    /**
     * Skips a null view as well as null or empty text, so a Param with title "" and content "Hi"
     * changes only the content and leaves the title as inflated.
     */
    public void setTextIfNotEmpty(TextView view, String text) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        view.setText(text);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            param = (Param) args.getSerializable("param");
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the theme that getTheme() returns in onCreateDialog, so it has to run before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_top_style_dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new MemoryDialog(requireContext(), getTheme());
        // Touches outside the window do not close it, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are looked up once and kept in public fields; the text is filled here because
        // param was already read in onAttach.
        mRootView = inflater.inflate(R.layout.dialog_common_two_button_with_title_content, container, false);
        titleView = (TextView) mRootView.findViewById(R.id.title);
        contentView = (TextView) mRootView.findViewById(R.id.content);
        firstButton = (TextView) mRootView.findViewById(R.id.firstButton);
        firstButton.setOnClickListener(new TwoButtonDismissListener(this));
        secondButton = (TextView) mRootView.findViewById(R.id.secondButton);
        secondButton.setOnClickListener(new TwoButtonCloseListener(this));
        if (param != null) {
            setTextIfNotEmpty(titleView, param.title);
            setTextIfNotEmpty(contentView, param.content);
            setTextIfNotEmpty(firstButton, param.firstButtonContent);
            setTextIfNotEmpty(secondButton, param.secondButtonContent);
        }

        return mRootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not showing as a dialog, and the window can
        // only be styled once it exists.
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background leaves only the inflated layout's own background
        // visible; the width comes from DensityUtil.dp(300.0F) and the height keeps the theme's
        // value.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dp(300.0F);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}

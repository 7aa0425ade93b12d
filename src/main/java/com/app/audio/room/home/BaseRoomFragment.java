/*
 * Provides the shared form logic for a bottom dialog that collects a room name, description and
 * tag. The confirm button's background is dimmed until roomTitle, both inputs and a tag are all
 * present. The two nested listeners open the RoomCreate tag picker, whose result returns through
 * onActivityResult, which takes its first tag and passes it to setSelectedTag to update the tag
 * views. The constructor installs a RoomPresenter, and onStart sizes the window to the screen
 * height.
 */
package com.app.audio.room.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.app.audio.bean.TagInfo;
import com.app.audio.common.mvp.BaseDialogPresenterFra;
import com.app.audio.tag.request.TagRequest;
import com.app.audio.tag.TagAct;
import com.app.livesdk.R;

import app.core.ui.back.BackPressHandler;
import app.room.home.RoomApiClient;
import app.room.home.RoomPresenter;
import app.core.base.util.DensityUtil;

import app.common.helper.AppUtils;

import java.util.ArrayList;

public abstract class BaseRoomFragment extends BaseDialogPresenterFra<RoomApiClient> implements BackPressHandler {

    public EditText nameInput;
    public TextView tagTextView;
    public String roomTitle;
    public TextView confirmButton;
    public EditText descInput;
    public TagInfo selectedTag;
    public View tagContainer;
    public View addTagView;
    public static final int defaultValue = 0;

    public BaseRoomFragment() {
        super();
        new Handler(Looper.getMainLooper());
        // Every subclass starts with a RoomPresenter in the inherited presenter field, assigned
        // before any lifecycle callback runs.
        presenter = new RoomPresenter();
    }


    /**
     * nameInput and descInput must be set whenever confirmButton is, since they are read without a
     * null check. The inputs are trimmed, so a whitespace-only entry counts as empty, while
     * roomTitle is checked untrimmed.
     */
    public void refreshConfirmButton() {
        if (confirmButton == null) {
            return;
        }
        if (TextUtils.isEmpty(roomTitle) || TextUtils.isEmpty(nameInput.getText().toString().trim()) || selectedTag == null || TextUtils.isEmpty(descInput.getText().toString().trim())) {
            confirmButton.setBackgroundResource(R.drawable.voice_common_40_gradient_bg);
        } else {
            confirmButton.setBackgroundResource(R.drawable.voice_common_gradient_bg);
        }
    }

    /**
     * tagContainer and addTagView are shown one at a time, and a null tag shows only addTagView.
     * The confirm button is refreshed only for a non-null tag.
     */
    public void setSelectedTag(TagInfo tag) {
        this.selectedTag = tag;
        final boolean empty = tag == null;
        tagContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        addTagView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (this.selectedTag != null) {
            refreshConfirmButton();
            tagTextView.setBackground(AppUtils.createTagDrawable(tag));
            tagTextView.setText(tag.getTagText());
        }
    }

    @Override
    public boolean isInterceptBack() {
        // Always returns false, unlike BaseRoomEditFragment, which dismisses first.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RoomCreate picker request with non-null data is handled; any other request code
        // is left to super alone.
        if (requestCode == TagRequest.Type.RoomCreate.getRequestCode() && data != null) {
            final Object result = data.getSerializableExtra("key_selected_result");
            // A result that is not an ArrayList leaves the current tag as it is. For a list [a, b]
            // tag a is selected, and an empty list clears the tag.
            if (result instanceof ArrayList) {
                final ArrayList<TagInfo> tagInfos = (ArrayList<TagInfo>) result;
                if (tagInfos.isEmpty()) {
                    selectedTag = null;
                } else {
                    selectedTag = tagInfos.get(0);
                }
                setSelectedTag(selectedTag);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final boolean forAdmin = this instanceof CreateRoomFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_top_style_dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // Height is the screen height from DensityUtil rather than MATCH_PARENT, with the window
        // anchored to the bottom.
        lp.height = DensityUtil.getScreenHeight();
        window.setAttributes(lp);
        // isInterceptBack here only returns false, so the listener returns false and the dialog's
        // default back handling still applies.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    isInterceptBack();
                }
                return false;
            }
        });
    }


    /**
     * Launches the tag picker of type RoomCreate, passing selectedTag, which may be null.
     */
    public static class TagContainerClickListener implements View.OnClickListener {
        public final BaseRoomFragment fragment;

        public TagContainerClickListener(BaseRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            final FragmentActivity activity = fragment.getActivity();
            final TagRequest.Type type = TagRequest.Type.RoomCreate;
            final String string = "";
            TagAct.launchWithTag(activity, type, string, fragment.selectedTag);
        }
    }

    /**
     * Same action as TagContainerClickListener: launches the RoomCreate tag picker with the current tag. The
     * result comes back through onActivityResult.
     */
    public static class AddTagClickListener implements View.OnClickListener {
        public final BaseRoomFragment fragment;

        public AddTagClickListener(BaseRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            final FragmentActivity activity = fragment.getActivity();
            final TagRequest.Type type = TagRequest.Type.RoomCreate;
            final String string = "";
            TagAct.launchWithTag(activity, type, string, fragment.selectedTag);
        }
    }
}

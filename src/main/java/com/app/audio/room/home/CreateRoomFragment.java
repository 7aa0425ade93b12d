package com.app.audio.room.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.bean.RoomInfo;
import com.app.audio.tag.TagAct;
import com.app.audio.tag.request.TagRequest;
import com.app.livesdk.R;
import com.torrovex.push.common.utils.PushReportUtil;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crop.PhotoCropSession;
import app.feedback.ping.DeviceUtils;
import app.room.home.NoopRoomListener;
import app.room.home.RoomCreateContentWatcher;
import app.room.home.RoomCreateCoverCallback;
import app.room.home.RoomCreateNameWatcher;
import app.room.home.RoomCreateResultCallback;
import media.picker.crop.core.PhotoPickLisenerImpl;

/**
 * The create-room form shown by CreateRoomActivity: cover, name, tag and description. The confirm
 * button sends the room only when all four are set (see refreshConfirmButton); the cover is
 * uploaded as soon as it is picked, and its URL is kept in roomTitle.
 */
public class CreateRoomFragment extends BaseRoomFragment {

    public View rootView;
    public View coverPlaceholder;
    public ImageView coverImageView;
    public PhotoCropSession progressHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_room, container, false);
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        coverPlaceholder = rootView.findViewById(R.id.roomCoverPlaceholder);
        coverImageView = (ImageView) rootView.findViewById(R.id.roomCoverImage);
        rootView.findViewById(R.id.roomCoverRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat clicks are ignored, so only one photo dialog opens.
                if (DeviceUtils.isRapidClick()) {
                    return;
                }
                hideSoftInput();
                if (progressHelper == null) {
                    progressHelper = new PhotoCropSession(getActivity());
                }
                AppUtils.createChangeHeadDialog(getActivity(), progressHelper, new NoopRoomListener(CreateRoomFragment.this), null)
                    .show2(getChildFragmentManager(), "PhotoDialogUtils");
            }
        });

        nameInput = (EditText) rootView.findViewById(R.id.roomNameInput);
        nameInput.addTextChangedListener(new RoomCreateNameWatcher(this, this));
        descInput = (EditText) rootView.findViewById(R.id.roomDesInput);
        descInput.addTextChangedListener(new RoomCreateContentWatcher(this, this));

        tagContainer = rootView.findViewById(R.id.roomTagRoot);
        tagTextView = (TextView) rootView.findViewById(R.id.roomTag);
        addTagView = rootView.findViewById(R.id.roomAddTag);
        View.OnClickListener tagClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // The picked tag comes back through onActivityResult under the RoomCreate code.
                    TagAct.launchWithTag(activity, TagRequest.Type.RoomCreate, "", selectedTag);
                }
            }
        };
        tagContainer.setOnClickListener(tagClick);
        addTagView.setOnClickListener(tagClick);

        confirmButton = (TextView) rootView.findViewById(R.id.roomCreateConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRoom();
            }
        });
        setSelectedTag(selectedTag);
        refreshConfirmButton();
        return rootView;
    }

    /**
     * Sends the form when it is complete; the result is handled by RoomCreateResultCallback, which
     * hides the loading view again.
     */
    public void createRoom() {
        String name = nameInput.getText().toString().trim();
        String description = descInput.getText().toString().trim();
        if (TextUtils.isEmpty(roomTitle) || TextUtils.isEmpty(name) || selectedTag == null || TextUtils.isEmpty(description)) {
            return;
        }
        if (DeviceUtils.isRapidClick()) {
            return;
        }
        showLoading();
        // RoomPresenter hands its arguments on in CreateRoomRequest's order: cover, title, tag,
        // description.
        presenter.createRoom(RoomInfo.RoomType.Common.getType(), roomTitle, name, selectedTag.getTagId(), description,
            new RoomCreateResultCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tag results are handled by BaseRoomFragment; a picked or cropped photo becomes the cover.
        if (resultCode == Activity.RESULT_OK && PushReportUtil.isPhotoByRequest(requestCode)) {
            PushReportUtil.parseUri(requestCode, resultCode, data, new PhotoPickLisenerImpl() {
                @Override
                public Activity getHostActivity() {
                    return getActivity();
                }

                @Override
                public PhotoCropSession getCropSession() {
                    return progressHelper;
                }

                @Override
                public void onSelectResult(Uri uri) {
                    if (progressHelper != null && !progressHelper.cancelled) {
                        uploadCover(uri);
                    }
                }

                @Override
                public void onCropResult(Uri uri) {
                    uploadCover(uri);
                }

                @Override
                public void onError(String message) {
                }

                @Override
                public void onCancel() {
                }
            }, 4);
        }
    }

    /**
     * Decodes the picked image and uploads it; a uri that does not decode changes nothing.
     */
    public void uploadCover(Uri uri) {
        Bitmap bitmap = PushReportUtil.decodeBitmap(AppContext.getContext(), uri);
        if (bitmap == null) {
            return;
        }
        presenter.uploadCover(bitmap, new RoomCreateCoverCallback(this, bitmap));
    }
}

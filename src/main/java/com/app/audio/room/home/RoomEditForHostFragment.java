/*
 * Host-side room edit screen: it builds the settings rows from the current room user info and
 * wires each row to a listener that opens a dialog, a picker or an update request. Results come
 * back two ways: listeners write the shared userInfo and views directly, while tag selections and
 * picked photos arrive through onActivityResult. Picked or cropped photos are decoded and uploaded
 * as the new cover, with a listener tied to the fragment's view model. The rows read userInfo,
 * which onCreateView loads, so it must run before any listener fires.
 */
package com.app.audio.room.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;
import com.app.audio.tag.request.TagRequest;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.app.search.db.RecordManager;
import com.app.view.LMCommonImageView;
import com.torrovex.push.common.utils.PushReportUtil;

import app.core.ui.back.BackPressHandler;
import app.net.request.UploadCoverRequest;
import app.room.home.HostFragmentContentListener;
import app.room.home.RoomAvatarClickListener;
import app.room.home.RoomBackgroundClickListener;
import app.room.home.RoomCoverUpdateCallback;
import app.room.home.RoomInfoUpdateListener;
import app.context.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crop.PhotoCropSession;
import media.picker.crop.core.PhotoPickLisenerImpl;

public class RoomEditForHostFragment extends BaseRoomEditFragment
        implements BackPressHandler {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Kept across view recreations: onCreateView inflates only while this is null and otherwise
     * reuses the same view, rebinding listeners to it.
     */
    public View rootView;

    public ImageView passwordButton;
    public TextView roomTitleView;
    public TextView roomDesView;
    public TextView roomTagView;
    public View changeBackgroundView;
    public View passwordRootView;
    public View micUIRootView;
    public View adminListRootView;
    /**
     * Crop session handed to the photo picker; a plain selection is uploaded only while it exists
     * and is not cancelled.
     */
    public PhotoCropSession progressHelper;
    public LMCommonImageView roomCoverImageView;

    public RoomEditForHostFragment() {
        RoomInfo.RoomMicSort sort = RoomInfo.RoomMicSort.Default;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TagRequest.Type.RoomEdit.getRequestCode()) {
            //修改的是房间标签
            if (null != data) {
                Serializable tagObj = data.getSerializableExtra("key_selected_result");
                // Only an ArrayList extra is taken; the cast is unchecked, so its elements are
                // assumed to be TagInfo.
                if (tagObj instanceof ArrayList) {
                    List<TagInfo> tagList = (List<TagInfo>) tagObj;
                    // Only the first selected tag is used; with an empty list tagInfo stays null,
                    // nothing is saved and the label keeps its old text.
                    TagInfo tagInfo = tagList.isEmpty() ? null : tagList.get(0);
                    if (!tagList.isEmpty()) {
                        //更新
                        userInfo.roomInfo.tagInfo = tagInfo;
                        // The room info is changed in place first, then passed to the manager with
                        // the RoomEdit_Tag reason.
                        userInfoManager.updateUserInfo(userInfo, RoomInfoUpdateReason.RoomEdit_Tag);
                    }
                    if (null != roomTagView && null != tagInfo) {
                        roomTagView.setText(tagInfo.getTagText());
                    }
                }
            }
        } else {
            if (resultCode == Activity.RESULT_OK && PushReportUtil.isPhotoByRequest(requestCode)) {
                // Both plain selections and crop results end in uploadRoomCover; errors and
                // cancellations are ignored.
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
                        // A plain selection needs a live, uncancelled crop session; crop results
                        // skip this check.
                        if (progressHelper != null && !progressHelper.cancelled) {
                            uploadRoomCover(RoomEditForHostFragment.this, uri);
                        }
                    }

                    @Override
                    public void onCropResult(Uri uri) {
                        uploadRoomCover(RoomEditForHostFragment.this, uri);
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
    }


    /**
     * Static so the picker callback can call it with the fragment; it decodes the image through
     * the app context, returns silently when decoding gives null, and otherwise sends one upload
     * request holding both the bitmap and its JPEG bytes.
     */
    public static void uploadRoomCover(RoomEditForHostFragment fragment, Uri uri) {
        Bitmap bitmap =  PushReportUtil.decodeBitmap(AppContext.getContext(),  uri);
        if (bitmap == null) {
            return;
        }
        RoomInfoUpdateViewModel infoUpdateViewModel = fragment.viewModel;
        RoomCoverUpdateCallback updateCallback = new RoomCoverUpdateCallback(fragment, bitmap);
        // The upload listener gets the fragment's view model and a callback built from the
        // fragment and the decoded bitmap.
        RoomInfoUpdateListener uploadListener = new RoomInfoUpdateListener(infoUpdateViewModel, updateCallback);
        UploadCoverRequest request = new UploadCoverRequest(true, bitmap, RecordManager.bitmapToJpegBytes(bitmap), uploadListener);
        HttpManager.getInstance().sendMessage(request);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate once and reuse; later calls rebind listeners on the same view and reread
        // userInfo, so the rows show the room state as of each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_room_edit_for_host, container, false);
        }
        // userInfo, roomType and authorized are refreshed here from the manager; the click
        // listeners read them, and authorized decides whether the mic layout row is shown.
        userInfo = userInfoManager.getRoomUserInfo();
        roomType = RoomInfo.RoomType.getRoomType(userInfo.roomInfo.vTypes);
        authorized = RoomInfo.RoomType.isAuth(roomType);
        rootView.findViewById(R.id.back).setOnClickListener(new BaseRoomEditFragment.DismissClickListener(this));
        View roomCoverRoot = rootView.findViewById(R.id.roomCoverRoot);
        roomCoverImageView = roomCoverRoot.findViewById(R.id.roomCoverImage);
        roomCoverImageView.displayImage(userInfo.roomInfo.coverUrl, R.drawable.icon_room_default, null);
        roomCoverRoot.setOnClickListener(new RoomAvatarClickListener(RoomEditForHostFragment.this));

        View titleRoot = rootView.findViewById(R.id.roomTitleRoot);
        roomTitleView =  titleRoot.findViewById(R.id.roomTitle);
        String title = userInfo.roomInfo.title;
        // Title, description and tag labels are set only when both the view and the value exist; a
        // null value leaves the layout's text.
        if (null != roomTitleView && null != title) {
            roomTitleView.setText(title);
        }
        titleRoot.setOnClickListener(new RoomTitleClickListener(this));
        View roomDesRoot = rootView.findViewById(R.id.roomDesRoot);
        roomDesView = roomDesRoot.findViewById(R.id.roomDes);
        String des = userInfo.getRoomDescription();
        if (null != roomDesView && null != des) {
            roomDesView.setText(des);
        }
        roomDesRoot.setOnClickListener(new RoomDesClickListener(this));
        View roomTagRoot = rootView.findViewById(R.id.roomTagRoot);
        roomTagView = roomTagRoot.findViewById(R.id.roomTag);
        TagInfo tagInfo = userInfo.roomInfo.tagInfo;
        if (null != roomTagView && null != tagInfo) {
            roomTagView.setText(tagInfo.getTagText());
        }
        // The tag listener receives the tag read here, not a live reference into userInfo.
        roomTagRoot.setOnClickListener(new RoomTagClickListener(this, tagInfo));

        passwordRootView=rootView.findViewById(R.id.roomPasswordRoot);
        passwordButton =  rootView.findViewById(R.id.roomPasswordButton);
        passwordButton.setOnClickListener(new RoomPasswordClickListener(this));
        // The button's selected state mirrors whether the room has a password; the password
        // listener updates it after each change.
        boolean isPassword = userInfo.roomInfo.isPasswordRoom();
        if (null != passwordButton) {
            passwordButton.setSelected(isPassword);
        }

        if(null != passwordRootView){
            // The password row is made visible, while the mic layout row below depends on the room
            // being an authorized type.
            passwordRootView.setVisibility(View.VISIBLE);
        }
        changeBackgroundView = rootView.findViewById(R.id.roomChangeBackground);
        changeBackgroundView.setOnClickListener(new RoomBackgroundClickListener(this));

        micUIRootView = rootView.findViewById(R.id.roomMicUIRoot);
        micUIRootView.setOnClickListener(new RoomMicUIClickListener(this));
        if(null != micUIRootView) {
            micUIRootView.setVisibility(authorized?View.VISIBLE:View.GONE);
        }

        adminListRootView = rootView.findViewById(R.id.roomAdminListRoot);
        adminListRootView.setOnClickListener(new RoomAdminListClickListener(this));

        kickOutView = rootView.findViewById(R.id.roomKickOutRoot);
        kickOutView.setOnClickListener(new BaseRoomEditFragment.KickOutClickListener(this));
        setupMicButton(rootView.findViewById(R.id.roomMicModeRoot));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared by the title and description listeners; opens the content modify dialog for the given
     * type with a HostFragmentContentListener bound to the fragment, and does nothing while
     * userInfo is null.
     */
    public static void showModifyDialog(RoomEditForHostFragment fragment, @NonNull RoomContentModifyDialog.Type type) {
        RoomUserInfo userInfo = fragment.userInfo;
        if (null != userInfo) {
            RoomContentModifyDialog dialog = RoomContentModifyDialog.newInstance(new HostFragmentContentListener(fragment), userInfo, type);
            dialog.show2(fragment.getChildFragmentManager(), RoomContentModifyDialog.TAG);
        }
    }
}

/*
 * Shows a screen of tag groups fetched for one tag type, lets the user pick tags, and delivers the
 * picks in a way that depends on that type. Callers start it through launch or launchWithTag.
 * These put the type, an optional room id and the initially selected tags into the intent and
 * start the screen for a result, using the type's request code. onCreate reads those extras back,
 * builds the adapter, sends the tag list request and observes the view model's groups. The confirm
 * button then submits the tags, returns them as the activity result, or updates the room's tag.
 */
package com.app.audio.tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.TagInfo;
import com.app.audio.tag.request.TagRequest;
import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;

import app.common.helper.AppUtils;
import app.chance.CommonUtils;
import app.tag.listener.TagBoolPoster;
import app.tag.listener.TagAdapterListener;
import app.tag.listener.TagListObserver;
import app.tag.listener.TagResultPoster;
import app.tag.listener.TagSaveCallback;
import app.tag.listener.TagSaveWithInfoCallback;
import app.tag.listener.TagConsumerPoster;
import lib.app.tag.listener.submit.TagSubmitRequest;
import app.room.request.UpdateRoomRequest;

import java.util.ArrayList;

public class TagAct extends BaseActivity {

    /**
     * Obtained through ViewModelProvider so it outlives configuration changes; it is handed to
     * each request's response wrapper.
     */
    public TagViewModel mViewModel;

    /**
     * Read from the key_type extra; it decides the title, the fetch request, the adapter's
     * selection rules and what the confirm button does.
     */
    public TagRequest.Type mType;
    public String mRoomId;
    public TagAdapter mAdapter;

    //初始选中的 tags
    public ArrayList<TagInfo> mSelectedTags;

    /**
     * Wraps a single optional tag in a list; a null tag still yields an empty list, so the
     * key_selected_tag extra is present but empty.
     */
    public static void launchWithTag(@NonNull Activity activity, 
    @NonNull TagRequest.Type type, String roomId, TagInfo tagInfo) {
        ArrayList<TagInfo> tagList = new ArrayList<>();
        if (null != tagInfo) {
            tagList.add(tagInfo);
        }

        launch(activity, type, roomId, tagList);
    }

    public static void launch(@NonNull Activity activity, @NonNull TagRequest.Type type, String roomId,
            ArrayList<TagInfo> tagList) {
        Intent intent = new Intent(activity, TagAct.class);
        // The type travels as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        intent.putExtra("key_type", type);

        if (null != tagList) {
            intent.putExtra("key_selected_tag", tagList);
        }

        // A null or empty room id is left out, so mRoomId reads as null in onCreate.
        if (!TextUtils.isEmpty(roomId)) {
            intent.putExtra("key_room_id", roomId);
        }

        // The request code comes from the type, so the caller can tell which tag flow returned a
        // result.
        activity.startActivityForResult(intent, type.getRequestCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_tag);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        CommonUtils.setStatusBarLightMode(window, Color.WHITE);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // launch must have set key_type, because the title lookup below dereferences mType.
        mType = (TagRequest.Type) intent.getSerializableExtra("key_type");
        mRoomId = intent.getStringExtra("key_room_id");
        // Null when the screen was started without a tag list; it is kept as the initial
        // selection.
        mSelectedTags = (ArrayList) intent.getSerializableExtra("key_selected_tag");

        mViewModel = new ViewModelProvider(this).get(TagViewModel.class);

        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(AppUtils.getString2(mType.getTagTitle()));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mAdapter = new TagAdapter(mType);
        // Stable ids come from the adapter's getItemId, which hashes each row object.
        mAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mAdapter);

        // The adapter casts this listener back to TagAdapterListener to reach the activity when it
        // shows the limit toast.
        mAdapter.listener = new TagAdapterListener(this);

        findViewById(R.id.voiceCreateRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TagInfo> tagInfos = mAdapter.getSelectedTags();
                if (mType == TagRequest.Type.Person) {
                    submitTags(TagAct.this, tagInfos);//提交个人标签
                } else if (mType == TagRequest.Type.RoomCreate) {
                    // Room creation sends no request: the selected tags go back to the caller
                    // under key_selected_result, and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("key_selected_result", tagInfos);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mType == TagRequest.Type.RoomEdit) {
                    // Only the first selected tag is sent, as tagId. With nothing selected, the
                    // click does nothing and no loading indicator appears.
                    if (!tagInfos.isEmpty()) {
                        TagInfo selectedTag = tagInfos.get(0);
                        showLoadingDefault();
                        TagSaveWithInfoCallback callback =
                            new TagSaveWithInfoCallback(TagAct.this, selectedTag, tagInfos);
                        UpdateRoomRequest.UpdateRoomBuilder params = new UpdateRoomRequest.UpdateRoomBuilder();
                        params.params.put("tagId", selectedTag.getTagId());
                        UpdateRoomRequest request = new UpdateRoomRequest(mRoomId, params,
                            new TagBoolPoster(mViewModel, callback));
                        HttpManager.getInstance().sendMessage(request);
                    }
                } else if(TagRequest.Type.Person_H5 == mType) {
                    submitTags(TagAct.this, tagInfos);//提交个人标签
                }
            }
        });

        TagRequest request = new TagRequest(mType.getType(), new TagResultPoster(mViewModel));
        HttpManager.getInstance().sendMessage(request);
        // TagListObserver reacts to each group list set on the view model while this activity is
        // at least started.
        mViewModel.groups.observe(this, new TagListObserver(this));
    }

    /**
     * Shows loading, joins the selected ids and sends one submit request. An empty selection is
     * still submitted, with an empty id string.
     */
    public static void submitTags(TagAct act, ArrayList<TagInfo> list) {
        act.showLoadingDefault();
        //以逗号拼接选中的 tag id
        String tagIds;
        if (list.isEmpty()) {
            tagIds = "";
        } else {
            int size = list.size();
            StringBuilder builder = new StringBuilder();
            // For ids 3 and 7, the loop appends "3", then "," because index 0 is not the last,
            // then "7", giving "3,7". A single id gets no comma.
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i).getTagId());
                if (size > 1 && i != size - 1) {
                    builder.append(",");
                }
            }
            tagIds = builder.toString();
        }
        TagSaveCallback callback = new TagSaveCallback(act, list);
        TagSubmitRequest request = new TagSubmitRequest(tagIds, new TagConsumerPoster(act.mViewModel, callback));
        HttpManager.getInstance().sendMessage(request);
    }
}

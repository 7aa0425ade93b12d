/*
 * Activity for reporting a user, room or moment. It shows the target from a ReportInfoBean extra,
 * lets the user check one reason from a string-array list, and takes screenshots, then sends
 * everything as a FeedbackRequest. The reason list writes reasonText and canSubmit back into this
 * activity and calls updateSubmitState, which is what enables the submit button. Picked images go
 * into both presenter.imageList and picAdapter.items. onActivityResult adds them and starts their
 * upload, and updatePicItem copies upload results into the matching adapter tile. onCreate reads
 * the target from the "report_bean" extra that start puts in.
 */
package com.app.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.helper.CommonHelper;
import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import app.net.request.UserAccountManager;
import app.report.ReportActCallback;
import app.report.UploadResultCallback;
import app.report.model.ReportImage;
import app.report.model.ReportImageState;
import app.report.upload.ReportImagePicker;
import app.report.upload.ReportUploadListener;
import com.app.search.db.RecordManager;
import app.toast.ToastUtils;
import app.user.upload.FeedbackRequest;
import com.app.user.view.RoundImageView;
import app.util2.AppUtils;
import com.app.view.LowMemImageView;
import com.nujoom.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ReportAct extends BaseActivity implements View.OnClickListener, ReportUploadListener {
    public ConstraintLayout reportInfoLayout;
    public TextView targetTitle;
    public RoundImageView headImage;
    public TextView nicknameText;
    public TextView shortIdText;

    public LowMemImageView backButton;
    public ReportReasonList reasonList;
    public RecyclerView uploadRecycler;
    public TextView submitButton;
    public EditText reasonContent;
    public View chooseLayout;

    /**
     * Null when the activity is opened without the extra, in which case onCreate hides the target
     * header.
     */
    public ReportInfoBean reportInfo;
    public LinearLayoutManager layoutManager;
    /**
     * Only checked for null before adapter updates; the images on screen live in picAdapter.items.
     */
    public List<ReportImage> picList = new ArrayList<>();
    public ReportPicAdapter picAdapter;
    public ReportPicAdapter.PicCallback picCallback = new PicCallbackImpl(this);
    public ReportImagePicker presenter;
    public LinearLayout chooseImageButton;
    public Intent intent;
    /**
     * Set by the reason list when a reason is checked and cleared when none is; it is sent as the
     * "content" parameter.
     */
    public String reasonText = "";
    /**
     * Tracks whether a reason is checked; updateSubmitState turns it into the submit button's
     * enabled state.
     */
    public boolean canSubmit = false;

    /**
     * A null bean returns early, so this method never opens the activity without a target.
     */
    public static void start(Context context, ReportInfoBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, ReportAct.class);
        intent.putExtra("report_bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report);

        intent = getIntent();
        reportInfo = intent.getParcelableExtra("report_bean");
        // Code below reads presenter.listener as a ReportAct, so this activity is what the picker
        // is expected to report back to.
        presenter = new ReportImagePicker(this);

        chooseLayout = findViewById(R.id.layout_chose);
        chooseImageButton = (LinearLayout) findViewById(R.id.report_chose_image);
        backButton = findViewById(R.id.report_back);
        reasonList = (ReportReasonList) findViewById(R.id.report_reason_list);
        uploadRecycler = findViewById(R.id.recycler_upload_pic);
        submitButton = findViewById(R.id.report_btn);
        reasonContent = findViewById(R.id.report_reason_content);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        chooseImageButton.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        uploadRecycler.setLayoutManager(layoutManager);
        // A new adapter holds only the add tile, so the strip shows a single add button before any
        // pick.
        picAdapter = new ReportPicAdapter(picCallback);
        uploadRecycler.setAdapter(picAdapter);

        reportInfoLayout = findViewById(R.id.layout_report_info);
        targetTitle = findViewById(R.id.tv_report_target_title);
        headImage = findViewById(R.id.report_head);
        nicknameText = findViewById(R.id.tv_report_name);
        shortIdText = findViewById(R.id.tv_report_short_id);
        // The header is hidden when no bean arrived and when it has no short ID. Otherwise the
        // title follows targetType: a room hides the avatar, and the other targets load avatarUrl
        // with a default icon.
        if (reportInfo == null) {
            reportInfoLayout.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(reportInfo.shortId)) {
            reportInfoLayout.setVisibility(View.GONE);
        } else {
            if (reportInfo.targetType == ReportInfoBean.ReportTarget.ROOM.getValue()) {
                targetTitle.setText(R.string.report_room);
                headImage.setVisibility(View.GONE);
            } else if (reportInfo.targetType == ReportInfoBean.ReportTarget.MOMENT.getValue()) {
                targetTitle.setText(R.string.report_user_moment);
                headImage.loadImage(reportInfo.avatarUrl, R.drawable.default_icon,null);
            } else if (reportInfo.targetType == ReportInfoBean.ReportTarget.MOMENT_COMMENT.getValue()) {
                targetTitle.setText(R.string.report_user_comment);
                headImage.loadImage(reportInfo.avatarUrl, R.drawable.default_icon,null);
            } else {
                targetTitle.setText(R.string.report_user);
                headImage.loadImage(reportInfo.avatarUrl, R.drawable.default_icon ,null);
            }
            nicknameText.setText(reportInfo.nickname);
            CommonHelper.appendAndSetText(CommonHelper.builderOfString("ID:"), reportInfo.shortId, shortIdText);
        }
        // canSubmit is still false here, so the button starts disabled until a reason is checked.
        updateSubmitState();

        // Each string of the report_reason array becomes one ReportImageState row. The listener
        // set here is how the reason adapter reaches back to this activity.
        String[] reasons = getResources().getStringArray(R.array.report_reason);
        reasonList.listener = new ReportActCallback(ReportAct.this);
        List<ReportImageState> list = new ArrayList<>();
        for(int i=0;i<reasons.length;i++) {
            ReportImageState item = new ReportImageState();
            item.message = reasons[i];
            list.add(item);
        }
        // The new list is handed to the adapter by reference and then redrawn.
        ReportReasonAdapter reasonAdapter = reasonList.adapter;
        reasonAdapter.reasons = list;
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * The only place where the submit button's state changes; callers set canSubmit first.
     */
    public final void updateSubmitState() {
        if(canSubmit) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.certificate_agree_bg);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.person_page_following_bg);
        }
    }

    /**
     * A null chooseLayout is skipped. Showing fades the layout in over 150 ms, while hiding is
     * immediate.
     */
    public final void setChooseVisible(boolean visible) {
        if(chooseLayout != null) {
            if(visible) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                animation.setDuration(150);
                chooseLayout.setAnimation(animation);
                animation.start();
                chooseLayout.setVisibility(View.VISIBLE);
            } else {
                chooseLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity for back, pick-image and submit; clicks from any other view
        // do nothing.
        if(v == backButton) {
            finish();
        } else if(v == chooseImageButton) {
            setChooseVisible(false);
            presenter.openPicker(this,false);
        } else if(v == submitButton) {
            // Submit builds the request from reportInfo, the checked reason, the typed description
            // and the preview URLs of the current images.
            ReportImagePicker picker = presenter;
            StringBuilder urlBuilder = new StringBuilder();
            ReportPicAdapter adapter = picAdapter;
            if (adapter != null) {
                // Drop the add tile while only real images are joined into "url", then put it back.
                boolean hadAddTile = adapter.items.remove(adapter.addButtonItem);
                List<ReportImage> images = adapter.items;
                for (int i = 0; i < images.size(); i++) {
                    ReportImage image = images.get(i);
                    // A comma follows every position except the last, so an image without a
                    // preview URL in last place leaves a trailing comma. Example: URLs a and b
                    // with the last image still uploading give "a,b,", which is trimmed below to
                    // "a,b".
                    if (image != null && !TextUtils.isEmpty(image.previewUrl)) {
                        urlBuilder.append(image.previewUrl);
                        if (i != images.size() - 1) {
                            urlBuilder.append(",");
                        }
                    }
                }
                if (hadAddTile) {
                    adapter.items.add(adapter.addButtonItem);
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("tuid", UserAccountManager.instance.getUserId());
            CommonHelper.appendIntStrMap(new StringBuilder(), reportInfo.reportType, "", params, "type");
            params.put("content", reasonText);
            // A room adds roomid, and a moment or moment comment adds vid. uid is set to targetId
            // for every target type.
            if (reportInfo.targetType == ReportInfoBean.ReportTarget.ROOM.getValue()) {
                params.put("roomid", reportInfo.targetId);
            } else if (reportInfo.targetType == ReportInfoBean.ReportTarget.MOMENT.getValue()
                    || reportInfo.targetType == ReportInfoBean.ReportTarget.MOMENT_COMMENT.getValue()) {
                params.put("vid", reportInfo.targetId);
            }
            params.put("uid", reportInfo.targetId);
            // The typed description is trimmed and sent even when it is empty.
            params.put("desctext", reasonContent.getText().toString().trim());
            String urls = urlBuilder.toString();
            if (!TextUtils.isEmpty(urls)) {
                // 去掉末尾多余的逗号
                params.put("url", urls.endsWith(",") ? urls.substring(0, urls.length() - 1) : urls);
            }
            ((ReportAct) picker.listener).setLoading(true);
            // The server reply is handled by UploadResultCallback, which is given the picker and
            // its draft.
            FeedbackRequest request = new FeedbackRequest(params, new UploadResultCallback(picker.draft, picker));
            HttpManager.getInstance().sendMessage(request);
        }
    }

    public void setLoading(boolean isLoading) {
        if (isLoading)
            showLoadingDefault();
        else
            hideLoading();
    }

    /**
     * Copies status, uploaded URL, URI and preview URL from an upload result into every adapter
     * tile with the same URI string, then redraws the strip. Tiles with status 0, which the
     * adapter draws as the add button, and tiles without a URI are skipped. extra is not read.
     */
    public void updatePicItem(final ReportImage imageItem, Object extra) {
        if (picAdapter == null) {
            return;
        }
        if (picList == null)
            return;
        if (picAdapter.items.size() == 0)
            return;
        int size = picAdapter.items.size();
        for (int i = 0; i < size; i++) {
            ReportImage posterImage = picAdapter.items.get(i);
            if (posterImage != null && posterImage.getImageUri() != null) {
                // A null URI on imageItem matches no tile, so the call only redraws.
                Uri uri = imageItem.getImageUri();
                if (posterImage.status != 0 && uri != null && TextUtils.equals(uri.toString(), posterImage.getImageUri().toString())) {
                    posterImage.status = imageItem.status;
                    posterImage.uploadedUrl = imageItem.uploadedUrl;
                    posterImage.imageUri = imageItem.getImageUri();
                    posterImage.previewUrl = imageItem.previewUrl;
                }
            }
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 125 is handled here.
        if (resultCode == RESULT_OK && requestCode == 125) {
            ReportImagePicker picker = presenter;
            Uri uri = data.getData();
            // This label lets a duplicate pick leave the whole block, skipping the add, the
            // adapter update and the upload, while still reaching setChooseVisible(false).
            selected:
            if (uri != null) {
                // New images start at status 2, which the adapter draws with a progress bar, and
                // upload type 11, which the upload below and the adapter's retry both check.
                ReportImage image = new ReportImage(uri, 2, 11);
                if (!picker.imageList.isEmpty()) {
                    for (int i = 0; i < picker.imageList.size(); i++) {
                        ReportImage picked = picker.imageList.get(i);
                        // 同一张图片不重复添加
                        if (picked != null && TextUtils.equals(picked.getImageUri().toString(), uri.toString())) {
                            String message = AppUtils.context().getResources()
                                    .getString(R.string.report_file_repeat);
                            ReportAct activity = (ReportAct) picker.listener;
                            // An empty message skips the toast, but the pick is still dropped as a
                            // duplicate.
                            if (TextUtils.isEmpty(message)) {
                                break selected;
                            }
                            ToastUtils.showToast(activity, message, Toast.LENGTH_SHORT);
                            break selected;
                        }
                    }
                }
                // The picker's list receives the image first, so later picks of the same URI hit
                // the duplicate check.
                picker.imageList.add(image);
                ReportAct act = (ReportAct) picker.listener;
                ReportPicAdapter adapter = act.picAdapter;
                if (adapter != null && act.picList != null) {
                    // Every status-0 tile is removed before the new image is appended, and the add
                    // tile goes back at the end only while fewer than three items remain. Example:
                    // [img1, add] becomes [img1, img2, add], and [img1, img2, add] becomes [img1,
                    // img2, img3] with no add tile.
                    Iterator<ReportImage> iterator = adapter.items.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().status == 0) {
                            iterator.remove();
                        }
                    }
                    adapter.items.add(image);
                    if (adapter.items.size() < 3) {
                        adapter.items.add(adapter.addButtonItem);
                    }
                    adapter.notifyDataSetChanged();
                }
                // True for the image built above; the URI and the picker's uploadCallback are
                // passed to RecordManager.onImageSelect.
                if (image.uploadType == 11) {
                    RecordManager.onImageSelect(uri, picker.uploadCallback);
                }
            }
            ((ReportAct) picker.listener).setChooseVisible(false);
        }
    }

    /**
     * Carries the activity to ReportPicAdapter, which casts its callback to this class to reach
     * presenter and picAdapter.
     */
    public static class PicCallbackImpl implements ReportPicAdapter.PicCallback {
        public final ReportAct reportAct;

        public PicCallbackImpl(ReportAct reportAct) {
            this.reportAct = reportAct;
        }
    }
}

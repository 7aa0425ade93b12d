/*
 * Lets the signed-in user write a moment of up to 500 characters of text with up to nine pictures,
 * and publish it. Pictures picked on the album screen come back in onActivityResult, which asks
 * the server for upload addresses through a PublishObserver. The presenter then reports back
 * through PostViewImpl, which fills the image grid and sets the counts that updateButtonState
 * reads. Publishing gathers the trimmed text and the grid's PelsaRiaPicModel entries into a
 * FeedAddRequest, whose result goes to PublishResultObserver. Both requests deliver their response
 * through a NetworkLiveData observed with this activity as lifecycle owner, and onDestroy detaches
 * the presenter's view.
 */
package com.app.moments.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.common.http.HttpManager;
import com.app.letter.Gallery.activity.FolderListActivity;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.moments.adapter.DynamicPublishImageAdapter;
import com.app.network.NetworkLiveData;
import com.app.util.PermissionUtil;
import com.app.view.BaseImageView;
import com.app.view.LMCommonImageView;
import com.app.view.MentionEditText;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.ralviria.recordlib.service.util.LogHelper;

import app.feedback.ping.DeviceUtils;
import app.context.AppContext;
import app.live.common.media.MediaQuery;
import app.live.common.media.MediaRecord;
import app.toast.ToastUtils;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager.SessionHttpMsg;
import app.moments.listener.ContentTextWatcher;
import app.live.moments.listener.MentionListener;
import app.live.moments.listener.PublishImageListener;
import app.live.moments.listener.SpacingItemDecoration;
import app.feed.comment.PublishPresenter;
import app.feed.comment.PublishResultObserver;
import app.feed.comment.PublishObserver;
import app.feed.request.FeedAddRequest;
import app.feed.request.UploadUrlRequest;
import app.network.ResponseContext;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentsPostActivity extends BaseActivity implements View.OnClickListener {
  public static final int DEFAULT_VALUE = 0;
  public TwoButtonWithTitleDialog leaveDialog;
  public View backView;
  public BaseImageView publishButton;
  public LMCommonImageView avatarImage;
  public TextView nicknameText;
  public View albumButton;
  public MentionEditText contentEdit;
  public RecyclerView imageRecyclerView;
  public DynamicPublishImageAdapter imageAdapter;
  /**
   * Set only through PostViewImpl.updateProgress. Together with extraCount, it gates the album and
   * publish buttons and sets how many more pictures the album may return.
   */
  public int imageCount = 0;
  public int extraCount = 0;
  public PublishPresenter presenter;
  public int source;
  /**
   * Gains the URL of each picture passed to showPics, in arrival order.
   */
  public ArrayList<String> selectedUrls = new ArrayList();

  /**
   * The source travels under DYNAMIC_SOURCE. onCreate reads it back, using -1 when it is absent,
   * and hands it to PublishPresenter.
   */
  public static void launch(Context context, int source) {
    Intent intent = new Intent();
    intent.putExtra("DYNAMIC_SOURCE", source);
    intent.setClass(context, MomentsPostActivity.class);
    context.startActivity(intent);
  }

  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getWindow().setBackgroundDrawable(null);
    setContentView(R.layout.activity_moments_publish);
    Intent intent = getIntent();
    if (intent != null) {
      this.source = intent.getIntExtra("DYNAMIC_SOURCE", -1);
    }
    this.backView = findViewById(R.id.img_back);
    this.backView.setOnClickListener(this);
    this.publishButton = (BaseImageView) findViewById(R.id.txt_publish);
    this.publishButton.setOnClickListener(this);
    this.avatarImage = (LMCommonImageView) findViewById(R.id.img_head);
    this.avatarImage.loadImage(UserAccountManager.instance.getCurrentAccount().face, R.drawable.default_icon, null);
    this.nicknameText = (TextView) findViewById(R.id.txt_nickname);
    this.nicknameText.setText(UserAccountManager.instance.getCurrentAccount().nickname);
    this.albumButton = findViewById(R.id.img_album);
    this.albumButton.setOnClickListener(this);
    this.contentEdit = (MentionEditText) findViewById(R.id.edit_content);
    this.contentEdit.setNeedDisAllow(true);
    this.contentEdit.setMentionTextColor(Color.parseColor("#FF4F7BB3"));
    this.contentEdit.setFilters(new InputFilter[]{new MaxLengthFilter(500)});
    this.contentEdit.addTextChangedListener(new ContentTextWatcher(this));
    this.contentEdit.setOnMentionInputListener(new MentionListener(this));
    this.imageRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    this.imageAdapter = new DynamicPublishImageAdapter(new PublishImageListener(this));
    this.imageRecyclerView.setAdapter(this.imageAdapter);
    this.imageRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
    // This runs before any progress report, so both counts are 0: the album is enabled, and
    // publish is enabled only if the edit box already has non-blank text.
    this.updateButtonState();
    this.presenter = new PublishPresenter(this, this.source);
    // From here on the presenter drives the loading view, the counts and the image grid through
    // PostViewImpl.
    this.presenter.view = new PostViewImpl();
  }

  /**
   * The page as the publish presenter sees it: loading state, picture counts and the pictures
   * uploaded so far.
   */
  public class PostViewImpl implements PublishPresenter.PublishView {
    public final MomentsPostActivity activity = MomentsPostActivity.this;

    public void setLoading(boolean isLoading) {
      if (isLoading) {
        showLoadingDefault();
      } else {
        hideLoading();
      }
    }

    /**
     * Example: totalCount 3 and pendingCount 2 disable the album button until pendingCount returns
     * to 0, while publish stays enabled.
     */
    public void updateProgress(int totalCount, int pendingCount) {
      imageCount = totalCount;
      extraCount = pendingCount;
      updateButtonState();
    }

    public void showPics(List<PelsaRiaPicModel> pics) {
      // A null or empty list leaves both the URLs and the grid unchanged.
      if (pics != null && pics.size() != 0) {
        for (int index = 0; index < pics.size(); ++index) {
          selectedUrls.add((pics.get(index)).getPicUrl());
        }
        DynamicPublishImageAdapter adapter = imageAdapter;
        if (!pics.isEmpty()) {
          // Drop the trailing add-image placeholder before appending
          if (!adapter.items.isEmpty()) {
            List<Object> items = adapter.items;
            items.remove(items.size() - 1);
          }
          adapter.items.addAll(pics);
          // The placeholder is re-added only below nine items. Example: 3 pictures plus the
          // placeholder, with 2 new pictures, becomes 5 pictures plus the placeholder; reaching 9
          // pictures leaves no placeholder.
          if (adapter.items.size() < 9) {
            adapter.items.add(Integer.valueOf(0));
          }
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  public final void openAlbum() {
    // Example: with 3 pictures already counted, the album allows 6 more.
    int remaining = 9 - this.imageCount;
    Intent intent = new Intent(this, FolderListActivity.class);
    intent.putExtra("max_num", remaining);
    intent.putExtra("params_new", true);
    // Request code 2 is the one onActivityResult waits for.
    PermissionUtil.startWithPermissions(this, intent, PermissionUtil.STORAGE_PERMISSIONS, null, 2);
  }

  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && data != null && requestCode == 2) {
      ArrayList selectList = data.getParcelableArrayListExtra("list");
      PublishPresenter publishPresenter = this.presenter;
      if (selectList != null && selectList.size() != 0) {
        // Collect the file extension of each picked image
        ArrayList<String> extensions = new ArrayList<>();
        for (int index = 0; index < selectList.size(); index++) {
          // Each picked image's content uri is looked up in the media store to get its file name;
          // a null record is logged and skipped.
          MediaRecord record = MediaQuery.query(((ImageFolderBean) selectList.get(index)).uri, null, null,
                  "date_added DESC");
          if (record == null) {
            LogHelper.d("DynamicPublishPresenter", "queryImageUriInfo: NULL");
          } else {
            if (TextUtils.isEmpty(record.fileName)) {
              LogHelper.d("DynamicPublishPresenter", "queryImageUriInfo: fileName isEmpty");
              // A blank file name ends the whole handler, so no upload request is sent for any of
              // the picked images.
              return;
            }
            record.toString();
            // Example: "photo.jpg" has its last dot at 5, the extension starts at 6, and "jpg" is
            // kept. "photo." gives 6, which equals the length, so the handler returns; no dot
            // returns as well.
            int dotIndex = record.fileName.lastIndexOf(".");
            if (dotIndex == -1) {
              return;
            }
            dotIndex++;
            if (dotIndex >= record.fileName.length()) {
              return;
            }
            extensions.add(record.fileName.substring(dotIndex));
          }
        }
        // The loading view is shown before the upload-address request. The observer gets both the
        // extensions and the original selection, and the two lists are in the same order only when
        // no record was null.
        if (!extensions.isEmpty()) {
          PublishPresenter.PublishView view = publishPresenter.view;
          if (view != null) {
            view.setLoading(true);
          }
          SessionHttpMsg request = new UploadUrlRequest(extensions);
          PublishObserver observer = new PublishObserver(publishPresenter, extensions, selectList);
          NetworkLiveData<ResponseContext> liveData = new NetworkLiveData<>();
          liveData.observe(this, observer);
          request.setNetworkLiveData(liveData);
          HttpManager.getInstance().sendMessage(request);
        }
      }
    }
  }

  // Caps the content at 500 characters without splitting a surrogate pair
  public static class MaxLengthFilter implements InputFilter {

    public MaxLengthFilter(int maxLength) {
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // keep is the room left after removing the text being replaced. Example: dest length 498
      // with nothing replaced gives keep 2; a 5-char insert is cut to 2 chars.
      int keep = 500 - (dest.length() - (dend - dstart));
      if (keep <= 0) {
        ToastUtils.showTextToast(AppContext.application.getApplicationContext(),
                AppContext.application.getApplicationContext().getString(R.string.dynamic_content_too_long, "500"),
                Toast.LENGTH_SHORT);
        return "";
      }
      // Returning null accepts the input unchanged; returning an empty string rejects all of it.
      if (keep >= end - start) {
        return null;
      }
      end = start + keep;
      // If the cut would end on a high surrogate, that char is dropped too. Example: keep 2 with a
      // high surrogate at index 1 inserts only 1 char, and if nothing is left, nothing is
      // inserted.
      if (Character.isHighSurrogate(source.charAt(end - 1))) {
        --end;
        if (end == start) {
          return "";
        }
      }
      return source.subSequence(start, end);
    }
  }

  public final void updateButtonState() {
    // The album is usable only while no pictures are pending and fewer than nine are counted; when
    // it is disabled it is dimmed to alpha 0.3.
    albumButton.setEnabled(extraCount == 0 && imageCount < 9);
    albumButton.setAlpha(albumButton.isEnabled() ? 1.0f : 0.3f);
    // Publish needs non-blank text or at least one counted or pending picture.
    publishButton.setEnabled(!TextUtils.isEmpty(contentEdit.getText().toString().trim()) || imageCount > 0 || extraCount > 0);
  }

  /**
   * A back press never closes the page directly. The leave dialog's onDismiss finishes with a
   * transition, and the dialog is kept so that onDestroy can dismiss it.
   */
  public void onBackPressed() {
    String content = AppUtils.getString2(R.string.dynamic_publish_leave);
    TwoButtonWithTitleDialog.ButtonListener listener = new TwoButtonWithTitleDialog.ButtonListener() {
      public void onDismiss() {
        finishWithTransition();
      }
    };
    TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
    param.title = content;
    param.content = null;
    param.firstButtonContent = null;
    param.secondButtonContent = null;
    TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
    CommonHelper.putDialogArgument("param", param, dialog);
    dialog.listener = listener;
    leaveDialog=dialog;
    dialog.show2(getSupportFragmentManager(), "");
  }

  public void onClick(View v) {
    // Taps that come too soon after the previous one are dropped.
    if (DeviceUtils.isRapidClick()) {
      return;
    }
    if (v == backView) {
      onBackPressed();
    } else if (v == publishButton) {
      // Because && binds before ||, this returns when there is no adapter, or when the grid is
      // empty and the text is blank.
      if (this.imageAdapter == null || this.imageAdapter.getItemCount() == 0 && TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
        return;
      }
      if (presenter != null) {
        String content = contentEdit.getText().toString().trim();
        ArrayList<PelsaRiaPicModel> pics = new ArrayList<>();
        // The grid can also hold the Integer add-image placeholder, so only PelsaRiaPicModel
        // entries are sent.
        for (int index = 0; index < imageAdapter.items.size(); index++) {
          if (imageAdapter.items.get(index) instanceof PelsaRiaPicModel) {
            pics.add((PelsaRiaPicModel) imageAdapter.items.get(index));
          }
        }
        // Nothing is sent once the presenter's view has been cleared, or when neither text nor
        // pictures remain after filtering.
        if (presenter.view != null && (!TextUtils.isEmpty(content) || pics.size() != 0)) {
          PelsaRiaContentModel model = new PelsaRiaContentModel();
          model.setPic(pics);
          model.setText(content);
          presenter.view.setLoading(true);
          SessionHttpMsg request = new FeedAddRequest(model);
          PublishResultObserver observer = new PublishResultObserver(presenter);
          NetworkLiveData<ResponseContext> liveData = new NetworkLiveData<>();
          liveData.observe(this, observer);
          request.setNetworkLiveData(liveData);
          HttpManager.getInstance().sendMessage(request);
        }
      }
    } else if (v == albumButton) {
      this.openAlbum();
    }
  }

  public void onDestroy() {
    super.onDestroy();
    this.hideKeyboard();
    if (this.presenter != null) {
      // Clearing the view and removing every pending message and callback from the presenter's
      // handler keeps queued work from reaching this destroyed page.
      this.presenter.view = null;
      this.presenter.handler.removeCallbacksAndMessages(null);
    }
    if(leaveDialog!=null){
      leaveDialog.dismiss();
      leaveDialog=null;
    }
  }
}

/*
 * Shows the images of one folder in a four-column grid and lets the user pick one or several.
 * FolderQueryTask loads the folder named by the "data" extra and sends it to handleMessage.
 * handleMessage refills ImageFolderManager.selectedFolders, the very list the grid adapter was
 * built over. Confirm acts on ImageFolderManager.tempFolders, counts come from the adapter's
 * selectedList, and request 10 opens PreviewImageActivity. In new mode the picks go back through
 * setResult. Otherwise confirming posts an ImageFolderBean on EventBus, which closes this screen
 * and FolderListActivity.
 */
package com.app.letter.Gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.letter.Gallery.adapter.ImageGridApter;
import com.app.letter.Gallery.bean.ImageFolderBean;

import app.gallery.callback.ItemClickListener;
import app.gallery.loader.FolderQueryTask;
import letter.gallery.folder.ImageFolderManager;

import app.core.common.thread.TaskRunner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Observable;
import java.util.Observer;

public class ImageSelectActivity extends AppCompatActivity
        implements Handler.Callback, View.OnClickListener, ItemClickListener, Observer {
    public ImageGridApter imageAdapter;
    public Handler handler;
    public TextView confirmButton;
    /**
     * In single-pick mode a tap ends the screen, and the operation bar is hidden.
     */
    public boolean single;
    public boolean isNewMode = false;

    @Override
    public boolean handleMessage(Message msg) {
        // 11 matches the code given to FolderQueryTask in onCreate. The grid's list is cleared and
        // refilled in place, so a null payload leaves the grid empty.
        if (msg.what == 11) {
            ImageFolderManager manager = ImageFolderManager.getInstance();
            Collection<ImageFolderBean> localList = (Collection<ImageFolderBean>) msg.obj;
            manager.selectedFolders.clear();
            if (localList != null) {
                manager.selectedFolders.addAll(localList);
            }
            imageAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_gridview_main);
        this.handler = new Handler(this);

        Intent intent = getIntent();
        this.single = intent.getBooleanExtra("single", false);
        isNewMode = getIntent().getBooleanExtra("isNewMode", false);
        RecyclerView recyclerView = this.findViewById(R.id.lv_photo_folder);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // The adapter receives the shared selectedFolders list itself, the single flag and the
        // pick limit. The limit defaults to 9 when the caller sets none.
        this.imageAdapter = new ImageGridApter(this,
                ImageFolderManager.getInstance().selectedFolders, single,
                this.getIntent().getIntExtra("maxCount", 9));
        this.imageAdapter.listener = this;
        recyclerView.setAdapter(this.imageAdapter);
        this.confirmButton = this.findViewById(R.id.tv_photo_ok);
        confirmButton.setText(String.format(getResources().getString(R.string.letter_chat_send_format),
                imageAdapter.selectedList.size()));
        this.findViewById(R.id.tv_photo_scan).setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.findViewById(R.id.img_left).setOnClickListener(this);
        TextView titleView = this.findViewById(R.id.title_left);
        titleView.setText(this.getString(R.string.photo_select));
        this.findViewById(R.id.title_cancel).setVisibility(View.GONE);
        // The bar holding the preview and confirm buttons only shows in multi-pick mode.
        this.findViewById(R.id.ll_photo_operation).setVisibility(single ? View.GONE : View.VISIBLE);
        String folderPath = this.getIntent().getStringExtra("data");
        // Message code 11 routes the loaded folder to handleMessage.
        TaskRunner.execute(new FolderQueryTask(folderPath, 11, this.handler), "t_query_gallery", 10);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 关闭次Activity
     */
    public void onEventMainThread(ImageFolderBean bean) {
        finish();
    }

    /**
     * RecycleView 点击回调函数
     */
    @Override
    public void onItemClick(View view, int position) {
        // In single mode the tap itself is the choice. The screen finishes with RESULT_OK and no
        // data intent, so FolderListActivity's request 22 branch returns tempFolders and its
        // request 23 branch returns a null list.
        if (single) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            // With no picks, the button shows the plain select label on a grey background.
            // Otherwise it shows the count: for example, 3 picks give the select_count text filled
            // with 3.
            if (this.imageAdapter.selectedList.size() == 0) {
                this.confirmButton.setText(R.string.select);
                this.confirmButton.setBackgroundResource(R.drawable.bg_rect_b5b5b5);
            } else {
                this.confirmButton.setText(this.getString(R.string.select_count,
                        this.imageAdapter.selectedList.size()));
                this.confirmButton.setBackgroundResource(R.drawable.bg_rect_style);
            }
        }
    }

    /**
     * 预览界面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from preview, request 10, is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {

            // In new mode, the preview's "list" is passed straight on to this screen's caller.
            if (isNewMode) {
                Intent intent = new Intent();
                ArrayList<ImageFolderBean> arrayList = data.getParcelableArrayListExtra("list");
                intent.putParcelableArrayListExtra("list", arrayList);
                setResult(Activity.RESULT_OK, intent);
                this.finish();
            } else {
                // Otherwise the grid and the send count are redrawn, so they reflect any change
                // made while previewing.
                imageAdapter.notifyDataSetChanged();
                this.confirmButton.setText(getResources().getString(R.string.letter_chat_send_format,
                        this.imageAdapter.selectedList.size()));
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @see Observable#notifyObservers()
     */
    @Override
    public void update(Observable observable, Object arg) {
        // Redraws the grid and the send count each time the observed object notifies.
        imageAdapter.notifyDataSetChanged();
        confirmButton.setText(getResources().getString(R.string.letter_chat_send_format,
                imageAdapter.selectedList.size()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_photo_scan) {
            // Preview opens only with at least one pick. Setting "preview" to true makes
            // PreviewImageActivity page through tempFolders instead of the whole folder.
            if (imageAdapter.selectedList.size() > 0) {
                // 预览已被选择的图片
                boolean isNewMode = this.isNewMode;
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("preview", true);
                intent.putExtra("isNewMode", isNewMode);
                this.startActivityForResult(intent, 10);
                // This scale-up entry pairs with the scale-down exit in
                // PreviewImageActivity.onBackPressed.
                overridePendingTransition(R.anim.common_scale_small_to_large, 0);
            }

        } else if (id == R.id.tv_photo_ok) {
            // Confirm does nothing until tempFolders holds at least one image.
            if (ImageFolderManager.getInstance().tempFolders.size() > 0) {
                if (isNewMode) {
                    Intent intent = new Intent();
                    // Sends the shared list itself, cast to ArrayList, rather than a copy.
                    ArrayList<ImageFolderBean> arrayList = (ArrayList<ImageFolderBean>) ImageFolderManager.getInstance().tempFolders;
                    intent.putParcelableArrayListExtra("list", arrayList);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    // Outside new mode no result is set. A bean with recentPhotos false is passed
                    // to EventBus.getDefault().post instead.
                    ImageFolderBean bean = new ImageFolderBean();
                    bean.recentPhotos = false;
                    EventBus.getDefault().post(bean);
                }
                // Both branches finish this screen.
                this.finish();
            }
        } else if (id == R.id.img_left) {
            finish();
        }
    }
}

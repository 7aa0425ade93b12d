/*
 * Lists local image folders, hands the tapped folder to ImageSelectActivity, and passes the picked
 * images back to its own caller. A background ImageFolderLoader sends the folder list to
 * handleMessage, which refills the list the adapter shows. The running selection lives in
 * ImageFolderManager.tempFolders. onCreate seeds it from the caller's "list" extra and onDestroy
 * clears it. The child's reply comes back under request code 22 or 23, depending on isNewMode. Any
 * ImageFolderBean posted on EventBus closes this screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.letter.Gallery.adapter.ImageFolderAdapter;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.util.PermissionUtil;

import app.gallery.callback.ItemClickListener;
import app.gallery.loader.ImageFolderLoader;
import app.chance.NetworkUtil;
import app.chance.AppServiceImpl;
import letter.gallery.folder.ImageFolderManager;

import app.core.common.thread.TaskRunner;
import app.context.AppContext;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class FolderListActivity extends AppCompatActivity
        implements Handler.Callback, ItemClickListener, View.OnClickListener {
    public RecyclerView folderList;
    public ImageFolderAdapter adapter;
    public ArrayList<ImageFolderBean> folders;
    public Handler handler;
    /**
     * Static, so every instance shares one limit. Each onCreate overwrites it from "max_num",
     * which defaults to 9.
     */
    public static int maxNum = 9;
    public boolean single = false;
    public boolean isNewMode = false;

    /**
     * Opens this screen through PermissionUtil with the permissions in NetworkUtil.permissions.
     * Only "list" and "max_num" are set here, so "single" and "params_new" read as false in
     * onCreate.
     */
    public static void start(Activity context, int requestCode, ArrayList<ImageFolderBean> imageList, int maxNum) {
        Intent intent = new Intent(context, FolderListActivity.class);
        intent.putExtra("list", imageList);
        intent.putExtra("max_num", maxNum);
        AppContext.AppGlobalsHolder host = AppContext.appGlobals;
        String[] permissions = NetworkUtil.permissions;
        // Throws before anything is started if the app globals are null or not an AppServiceImpl.
        Objects.requireNonNull((AppServiceImpl) host);
        PermissionUtil.startWithPermissions(context, intent, permissions, null, requestCode);
    }

    /**
     * @param message 加载结果回调消息
     */
    @Override
    public boolean handleMessage(Message message) {
        // 10 is the message code handed to ImageFolderLoader in onCreate. The payload replaces the
        // folder list in place, because the adapter was built over this same list object.
        if (message.what == 10) {
            folders.clear();
            folders.addAll((Collection<ImageFolderBean>) message.obj);
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        String path = folders.get(position).dirName;
        // Both branches open ImageSelectActivity for the tapped folder with the same extras. New
        // mode adds "isNewMode" and uses request 23 instead of 22, so onActivityResult can tell
        // the two replies apart.
        if (isNewMode) {
            boolean isSingle = single;
            int maxcount = maxNum;
            Intent intent = new Intent(this, ImageSelectActivity.class);
            intent.putExtra("data", path);
            intent.putExtra("single", isSingle);
            intent.putExtra("maxCount", maxcount);
            intent.putExtra("isNewMode", true);
            startActivityForResult(intent, 23);
        } else {
            boolean isSingle = single;
            int maxcount = maxNum;
            Intent intent = new Intent(this, ImageSelectActivity.class);
            intent.putExtra("data", path);
            intent.putExtra("single", isSingle);
            intent.putExtra("maxCount", maxcount);
            startActivityForResult(intent, 22);
        }
    }


    /**
     * result callback
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // The reply copies tempFolders into a new list, so the clear in onDestroy does not empty
        // what the caller receives. The launching intent is reused as the result.
        if (requestCode == 22) {
            Intent intent = getIntent();
            ArrayList<ImageFolderBean> list = new ArrayList<>();
            list.addAll(ImageFolderManager.getInstance().tempFolders);
            intent.putExtra("list", list);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 23) {
            Intent intent = new Intent();
            ArrayList<ImageFolderBean> arrayList = data != null ? data.getParcelableArrayListExtra("list") : null;
            intent.putExtra("list", arrayList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_left) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handler = new Handler(this);
        folders = new ArrayList<>();
        // A missing extra falls back to a limit of 9 images.
        maxNum = getIntent().getIntExtra("max_num", 9);
        single = getIntent().getBooleanExtra("single", false);
        isNewMode = getIntent().getBooleanExtra("params_new", false);
        setContentView(R.layout.photo_folder_main);
        findViewById(R.id.title_cancel).setVisibility(View.GONE);
        folderList = findViewById(R.id.lv_photo_folder);
        folderList.setItemAnimator(null);
        folderList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        folderList.setLayoutManager(layoutManager);
        findViewById(R.id.img_left).setOnClickListener(this);
        TextView titleView = findViewById(R.id.title_left);
        titleView.setText(getString(R.string.photo_folder_select));
        // 加载图片文件夹
        TaskRunner.execute(new ImageFolderLoader(10, this.handler), "Thread_ImageUtils_LoadLocalFolder", 10);
        ImageFolderManager manager = ImageFolderManager.getInstance();
        // Clearing first drops any selection left behind by an earlier screen. The caller's
        // previous picks then seed tempFolders, and a missing extra leaves it empty.
        ArrayList<ImageFolderBean> imageList = (ArrayList<ImageFolderBean>) getIntent().getSerializableExtra("list");
        manager.tempFolders.clear();
        if (imageList != null) {
            manager.tempFolders.addAll(imageList);
        }
        adapter = new ImageFolderAdapter(this, folders);
        folderList.setAdapter(adapter);
        adapter.listener = this;
        // Registering lets onEventMainThread receive the bean that ImageSelectActivity or
        // PreviewImageActivity posts on confirm, so this screen closes along with them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared selection is cleared when this screen goes away, which is why
        // onActivityResult hands back a copy.
        ImageFolderManager.getInstance().tempFolders.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted ImageFolderBean finishes this screen, whatever its fields hold.
     */
    public void onEventMainThread(ImageFolderBean bean) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen if the needed permissions are no longer granted when it resumes.
        if (!NetworkUtil.hasPermissions(NetworkUtil.permissions)) {
            finish();
        }
    }

}

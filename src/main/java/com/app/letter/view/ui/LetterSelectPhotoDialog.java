/*
 * Photo picker dialog. createDialog builds a popup 70% of the screen tall. onShow wires the
 * cancel, confirm and folder-path buttons and a 4-column grid whose adapter shares the
 * selectedItems list. loadImages rebuilds that list on show and on refresh, always as a
 * Placeholder followed by every folder from ImageFolderManager. Confirm, path taps and dismissal
 * reach dialogListener as onFirst, onSecond and onThird.
 */
package com.app.letter.view.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.common.run.GridSpaceItemDecoration;
import com.app.letter.Gallery.activity.FolderListActivity;
import com.app.letter.Gallery.adapter.PhotoSelectAdapter;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.view.photo.SelectPhotoDialog;

import app.dialog.core.PopupDialog;
import app.letter.view.callback.ActionCallback;
import app.letter.gallery.photo.PhotoSelectListener;
import letter.gallery.placeholder.Placeholder;
import letter.gallery.folder.ImageFolderManager;

import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LetterSelectPhotoDialog extends SelectPhotoDialog implements View.OnClickListener {
    public AppCompatTextView cancelView;       // 取消按钮
    public AppCompatTextView confirmView;      // 确认按钮
    public AppCompatTextView pathView;         // 顶部文件夹路径
    public RecyclerView photoRecycler;

    /**
     * Passed to the adapter once in onShow, so changing it later does not reach an adapter already
     * created.
     */
    public int maxCount = 9;                   // 最大张数
    // 占位图、文件夹
    public final List<Object> selectedItems = new ArrayList<>();
    public PhotoSelectAdapter photoAdapter;
    public ActionCallback dialogListener;

    public LetterSelectPhotoDialog(Context context) {
        super(context);
    }

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);

        // For example, a 2000 px tall screen gives a 1400 px content area, and the width matches
        // the parent.
        int height = (int) (DensityUtil.getScreenHeight() * 0.7);
        builder.setContentLayoutSize(R.layout.nujoom_letter_select_photo_dialog_layout,
                ViewGroup.LayoutParams.MATCH_PARENT, height);

        PopupDialog.SwipeableBuilder s = new PopupDialog.SwipeableBuilder(builder, 2);
        // cancelOnTouchOutside must be set before create() so the built dialog closes on outside
        // touches.
        s.cancelOnTouchOutside = true;
        return s.create();
    }

    @Override
    public void onShow() {
        cancelView = (AppCompatTextView) findView(R.id.tv_select_cancel);
        confirmView = (AppCompatTextView) findView(R.id.tv_select_confirm);
        pathView = (AppCompatTextView) findView(R.id.tv_photo_path);
        photoRecycler = (RecyclerView) findView(R.id.rv_select_photo);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        pathView.setOnClickListener(this);
        // Confirm starts unclickable, and onClick checks isClickable, so onFirst does not fire
        // until other code enables it.
        confirmView.setClickable(false);

        photoRecycler.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        photoRecycler.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.dp2px(1), DensityUtil.dp2px(1), 0, 0));
        // With no item animator, notifyDataSetChanged in refresh redraws the grid without change
        // animations.
        photoRecycler.setItemAnimator(null);
        // The list is filled before the adapter is built, so its first bind already sees the
        // placeholder and folders.
        loadImages();
        photoAdapter = new PhotoSelectAdapter(context, selectedItems, maxCount, new PhotoSelectListener(this));
        photoRecycler.setAdapter(photoAdapter);
    }

    @Override
    public void onDismissed() {
        // Drops the dialog reference after dismissal, then tells the listener through onThird.
        dialog = null;
        if (null != dialogListener) {
            dialogListener.onThird();
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        // Does nothing before onShow has created the adapter. After that it reloads the shared
        // list and redraws the whole grid.
        if (null != photoAdapter) {
            loadImages();
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开图片文件夹
     */
    @Override
    public void openFolder(Activity context, int type, int position) {
        // Launches the folder list with the manager's cachedFolders. The cast needs that list to
        // be an ArrayList at run time.
        FolderListActivity.start(context, type, (ArrayList) ImageFolderManager.getInstance().cachedFolders, position);
    }

    /**
     * 加载图片
     */
    public final void loadImages() {
        // Clearing first keeps repeated calls from duplicating entries. Index 0 is always the
        // Placeholder, followed by allFolders in its own order.
        selectedItems.clear();
        selectedItems.add(new Placeholder());
        List<ImageFolderBean> list = ImageFolderManager.getInstance().allFolders;
        selectedItems.addAll(list);
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses; confirm and the path label are forwarded to dialogListener, and
        // only when one is set.
        if (v == cancelView) {
            dismiss();
        } else if (v == confirmView) {
            if (null != dialogListener && confirmView.isClickable()) {
                dialogListener.onFirst();
            }
        } else if (v == pathView) {
            if (null != dialogListener) {
                dialogListener.onSecond();
            }
        }
    }
}

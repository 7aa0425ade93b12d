/*
 * Full-screen pager for viewing images one at a time and toggling each in or out of the shared
 * selection. onCreate fills images from tempFolders when "preview" is set, otherwise from
 * selectedFolders. selectedImages points at tempFolders itself, so toggles change the selection
 * the earlier screens read. PreviewAdapter inflates one page per image and loads it either
 * directly or through PreviewBitmapLoader. The send button returns a copy of the selection in new
 * mode; otherwise it posts an ImageFolderBean on EventBus and closes.
 */
package com.app.letter.Gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.chatview.R;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.view.chat.ChatXRoundRectImageView;

import letter.gallery.folder.ImageFolderManager;
import letter.gallery.preview.PreviewPageListener;

import app.base.AppInfo;
import app.core.common.thread.TaskRunner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class PreviewImageActivity extends Activity implements View.OnClickListener {
    public ViewPager viewPager;

    /**
     * Same list object as ImageFolderManager.tempFolders, so adding or removing here edits the
     * shared selection.
     */
    public List<ImageFolderBean> selectedImages;

    /**
     * A copy taken in onCreate, so the pages stay in place when an image is deselected.
     */
    public List<ImageFolderBean> images;

    public TextView sendText;

    public View titleLayout;

    public View checkLayout;

    public TextView titleText;

    public TextView checkText;

    /**
     * Whether the title and check bars are showing. Each tap on an image flips it.
     */
    public boolean headerVisible = true;

    public boolean newMode = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the shrink animation replaces the default exit.
        overridePendingTransition(0, R.anim.common_scale_large_to_small);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_preview) {
            // Sending needs at least one selected image.
            if (ImageFolderManager.getInstance().tempFolders.size() > 0) {
                // New mode returns a copy of the selection. Otherwise a bean goes to EventBus.getDefault().post, and
                // onBackPressed closes the screen with the shrink animation.
                if (newMode) {
                    Intent intent = new Intent();
                    ArrayList<ImageFolderBean> arrayList = new ArrayList<>();
                    arrayList.addAll(ImageFolderManager.getInstance().tempFolders);
                    intent.putExtra("list", arrayList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ImageFolderBean bean = new ImageFolderBean();
                    bean.recentPhotos = false;
                    EventBus.getDefault().post(bean);
                    onBackPressed();
                }
            }
        } else if (id == R.id.tv_select_v) {
            // Toggles the current page's image. selectPosition is its one-based place in the
            // selection, and 0 when it is not selected.
            ImageFolderBean bean = images.get(viewPager.getCurrentItem());
            if (selectedImages.contains(bean)) {
                // After a removal, the rest are renumbered in order: with A 1, B 2 and C 3,
                // removing B leaves A 1 and C 2.
                selectedImages.remove(bean);
                bean.selectPosition = 0;
                int size = selectedImages.size();
                for (int i = 0; i < size; i++) {
                    selectedImages.get(i).selectPosition = i + 1;
                }
                checkText.setEnabled(false);
            } else {
                // A new pick goes to the end, so its number is the new size: two picks plus D
                // gives D the number 3. The contains check keeps an image from being added twice.
                selectedImages.add(bean);
                bean.selectPosition = selectedImages.size();
                checkText.setEnabled(true);
            }
            sendText.setText(String.format(getResources().getString(R.string.letter_chat_send_format),
                    selectedImages.size()));
        } else if (id == R.id.iv_close_preview) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.preview_image_activity);
        newMode = getIntent().getBooleanExtra("isNewMode", false);
        images = new ArrayList<>();
        // Shared rather than copied, so selection changes made here are seen by
        // ImageSelectActivity and FolderListActivity.
        selectedImages = ImageFolderManager.getInstance().tempFolders;
        // Preview mode only includes pictures that have been selected
        // Other modes include preview of folder pictures
        if (getIntent().getBooleanExtra("preview", false)) {
            images.addAll(ImageFolderManager.getInstance().tempFolders);
        } else {
            images.addAll(ImageFolderManager.getInstance().selectedFolders);
        }

        titleLayout = findViewById(R.id.head_title_layout);
        // The title pairs the one-based page number with the page count. For example, position 1
        // with 5 images reads "2/5".
        String title = (getIntent().getIntExtra("position", 0) + 1) + "/" + images.size();
        findViewById(R.id.iv_close_preview).setOnClickListener(this);
        sendText = (TextView) findViewById(R.id.tv_send_preview);
        sendText.setOnClickListener(this);
        sendText.setText(String.format(getResources().getString(R.string.letter_chat_send_format), selectedImages.size()));
        titleText = (TextView) findViewById(R.id.tv_title_preview);
        titleText.setText(title);
        checkLayout = findViewById(R.id.rl_check);
        checkText = (TextView) findViewById(R.id.ctv_check);

        // The check mark starts on when the image at the starting position is already selected.
        // The starting position must lie inside images, or get throws.
        checkText.setEnabled(images.get(getIntent().getIntExtra("position", 0)).selectPosition > 0);
        findViewById(R.id.tv_select_v).setOnClickListener(this);
        checkText.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_preview);
        viewPager = (ViewPager) findViewById(R.id.vp_preview);
        PreviewAdapter adapter = new PreviewAdapter(images);
        viewPager.setAdapter(adapter);
        // 设置viewpage左右间距
        viewPager.setPageMargin(5);
        // Opens on the page given by "position". That is 0 when the caller sets none, as
        // ImageSelectActivity does.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        viewPager.addOnPageChangeListener(new PreviewPageListener(this));
        // Hides the status bar for a full-screen view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Pages over the list given to it. Each page's view also serves as its key, which is why
     * isViewFromObject compares by identity.
     */
    public class PreviewAdapter extends PagerAdapter {

        public List<ImageFolderBean> images;

        public PreviewAdapter(List<ImageFolderBean> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(PreviewImageActivity.this).inflate(R.layout.preview_image_item, container, false);
            ChatXRoundRectImageView imageItem = (ChatXRoundRectImageView) itemView.findViewById(R.id.iv_image_item);
            // Tapping an image fades both bars out or in over 500 ms. Fill-after holds the final
            // alpha, and the visibility change takes the hidden bars out of layout.
            imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerVisible) {
                        AlphaAnimation animation = new AlphaAnimation(1, 0);
                        animation.setFillAfter(true);
                        animation.setDuration(500);
                        headerVisible = false;
                        titleLayout.startAnimation(animation);
                        titleLayout.setVisibility(View.GONE);
                        checkLayout.startAnimation(animation);
                        checkLayout.setVisibility(View.GONE);
                    } else {
                        AlphaAnimation animation = new AlphaAnimation(0, 1);
                        animation.setFillAfter(true);
                        animation.setDuration(500);
                        headerVisible = true;
                        titleLayout.startAnimation(animation);
                        titleLayout.setVisibility(View.VISIBLE);
                        checkLayout.startAnimation(animation);
                        checkLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            final ImageFolderBean bean = images.get(position);
            // Pages with no bean or no uri stay blank.
            if (bean != null && bean.uri != null) {
                // Under low memory, PreviewBitmapLoader decodes the image in the background at
                // screen size. Otherwise the view loads the uri string itself, with chat_pic_bg
                // passed along.
                if (AppInfo.isLowMemory()) {
                    TaskRunner.executeAsync(new PreviewBitmapLoader(this, bean, imageItem));
                } else {
                    imageItem.loadImage(bean.uri.toString(), R.drawable.chat_pic_bg, null);
                }
            }

            // The view goes into the container before it is returned as the page key.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

}

/*
 * Shows a full-screen, swipeable gallery of chat images and videos, built from the static
 * browserConfig that must be assigned before the activity starts. onCreate reads the item list,
 * start index and indicator type from that config, wires a pager whose adapter turns each item
 * into a LetterPictureFragment or LetterVideoFragment, and attaches page, gesture and swipe
 * listeners. The fragments reach back into the running activity through the static activeInstance
 * weak reference, for example to fade the black background and start the exit animation. onDestroy
 * clears the config unless the activity is being recreated for a configuration change.
 */
package com.app.letter.view.gallery;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.gallery.model.ImageBrowserConfig;
import com.app.letter.view.gallery.view.CircleIndicator;
import com.app.letter.view.gallery.view.LetterGestureView;
import com.app.live.activity.BaseActivity;
import com.app.shortvideo.presenter.VidInfo;
import com.app.view.CustomViewPager;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.nujoom.live.R;

import app.letter.message.AppUtils;
import app.letter.view.gallery.listener.GalleryGestureCallback;
import app.letter.view.gallery.listener.GalleryGestureListener;
import app.letter.view.gallery.listener.GalleryPageListener;
import app.common.helper.CommonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LetterGalleryActivity extends BaseActivity {

    /**
     * Weak reference to the activity currently on screen, so pages can reach its background and
     * gesture view without keeping a destroyed activity alive; it is null before onCreate runs and
     * after onDestroy.
     */
    public static WeakReference<LetterGalleryActivity> activeInstance;

    /**
     * Cleared in onDestroy unless the browser is being recreated for a configuration change, so
     * every launch needs a freshly assigned config.
     */
    public static ImageBrowserConfig browserConfig;

    public Context context;

    public CustomViewPager viewPager;

    public LetterGestureView gestureView;

    public CircleIndicator circleIndicator;
    public TextView numberIndicator;

    public RelativeLayout indicatorContainer;

    public RelativeLayout blackBackground;

    /**
     * 预览的图片
     */
    public ArrayList<Object> items;

    public LinearLayout customViewContainer;

    /**
     * Index of the page to show first, copied from browserConfig.startIndex and used both for the
     * pager and for the "n/total" label.
     */
    public int currentPosition;

    public ImageBrowserConfig.IndicatorType indicatorType;

    public GalleryPagerAdapter pagerAdapter;
    @Override
    public boolean shouldOverridePendingTransitionOnCreate() {
        return false;
    }

    @Override
    public boolean shouldOverrideLeftOnCreate() {
        return false;
    }

    @Override
    public boolean shouldOverrideTopOnCreate() {
        return false;
    }

    @Override
    public void onBackPressed() {
        blackBackground.setAlpha(0f);
        if (gestureView != null) {
            gestureView.animateExit(1, 1);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drawing the system bar background ourselves and clearing translucency is what lets
        // setStatusBarColor take effect; the colour is black passed through AppUtils.fadeColor
        // with 0x70.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(AppUtils.fadeColor(Color.BLACK,0x70));
        setContentView(R.layout.activity_mnimage_browser);

        // Published before the config check, so even a launch that finishes at once briefly
        // exposes this instance.
        activeInstance = new WeakReference<>(this);

        context = this;

        // Precondition: a launch without a config closes immediately, and initView and everything
        // after it are skipped.
        if (null == browserConfig) {
            finish();
            return;
        }

        // 初始化View
        initView();

        items = browserConfig.imageList;
        currentPosition = browserConfig.startIndex;
        indicatorType = browserConfig.indicatorType;

        // With zero or one item there is nothing to page through, so the whole indicator area is
        // hidden; otherwise exactly one of the number or circle indicators is shown, both having
        // been hidden in initView.
        if (items.size() <= 1) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);

            indicatorContainer.setVisibility(View.VISIBLE);

            if (indicatorType == ImageBrowserConfig.IndicatorType.Indicator_Number) {
                numberIndicator.setVisibility(View.VISIBLE);

                // Evaluated left to right, so the int addition happens before string
                // concatenation: startIndex 0 with 3 items gives "1/3", not "01/3".
                numberIndicator.setText(String.valueOf(currentPosition + 1 + "/" + items.size()));
            } else {
                circleIndicator.setVisibility(View.VISIBLE);
            }
        }


        // The adapter is set before setCurrentItem, since the pager needs its page count to move
        // to the start index.
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // BaseActivity saves no fragments, so a recreated browser rebuilds its pages from the
        // config instead of restoring the pager's saved pages.
        viewPager.setSaveEnabled(false);
        viewPager.setCurrentItem(currentPosition);
        circleIndicator.setViewPager(viewPager);
        // Page changes are handled by GalleryPageListener, which receives this activity so it can
        // update the indicators it owns.
        viewPager.addOnPageChangeListener(new GalleryPageListener(this));

        gestureView.setOnGestureListener(new GalleryGestureListener(this));
        gestureView.setOnSwipeListener(new GalleryGestureCallback(this));

    }



    /**
     * Binds the layout views; all three optional areas start hidden, and onCreate then turns on
     * only what the item count and indicator type call for.
     */
    private void initView() {
        viewPager = (CustomViewPager) findViewById(R.id.viewPagerBrowser);
        gestureView = (LetterGestureView) findViewById(R.id.mnGestureView);
        blackBackground = (RelativeLayout) findViewById(R.id.rl_black_bg);
        indicatorContainer = (RelativeLayout) findViewById(R.id.rl_indicator);
        circleIndicator = (CircleIndicator) findViewById(R.id.circleIndicator);
        numberIndicator = (TextView) findViewById(R.id.numberIndicator);
        customViewContainer = (LinearLayout) findViewById(R.id.ll_custom_view);

        circleIndicator.setVisibility(View.GONE);
        numberIndicator.setVisibility(View.GONE);
        customViewContainer.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared on every destroy, so fragment callbacks arriving afterwards find no activity and
        // do nothing.
        activeInstance = null;
        // A configuration change recreates the browser from the same config, so it is kept then.
        // Otherwise it is cleared, and a later launch without a new config finishes immediately.
        if (!isChangingConfigurations()) {
            browserConfig = null;
        }
    }

    /**
     * Builds each page on demand from items; as a FragmentStatePagerAdapter it can drop and later
     * recreate page fragments, so every page is fully described by its argument Bundle.
     */
    public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

        public GalleryPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            // Reads the shared items list, so the page count is whatever browserConfig.imageList
            // held when onCreate ran.
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Two item kinds are supported: LetterChatInfo, which becomes a picture or a video
            // page, and ChatImageContent, which always becomes a picture page.
            Object object = items.get(position);

            if (object instanceof LetterChatInfo) {
                LetterChatInfo chatInfo = (LetterChatInfo) object;
                // Type 5 is treated as an image; every other type takes the video branch.
                boolean isImage = chatInfo.type == 5;

                if (isImage) {
                    AppUtils.ImageMessageInfo imageMessageInfo = AppUtils.parseImageMessageInfo(chatInfo.extra1);

                    // Starts empty so a failed parse still produces a picture page, just with an
                    // empty url.
                    String url = "";
                    if (imageMessageInfo != null) {
                        // Prefer the original (remote) image and fall back to the thumbnail when the original is
                        // empty.
                        if (TextUtils.isEmpty(imageMessageInfo.remoteUri)) {
                            url = imageMessageInfo.thumbUri;
                        } else {

                            url = imageMessageInfo.remoteUri;
                        }
                    }



                    Fragment pictureFragment = new LetterPictureFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    pictureFragment.setArguments(bundle);

                    return pictureFragment;
                } else {
                    // The video's urls are read straight from vidInfo, so this branch relies on
                    // parseNormalVidInfo returning an object.
                    VidInfo vidInfo = AppUtils.parseNormalVidInfo(chatInfo.extra1);

                    String url = vidInfo.videoUrl;
                    String coverUrl = vidInfo.coverUrl;

                    if (chatInfo.positionType == 0) {
                        url = vidInfo.fileName;
                        coverUrl = CommonHelper.builderOfString("file://").append(vidInfo.coverPath).toString();
                    }


                    Fragment videoFragment = new LetterVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("coverUrl", coverUrl);

                    videoFragment.setArguments(bundle);

                    return videoFragment;

                }
            } else if (object instanceof ChatImageContent) {
                ChatImageContent imageContent = (ChatImageContent) object;
                // Fallback chain: original url, then thumbnail url, then local path; if all three
                // are empty or null, url passes on as it stands.
                String url = imageContent.getOriginalUrl();

                if (TextUtils.isEmpty(url)) {
                    url = imageContent.getThumbnailUrl();
                }

                if (TextUtils.isEmpty(url)) {
                    Uri localPath = imageContent.getLocalPath();
                    if (localPath != null) {
                        url = localPath.toString();
                    }
                }

                Fragment pictureFragment = new LetterPictureFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                pictureFragment.setArguments(bundle);
                return pictureFragment;

            }
            // Any other item type gets no fragment.
            return null;



        }


    }


}

/*
 * Shows an endlessly scrolling, auto-advancing image carousel with a dot indicator at its bottom,
 * and stops its horizontal drags from fighting an enclosing pull-to-refresh layout. setData swaps
 * in the item list, parks the RecyclerView near the middle of a huge virtual item count so the
 * user can swipe either way, and starts the timer. autoPlayRunnable then advances the shared
 * position field one step per interval and reposts itself; the scroll listener and
 * dispatchTouchEvent also write position, and updateIndicator maps it back to a real item index.
 * Touch, visibility and detach callbacks pause and resume playback through setPlaying.
 */
package com.app.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.chance.LocaleUtil;
import app.audio.data.BannerItem;
import app.common.helper.AppUtils;
import app.live.banner.BannerClickListener;
import app.context.AppContext;
import app.core.holder.AppContextHolder;
import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页的轮播图
 */
public class HomeRecyclerBanner extends FrameLayout {

    /**
     * 指示器的颜色：未选中
     */
    public static final int unselectedColor = Color.parseColor("#FFFFFFFF");

    /**
     * 指示器的颜色：选中的
     */
    public static final int selectedColor = Color.parseColor("#FF2BF1FE");

    public final RecyclerView recyclerView;
    public final DotsIndicator indicator;
    public final BannerAdapter adapter;
    public final LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter, which wraps every adapter position onto it with a modulo; setData
     * replaces this reference with the caller's list rather than copying it.
     */
    public List<BannerItem> items = new ArrayList<>();
    // current item position
    public int position;
    // current indicator position
    public int currentPosition;
    // banner handler
    public final Handler handler = new Handler();
    /**
     * Delay in milliseconds between automatic advances, as passed to Handler.postDelayed; read
     * from banner_interval, 5000 by default.
     */
    public int interval;
    /**
     * When false, setPlaying returns at once, so the timer is neither started nor stopped.
     */
    public boolean autoPlaying = true;
    /**
     * True while autoPlayRunnable is queued; setPlaying checks it so repeated start calls do not
     * queue a second timer.
     */
    public boolean playing;
    /**
     * Set when a touch release restarts playback; the next idle scroll state refreshes the dots
     * once and clears it.
     */
    public boolean indicatorUpdatePending;
    /**
     * Passed to AppUtils.trackPositionInfo with each item reported as shown.
     */
    public int source =0;

    /**
     * One third of the screen width after subtracting dpToPx(0f), truncated to int; e.g. with that
     * term at 0, a 1080 px wide screen gives 360.
     */
    public static int getItemHeight() {
        int width = DensityUtil.getScreenWidth(AppContext.getContext());
        AppContextHolder instance = AppContextHolder.getInstance();
        // Throws NullPointerException if the holder has no app context yet.
        Objects.requireNonNull(instance.appContext);

        return (int) (((width - DensityUtil.dpToPx(0f)) * 1f) / 3);
    }


    /**
     * Nearest VerticalSwipeRefreshLayout ancestor, found lazily by setRefreshEnable and cleared on
     * detach so that a reattached banner searches again.
     */
    public VerticalSwipeRefreshLayout parentRefreshLayout;

    /**
     * Walks up the parent chain until it meets a VerticalSwipeRefreshLayout or runs out of
     * parents. When one is found and is not mid-refresh, it allows or blocks pulls; while
     * refreshing it is left untouched.
     */
    private void setRefreshEnable(boolean enabled) {
        // 向上查找父级的下拉刷新布局
        if (parentRefreshLayout == null) {
            ViewParent viewParent = this;
            while (true) {
                viewParent = viewParent.getParent();
                if (viewParent == null) {
                    break;
                }
                if (viewParent instanceof VerticalSwipeRefreshLayout) {
                    parentRefreshLayout = (VerticalSwipeRefreshLayout) viewParent;
                    break;
                }
            }
        }

        if (parentRefreshLayout != null && !parentRefreshLayout.isRefreshing()) {
            parentRefreshLayout.setEnabled(enabled);
        }
    }


    /**
     * 横向滚动冲突处理；下拉刷新冲突处理；
     */
    public float lastX;
    public float lastY;
    /**
     * X of the last ACTION_DOWN; a release compares against it to tell which way the finger moved.
     */
    public float downX;

    /**
     * 显示指示器
     */
    public boolean showIndicator;
    /**
     * 图片的缩放类型
     */
    public int scaleType;

    public HomeRecyclerBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecyclerBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewBanner);

        // banner properties
        interval = ta.getInt(R.styleable.RecyclerViewBanner_banner_interval, 5000);
        showIndicator = ta.getBoolean(R.styleable.RecyclerViewBanner_banner_showIndicator, true);
        autoPlaying = ta.getBoolean(R.styleable.RecyclerViewBanner_banner_autoPlaying, true);
        // indicator properties
        ta.getColor(R.styleable.RecyclerViewBanner_banner_indicatorSelectedSrc, selectedColor);
        int indicatorUnselectedColor = ta.getColor(R.styleable.RecyclerViewBanner_banner_indicatorUnselectedSrc, unselectedColor);
        int indicatorRadius = ta.getDimensionPixelSize(R.styleable.RecyclerViewBanner_banner_indicatorRadius, DensityUtil.dpToPx(3f));
        int indicatorSpace = ta.getDimensionPixelSize(R.styleable.RecyclerViewBanner_banner_indicatorSpace, DensityUtil.dpToPx(4f));
        ta.getDimensionPixelSize(R.styleable.RecyclerViewBanner_banner_indicatorMargin, DensityUtil.dpToPx(12f));
        int indicatorBottomMargin = ta.getDimensionPixelSize(R.styleable.RecyclerViewBanner_banner_indicatorBottomMargin,  DensityUtil.dpToPx(12f));

        // Stored as an ImageView.ScaleType ordinal; BannerViewHolder acts only on CENTER_INSIDE
        // and otherwise keeps whatever the inflated layout sets.
        scaleType = ta.getInt(R.styleable.RecyclerViewBanner_banner_img_scaleType, ImageView.ScaleType.CENTER_CROP.ordinal());

        // Attribute values 0 and 2 map to start and end; any other value falls back to center,
        // e.g. 5 gives Gravity.CENTER.
        int  indicatorGravity = ta.getInt(R.styleable.RecyclerViewBanner_banner_indicatorGravity, 1);
        int indicatorGravityLayout;
        switch (indicatorGravity) {
            case 0:
                indicatorGravityLayout = Gravity.START;
                break;
            case 2:
                indicatorGravityLayout = Gravity.END;
                break;
            default:
                indicatorGravityLayout = Gravity.CENTER;
                break;
        }
        // Recycled only after the last attribute read, because the array must not be used
        // afterwards.
        ta.recycle();

        recyclerView = new RecyclerView(context);
        indicator = new DotsIndicator(context);
        // Snapping makes each fling settle on a single item, which the idle check in the scroll
        // listener depends on.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // Overrides smooth scrolling so advances run at 150 ms per densityDpi pixels; e.g. at 480
        // dpi a 1080 px item takes 1080 × 150 / 480 = 337.5 ms.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        //返回：滑过1px时经历的时间(ms)
                        return 150f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        layoutManager.setInitialPrefetchItemCount(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BannerAdapter(context);
        recyclerView.setAdapter(adapter);
        // When scrolling comes to rest with one item filling the view, that item becomes position;
        // the dots are refreshed only if a touch release asked for it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (layoutManager != null) {
                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            if (firstVisibleItem == lastVisibleItem) {
                                if (position != lastVisibleItem) {
                                    position = firstVisibleItem;
                                    if (showIndicator && indicatorUpdatePending) {
                                        indicatorUpdatePending = false;
                                        updateIndicator();
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // add recyclerView into FrameLayout
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, params1);
        // add indicator into FrameLayout
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Indicator sits on the bottom edge, placed horizontally by the configured gravity.
        params2.gravity = indicatorGravityLayout | Gravity.BOTTOM;
        params2.bottomMargin = indicatorBottomMargin;
        // dots indicator
        indicator.setColor(indicatorUnselectedColor);
        indicator.setRadius(indicatorRadius);
        indicator.setSpace(indicatorSpace);
        indicator.setBannerView(this);
        addView(indicator, params2);
    }

    /**
     * Null input is ignored. Playback stops first so the timer cannot advance while the list is
     * swapped, and the first item is reported as shown at index 0.
     */
    public void setData(List<BannerItem> items, int source) {
        if (items == null) {
            return;
        }
        this.source = source;
        setPlaying(false);

        this.items = items;
        adapter.notifyDataSetChanged();
        if(this.items .size() > 0){
            BannerItem bannerItem =  this.items .get(0);
            if (bannerItem != null && !TextUtils.isEmpty(bannerItem.id)) {
                AppUtils.trackPositionInfo(this.source,1,0,bannerItem.id);
            }
        }
        if (this.items != null && this.items.size() > 1) {

            this.position = Integer.MAX_VALUE/2;
            // Start is the largest multiple of the item count not above Integer.MAX_VALUE / 2, so
            // position % size is 0; e.g. 3 items keep 1073741823, since it divides by 3, while 4
            // items give 1073741823 - 3 = 1073741820.
            position = getDataSize() > 0 ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % items.size() : Integer.MAX_VALUE / 2;
            recyclerView.scrollToPosition(position);
            if (showIndicator){
              if ( indicator != null){
                  indicator.updateDots();
              }
              updateIndicator();
            }
            setPlaying(true);
        } else {
            // A single item has an adapter count of 1, so there is nothing to scroll and no timer
            // is started.
            position = 0;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reduces the virtual position to a real index and mirrors it in right-to-left layouts; e.g. 4
     * items at 1073741821 give 1 left-to-right and 4 - 1 - 1 = 2 right-to-left. An empty list
     * leaves the dots unchanged.
     */
    public final void updateIndicator() {
        if (getDataSize() > 0) {
            int currentPosition = LocaleUtil.isRtlLayout()
                    ? items.size() - position % items.size() - 1
                    : position % items.size();
            // if dots indicator, update it at the same time
            indicator.setPosition(currentPosition);
            this.currentPosition = currentPosition;
        }
    }

    /**
     * 点击时并不自动播放；增加中断点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children see the event: down pauses playback and keeps the parent and
        // refresh layout out, each move step decides whether the gesture is horizontal, and up or
        // cancel settles position and resumes.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A positive x change targets the first visible item, a zero or negative one the
                // last visible item.
                boolean toNext = ev.getX() - downX > 0;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int newPosition = toNext ? firstVisibleItem : lastVisibleItem;
                // Only while two items are partly on screen is the target chosen here; a settled
                // view is left to the scroll listener.
                if (firstVisibleItem != lastVisibleItem) {
                    if (position != newPosition) {
                        position = newPosition;
                        if (showIndicator) {
                            indicatorUpdatePending = false;
                            updateIndicator();
                        }
                    }
                }
                // The pending flag lets the next idle scroll state correct the dots after the snap
                // finishes.
                setRefreshEnable(true);
                if (!playing){
                    indicatorUpdatePending = true;
                    setPlaying(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                setRefreshEnable(false);
                downX = ev.getX();
                lastX = ev.getX();
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                setPlaying(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Horizontal if this step's x change exceeds its y change; e.g. dx 12 and dy 5
                // keep the parent from intercepting and pause playback, while dx 3 and dy 9 hand
                // the gesture back to vertical scrolling.
                boolean result = Math.abs(ev.getX() - lastX) > Math.abs(currentY - lastY);
                lastY = currentY;
                lastX = currentX;
                getParent().requestDisallowInterceptTouchEvent(result);
                if (result) {
                    setRefreshEnable(false);
                    setPlaying(false);
                } else {
                    setRefreshEnable(true);
                }
                break;
        }
        // Every event is still passed on, so the RecyclerView scrolls and items receive clicks.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 调用方可以通过此方法得到当前轮播图位置
     *
     * @return 当前轮播图位置索引
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * Real item count, unlike the adapter's virtual count.
     */
    public int getItemCount() {
        return adapter != null ? items.size() : 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stops the timer so no autoplay callback stays queued after the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
        // 清除 parentRefreshLayout
        parentRefreshLayout = null;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Hidden states pause and visible resumes; the playing flag makes duplicate calls
        // harmless.
        switch (visibility) {
            case GONE:
            case INVISIBLE:
                setPlaying(false);
                break;
            case VISIBLE:
                setPlaying(true);
                break;
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        switch (visibility) {
            case GONE:
            case INVISIBLE:
                setPlaying(false);
                break;
            case VISIBLE:
                setPlaying(true);
                break;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }

    public void setIndicatorInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Starts only from the stopped state and when the adapter reports more than two items, which
     * with the virtual count means two or more real items. Stopping removes every callback and
     * message on this handler, not only the autoplay runnable.
     */
    public synchronized void setPlaying(boolean value) {
        if (!autoPlaying){
            return;
        }
        if (!playing && value && adapter != null && adapter.getItemCount() > 2) {
            handler.postDelayed(autoPlayRunnable, interval);
            playing = true;
        } else if (playing && !value) {
            handler.removeCallbacksAndMessages(null);
            playing = false;
        }
    }

    /**
     * Advances one virtual item per tick. Within 100 of either end of the int range, position is
     * reset to the aligned middle start.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            position += 1;
            if (position > (Integer.MAX_VALUE - 100) || position <=100) {
                position = Integer.MAX_VALUE / 2;
                position = getDataSize() > 0
                        ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % items.size()
                        : Integer.MAX_VALUE / 2;
            }
            // A gap of more than 10 items, e.g. after setData moved position away from the visible
            // item, is first jumped so the smooth scroll stays short.
            int distance = Math.abs(layoutManager.findFirstVisibleItemPosition() - position);
            if (distance > 10) { // jump
                recyclerView.scrollToPosition(position);
            }
            recyclerView.smoothScrollToPosition(position);
            if (showIndicator) {
                // if dots indicator, update it at the same time
                updateIndicator();
            }
            // Reports the item just scrolled to, by its real index.
            int can = getDataSize() > 0 ? position % items.size() : 0;
            // The index is bounds-checked in case the list was replaced with a shorter one.
            if(can < items.size()){
                BannerItem bannerItem =  items.get(can);
                if (bannerItem != null && !TextUtils.isEmpty(bannerItem.id)) {
                    AppUtils.trackPositionInfo(source,1,can,bannerItem.id);
                }
            }
            // Clearing before reposting leaves exactly one tick queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this, interval);
        }
    };

    /**
     * 数据适配器
     */
    public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;

        /** The banner this adapter fills; its click listeners read the items and source from it. */
        public final HomeRecyclerBanner homeBanner = HomeRecyclerBanner.this;

        public BannerAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nujoom_home_head_banner, parent, false);
            return new BannerViewHolder(view);
        }

        /**
         * Maps the virtual position onto the list, e.g. 1073741825 with 4 items binds item 1. A
         * missing banner or empty image URL shows the placeholder and drops any click listener
         * kept from a recycled view.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            BannerViewHolder viewHolder = ((BannerViewHolder) holder);
            int item = position % items.size();
            final BannerItem banner = items.get(item);
            if (banner == null || TextUtils.isEmpty(banner.imageUrl)) {
                viewHolder.imageView.setImageResource(R.drawable.icon_home_banner_holder);
                viewHolder.imageView.setOnClickListener(null);
            } else {
                viewHolder.imageView.loadImage(banner.imageUrl, -1, null);

                viewHolder.imageView.setOnClickListener(new BannerClickListener(this,banner,position));
            }
        }

        /**
         * Two or more items report Integer.MAX_VALUE so the list seems endless both ways; a single
         * item gives one page.
         */
        @Override
        public int getItemCount() {
            if (items == null || items.size() == 0) {
                return 0;
            } else if (items.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public LMCommonImageView imageView;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_home_banner);
                if (scaleType == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
        }

    }
}

/*
 * RecyclerView decoration that groups rows by a title string and draws a grey header band above
 * the first row of each group, plus a pinned header at the top. getTitle casts the DataProvider to
 * CurrentRoundDividerListener and reads date from the fragment's feeds by adapter position. A row
 * starts a group when its title differs from the one before it. getItemOffsets leaves a
 * dividerHeight (24 dp) gap above each group start, onDraw fills that gap, and onDrawOver draws
 * the pinned header, which shrinks as the next group's band pushes it up.
 */
package com.app.audio.room.vote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vote.listener.CurrentRoundDividerListener;
import app.chance.LocaleUtil;
import app.core.base.util.DensityUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Declares no methods; getTitle needs the object passed in to be a
     * CurrentRoundDividerListener.
     */
    public interface DataProvider {
    }

    // 标题字体颜色
    public Paint textPaint;

    public Paint bgPaint, accentPaint;
    public Context       context;
    // 分栏高度
    public int            dividerHeight;
    // 数据接口提供类
    public DataProvider   dataProvider;

    public DividerItemDecoration(Context activity, DataProvider provider) {
        this.context = activity;
        dataProvider = provider;
        dividerHeight = DensityUtil.dp(24.0f);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#F6F6F6"));
        bgPaint.setStyle(Paint.Style.FILL);

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setColor(Color.parseColor("#9924f715"));
        accentPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(DensityUtil.sp(12f));


    }

    /**
     * 获得目录id的title
     */
    public String getTitle(int pos) {
        // A negative position, such as RecyclerView.NO_POSITION, gives an empty title; with no
        // provider the result is null.
        if (dataProvider != null) {
            CurrentRoundDividerListener provider = (CurrentRoundDividerListener) dataProvider;
            return pos < 0 ? "" : provider.roundFragment.feeds.get(pos).date;
        }
        return null;
    }

    /**
     * 判断是不是destPos索引的简介的开头
     */
    public final boolean isGroupStart(int destPos) {
        // For example, with dates A, A, B, positions 0 and 2 start groups. TextUtils.equals counts
        // two nulls as equal.
        if (destPos == 0) {
            return true;
        }
        String currentTitle = getTitle(destPos);
        String prevTitle = getTitle(destPos - 1);

        if (!TextUtils.equals(prevTitle, currentTitle)) {
            return true;
        }

        return false;
    }

    /**
     * 每个item的偏移（分栏高度）
     *
     * @param outRect 偏移的矩形（返回）
     * @param view    itemView（入参）
     * @param parent  RecyclerView
     * @param state   RecyclerView 的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Any group start, position 0 included, gets the gap that onDraw later fills.
        int curPos = holder.getAdapterPosition();
        // 标题直接的间距为0
        if (curPos == 0 || isGroupStart(curPos)) {
            outRect.top = dividerHeight;
        } else {
            outRect.top = DensityUtil.dp(0.0f);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int currentPos = -1;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            currentPos = parent.getChildAdapterPosition(view);

            int yCur = view.getTop();

            int paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getPaddingRight();

            if (isGroupStart(currentPos)) {
                // The band fills the gap left by getItemOffsets: from dividerHeight above the
                // row's top down to the top.
                int yBasePre = yCur - dividerHeight;

                c.drawRect(0 + paddingLeft, yBasePre, view.getWidth() - paddingRight, yCur, bgPaint);

                // Centres the text vertically: baseline = middle - (descent + ascent) / 2. With a
                // middle of 100, ascent -11 and descent 3, the baseline is 104.
                float dy = (yBasePre + yCur) / 2.f - (textPaint.descent() + textPaint.ascent()) / 2.f;
                int margin = DensityUtil.dp(10.0f);
                String title = getTitle(currentPos);
                // textY holds the x position. In RTL it is mirrored against the screen width: on a
                // 1080 px screen with a 30 px margin, no padding and 200 px of text, x = 850.
                float textY = margin + paddingLeft;
                if (LocaleUtil.isRtlLayout()) {
                    float width = textPaint.measureText(title);
                    textY = DensityUtil.getScreenWidth(context) - textY - width;
                }
                c.drawText(title, textY, dy, textPaint);
            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // 获取第一个可视的view
        View firstView = parent.getChildAt(0);
        if (firstView == null) {
            return;
        }

        // The pinned header shows the title of the first attached child.
        int currentPos = parent.getChildAdapterPosition(firstView);
        String title = getTitle(currentPos);
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getPaddingRight();

        float textY = DensityUtil.dp(10f) + paddingLeft;
        if (LocaleUtil.isRtlLayout()) {
            float width = textPaint.measureText(title);
            textY = DensityUtil.getScreenWidth(context) - textY - width;
        }
        // For example, with a 72 px band, a first row whose bottom is at 50 px and a next row that
        // starts a group, the header shrinks to 50 px and moves up. Otherwise it is drawn at full
        // height.
        if (firstView.getBottom() <= dividerHeight && currentPos + 1 < state.getItemCount() && isGroupStart(currentPos + 1)) { // 判断第一个可视view是否为组开头,并且已经绘制出了分栏的一部分
            c.drawRect(paddingLeft, 0, firstView.getWidth() - paddingRight, firstView.getBottom(), bgPaint);
            float dy = firstView.getBottom() / 2.f - (textPaint.descent() + textPaint.ascent()) / 2.f;

            c.drawText(title, textY, dy, textPaint);
        } else {
            c.drawRect(paddingLeft, 0, firstView.getWidth() - paddingRight, dividerHeight, bgPaint);
            float dy = dividerHeight / 2.f - (textPaint.descent() + textPaint.ascent()) / 2.f;

            c.drawText(title, textY, dy, textPaint);
        }
    }
}

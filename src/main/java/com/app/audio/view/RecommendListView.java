/*
 * A horizontal recommendation strip: a ConstraintLayout holding a title and a RecyclerView laid
 * out left to right, with item animations turned off. It also serves as a click listener. A click
 * on a view with id cl_layout whose tag holds a MatchRecommendCard opens that card's user profile.
 * Callers attach the adapter through the public recyclerView field and may recolour the title with
 * setTitleColor.
 */
package com.app.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.MatchRecommendCard;
import com.app.letter.view.chat.ReportInfoBean;
import com.app.livecommon.R;
import com.app.otherpage.PersonPageActivity;

import app.ui.dialog.MemoryDialog;

import app.context.AppContext;

/**
 * 推荐列表组件
 */

public class RecommendListView extends ConstraintLayout implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView titleView;

    public RecommendListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflated through AppContext.application, while the layout manager below uses the passed
        // context.
        LayoutInflater.from(AppContext.application).inflate(R.layout.recent_list_view, this);
        recyclerView = findViewById(R.id.recent_list);
        titleView = findViewById(R.id.tv_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With a null item animator, adapter changes appear at once instead of running change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    public void setItemType(int type) {

    }

    @Override
    public void onClick(View v) {
        // instanceof is false for a null tag, so untagged views and views whose tag is not a
        // MatchRecommendCard are ignored.
        if(v.getId()== R.id.cl_layout && MemoryDialog.isActivityValid(null) && v.getTag()!=null&&v.getTag() instanceof MatchRecommendCard){
            MatchRecommendCard card = (MatchRecommendCard)v.getTag();
            if(card==null)
                return;
            String uid = card.uid;
            ReportInfoBean.ReportType.LETTER.getValue();
            // Opens the profile page for the card's uid, passing 3 as the first argument to
            // PersonPageActivity.start.
            PersonPageActivity.start(3, getContext(), uid);
        }
    }

    /**
     * titleView stays null only when the inflated layout has no tv_title, and in that case the
     * call does nothing.
     */
    public void setTitleColor(int color) {
        if(titleView!=null)
            titleView.setTextColor(color);
    }
}

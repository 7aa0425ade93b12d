/*
 * An abstract leaderboard frame that rotates pictures and titles together. Each constructor calls
 * init, which has the subclass inflate its layout and then looks up the two AutoFlipper children
 * by id. setData fills them with one MultiImageView and one title TextView per section, so child i
 * in both flippers belongs to section i. flipTask runs on a main-looper handler and advances both
 * flippers every 5000 ms; visibility changes restart or cancel it, and detaching cancels it.
 */
package com.app.audio.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.audio.common.view.image.MultiImageView;
import com.app.homepage.R;

import app.audio.data.SectionMap;

import java.util.ArrayList;
import java.util.List;

public abstract class LMLeadBoardBaseView extends FrameLayout {

    public AutoFlipper avatarFlipper;
    public AutoFlipper titleFlipper;
    public List<SectionMap.Section> data;

    public Context context;
    /**
     * Bound to the main looper, so flips touch views on the UI thread.
     * removeCallbacksAndMessages(null) clears everything this handler holds, flipTask included.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public abstract void inflateContent();

    /**
     * Assigns context before inflateContent because subclasses inflate with it. This runs inside
     * the superclass constructor, before any subclass constructor body or field initializer, so
     * inflateContent may rely only on base-class state.
     */
    public final void init(Context context) {
        this.context = context;
        inflateContent();
        avatarFlipper = findViewById(R.id.auto_flipper_avatar);
        titleFlipper = findViewById(R.id.auto_flipper_title);
    }

    public LMLeadBoardBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LMLeadBoardBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible schedules the first flip 5000 ms later. Any other state drops every
        // pending flip so hidden flippers stop cycling.
        if (visibility== VISIBLE){
            handler.postDelayed(flipTask, 5000);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setData(List<SectionMap.Section> data){
        // Null when the inflated layout has no auto_flipper_avatar view; setData then does
        // nothing.
        if(avatarFlipper==null){
            return;
        }
        // A null or empty list leaves the current children and stored data untouched.
        if (data!=null && data.size()>0){
            this.data = data;
            avatarFlipper.removeAllViews();
            for (int i=0; i<data.size();i++){
                MultiImageView imageView = new MultiImageView(context);
                ArrayList<MultiImageView.ImageItem> dataItem = new ArrayList<>();
                List<String> imgUrls = data.get(i).items;
                // A section with no image URLs still gets a MultiImageView with an empty list, so
                // avatar and title positions stay aligned.
                if(imgUrls!=null && imgUrls.size()!=0){
                    dataItem.clear();
                    for(String item:imgUrls){
                        MultiImageView.ImageItem.ImageItemParams params = new MultiImageView.ImageItem.ImageItemParams();
                        params.url = item;
                        dataItem.add(new MultiImageView.ImageItem(params));
                    }
                }
                imageView.setData(dataItem);
                avatarFlipper.addView(imageView);
            }

            titleFlipper.removeAllViews();
            for (int i=0; i<data.size();i++){
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.lm_leaderboard_title, null);
                textView.setText(data.get(i).title);
                titleFlipper.addView(textView);
            }
            handler.postDelayed(flipTask, 5000);
        }
    }

    public Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if(avatarFlipper==null||titleFlipper==null){
                return;
            }
            avatarFlipper.showNext();
            titleFlipper.showNext();
            // Clears every pending message before reposting, so only one flip stays queued even if
            // setData or onVisibilityChanged also posted one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(flipTask, 5000);
        }
    };
}

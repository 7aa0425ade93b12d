package com.app.moments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.view.LowMemImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen image view per URL, made up front so the page can load the image of the page it
 * shows (views.get(position)); the adapter itself loads nothing.
 */
public class ShowImageAdapter extends PagerAdapter {
    public final List<String> imageUrls;
    public final List<LowMemImageView> views = new ArrayList<>();

    public ShowImageAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.size(); i++) {
                LowMemImageView view = new LowMemImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(view);
            }
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

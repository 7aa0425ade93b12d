package com.app.user.view.navigation.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.navigation.NavigationTabListener;

/**
 * Despite its name this class is not abstract. setCurrentIndicatorTab and setViewPager do nothing
 * here.
 */
public class AbstractTopNavigation extends ConstraintLayout {

    public Context context;
    public NavigationTabListener navigationListener;

    public AbstractTopNavigation(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Overrides of setContext run before subclass fields are initialized.
        setContext(context);
    }

    public AbstractTopNavigation(Context context,AttributeSet attributeSet,int defStyle){
        super(context, attributeSet, defStyle);
        setContext(context);
    }

    public void setContext(Context mContext){
        this.context = mContext;
    }

    public void setCurrentIndicatorTab(int position) {

    }

    public void setOnNavigationClickListener(NavigationTabListener listener) {
        navigationListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {

    }
}

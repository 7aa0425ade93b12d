package com.app.user.view.navigation.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.navigation.NavigationClickListener;
import app.ui.navigation.NavigationView;

/**
 * Base for bottom bars. setItemState and clearSelection do nothing at this level.
 */
public abstract class AbstractBottomNavigation extends ConstraintLayout implements NavigationView {

    public Context context;

    public NavigationClickListener navigationListener;

    public AbstractBottomNavigation(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // setContext runs inside the constructor, before subclass field initializers. A subclass
        // that sets fields in its override must not give those fields initializers, or they get
        // overwritten.
        setContext(context);
    }

    public AbstractBottomNavigation(Context context,AttributeSet attributeSet,int defStyle){
        super(context, attributeSet, defStyle);
        setContext(context);
    }


    public void setContext(Context mContext){
        this.context = mContext;
    }

    @Override
    public void setItemState(int unreadCount, int unreadDot, boolean show) {

    }

    @Override
    public void setOnNavigationClickListener(NavigationClickListener listener) {
        this.navigationListener = listener;
    }

    @Override
    public void clearSelection() {

    }
}

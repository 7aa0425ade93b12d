/*
 * Adapts a plain click listener to the two-action view listener: a secondary click goes straight
 * to the wrapped listener, while a primary click re-attaches this adapter to the view.
 */
package app.chance;

import android.view.View;

import app.ui.view.ViewActionListener;
import app.ui.view.ViewHelper;

public class ClickListenerAdapter implements ViewActionListener {
    public final View.OnClickListener clickListener;

    public ClickListenerAdapter(AppServiceImpl appServiceImpl, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSecondaryClick(View view) {
        this.clickListener.onClick(view);
    }

    @Override
    public void onPrimaryClick(View view) {
        ViewHelper.attachListener(this, view);
    }
}

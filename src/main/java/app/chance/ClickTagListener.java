package app.chance;

import android.view.View;

import app.ui.view.ViewActionListener;

public class ClickTagListener implements ViewActionListener {
    public final View.OnClickListener clickListener;

    /**
     * The AppServiceImpl argument is ignored. clickListener must be non-null, or clicks throw.
     */
    public ClickTagListener(AppServiceImpl appServiceImpl, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Tag 1 marks the primary action for the shared click listener
    @Override
    public void onPrimaryClick(View view) {
        // This overwrites any earlier tag on the view, so the listener must read it during this
        // onClick call.
        view.setTag(Integer.valueOf(1));
        this.clickListener.onClick(view);
    }

    // Tag 2 marks the secondary action for the shared click listener
    @Override
    public void onSecondaryClick(View view) {
        view.setTag(Integer.valueOf(2));
        this.clickListener.onClick(view);
    }
}

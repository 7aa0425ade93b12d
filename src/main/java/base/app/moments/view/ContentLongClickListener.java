package base.app.moments.view;

import android.view.View;

import com.app.moments.provider.DynamicTopView;

/**
 * Long press on the text of the moment detail header: consumed, so it neither starts a click nor
 * reaches the header, as a long press on a moment's text in the list does.
 */
public class ContentLongClickListener implements View.OnLongClickListener {
    public final DynamicTopView topView;

    public ContentLongClickListener(DynamicTopView topView) {
        this.topView = topView;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

package base.app.moments.callback;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.moments.provider.MomentsProvider;

/**
 * The "expand" link at the end of a moment's collapsed text: a tap shows the whole text again.
 * TextPostTask places it and gives it the full text.
 */
public class ExpandTextCallback extends android.text.style.ClickableSpan {
    public final MomentsProvider provider;
    public final MomentsProvider.ViewHolder holder;
    public CharSequence fullText;

    public ExpandTextCallback(MomentsProvider provider, MomentsProvider.ViewHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The row may have been rebound to another moment meanwhile; then the link is stale.
        if (fullText == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        holder.content.setMaxLines(Integer.MAX_VALUE);
        holder.content.setText(fullText);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

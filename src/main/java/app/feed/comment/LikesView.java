/*
 * Receives a page of users who liked a feed, with the cursor in url and has_more in count.
 */
package app.feed.comment;

import presenter.PresenterView;
import app.model.holder.TypedRecord;

import com.pelsaria.lmfeed.model.PelsaRiaLikesUserModle;

import java.util.List;

public interface LikesView extends PresenterView {
    void onLikesLoaded(TypedRecord<List<PelsaRiaLikesUserModle>> data);
}

/*
 * Delivers the result of a reply to the presenter's view, passing along the list position and
 * reply text captured at creation.
 */
package app.feed.comment;

import feed.FeedJsonParser;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

public class ReplyCallback implements ResultCallback {
    public final FeedListPresenter presenter;
    public final int position;
    public final String text;

    public ReplyCallback(FeedListPresenter presenter, int position, String text) {
        this.presenter = presenter;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onResult(int resultCode, Object body) {
        if (presenter.view != null) {
            // The body is read with the share-count parser, the same one FeedPresenterImpl uses
            // for reports.
            TypedRecord results = FeedJsonParser.parseShareCountResponse((String) body);
            presenter.view.onItemUpdated(position, text, results);
        }
    }
}

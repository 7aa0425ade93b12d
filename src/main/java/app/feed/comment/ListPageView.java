/*
 * Receives one loaded list page as a TypedRecord.
 */
package app.feed.comment;

import presenter.PresenterView;
import app.model.holder.TypedRecord;

public interface ListPageView extends PresenterView {
    void onPageLoaded(TypedRecord resultRecord);
}

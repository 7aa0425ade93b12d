/*
 * Callbacks a comment screen implements to receive CommentPresenterImpl's results. Delete and like
 * results carry the caller's list position, and added replies carry the parent comment id.
 */
package app.feed.comment;

import presenter.PresenterView;
import app.model.holder.TypedRecord;

import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;

import java.util.List;

public interface CommentView extends PresenterView {
    void onCommentsLoaded(TypedRecord<List<PelsaRiaCommentModel>> data);
    void onCommentAdded(TypedRecord<PelsaRiaCommentModel> data);
    void onCommentDeleted(TypedRecord data, int position);
    void onLikeToggled(int position, PelsaRiaCommentModel comment);
    void onReplyAdded(TypedRecord<PelsaRiaReplyModel> data, String commentId);
    void onRepliesLoaded(TypedRecord<List<PelsaRiaReplyModel>> data);
}

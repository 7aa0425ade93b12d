/*
 * Presenter contract for a comment screen: page comments and replies, post and delete comments,
 * post replies and flip a comment's like, with results reported to a CommentView.
 */
package app.feed.comment;

import presenter.Presenter;

import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;

public interface CommentPresenter extends Presenter<CommentView> {
    void loadComments(String feedId, String lastId);
    void addComment(String feedId, String text);
    void deleteComment(String commentId, int position);
    void toggleLike(int position, PelsaRiaCommentModel commentModel);
    void loadReplies(String commentId, String lastId);
    void addReply(String commentId, String text, String toUid, String replyId);
}

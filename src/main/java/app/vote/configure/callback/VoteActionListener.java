package app.vote.configure.callback;

/**
 * Receives the touches outside of a {@link SaveTemplateDialog}.
 */
public interface VoteActionListener {
}

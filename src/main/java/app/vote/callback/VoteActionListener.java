/*
 * Declares an interface for vote actions that has no methods.
 */
package app.vote.callback;

public interface VoteActionListener {
}

/*
 * Empty marker interface; implementing it lets a type fill a MatchTag field such as
 * MatchPollingHelper's matchView.
 */
package match.state;

public interface MatchTag {
}

/*
 * A class in the vote model package with no fields or methods.
 */
package app.vote.model;

public class EmptyVoteModel {
}

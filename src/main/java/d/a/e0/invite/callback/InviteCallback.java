/*
 * Declares an empty interface with no methods, so implementing it requires no code.
 */
package d.a.e0.invite.callback;

public interface InviteCallback {
}

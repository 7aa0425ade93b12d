/*
 * Generic marker interface with one type parameter and no members.
 */
package app.sign.checkin;

public interface CheckInMarker<T> {
}

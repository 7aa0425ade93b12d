/*
 * Holds the useroff value parsed from the host off/on list reply.
 */
package app.notification.listener;

public class MessageOffSettings {
    public int userOff;
}

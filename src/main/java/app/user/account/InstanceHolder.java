/*
 * Holds a single public static reference of its own type, initially null.
 */
package app.user.account;

public class InstanceHolder {
    public static InstanceHolder instance;
}

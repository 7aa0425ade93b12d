/*
 * Empty marker interface: implementing it adds a type but no methods.
 */
package app.player.callback;

public interface Tag {
}

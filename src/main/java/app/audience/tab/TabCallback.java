/*
 * Declares TabCallback, an interface with no members, so implementing it adds no methods.
 */
package app.audience.tab;

public interface TabCallback  {
}

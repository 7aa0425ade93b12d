/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package app.recharge.marker;

public interface CacheMarker {
}

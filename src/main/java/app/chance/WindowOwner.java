/*
 * Interface without methods, taken as the callback in ModuleApi.registerActivityCallback.
 */
package app.chance;

public interface WindowOwner{}

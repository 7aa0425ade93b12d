/*
 * Interface without methods, passed to ModuleApi.setResultCallback as a parameter type.
 */
package app.chance;

public interface DialogWindowBridge {}

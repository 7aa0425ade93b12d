/*
 * Unchecked exception carrying only a message, so code that throws it need not declare it.
 */
package com.app.lmmodule;

public class ModuleLoadException extends RuntimeException {
    public ModuleLoadException(String message) {
        super(message);
    }
}

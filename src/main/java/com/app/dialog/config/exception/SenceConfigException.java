/*
 * Unchecked exception that carries only the caller's message.
 */
package com.app.dialog.config.exception;

public class SenceConfigException extends RuntimeException {

    public SenceConfigException(String message) {
        super(message);
    }

}

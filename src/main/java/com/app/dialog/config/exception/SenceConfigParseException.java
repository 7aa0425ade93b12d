/*
 * Unchecked exception with a caller-supplied message and no cause.
 */
package com.app.dialog.config.exception;

public class SenceConfigParseException extends RuntimeException {

    public SenceConfigParseException(String message) {
        super(message);
    }

}

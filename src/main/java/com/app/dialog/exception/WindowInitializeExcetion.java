/*
 * Checked exception carrying only the caller's message, with no cause.
 */
package com.app.dialog.exception;

public class WindowInitializeExcetion extends Exception {

    public WindowInitializeExcetion(String message) {
        super(message);
    }
}

/*
 * Checked exception whose message always says the Context is not an Activity.
 */
package com.app.dialog.exception;

public class ContextNotActivityException extends Exception {

    public ContextNotActivityException() {
        super("Context is not Activity");
    }
}

package com.torrovex.money.util;

import app.recharge.billing.PayData;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has an associated result
 * (an error). To get the result that caused this exception to be thrown, call {@link #getResult()}.
 */
public class IabException extends Exception {
    public PayData mResult;

    /**
     * r must not be null: its message becomes the exception message.
     */
    public IabException(PayData r) {
        this(r, null);
    }

    /**
     * The response code and message are wrapped in a new PayData that getResult returns.
     */
    public IabException(int response, String message) {
        this(new PayData(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new PayData(response, message), cause);
    }

    /** Create a new IabException from a failure result, an internal exception, or both. */
    public IabException(PayData r, Exception cause) {
        super(r.message, cause);
        mResult = r;
    }

    /** Returns the result (error) that this exception signals. */
    public PayData getResult() {
        return mResult;
    }
}

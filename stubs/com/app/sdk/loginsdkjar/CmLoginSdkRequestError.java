/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves: the error part
 * of a Response.
 */
package com.app.sdk.loginsdkjar;

public class CmLoginSdkRequestError {
    public final LiveLoginSdkException exception;

    public CmLoginSdkRequestError(LiveLoginSdkException exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "CmLoginSdkRequestError{ret=" + (exception == null ? 0 : exception.getExceptionRet())
                + ", message=" + (exception == null ? null : exception.getMessage()) + "}";
    }
}

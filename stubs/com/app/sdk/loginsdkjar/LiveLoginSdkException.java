/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves: the SDK's
 * unchecked error, carrying the server's or the transport's ret code.
 */
package com.app.sdk.loginsdkjar;

public class LiveLoginSdkException extends RuntimeException {
    private int exceptionRet;

    public LiveLoginSdkException() {
    }

    public LiveLoginSdkException(String message) {
        super(message);
    }

    public LiveLoginSdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getExceptionRet() {
        return exceptionRet;
    }

    public void setExceptionRet(int exceptionRet) {
        this.exceptionRet = exceptionRet;
    }
}

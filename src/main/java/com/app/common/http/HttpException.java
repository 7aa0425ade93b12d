package com.app.common.http;

/**
 * A request failed at the HTTP level; the message says why.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}

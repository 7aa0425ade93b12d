package com.app.live.login.point;

/**
 * Outcome of a login step as the login-process report ("kid") numbers it; 1 is success, as in
 * the requests' result codes.
 */
public enum LoginStatus {
    Success(1);

    private final int value;

    LoginStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

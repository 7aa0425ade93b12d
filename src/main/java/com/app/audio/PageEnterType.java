/*
 * Lists page enter causes; OnResume is its only constant.
 */
package com.app.audio;

public enum PageEnterType {
    OnResume,
}

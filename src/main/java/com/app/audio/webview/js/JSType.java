/*
 * Three constants carried in H5Param's jsType field to choose a page variant.
 */
package com.app.audio.webview.js;

public enum JSType {
    Common, LUCKEY_SPIN, Room
}

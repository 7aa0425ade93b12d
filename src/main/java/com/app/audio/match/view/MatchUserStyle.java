/*
 * Display states for a matched user: hidden, public, or followed.
 */
package com.app.audio.match.view;

public enum MatchUserStyle {
    UNDISCLOSE, PUBLIC,FOLLOW;
}

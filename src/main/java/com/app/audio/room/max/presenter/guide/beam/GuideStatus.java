/*
 * Lists four possible guide outcomes and carries no values or behaviour.
 */
package com.app.audio.room.max.presenter.guide.beam;

public enum GuideStatus {
    Fail, Success, Done, NotNeed
}

/*
 * Lists the two send modes passed along when the gift panel is shown.
 */
package com.app.audio.room.max.presenter.gift.bean;

public enum SendGiftModel {
    Single,
    Multi;
}

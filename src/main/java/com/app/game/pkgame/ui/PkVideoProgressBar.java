/*
 * A FrameLayout subclass with only a protected context constructor and no behaviour of its own.
 */
package com.app.game.pkgame.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PkVideoProgressBar extends FrameLayout {

    protected PkVideoProgressBar(Context context) {
        super(context);
    }
}

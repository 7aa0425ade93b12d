/*
 * Lists the user actions on a new-user guide point, each tied to a fixed int code.
 */
package com.app.audio.guide.point;

public enum NewUserGuidePointAction {
        show(1),
        click(2),
        close(3);

        public final int value;

        NewUserGuidePointAction(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }

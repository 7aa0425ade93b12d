/*
 * Names the new-user guide points, each carrying a fixed int code; the codes step in tens and skip
 * 40.
 */
package com.app.audio.guide.point;

public enum NewUserGuidePointType {
        certify(10), takeMicForAudience(20), applyTakeMicForAudience(30), micManagerForHost(50), applyTakeMicManagerForHost(60), switchRoomForHost(70), match(80);
        public final int value;

        NewUserGuidePointType(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }

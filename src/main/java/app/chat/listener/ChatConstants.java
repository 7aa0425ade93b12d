/*
 * Declares one public integer constant, zero, and a public no-argument constructor.
 */
package app.chat.listener;

import java.util.ArrayList;

public class ChatConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public ChatConstants() {
    }
}

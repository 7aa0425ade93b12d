package app.msg.ui;

import app.context.AppContext;
import app.letter.chat.DisturbSettings;
import app.letter.chat.LetterDisturbUtil;

/**
 * Tells the message list which conversations are muted ("do not disturb"). Only the official
 * accounts (userType 2) carry such a switch, stored by DisturbSettings; other rows are never muted.
 */
public class NoDisturbManager {

    public static class Holder {
        public static final NoDisturbManager INSTANCE = new NoDisturbManager();
    }

    public boolean isMuted(int userType, String userId) {
        // LetterDisturbUtil accepts exactly the official ids that have a stored switch.
        if (userType != 2 || !LetterDisturbUtil.isNotifyAllowed(userId, 1)) {
            return false;
        }
        return DisturbSettings.getInstance(AppContext.application).isDisturbEnabled(userId);
    }
}

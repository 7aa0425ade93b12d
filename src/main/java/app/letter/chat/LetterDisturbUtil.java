/*
 * Decides whether an incoming chat letter passes a chain of checks. It needs miniVersion 1 or
 * lower, one of five fixed sender ids with a type from 1 to 50, and a sub-type range check for
 * types 6 and 7.
 */
package app.letter.chat;

import android.text.TextUtils;

import com.app.letter.view.chat.LetterChatInfo;

public class LetterDisturbUtil {
    public static boolean isDisturbEnabled = false;
    public static boolean isDisturbDebug = false;

    public LetterDisturbUtil() {
    }

    /**
     * Null input returns false; all three checks must pass for true.
     */
    public static boolean isDisturbed(LetterChatInfo chatInfo) {
        if (chatInfo == null) {
            return false;
        } else {
            // Only messages of miniVersion 1 or lower are understood.
            boolean isReceived = chatInfo.miniVersion <= 1;
            return isReceived && isNotifyAllowed(chatInfo.senderId, chatInfo.type) && isLevelWithinLimitation(chatInfo);
        }
    }

    /**
     * Sender 100010001 with type 51 returns false. Any sender outside the five ids returns false
     * whatever the type.
     */
    public static boolean isNotifyAllowed(String senderId, int message_type) {
        if (TextUtils.equals(senderId, "1") || TextUtils.equals(senderId, "100010003") || TextUtils.equals(senderId, "100010001") || TextUtils.equals(senderId, "100010002") || TextUtils.equals(senderId, "100010004")) {
            return 1 <= message_type && message_type <= 50;
        }

        return false;
    }

    /**
     * Type 6 needs a rect item whose type is 1 to 6, and type 7 needs a round item whose type is 1
     * to 3. A missing item fails, and every other type passes.
     */
    private static boolean isLevelWithinLimitation(LetterChatInfo chatInfo) {
        if (chatInfo.type != 6) {
            if (chatInfo.type != 7) {
                return true;
            } else {
                return chatInfo.roundImageAndText != null && isSupportedType(chatInfo.roundImageAndText.type);
            }
        } else {
            return chatInfo.rectImageAndText != null && isSupportedLevel(chatInfo.rectImageAndText.type);
        }
    }

    public static boolean isSupportedLevel(int level) {
        return level <= 6 && level > 0;
    }

    public static boolean isSupportedType(int type) {
        return type <= 3 && type > 0;
    }
}

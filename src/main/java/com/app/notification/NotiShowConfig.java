/*
 * Each constant pairs a type code with a count limit and an inclusive id range; type codes can
 * repeat, as GCM_MSG and LETTER_SYSTEM_MSG both use 1.
 */
package com.app.notification;

/**
 * Notification display settings: for each kind of notification, the id range it may use.
 */
public class NotiShowConfig {

    public enum NotiTypeConfig {

        /**
         * Arguments run type, maxNum, startIndex, maxValue; here the ids 1000 to 1004 give exactly
         * the 5 allowed.
         */
        GCM_MSG(1, 5, 1000, 1004),

        LETTER_SYSTEM_MSG(1, 100, 2000, 2099),

        LETTER_CHAT_MSG(2, 100, 3003, 3102),

        LOCAL_MSG(3, 100, 4003, 4102),

        LETTER_GROUP_MSG(4, 100, 5000, 5099),

        LETTER_GROUP_MANAGER_MSG(5, 100, 6000, 6099);

        private int type;

        private int maxNum;

        private int maxValue;

        private int startIndex;

        /**
         * The parameter order differs from the field order: startIndex comes before maxValue.
         */
        NotiTypeConfig(int type, int maxNum, int startIndex, int maxValue) {
            this.type = type;
            this.maxNum = maxNum;
            this.startIndex = startIndex;
            this.maxValue = maxValue;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getType() {
            return type;
        }
    }
}

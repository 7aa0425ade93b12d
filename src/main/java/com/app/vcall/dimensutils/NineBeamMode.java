/*
 * Layout modes identified by a count from one to nine, each paired with a string key.
 * getNineBeamModeByMaxNum turns a count back into its mode by linear search over values(). When no
 * constant matches, it falls back to NINE_MODE, so a count of 0 or 10 both yield NINE_MODE.
 */
package com.app.vcall.dimensutils;

public enum NineBeamMode {


        /**
         * Constants are not declared in count order, so ordinal() does not equal maxNum - 1.
         */
        TWO_MODE(2, "two_mode"),
        FOUR_MODE(4, "four_mode"),
        SIX_MODE(6, "six_mode"),
        NINE_MODE(9, "nine_mode"),
        ONE_MODE(1, "one_mode"),
        THREE_MODE(3, "three_mode"),
        FIVE_MODE(5, "five_mode"),
        SEVEN_MODE(7, "seven_mode"),
        EIGHT_MODE(8, "eight_mode");

        /**
         * The constructor always replaces the initializers 9 and "nine_beam", so no constant keeps
         * them.
         */
        public int maxNum = 9;

        public static NineBeamMode getNineBeamModeByMaxNum(int newMaxNum) {
            NineBeamMode nineBeamMode[] = NineBeamMode.values();
            for (int i = 0; i < nineBeamMode.length; i++) {
                if (nineBeamMode[i].getMaxNum() == newMaxNum) {
                    return nineBeamMode[i];
                }
            }
            return NINE_MODE;
        }

        public String modeKey = "nine_beam";

        private NineBeamMode(int maxNum, String modeKey) {
            this.maxNum = maxNum;
            this.modeKey = modeKey;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public String getModeKey() {
            return modeKey;
        }

        @Override
        public String toString() {
            return "NineBeamMode{" +
                    "maxNum=" + maxNum +
                    ", modeKey='" + modeKey + '\'' +
                    '}'+"";
        }
    }

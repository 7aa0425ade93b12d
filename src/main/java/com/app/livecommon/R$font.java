/*
 * Holds font resource IDs, all with type byte 0x09 and entries 0x0000 to 0x0004 in name order.
 */
package com.app.livecommon;

public final class R$font {
    public static final int bebas = 0x7F090000;
    public static final int gilroy_regular = 0x7F090001;
    public static final int hazy_bold = 0x7F090002;
    public static final int helvetica = 0x7F090003;
    public static final int playball_regular = 0x7F090004;

    private R$font() {
    }
}

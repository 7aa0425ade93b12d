/*
 * Constants that each carry a fixed integer code, returned by getFrom.
 */
package com.app.audio.webpage;

public enum SoulTestFrom {
   Home_MATCH(1),
   Home_MATCH_RANDOM(2),
   SHARE(3),
   LETTER_INVITE_TEST(4),
   ME(5),
   /**
    * Declared last but coded 0, so codes differ from ordinal order.
    */
   OTHER_MATCH(0);

   private final int from;

   private SoulTestFrom(int from) {
      this.from = from;
   }

   public int getFrom() {
      return this.from;
   }
}

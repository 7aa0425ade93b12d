/*
 * Five font ids run without a gap from 0x7f090000 to 0x7f090004, and their 0x7f09 high half keeps
 * them apart from every drawable id.
 */
package com.zentevex.webviewcache;

public final class R$font {
  public static final int bebas = 0x7f090000;

  public static final int gilroy_regular = 0x7f090001;

  public static final int hazy_bold = 0x7f090002;

  public static final int helvetica = 0x7f090003;

  public static final int playball_regular = 0x7f090004;

  private R$font() {}
}

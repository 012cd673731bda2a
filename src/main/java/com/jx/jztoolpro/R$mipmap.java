/*
 * Mipmap resource IDs in the 0x7f0d range, numbered from 0x7f0d0000 upward in name order.
 */
package com.jx.jztoolpro;

public final class R$mipmap {
  public static final int bg_first_start_1 = 0x7f0d0000;

  public static final int bg_first_start_2 = 0x7f0d0001;

  public static final int bg_first_start_3 = 0x7f0d0002;

  public static final int bg_first_start_bottom = 0x7f0d0003;

  public static final int ic_launcher = 0x7f0d0004;

  /**
   * Not the same resource as R$drawable.ic_launcher_background (0x7f0700b4), though the names
   * match.
   */
  public static final int ic_launcher_background = 0x7f0d0005;

  public static final int ic_launcher_foreground = 0x7f0d0006;

  public static final int ic_launcher_round = 0x7f0d0007;

  private R$mipmap() {}
}

/*
 * Int IDs for custom view attributes; R$styleable's arrays repeat these exact values, so each
 * constant names the attribute found at some index of those arrays. For example horInterval,
 * 0x7f030192, is element 0 of R$styleable.GoodsViewGroup, matching GoodsViewGroup_horInterval = 0.
 */
package com.jx.jztoolpro;

public final class R$attr {
  public static final int clip_background = 0x7f0300a5;

  public static final int horInterval = 0x7f030192;

  public static final int horPadding = 0x7f030193;

  public static final int isSelector = 0x7f0301ab;

  public static final int itemTextSize = 0x7f0301c4;

  public static final int normal_drawable = 0x7f030277;

  public static final int normal_textColor = 0x7f030278;

  public static final int radius = 0x7f0302b2;

  /**
   * round_as_circle through round_corner_top_right run 0x7f0302c0 to 0x7f0302c5 and fill slots 1
   * to 6 of each of the three rounded-corner arrays in R$styleable.
   */
  public static final int round_as_circle = 0x7f0302c0;

  public static final int round_corner = 0x7f0302c1;

  public static final int round_corner_bottom_left = 0x7f0302c2;

  public static final int round_corner_bottom_right = 0x7f0302c3;

  public static final int round_corner_top_left = 0x7f0302c4;

  public static final int round_corner_top_right = 0x7f0302c5;

  public static final int selected_drawable = 0x7f0302d0;

  public static final int selected_textColor = 0x7f0302d1;

  public static final int stroke_color = 0x7f030303;

  public static final int stroke_width = 0x7f030304;

  public static final int textColorSelected = 0x7f03034c;

  public static final int textColorUnselected = 0x7f03034d;

  public static final int verInterval = 0x7f030393;

  public static final int verPadding = 0x7f030394;

  private R$attr() {}
}

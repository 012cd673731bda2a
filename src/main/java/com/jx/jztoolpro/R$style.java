/*
 * Style and theme resource IDs in the 0x7f10 range, for calls that take a style or theme resource
 * ID.
 */
package com.jx.jztoolpro;

public final class R$style {
  public static final int AppTheme = 0x7f100008;

  public static final int CustomTabRadioButton = 0x7f1000ea;

  public static final int DarkBackgroundDialog = 0x7f1000eb;

  public static final int MyActivityStyle = 0x7f1000f7;

  public static final int MyFontStyle = 0x7f1000f8;

  public static final int MySpinnerStyle = 0x7f1000f9;

  public static final int NoAnimationDialog = 0x7f1000fa;

  /**
   * TabStyle (0x7f10012f) and TabStyle_Select (0x7f100130) are adjacent but separate styles.
   */
  public static final int TabStyle = 0x7f10012f;

  public static final int TabStyle_Select = 0x7f100130;

  public static final int Theme_JzToolPro = 0x7f1001ac;

  public static final int bottom_style_dialog = 0x7f1002dd;

  public static final int dialog_transparent_dim = 0x7f1002de;

  public static final int dialog_transparent_not_dim = 0x7f1002df;

  public static final int spinner_style = 0x7f1002e0;

  private R$style() {}
}

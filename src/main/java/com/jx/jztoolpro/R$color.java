/*
 * Color resource IDs, all sharing the 0x7f05 upper half, for any call that takes a color resource
 * ID.
 */
package com.jx.jztoolpro;

public final class R$color {
  public static final int app_main_color = 0x7f05001d;

  public static final int app_main_color_2 = 0x7f05001e;

  public static final int background_gray = 0x7f050021;

  public static final int black = 0x7f050024;

  public static final int blue_1 = 0x7f050025;

  /**
   * R$drawable.code_text_selector has the same name but the value 0x7f070097, not 0x7f050033, so
   * the class the constant is taken from decides which resource is loaded.
   */
  public static final int code_text_selector = 0x7f050033;

  public static final int dialog_btn = 0x7f05005a;

  public static final int dialog_cancel_text = 0x7f05005b;

  public static final int dialog_content = 0x7f05005c;

  public static final int dialog_title = 0x7f05005d;

  public static final int main_rb_select = 0x7f050068;

  public static final int main_rb_unSelect = 0x7f050069;

  public static final int main_tab_color = 0x7f05006a;

  public static final int purple_200 = 0x7f0500ca;

  public static final int purple_500 = 0x7f0500cb;

  public static final int purple_700 = 0x7f0500cc;

  public static final int small_ball_gray = 0x7f0500d4;

  public static final int teal_200 = 0x7f0500db;

  public static final int teal_700 = 0x7f0500dc;

  public static final int transparent = 0x7f0500e1;

  public static final int white = 0x7f0500e2;

  private R$color() {}
}

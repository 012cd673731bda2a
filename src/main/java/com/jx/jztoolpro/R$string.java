/*
 * String resource IDs in the 0x7f0f range, for any call that takes a string resource ID. Names
 * such as first_start_content and share_cancel also exist in R$drawable or R$id with other values.
 * The class must match the resource type being read.
 */
package com.jx.jztoolpro;

public final class R$string {
  public static final int about_us_agreement = 0x7f0f001b;

  public static final int about_us_ba = 0x7f0f001c;

  public static final int about_us_cancel_account = 0x7f0f001d;

  public static final int about_us_copyright = 0x7f0f001e;

  public static final int about_us_update = 0x7f0f001f;

  public static final int about_us_website = 0x7f0f0020;

  public static final int app_name = 0x7f0f0022;

  public static final int app_version = 0x7f0f0030;

  public static final int apply_certain_content = 0x7f0f0032;

  public static final int apply_szk_permission_content = 0x7f0f0033;

  public static final int cancel_account = 0x7f0f0036;

  public static final int configured_content = 0x7f0f003c;

  public static final int configuring_content = 0x7f0f003d;

  public static final int dialog_cancel_account = 0x7f0f003e;

  public static final int dialog_update_content = 0x7f0f003f;

  public static final int fg_contract_management = 0x7f0f0044;

  public static final int fg_mine_about_us = 0x7f0f0045;

  public static final int fg_mine_call_kefu = 0x7f0f0046;

  public static final int fg_mine_give_good = 0x7f0f0047;

  public static final int fg_mine_help_center = 0x7f0f0048;

  public static final int fg_mine_setting = 0x7f0f0049;

  public static final int fg_mine_share = 0x7f0f004a;

  public static final int first_start_content = 0x7f0f004b;

  public static final int first_start_content_1 = 0x7f0f004c;

  public static final int good_invitation_content = 0x7f0f004d;

  public static final int main_hint_content = 0x7f0f0051;

  /**
   * Values follow the text order of the names, not their numeric suffix: text1 is 0x7f0f008e,
   * text10 0x7f0f008f, text12 0x7f0f0090, text4 0x7f0f0091 and text8 0x7f0f0092, with
   * person_page_text11 at 0x7f0f0093.
   */
  public static final int persion_page_text1 = 0x7f0f008e;

  public static final int persion_page_text10 = 0x7f0f008f;

  public static final int persion_page_text12 = 0x7f0f0090;

  public static final int persion_page_text4 = 0x7f0f0091;

  public static final int persion_page_text8 = 0x7f0f0092;

  public static final int person_page_text11 = 0x7f0f0093;

  /**
   * share_cancel to share_wc_group (0x7f0f0095 to 0x7f0f0099) have view IDs of the same names in
   * R$id at 0x7f080217 to 0x7f08021b.
   */
  public static final int share_cancel = 0x7f0f0095;

  public static final int share_link = 0x7f0f0096;

  public static final int share_qq = 0x7f0f0097;

  public static final int share_wc = 0x7f0f0098;

  public static final int share_wc_group = 0x7f0f0099;

  public static final int shortcut_sale_title = 0x7f0f009a;

  public static final int start_type_dialog_content = 0x7f0f009b;

  private R$string() {}
}

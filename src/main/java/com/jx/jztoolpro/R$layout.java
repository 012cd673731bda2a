/*
 * Layout resource IDs in the 0x7f0b range, grouped by prefix such as activity_, dialog_ and
 * fragment_. A layout ID differs from every view ID in R$id even when the names are close, for
 * example choose_pop (0x7f0b0030) against R$id.rv_choose_pop (0x7f0801f9).
 */
package com.jx.jztoolpro;

public final class R$layout {
  public static final int activity_about_us = 0x7f0b001c;

  public static final int activity_big_toast = 0x7f0b001d;

  public static final int activity_common_title = 0x7f0b001e;

  public static final int activity_config_parameter = 0x7f0b001f;

  public static final int activity_delete_account = 0x7f0b0020;

  public static final int activity_exchange_vipactivity = 0x7f0b0021;

  public static final int activity_first_start = 0x7f0b0022;

  public static final int activity_help_center = 0x7f0b0023;

  public static final int activity_hidden_policy = 0x7f0b0024;

  public static final int activity_login = 0x7f0b0025;

  public static final int activity_main = 0x7f0b0026;

  public static final int activity_pay_vip = 0x7f0b0027;

  public static final int activity_sale_pay = 0x7f0b0028;

  public static final int activity_setting = 0x7f0b0029;

  /**
   * activity_toast (0x7f0b002a) and activity_toast_error (0x7f0b002b) are two separate layouts
   * despite the shared prefix.
   */
  public static final int activity_toast = 0x7f0b002a;

  public static final int activity_toast_error = 0x7f0b002b;

  public static final int activity_user_agree = 0x7f0b002c;

  public static final int activity_web_view = 0x7f0b002d;

  public static final int activity_wxentry = 0x7f0b002e;

  public static final int choose_pop = 0x7f0b0030;

  public static final int common_no_network = 0x7f0b0031;

  /**
   * The dialog_ layouts run 0x7f0b0042 to 0x7f0b004e, from dialog_anti_aliasing_setting to
   * dialog_tips_upgrade, in name order.
   */
  public static final int dialog_anti_aliasing_setting = 0x7f0b0042;

  public static final int dialog_apply_certain = 0x7f0b0043;

  public static final int dialog_apply_szk = 0x7f0b0044;

  public static final int dialog_common_two = 0x7f0b0045;

  public static final int dialog_fast_agree = 0x7f0b0046;

  public static final int dialog_first_start_layout = 0x7f0b0047;

  public static final int dialog_main_hint = 0x7f0b0048;

  public static final int dialog_main_start = 0x7f0b0049;

  public static final int dialog_select_apply_type = 0x7f0b004a;

  public static final int dialog_shadow_setting = 0x7f0b004b;

  public static final int dialog_share_app = 0x7f0b004c;

  public static final int dialog_three_style_layout = 0x7f0b004d;

  public static final int dialog_tips_upgrade = 0x7f0b004e;

  /**
   * fragment_main and fragment_personal are adjacent, 0x7f0b004f and 0x7f0b0050.
   */
  public static final int fragment_main = 0x7f0b004f;

  public static final int fragment_personal = 0x7f0b0050;

  public static final int good_dialog_view = 0x7f0b0051;

  public static final int help_center_item = 0x7f0b0052;

  public static final int item_choose_time = 0x7f0b0053;

  public static final int loading_view = 0x7f0b0054;

  public static final int pay_dialog = 0x7f0b0086;

  public static final int toast_pay_status = 0x7f0b009a;

  public static final int working_dialog_layout = 0x7f0b009b;

  public static final int wx_pay_result = 0x7f0b009c;

  private R$layout() {}
}

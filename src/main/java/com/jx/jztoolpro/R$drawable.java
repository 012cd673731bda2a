/*
 * Drawable resource IDs in the 0x7f07 range, grouped by name prefix such as bg_, ic_, icon_,
 * left_icon_ and mine_. Within a prefix, values rise in the text order of the names. Several names
 * also appear in other resource classes with different values, such as login_bg,
 * code_text_selector and ic_launcher_background, so a constant must come from the class whose
 * resource type the receiving call expects.
 */
package com.jx.jztoolpro;

public final class R$drawable {
  public static final int apply_permission_text = 0x7f070059;

  public static final int bew_pay_white_bg = 0x7f07005c;

  /**
   * The bg_all_corners_ entries run from 0x7f07005d here to 0x7f07006f in text order of their
   * names, so bg_all_corners_10_red (0x7f07005f) comes before bg_all_corners_12_white
   * (0x7f070061), and bg_all_corners_2_blue (0x7f070067) comes after bg_all_corners_24_blue_w
   * (0x7f070066).
   */
  public static final int bg_all_corners_10_black = 0x7f07005d;

  public static final int bg_all_corners_10_gray = 0x7f07005e;

  public static final int bg_all_corners_10_red = 0x7f07005f;

  public static final int bg_all_corners_10_white = 0x7f070060;

  public static final int bg_all_corners_12_white = 0x7f070061;

  public static final int bg_all_corners_14_blue = 0x7f070062;

  public static final int bg_all_corners_15_white = 0x7f070063;

  public static final int bg_all_corners_16_blue_border = 0x7f070064;

  public static final int bg_all_corners_20_white = 0x7f070065;

  public static final int bg_all_corners_24_blue_w = 0x7f070066;

  public static final int bg_all_corners_2_blue = 0x7f070067;

  public static final int bg_all_corners_3_white = 0x7f070068;

  public static final int bg_all_corners_8_blue = 0x7f070069;

  public static final int bg_all_corners_8_blue_border = 0x7f07006a;

  public static final int bg_all_corners_8_grey = 0x7f07006b;

  public static final int bg_all_corners_8_grey_border = 0x7f07006c;

  public static final int bg_all_corners_8_setting_parameter = 0x7f07006d;

  public static final int bg_all_corners_8_white = 0x7f07006e;

  public static final int bg_all_corners_apply_permission = 0x7f07006f;

  public static final int bg_apply_permission = 0x7f070070;

  public static final int bg_back_top = 0x7f070071;

  public static final int bg_back_top_white = 0x7f070072;

  public static final int bg_big_toast = 0x7f070073;

  public static final int bg_cancel_btn_con_10 = 0x7f070074;

  public static final int bg_check_selector = 0x7f070075;

  public static final int bg_circular_selector = 0x7f070076;

  public static final int bg_corners_20_gradient_blue = 0x7f070077;

  public static final int bg_dialog_top_20_corners = 0x7f070078;

  public static final int bg_ec_check_selector = 0x7f070079;

  public static final int bg_fg_personal = 0x7f07007a;

  public static final int bg_good_dialog = 0x7f07007b;

  /**
   * bg_gradient_main_1 to _6 take the consecutive IDs 0x7f07007c to 0x7f070081, and _reset
   * (0x7f070082) and _tutorial (0x7f070083) follow them.
   */
  public static final int bg_gradient_main_1 = 0x7f07007c;

  public static final int bg_gradient_main_2 = 0x7f07007d;

  public static final int bg_gradient_main_3 = 0x7f07007e;

  public static final int bg_gradient_main_4 = 0x7f07007f;

  public static final int bg_gradient_main_5 = 0x7f070080;

  public static final int bg_gradient_main_6 = 0x7f070081;

  public static final int bg_gradient_main_reset = 0x7f070082;

  public static final int bg_gradient_main_tutorial = 0x7f070083;

  public static final int bg_gradient_welcome = 0x7f070084;

  public static final int bg_main_top = 0x7f070085;

  public static final int bg_seekbar_drawable = 0x7f070086;

  public static final int bg_toast = 0x7f070087;

  public static final int bg_toast_error = 0x7f070088;

  public static final int bg_top_corners_12_white = 0x7f070089;

  public static final int bg_update_dialog_corners_12_gradient_blue = 0x7f07008a;

  public static final int bg_welcome = 0x7f07008b;

  public static final int blue_sure = 0x7f07008c;

  public static final int cancel = 0x7f070095;

  public static final int circle_of_friends = 0x7f070096;

  /**
   * Same name as R$color.code_text_selector (0x7f050033) but a different ID, 0x7f070097; code that
   * wants the drawable must use this one.
   */
  public static final int code_text_selector = 0x7f070097;

  public static final int common_kefu_icon = 0x7f070098;

  /**
   * R$id.iv_compeny (0x7f080142) is a separate view ID, not this drawable.
   */
  public static final int compeny = 0x7f070099;

  public static final int copy_gray_drawable = 0x7f07009a;

  public static final int copy_icon_gary = 0x7f07009b;

  public static final int duihuakuang = 0x7f0700a1;

  /**
   * ec_false (0x7f0700a2) and ec_true (0x7f0700a4) are not adjacent, because ec_lock_hint_drawable
   * takes 0x7f0700a3 between them.
   */
  public static final int ec_false = 0x7f0700a2;

  public static final int ec_lock_hint_drawable = 0x7f0700a3;

  public static final int ec_true = 0x7f0700a4;

  public static final int ed_delete = 0x7f0700a5;

  public static final int email_icon = 0x7f0700a6;

  public static final int et_thumb = 0x7f0700a7;

  public static final int fg_btn_vip_bg = 0x7f0700a8;

  /**
   * Shares its name with R$string.first_start_content (0x7f0f004b); this constant, 0x7f0700a9, is
   * the drawable and does not name the string.
   */
  public static final int first_start_content = 0x7f0700a9;

  public static final int good_dialog_gradient = 0x7f0700aa;

  public static final int ic_adjust_parameter = 0x7f0700ab;

  public static final int ic_back_top_title = 0x7f0700ac;

  public static final int ic_back_top_title_white = 0x7f0700ad;

  public static final int ic_delete = 0x7f0700af;

  public static final int ic_delete_account_select = 0x7f0700b0;

  public static final int ic_delete_account_unselect = 0x7f0700b1;

  public static final int ic_hot = 0x7f0700b2;

  /**
   * Distinct from R$mipmap.ic_launcher_background (0x7f0d0005); this drawable ID is 0x7f0700b4.
   */
  public static final int ic_launcher_background = 0x7f0700b4;

  /**
   * R$id.icon_permission (0x7f080129) has a longer prefix and is a view ID, not this drawable.
   */
  public static final int ic_permission = 0x7f0700b9;

  public static final int ic_qianyue = 0x7f0700ba;

  /**
   * ic_vip_status_1 to _3 are consecutive, 0x7f0700bb to 0x7f0700bd.
   */
  public static final int ic_vip_status_1 = 0x7f0700bb;

  public static final int ic_vip_status_2 = 0x7f0700bc;

  public static final int ic_vip_status_3 = 0x7f0700bd;

  public static final int icon_close_dialog = 0x7f0700be;

  public static final int icon_ec_lock_hint = 0x7f0700bf;

  public static final int icon_good = 0x7f0700c0;

  public static final int icon_hint_false = 0x7f0700c1;

  public static final int icon_hint_true = 0x7f0700c2;

  public static final int icon_hot_drawable = 0x7f0700c3;

  /**
   * icon_main_1 to _6 are consecutive, 0x7f0700c4 to 0x7f0700c9, and icon_main_more, _reset,
   * _tutorial and _vip continue the run up to 0x7f0700cd.
   */
  public static final int icon_main_1 = 0x7f0700c4;

  public static final int icon_main_2 = 0x7f0700c5;

  public static final int icon_main_3 = 0x7f0700c6;

  public static final int icon_main_4 = 0x7f0700c7;

  public static final int icon_main_5 = 0x7f0700c8;

  public static final int icon_main_6 = 0x7f0700c9;

  public static final int icon_main_more = 0x7f0700ca;

  public static final int icon_main_reset = 0x7f0700cb;

  public static final int icon_main_tutorial = 0x7f0700cc;

  public static final int icon_main_vip = 0x7f0700cd;

  /**
   * The six icon_phone_ entries, brand through version, run 0x7f0700ce to 0x7f0700d3 in name
   * order.
   */
  public static final int icon_phone_brand = 0x7f0700ce;

  public static final int icon_phone_cpu = 0x7f0700cf;

  public static final int icon_phone_model = 0x7f0700d0;

  public static final int icon_phone_resolution = 0x7f0700d1;

  public static final int icon_phone_sdk = 0x7f0700d2;

  public static final int icon_phone_version = 0x7f0700d3;

  public static final int icon_right_arrow = 0x7f0700d4;

  public static final int icon_shortcut_vip = 0x7f0700d5;

  public static final int icon_spinner = 0x7f0700d6;

  public static final int icon_spinner_drawable = 0x7f0700d7;

  public static final int icon_working = 0x7f0700d8;

  /**
   * The nine left_icon_ entries occupy 0x7f0700d9 to 0x7f0700e1 without gaps, from about_us to
   * tutorial.
   */
  public static final int left_icon_about_us = 0x7f0700d9;

  public static final int left_icon_exchange = 0x7f0700da;

  public static final int left_icon_good = 0x7f0700db;

  public static final int left_icon_invoice = 0x7f0700dc;

  public static final int left_icon_kefu = 0x7f0700dd;

  public static final int left_icon_qianyue = 0x7f0700de;

  public static final int left_icon_setting = 0x7f0700df;

  public static final int left_icon_share = 0x7f0700e0;

  public static final int left_icon_tutorial = 0x7f0700e1;

  public static final int link = 0x7f0700e2;

  public static final int loading = 0x7f0700e3;

  /**
   * R$id.login_bg (0x7f080161) has the same name; this is the drawable, 0x7f0700e4, and login_bg2
   * follows at 0x7f0700e5.
   */
  public static final int login_bg = 0x7f0700e4;

  public static final int login_bg2 = 0x7f0700e5;

  public static final int login_selector = 0x7f0700e6;

  public static final int main_app_name = 0x7f0700e7;

  /**
   * main_home_false, main_home_true, main_mine_false and main_mine_true fill 0x7f0700e8 to
   * 0x7f0700eb, each false entry one below its true partner.
   */
  public static final int main_home_false = 0x7f0700e8;

  public static final int main_home_true = 0x7f0700e9;

  public static final int main_mine_false = 0x7f0700ea;

  public static final int main_mine_true = 0x7f0700eb;

  public static final int main_more_drawable = 0x7f0700ec;

  /**
   * The mine_ entries run from 0x7f0700f7 here to mine_vip at 0x7f070102.
   */
  public static final int mine_about_us = 0x7f0700f7;

  public static final int mine_add_qgroup = 0x7f0700f8;

  public static final int mine_exchange_center = 0x7f0700f9;

  public static final int mine_invoice = 0x7f0700fa;

  public static final int mine_kefu = 0x7f0700fb;

  public static final int mine_pay_bg = 0x7f0700fc;

  public static final int mine_pic_avatar = 0x7f0700fd;

  public static final int mine_setting_icon = 0x7f0700fe;

  public static final int mine_share_friend = 0x7f0700ff;

  public static final int mine_svip = 0x7f070100;

  public static final int mine_tutorial = 0x7f070101;

  public static final int mine_vip = 0x7f070102;

  public static final int no_net_icon = 0x7f07010e;

  public static final int parameter_dialog_shadow = 0x7f07011b;

  /**
   * pay_fail, pay_success and pay_waiting are consecutive, 0x7f07011c to 0x7f07011e.
   */
  public static final int pay_fail = 0x7f07011c;

  public static final int pay_success = 0x7f07011d;

  public static final int pay_waiting = 0x7f07011e;

  public static final int personal_shadow = 0x7f07011f;

  public static final int phone_icon = 0x7f070120;

  public static final int phone_login = 0x7f070121;

  public static final int popup_image = 0x7f070122;

  public static final int ps_more_icon = 0x7f070123;

  public static final int qq = 0x7f070124;

  public static final int qq_icon = 0x7f070125;

  public static final int radio_group_top_rounded = 0x7f070126;

  public static final int right_arrow_drawable = 0x7f070127;

  public static final int seekbar_thumb = 0x7f070128;

  public static final int selector_thumb = 0x7f070129;

  public static final int selector_track = 0x7f07012a;

  public static final int send_btn_selector = 0x7f07012b;

  public static final int service_logo = 0x7f07012c;

  public static final int small_close = 0x7f07012d;

  public static final int tab_main_selector = 0x7f07012e;

  public static final int tab_person_selector = 0x7f07012f;

  public static final int toast_cancel = 0x7f070132;

  public static final int toast_finish = 0x7f070133;

  public static final int tv_icon_good = 0x7f070136;

  public static final int tv_icon_more = 0x7f070137;

  public static final int tv_more_bg = 0x7f070138;

  public static final int unselect_pay = 0x7f070139;

  public static final int wechat = 0x7f07013a;

  public static final int wechat_icon_small = 0x7f07013b;

  public static final int wechat_login = 0x7f07013c;

  public static final int working_drawable = 0x7f07013d;

  /**
   * Private, so no instance can be made and only the static constants are used.
   */
  private R$drawable() {}
}

/*
 * View IDs in the 0x7f08 range, passed to lookups such as findViewById. Names come in families
 * that repeat one pattern, such as a loading, no_net and title set per page prefix, cl_, icon_,
 * tv_ and _content entries per device property, and numbered runs like btn_start_1 to _6. A few
 * names match constants in R$drawable or R$string with different values, so a view lookup must
 * take the constant from R$id.
 */
package com.jx.jztoolpro;

public final class R$id {
  public static final int about_title = 0x7f08000e;

  /**
   * agree_loading, agree_no_net and agree_title are consecutive (0x7f080045 to 0x7f080047); the
   * same loading, no_net and title set recurs for delete_, exchange_, pay_ and policy_, each with
   * its own values, so views on different pages never share a constant.
   */
  public static final int agree_loading = 0x7f080045;

  public static final int agree_no_net = 0x7f080046;

  public static final int agree_title = 0x7f080047;

  public static final int anti_aliasing_title = 0x7f08004e;

  public static final int audio_select_title = 0x7f080052;

  public static final int bg_apply = 0x7f08005b;

  public static final int big_iv = 0x7f08005c;

  public static final int big_tv = 0x7f08005d;

  public static final int btn_about_back = 0x7f080061;

  public static final int btn_anti_aliasing_save = 0x7f080062;

  public static final int btn_apply_certain = 0x7f080063;

  public static final int btn_exit_login = 0x7f080064;

  public static final int btn_main_hint_know = 0x7f080065;

  public static final int btn_please_cancel = 0x7f080066;

  public static final int btn_please_ok = 0x7f080067;

  public static final int btn_reset = 0x7f080068;

  /**
   * btn_start_1 to _6 take 0x7f080069 to 0x7f08006e in order, so btn_start_n is 0x7f080068 + n for
   * n from 1 to 6, the base being btn_reset just above.
   */
  public static final int btn_start_1 = 0x7f080069;

  public static final int btn_start_2 = 0x7f08006a;

  public static final int btn_start_3 = 0x7f08006b;

  public static final int btn_start_4 = 0x7f08006c;

  public static final int btn_start_5 = 0x7f08006d;

  public static final int btn_start_6 = 0x7f08006e;

  /**
   * btn_start_cancel and btn_start_certain come after the numbered run, at 0x7f08006f and
   * 0x7f080070.
   */
  public static final int btn_start_cancel = 0x7f08006f;

  public static final int btn_start_certain = 0x7f080070;

  public static final int btn_tutorial = 0x7f080071;

  public static final int btn_upgrade_certain = 0x7f080073;

  public static final int check_box_ec = 0x7f08007c;

  public static final int choose_item = 0x7f080084;

  public static final int cl_anti_aliasing = 0x7f080087;

  public static final int cl_apply_permission = 0x7f080088;

  /**
   * The cl_device_ entries cover brand, cpu, info, model, release, resolution and sdk at
   * 0x7f080089 to 0x7f08008f; the other six properties each also have icon_device_, tv_device_ and
   * device_..._content IDs, while info has device_info_title instead.
   */
  public static final int cl_device_brand = 0x7f080089;

  public static final int cl_device_cpu = 0x7f08008a;

  public static final int cl_device_info = 0x7f08008b;

  public static final int cl_device_model = 0x7f08008c;

  public static final int cl_device_release = 0x7f08008d;

  public static final int cl_device_resolution = 0x7f08008e;

  public static final int cl_device_sdk = 0x7f08008f;

  /**
   * cl_fps through cl_sound take 0x7f080090 to 0x7f080096 and cl_version 0x7f080097; each has a
   * matching _title ID, such as fps_title at 0x7f0800fb.
   */
  public static final int cl_fps = 0x7f080090;

  public static final int cl_game = 0x7f080091;

  public static final int cl_image_quality = 0x7f080092;

  public static final int cl_painting_style = 0x7f080093;

  public static final int cl_resolution = 0x7f080094;

  public static final int cl_shadow = 0x7f080095;

  public static final int cl_sound = 0x7f080096;

  public static final int cl_version = 0x7f080097;

  public static final int close_update = 0x7f08009c;

  /**
   * content1 (0x7f0800a1), content3, contentHead and content_1 (0x7f0800a5) are four separate IDs;
   * content1 and content_1 differ by four, so the digit and underscore forms must not be mixed up.
   */
  public static final int content1 = 0x7f0800a1;

  public static final int content3 = 0x7f0800a2;

  public static final int contentHead = 0x7f0800a3;

  /**
   * content_1 to _5 run 0x7f0800a5 to 0x7f0800a9 and head_1 to _5 run 0x7f08010c to 0x7f080110, so
   * each same-numbered head and content ID differ by 0x67.
   */
  public static final int content_1 = 0x7f0800a5;

  public static final int content_2 = 0x7f0800a6;

  public static final int content_3 = 0x7f0800a7;

  public static final int content_4 = 0x7f0800a8;

  public static final int content_5 = 0x7f0800a9;

  public static final int delete_loading = 0x7f0800b6;

  public static final int delete_no_net = 0x7f0800b7;

  public static final int delete_title = 0x7f0800b8;

  public static final int delete_web_ll = 0x7f0800b9;

  public static final int device_brand_content = 0x7f0800c1;

  public static final int device_cpu_content = 0x7f0800c2;

  public static final int device_info_title = 0x7f0800c3;

  public static final int device_model_content = 0x7f0800c4;

  public static final int device_release_content = 0x7f0800c5;

  public static final int device_resolution_content = 0x7f0800c6;

  public static final int device_sdk_content = 0x7f0800c7;

  /**
   * The twoStyle IDs are not contiguous: the dialog_fast_ entries (0x7f0800ca to 0x7f0800cd) lie
   * between this content ID, 0x7f0800c9, and the two twoStyle buttons at 0x7f0800ce and
   * 0x7f0800cf.
   */
  public static final int dialog_content_twoStyle = 0x7f0800c9;

  public static final int dialog_fast_content = 0x7f0800ca;

  public static final int dialog_fast_leftBtn = 0x7f0800cb;

  public static final int dialog_fast_rightBtn = 0x7f0800cc;

  public static final int dialog_fast_title = 0x7f0800cd;

  public static final int dialog_leftBtn_twoStyle = 0x7f0800ce;

  public static final int dialog_rightBtn_twoStyle = 0x7f0800cf;

  /**
   * dialog_three_content and dialog_three_title share the three prefix with three_left_btn
   * (0x7f080263) and three_right_btn (0x7f080264) further down.
   */
  public static final int dialog_three_content = 0x7f0800d0;

  public static final int dialog_three_title = 0x7f0800d1;

  public static final int exchange_loading = 0x7f0800e8;

  public static final int exchange_no_net = 0x7f0800e9;

  public static final int exchange_title = 0x7f0800ea;

  public static final int exchange_web_ll = 0x7f0800eb;

  public static final int fg_gain_pb = 0x7f0800f0;

  public static final int fg_gain_tv_loading = 0x7f0800f1;

  public static final int fps_title = 0x7f0800fb;

  public static final int fragment_container = 0x7f0800fc;

  public static final int game_title = 0x7f0800fe;

  public static final int good_dialog_text = 0x7f080103;

  public static final int good_iv = 0x7f080104;

  public static final int hc_title = 0x7f08010b;

  public static final int head_1 = 0x7f08010c;

  public static final int head_2 = 0x7f08010d;

  public static final int head_3 = 0x7f08010e;

  public static final int head_4 = 0x7f08010f;

  public static final int head_5 = 0x7f080110;

  /**
   * The help_ entries span 0x7f080112 to 0x7f08011a; help_use, help_use_list and help_use_part are
   * three different IDs despite their overlapping names.
   */
  public static final int help_how_use_title = 0x7f080112;

  public static final int help_how_use_view = 0x7f080113;

  public static final int help_often_list = 0x7f080114;

  public static final int help_often_part = 0x7f080115;

  public static final int help_often_title = 0x7f080116;

  public static final int help_often_view = 0x7f080117;

  public static final int help_use = 0x7f080118;

  public static final int help_use_list = 0x7f080119;

  public static final int help_use_part = 0x7f08011a;

  /**
   * This view ID is 0x7f080121, while R$drawable.ic_adjust_parameter, with the shorter prefix, is
   * 0x7f0700ab.
   */
  public static final int icon_adjust_parameter = 0x7f080121;

  public static final int icon_device_brand = 0x7f080122;

  public static final int icon_device_cpu = 0x7f080123;

  public static final int icon_device_model = 0x7f080124;

  public static final int icon_device_release = 0x7f080125;

  public static final int icon_device_resolution = 0x7f080126;

  public static final int icon_device_sdk = 0x7f080127;

  public static final int icon_permission = 0x7f080129;

  public static final int icon_reset = 0x7f08012a;

  public static final int icon_tutorial = 0x7f08012b;

  public static final int image_quality_title = 0x7f080130;

  public static final int iv_about_logo = 0x7f08013a;

  /**
   * The four iv_bottom_..._often IDs run 0x7f08013c to 0x7f08013f, while iv_phone_often and
   * iv_wechat_often sit apart at 0x7f080147 and 0x7f08014a.
   */
  public static final int iv_bottom_email_often = 0x7f08013c;

  public static final int iv_bottom_phone_often = 0x7f08013d;

  public static final int iv_bottom_qq_often = 0x7f08013e;

  public static final int iv_bottom_wc_often = 0x7f08013f;

  public static final int iv_common_title_back = 0x7f080140;

  public static final int iv_common_title_kefu = 0x7f080141;

  public static final int iv_compeny = 0x7f080142;

  public static final int iv_login_back = 0x7f080143;

  public static final int iv_no_net = 0x7f080144;

  public static final int iv_pay_status = 0x7f080145;

  public static final int iv_phone_long = 0x7f080146;

  public static final int iv_phone_often = 0x7f080147;

  public static final int iv_qq = 0x7f080148;

  public static final int iv_wechat_long = 0x7f080149;

  public static final int iv_wechat_often = 0x7f08014a;

  public static final int ll_agree = 0x7f080157;

  public static final int ll_common_title_view = 0x7f080158;

  public static final int ll_list_view = 0x7f080159;

  public static final int ll_policy = 0x7f08015a;

  /**
   * ll_start_1 to _6 run 0x7f08015b to 0x7f080160, so ll_start_n is 0x7f08015a + n, the base being
   * ll_policy just above.
   */
  public static final int ll_start_1 = 0x7f08015b;

  public static final int ll_start_2 = 0x7f08015c;

  public static final int ll_start_3 = 0x7f08015d;

  public static final int ll_start_4 = 0x7f08015e;

  public static final int ll_start_5 = 0x7f08015f;

  public static final int ll_start_6 = 0x7f080160;

  /**
   * Same name as R$drawable.login_bg (0x7f0700e4) but this is the view ID 0x7f080161;
   * login_bg_small follows at 0x7f080162.
   */
  public static final int login_bg = 0x7f080161;

  public static final int login_bg_small = 0x7f080162;

  /**
   * login_bottom_ email, phone, qq and wc take 0x7f080163 to 0x7f080166; the email and phone
   * groups below each add their own _code_et, _code_send, _et, _group and _input_clear IDs.
   */
  public static final int login_bottom_email = 0x7f080163;

  public static final int login_bottom_phone = 0x7f080164;

  public static final int login_bottom_qq = 0x7f080165;

  public static final int login_bottom_wc = 0x7f080166;

  public static final int login_email_code_et = 0x7f080167;

  public static final int login_email_code_send = 0x7f080168;

  public static final int login_email_et = 0x7f080169;

  public static final int login_email_group = 0x7f08016a;

  public static final int login_email_input_clear = 0x7f08016b;

  public static final int login_id_agree = 0x7f08016c;

  public static final int login_id_btn = 0x7f08016d;

  public static final int login_id_group = 0x7f08016e;

  public static final int login_line1 = 0x7f08016f;

  public static final int login_line2 = 0x7f080170;

  public static final int login_line_text = 0x7f080171;

  public static final int login_loading = 0x7f080172;

  public static final int login_phone_code_et = 0x7f080173;

  public static final int login_phone_code_send = 0x7f080174;

  public static final int login_phone_et = 0x7f080175;

  public static final int login_phone_group = 0x7f080176;

  public static final int login_phone_input_clear = 0x7f080177;

  public static final int login_tv_title = 0x7f080178;

  public static final int middle_line = 0x7f08018f;

  /**
   * The mine_ IDs run 0x7f080190 to 0x7f080198, from mine_head_image to mine_user_state_iv.
   */
  public static final int mine_head_image = 0x7f080190;

  public static final int mine_id = 0x7f080191;

  public static final int mine_id_head = 0x7f080192;

  public static final int mine_id_part = 0x7f080193;

  public static final int mine_iv_pay_bg = 0x7f080194;

  public static final int mine_login_group = 0x7f080195;

  public static final int mine_unsign_tv = 0x7f080196;

  public static final int mine_user_name = 0x7f080197;

  public static final int mine_user_state_iv = 0x7f080198;

  public static final int only_one_btn = 0x7f0801c8;

  public static final int only_two_way_agree = 0x7f0801c9;

  public static final int only_two_way_group = 0x7f0801ca;

  public static final int painting_style_title = 0x7f0801ce;

  /**
   * pay_loading through pay_web_ll (0x7f0801d7 to 0x7f0801da) follow the four-entry pattern of
   * delete_ and exchange_, which also end in _web_ll, while agree_ and policy_ have no _web_ll ID.
   */
  public static final int pay_loading = 0x7f0801d7;

  public static final int pay_no_net = 0x7f0801d8;

  public static final int pay_title = 0x7f0801d9;

  public static final int pay_web_ll = 0x7f0801da;

  public static final int pb_loading = 0x7f0801db;

  public static final int pb_wxPay = 0x7f0801dc;

  public static final int picture_quality_adjustment_title = 0x7f0801df;

  public static final int policy_loading = 0x7f0801e1;

  public static final int policy_no_net = 0x7f0801e2;

  public static final int policy_title = 0x7f0801e3;

  /**
   * rb_tab_main (0x7f0801ea) and rb_tab_personal (0x7f0801eb) are adjacent; rg_tabs_bottom and
   * rg_tabs_bottom_card_view follow at 0x7f0801ef and 0x7f0801f0.
   */
  public static final int rb_tab_main = 0x7f0801ea;

  public static final int rb_tab_personal = 0x7f0801eb;

  public static final int resolution_title = 0x7f0801ed;

  public static final int rg_tabs_bottom = 0x7f0801ef;

  public static final int rg_tabs_bottom_card_view = 0x7f0801f0;

  public static final int rl_sale_pay_loading = 0x7f0801f5;

  public static final int rl_sale_pay_no_internet = 0x7f0801f6;

  public static final int rv_choose_pop = 0x7f0801f9;

  public static final int sale_pay_title = 0x7f0801fa;

  public static final int sb_shadow_clarity = 0x7f0801fe;

  public static final int sc_content = 0x7f0801ff;

  public static final int sc_parameter_setting = 0x7f080200;

  public static final int setting_title = 0x7f080215;

  public static final int shadow_title = 0x7f080216;

  /**
   * share_cancel through share_wc_group (0x7f080217 to 0x7f08021b) reuse the five names of
   * R$string.share_ (0x7f0f0095 to 0x7f0f0099); text lookups need those, view lookups these.
   */
  public static final int share_cancel = 0x7f080217;

  public static final int share_link = 0x7f080218;

  public static final int share_qq = 0x7f080219;

  public static final int share_wc = 0x7f08021a;

  public static final int share_wc_group = 0x7f08021b;

  public static final int sound_title = 0x7f080227;

  public static final int sp_full_head_view = 0x7f080228;

  /**
   * switch_anti_aliasing, switch_dynamic_shadow and switch_shadow are consecutive, 0x7f08023e to
   * 0x7f080240.
   */
  public static final int switch_anti_aliasing = 0x7f08023e;

  public static final int switch_dynamic_shadow = 0x7f08023f;

  public static final int switch_shadow = 0x7f080240;

  public static final int three_left_btn = 0x7f080263;

  public static final int three_right_btn = 0x7f080264;

  public static final int tv_anti_aliasing_setting = 0x7f080275;

  public static final int tv_anti_aliasing_title = 0x7f080276;

  public static final int tv_apply_certain_content = 0x7f080277;

  public static final int tv_apply_certain_title = 0x7f080278;

  public static final int tv_apply_permission = 0x7f080279;

  public static final int tv_apply_szk_title = 0x7f08027a;

  public static final int tv_apply_tutorial = 0x7f08027b;

  public static final int tv_check_update = 0x7f08027c;

  public static final int tv_clean = 0x7f08027d;

  public static final int tv_clear = 0x7f08027e;

  public static final int tv_common_title = 0x7f08027f;

  public static final int tv_company_text = 0x7f080280;

  public static final int tv_count = 0x7f080281;

  public static final int tv_count_title = 0x7f080282;

  public static final int tv_delete_btn = 0x7f080283;

  public static final int tv_delete_id = 0x7f080284;

  /**
   * tv_device_brand to tv_device_sdk (0x7f080286 to 0x7f08028b) cover the same six properties as
   * the icon_device_ and device_..._content IDs, in the same name order.
   */
  public static final int tv_device_brand = 0x7f080286;

  public static final int tv_device_cpu = 0x7f080287;

  public static final int tv_device_model = 0x7f080288;

  public static final int tv_device_release = 0x7f080289;

  public static final int tv_device_resolution = 0x7f08028a;

  public static final int tv_device_sdk = 0x7f08028b;

  public static final int tv_dialog_content = 0x7f08028c;

  public static final int tv_dynamic_shadow_title = 0x7f08028d;

  public static final int tv_ec_lock = 0x7f08028e;

  public static final int tv_icp_ba = 0x7f08028f;

  public static final int tv_left_btn = 0x7f080290;

  public static final int tv_main_fg_title = 0x7f080291;

  public static final int tv_main_hint_content = 0x7f080292;

  public static final int tv_main_hint_title = 0x7f080293;

  public static final int tv_main_start_title = 0x7f080294;

  public static final int tv_main_vip_entrance = 0x7f080295;

  public static final int tv_method_title = 0x7f080296;

  public static final int tv_mine_about = 0x7f080297;

  public static final int tv_mine_agreement = 0x7f080298;

  public static final int tv_mine_app_name = 0x7f080299;

  public static final int tv_mine_app_version = 0x7f08029a;

  public static final int tv_mine_exchange = 0x7f08029b;

  public static final int tv_mine_good = 0x7f08029c;

  public static final int tv_mine_help = 0x7f08029d;

  public static final int tv_mine_qq1 = 0x7f08029e;

  public static final int tv_mine_qq2 = 0x7f08029f;

  public static final int tv_mine_service = 0x7f0802a0;

  public static final int tv_mine_setting = 0x7f0802a1;

  public static final int tv_mine_share = 0x7f0802a2;

  public static final int tv_mine_show_version = 0x7f0802a3;

  public static final int tv_mine_ticket = 0x7f0802a4;

  public static final int tv_multiple_title = 0x7f0802a5;

  public static final int tv_no_hint = 0x7f0802a6;

  public static final int tv_no_net = 0x7f0802a7;

  public static final int tv_notify_content = 0x7f0802a8;

  public static final int tv_official_web = 0x7f0802a9;

  public static final int tv_pay_status_content = 0x7f0802aa;

  public static final int tv_recommend_apply = 0x7f0802ab;

  public static final int tv_right_btn = 0x7f0802ac;

  public static final int tv_select_apply_title = 0x7f0802ad;

  public static final int tv_shadow_clarity = 0x7f0802ae;

  public static final int tv_shadow_clarity_title = 0x7f0802af;

  public static final int tv_shadow_quality = 0x7f0802b0;

  public static final int tv_shadow_setting = 0x7f0802b1;

  public static final int tv_shadow_title = 0x7f0802b2;

  /**
   * The eleven tv_spinner_ IDs run 0x7f0802b4 to 0x7f0802be with no gaps, in name order from count
   * to version.
   */
  public static final int tv_spinner_count = 0x7f0802b4;

  public static final int tv_spinner_fps = 0x7f0802b5;

  public static final int tv_spinner_game = 0x7f0802b6;

  public static final int tv_spinner_image_quality = 0x7f0802b7;

  public static final int tv_spinner_method = 0x7f0802b8;

  public static final int tv_spinner_multiple = 0x7f0802b9;

  public static final int tv_spinner_painting_style = 0x7f0802ba;

  public static final int tv_spinner_resolution = 0x7f0802bb;

  public static final int tv_spinner_shadow_quality = 0x7f0802bc;

  public static final int tv_spinner_sound = 0x7f0802bd;

  public static final int tv_spinner_version = 0x7f0802be;

  public static final int tv_start = 0x7f0802bf;

  public static final int tv_strong_apply = 0x7f0802c0;

  public static final int tv_tutorial = 0x7f0802c2;

  public static final int tv_tutorial_title = 0x7f0802c3;

  public static final int tv_upgrade_app_version = 0x7f0802c4;

  public static final int tv_upgrade_content = 0x7f0802c5;

  public static final int tv_vip_banner_content = 0x7f0802c6;

  public static final int tv_vip_banner_title = 0x7f0802c7;

  public static final int tv_vip_pay_btn = 0x7f0802c8;

  public static final int tv_warn_hint = 0x7f0802c9;

  public static final int two_btn_group = 0x7f0802ca;

  public static final int update_dialog_bg = 0x7f0802cf;

  public static final int update_head_text = 0x7f0802d0;

  public static final int version_title = 0x7f0802d2;

  public static final int vertical_center_line = 0x7f0802d3;

  public static final int view_close = 0x7f0802d4;

  public static final int view_delete_line = 0x7f0802d5;

  public static final int view_email_code_line = 0x7f0802d6;

  public static final int view_email_code_line_short = 0x7f0802d7;

  public static final int view_email_line = 0x7f0802d8;

  public static final int view_first_start_3 = 0x7f0802d9;

  /**
   * view_main_1 to _6 run 0x7f0802da to 0x7f0802df, so view_main_n is 0x7f0802d9 + n, the base
   * being view_first_start_3.
   */
  public static final int view_main_1 = 0x7f0802da;

  public static final int view_main_2 = 0x7f0802db;

  public static final int view_main_3 = 0x7f0802dc;

  public static final int view_main_4 = 0x7f0802dd;

  public static final int view_main_5 = 0x7f0802de;

  public static final int view_main_6 = 0x7f0802df;

  public static final int view_phone_code_line = 0x7f0802e1;

  public static final int view_phone_code_line_short = 0x7f0802e2;

  public static final int view_phone_line = 0x7f0802e3;

  public static final int view_tutorial_line = 0x7f0802e7;

  public static final int wb_loading = 0x7f0802ea;

  public static final int wb_no_net = 0x7f0802eb;

  public static final int web_sale_pay = 0x7f0802ec;

  public static final int webview_title = 0x7f0802ed;

  public static final int welcome_80_guideline = 0x7f0802ee;

  /**
   * Private, so no instance can be made and only the static constants are used.
   */
  private R$id() {}
}

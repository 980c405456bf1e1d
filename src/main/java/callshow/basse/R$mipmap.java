/*
 * Holds integer identifiers for mipmap image resources as static constants, which code passes to
 * Android resource lookups to load icons, backgrounds, buttons and loading frames. No state is
 * shared, nothing changes at run time and no call order applies, because the class only supplies
 * values. Its values rise strictly in declaration order, so no two fields share an identifier.
 */
package callshow.basse;

/**
 * The dollar sign is an ordinary character in a Java identifier, so callers write R$mipmap.name,
 * not R.mipmap.name. Declaring the class final stops subclassing, so the set of constants is
 * exactly what is listed here.
 */
public final class R$mipmap {
  /**
   * This private no-argument constructor is the only constructor, so no code outside the class can
   * create an instance. Every member is static and is read straight from the class.
   */
  private R$mipmap() {}

  /**
   * Each field is a compile-time constant because it is static, final and set from an int literal.
   * The Java compiler copies such values into every class that reads them, so editing a number
   * here changes nothing in those callers until they are recompiled too. The same property lets
   * these names appear as case labels in a switch.
   */
  public static final int btn_widget_guide = 2131492886;

  /**
   * Values are not always consecutive: this one is 2131492887 and the next declared field is
   * 2131492903, a gap of 16. Adding 1 to an identifier therefore does not reliably reach the next
   * declared field.
   */
  public static final int choice_widget_guide = 2131492887;

  public static final int default_scene_tag_icon = 2131492903;

  /**
   * This field and the one with a trailing 2 hold 2131492907 and 2131492908. A digit at the end of
   * a name marks a separate resource with its own identifier, not a position in a set.
   */
  public static final int dialog_privacy_agreement_again_close = 2131492907;

  public static final int dialog_privacy_agreement_again_close2 = 2131492908;

  public static final int energy_bottle = 2131492911;

  public static final int energy_close_hand = 2131492912;

  public static final int energy_close_icon = 2131492913;

  public static final int energy_close_tip = 2131492914;

  public static final int gdt_ic_express_close = 2131492916;

  public static final int hy_ad_close = 2131492918;

  /**
   * ic_launcher and ic_launcher_round differ by exactly 1 (2131492953 and 2131492954). Each value
   * must match an entry in the packaged resource table. A value with no matching entry makes a
   * lookup fail with Resources.NotFoundException, and a value matching the wrong entry loads a
   * different image.
   */
  public static final int ic_launcher = 2131492953;

  public static final int ic_launcher_round = 2131492954;

  /**
   * After ic_launcher_round at 2131492954, the next value is 2131493123, which is 169 higher. The
   * order stays strictly increasing across this gap, which is what keeps every value distinct.
   */
  public static final int icon_close_gray = 2131493123;

  public static final int icon_common_back_black = 2131493124;

  public static final int icon_common_back_white = 2131493125;

  public static final int icon_default_widget_loading = 2131493127;

  public static final int icon_huyi_lottery_video_tip = 2131493143;

  public static final int icon_huyi_video_tip_redpacket = 2131493144;

  public static final int icon_jindou = 2131493145;

  public static final int icon_right_red = 2131493149;

  public static final int icon_small_right = 2131493151;

  public static final int icon_video = 2131493152;

  public static final int icon_widget_guide_dialog_close = 2131493155;

  /**
   * Between icon_widget_guide_dialog_close at 2131493155 and this field at 2131493161, the values
   * skip five numbers. This is another gap inside the ascending sequence.
   */
  public static final int img_lottery_loading_withdraw_decor = 2131493161;

  public static final int img_widget_dialog = 2131493162;

  public static final int noti_icon = 2131493167;

  /**
   * From this field at 2131493186 to ssdk_privacy_blue_style_icon at 2131493350, the values form
   * one unbroken run. It covers 165 fields, each exactly one above the field before it.
   */
  public static final int scene_ad_sdk__back_arrow = 2131493186;

  public static final int scene_ad_sdk__coin_arrow = 2131493187;

  public static final int scene_ad_sdk__general_winning_arrow = 2131493188;

  public static final int scene_ad_sdk__general_winning_arrow2 = 2131493189;

  public static final int scene_ad_sdk__general_winning_bg = 2131493190;

  public static final int scene_ad_sdk__general_winning_close = 2131493191;

  public static final int scene_ad_sdk__general_winning_close2 = 2131493192;

  public static final int scene_ad_sdk__general_winning_coin = 2131493193;

  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 2131493194;

  public static final int scene_ad_sdk__general_winning_dialog_pic = 2131493195;

  public static final int scene_ad_sdk__general_winning_new_tag = 2131493196;

  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 2131493197;

  public static final int scene_ad_sdk_ad_box_close_icon = 2131493198;

  public static final int scene_ad_sdk_background = 2131493199;

  public static final int scene_ad_sdk_checkbox = 2131493200;

  public static final int scene_ad_sdk_gift = 2131493201;

  public static final int scene_ad_sdk_left_big_coin = 2131493202;

  public static final int scene_ad_sdk_left_top_coin = 2131493203;

  public static final int scene_ad_sdk_right_top_coin = 2131493204;

  public static final int scene_ad_sdk_uncheckbox = 2131493205;

  /**
   * The name prefix changes here from scene_ad_sdk to sceneadsdk, while the value simply continues
   * from 2131493205 to 2131493206. The prefix has no bearing on the number.
   */
  public static final int sceneadsdk_ad_image = 2131493206;

  public static final int sceneadsdk_banner_ad_style_1_close = 2131493207;

  public static final int sceneadsdk_bg_button_style28 = 2131493208;

  public static final int sceneadsdk_coin_image = 2131493209;

  public static final int sceneadsdk_common_network_error_pic = 2131493210;

  public static final int sceneadsdk_common_network_reload_pic = 2131493211;

  public static final int sceneadsdk_csj_ad_tag = 2131493212;

  public static final int sceneadsdk_csj_ad_tag2 = 2131493213;

  public static final int sceneadsdk_cutoffrule = 2131493214;

  public static final int sceneadsdk_download_ad_close = 2131493215;

  public static final int sceneadsdk_ic_right = 2131493216;

  public static final int sceneadsdk_interction_style_2_img_bg = 2131493217;

  public static final int sceneadsdk_interction_style_3_img_bg = 2131493218;

  public static final int sceneadsdk_launch_ad_page_bg = 2131493219;

  /**
   * The six loading fields hold 2131493220 through 2131493225, so sceneadsdk_loading_1 plus 5
   * equals sceneadsdk_loading_6. That arithmetic holds only while these six entries stay adjacent
   * in the resource table.
   */
  public static final int sceneadsdk_loading_1 = 2131493220;

  public static final int sceneadsdk_loading_2 = 2131493221;

  public static final int sceneadsdk_loading_3 = 2131493222;

  public static final int sceneadsdk_loading_4 = 2131493223;

  public static final int sceneadsdk_loading_5 = 2131493224;

  public static final int sceneadsdk_loading_6 = 2131493225;

  public static final int sceneadsdk_module_baidu_ad_logo = 2131493226;

  public static final int sceneadsdk_native_interction_bg = 2131493227;

  public static final int sceneadsdk_native_interction_close_img = 2131493228;

  public static final int sceneadsdk_native_interction_close_img_2 = 2131493229;

  public static final int sceneadsdk_native_interction_title_img = 2131493230;

  public static final int sceneadsdk_news_coin_icon = 2131493231;

  public static final int sceneadsdk_news_redpack_icon = 2131493232;

  public static final int sceneadsdk_news_redpack_light = 2131493233;

  public static final int sceneadsdk_news_reward_progress_bg = 2131493234;

  public static final int sceneadsdk_redbag = 2131493235;

  public static final int sceneadsdk_set_up_back = 2131493236;

  public static final int sceneadsdk_setting_arow = 2131493237;

  public static final int sceneadsdk_signin_bg = 2131493238;

  public static final int sceneadsdk_signin_dialogbg = 2131493239;

  public static final int sceneadsdk_signin_gift = 2131493240;

  public static final int sceneadsdk_signin_gift_open = 2131493241;

  public static final int sceneadsdk_signin_point = 2131493242;

  public static final int sceneadsdk_signin_point_light = 2131493243;

  public static final int sceneadsdk_signin_title_sign = 2131493244;

  public static final int sceneadsdk_signin_title_sign_success = 2131493245;

  public static final int sceneadsdk_title_image = 2131493246;

  public static final int sceneadsdk_title_image1 = 2131493247;

  public static final int sceneadsdk_web_task_progress_bg = 2131493248;

  public static final int sceneadsdk_web_task_progress_end = 2131493249;

  public static final int sceneadsdk_winning_dialog_anim_img = 2131493250;

  public static final int sceneadsdk_winning_dialog_close_btn_img = 2131493251;

  public static final int sceneadsdk_zjtx_new_user_bg = 2131493252;

  public static final int sceneadsdk_zjtx_new_user_close = 2131493253;

  public static final int sceneadsdk_zjtx_new_user_open = 2131493254;

  public static final int sceneadsdk_zjtx_new_user_tag = 2131493255;

  public static final int sceneadsdk_zjtx_new_user_title = 2131493256;

  public static final int sceneadsdk_zjtx_signin_bg = 2131493257;

  public static final int sceneadsdk_zjtx_signin_dialogbg = 2131493258;

  public static final int sceneadsdk_zjtx_signin_gift = 2131493259;

  public static final int sceneadsdk_zjtx_signin_gift_open = 2131493260;

  public static final int sceneadsdk_zjtx_signin_point = 2131493261;

  public static final int sceneadsdk_zjtx_signin_point_light = 2131493262;

  public static final int sceneadsdk_zjtx_signin_title_sign = 2131493263;

  public static final int sceneadsdk_zjtx_signin_title_sign_success = 2131493264;

  /**
   * The prefix changes again, to scenesdk, with values running on from 2131493264 to 2131493265
   * inside the same unbroken run.
   */
  public static final int scenesdk_add_coin_dialog_gift = 2131493265;

  public static final int scenesdk_common_dialog2_top_coin = 2131493266;

  public static final int scenesdk_common_dialog_ad_click_tag = 2131493267;

  public static final int scenesdk_common_dialog_little_coin_btn = 2131493268;

  public static final int scenesdk_common_dialog_middle_close_btn = 2131493269;

  public static final int scenesdk_common_dialog_top_close_btn_2 = 2131493270;

  public static final int scenesdk_day_rewad_progress_text_bg = 2131493271;

  public static final int scenesdk_day_reward_complete_layout_2_close_btn = 2131493272;

  public static final int scenesdk_day_reward_complete_layout_2_to_bg = 2131493273;

  public static final int scenesdk_day_reward_detail_coin = 2131493274;

  public static final int scenesdk_day_reward_dialog_bg = 2131493275;

  public static final int scenesdk_day_reward_dialog_close_btn = 2131493276;

  public static final int scenesdk_day_reward_dialog_coin = 2131493277;

  public static final int scenesdk_day_reward_dialog_little_icon = 2131493278;

  public static final int scenesdk_day_reward_icon = 2131493279;

  public static final int scenesdk_day_reward_icon_bottom = 2131493280;

  public static final int scenesdk_extra_reward_detail_count_bg = 2131493281;

  public static final int scenesdk_feed_ad_close_btn = 2131493282;

  public static final int scenesdk_full_reward_download_coin1 = 2131493283;

  public static final int scenesdk_full_reward_download_coin2 = 2131493284;

  public static final int scenesdk_full_reward_download_hand = 2131493285;

  public static final int scenesdk_full_reward_download_layout_bg_2 = 2131493286;

  public static final int scenesdk_full_reward_download_redpack = 2131493287;

  public static final int scenesdk_full_reward_download_xuanfu = 2131493288;

  public static final int scenesdk_interaction_style_11_close_btn = 2131493289;

  public static final int scenesdk_interaction_style_12_bg = 2131493290;

  public static final int scenesdk_interaction_style_12_button = 2131493291;

  public static final int scenesdk_interaction_style_12_close = 2131493292;

  public static final int scenesdk_interaction_style_12_title = 2131493293;

  public static final int scenesdk_interction_style_5_bg = 2131493294;

  public static final int scenesdk_interction_style_5_bg_light = 2131493295;

  public static final int scenesdk_interction_style_5_btn = 2131493296;

  public static final int scenesdk_interction_style_5_close_btn = 2131493297;

  public static final int scenesdk_interction_style_7_bg = 2131493298;

  public static final int scenesdk_interction_style_7_btn_bg = 2131493299;

  public static final int scenesdk_interction_style_7_close_btn = 2131493300;

  public static final int scenesdk_interction_style_8_bg = 2131493301;

  public static final int scenesdk_interction_style_8_close_btn = 2131493302;

  public static final int scenesdk_interction_style_9_bg = 2131493303;

  public static final int scenesdk_interction_style_9_btn_bg = 2131493304;

  public static final int scenesdk_interction_style_9_close_btn = 2131493305;

  public static final int scenesdk_interction_style_9_light = 2131493306;

  public static final int scenesdk_jindou_float_img = 2131493307;

  public static final int scenesdk_jindou_reward_delegate_coin = 2131493308;

  public static final int scenesdk_jindou_reward_delegate_fo_light = 2131493309;

  public static final int scenesdk_little_download_fo_light = 2131493310;

  public static final int scenesdk_open_5rmb_redpack = 2131493311;

  public static final int scenesdk_reward_download_close_btn = 2131493312;

  public static final int scenesdk_reward_download_progress_img = 2131493313;

  public static final int scenesdk_reward_download_title_tag = 2131493314;

  public static final int scenesdk_setting_arrow = 2131493315;

  public static final int scenesdk_setting_feedback = 2131493316;

  public static final int scenesdk_setting_notification = 2131493317;

  public static final int scenesdk_setting_permission = 2131493318;

  public static final int scenesdk_setting_pop_window_bg = 2131493319;

  public static final int scenesdk_setting_privacy = 2131493320;

  public static final int scenesdk_setting_rollback = 2131493321;

  public static final int scenesdk_setting_sdklist = 2131493322;

  public static final int scenesdk_setting_switch_off = 2131493323;

  public static final int scenesdk_setting_switch_on = 2131493324;

  public static final int scenesdk_setting_user_data = 2131493325;

  public static final int scenesdk_setting_user_term = 2131493326;

  public static final int scenesdk_signin_3day_no_signin_icon = 2131493327;

  public static final int scenesdk_signin_3day_signin_icon = 2131493328;

  public static final int scenesdk_signin_5yuan_award = 2131493329;

  public static final int scenesdk_singin_3day_line_bg = 2131493330;

  public static final int scenesdk_splash_style_default_icon = 2131493331;

  public static final int scenesdk_video_home_list_item_ad_tag = 2131493332;

  public static final int scenesdk_webview_action_bar_back = 2131493333;

  public static final int scenesdk_webview_action_bar_cancel = 2131493334;

  public static final int scenesdk_webview_action_bar_more = 2131493335;

  public static final int scenesdk_webview_button_more = 2131493336;

  public static final int scenesdk_webview_button_redpoint = 2131493337;

  public static final int scenesdk_webview_task_red_envelope_big = 2131493338;

  public static final int scenesdk_webview_task_red_envelope_small = 2131493339;

  public static final int scenesdk_webview_task_view_star = 2131493340;

  public static final int scenesdk_zhike_reward_ad_tag_1 = 2131493341;

  public static final int scenesdk_zhike_reward_ad_tag_2 = 2131493342;

  public static final int scenesdk_zhike_reward_ad_tag_3 = 2131493343;

  public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131493344;

  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131493345;

  public static final int scenesdk_zhike_reward_video_close_icon = 2131493346;

  public static final int scenesdk_zhike_reward_video_open = 2131493347;

  public static final int scenesdk_zhike_reward_video_redpacket = 2131493348;

  public static final int scenesdk_zhike_reward_video_star = 2131493349;

  /**
   * At 2131493350, this field ends the unbroken run of 165 values that began at
   * scene_ad_sdk__back_arrow.
   */
  public static final int ssdk_privacy_blue_style_icon = 2131493350;

  /**
   * This last field breaks the order of names, which run alphabetically elsewhere, but its value
   * 2131493360 is still the largest, 10 above the field before it. Lookups depend only on the
   * number, so where it sits in the listing has no effect.
   */
  public static final int obraren_adsdk_icon = 2131493360;
}

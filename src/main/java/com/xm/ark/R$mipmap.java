/*
 * Maps the names of mipmap image resources to fixed integer IDs, which callers pass to resource
 * lookups such as setting an image or loading a drawable instead of using the raw numbers. The
 * class holds only compile-time constants and no mutable state, so reads need no call order.
 * Values rise strictly from the first field to the last, with gaps, and no two fields share a
 * value.
 */
package com.xm.ark;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * created; it is used solely through its static fields.
 */
public final class R$mipmap {
	/**
	 * Each field is a static final int set from a literal, so it is a constant expression that
	 * javac copies into every class that reads it. If a value here changes, callers compiled
	 * earlier keep the old number until they are recompiled too.
	 */
	public static final int default_scene_tag_icon = 2131492903;
	/**
	 * The IDs are not contiguous: this one is 2131492907, four above the previous 2131492903. Code
	 * must name each resource it needs rather than reach one ID by adding an offset to another.
	 */
	public static final int dialog_privacy_agreement_again_close = 2131492907;
	/**
	 * Differs from the line above only by its suffix and is still a separate resource with its own
	 * ID, 2131492908, one above it.
	 */
	public static final int dialog_privacy_agreement_again_close2 = 2131492908;
	public static final int energy_bottle = 2131492911;
	public static final int energy_close_hand = 2131492912;
	public static final int energy_close_icon = 2131492913;
	public static final int energy_close_tip = 2131492914;
	public static final int gdt_ic_express_close = 2131492916;
	public static final int hy_ad_close = 2131492918;
	/**
	 * A large jump sits here: 2131492953 follows 2131492918, a gap of 35. This shows again that
	 * neighbouring fields need not differ by one.
	 */
	public static final int ic_launcher = 2131492953;
	/**
	 * Another gap follows: this value, 2131493123, is 170 above the entry before it.
	 */
	public static final int icon_close_gray = 2131493123;
	public static final int icon_common_back_black = 2131493124;
	public static final int icon_common_back_white = 2131493125;
	public static final int icon_right_red = 2131493149;
	public static final int noti_icon = 2131493167;
	public static final int scene_ad_sdk__general_winning_close = 2131493191;
	public static final int sceneadsdk_banner_ad_style_1_close = 2131493207;
	public static final int sceneadsdk_bg_button_style28 = 2131493208;
	public static final int sceneadsdk_common_network_error_pic = 2131493210;
	public static final int sceneadsdk_common_network_reload_pic = 2131493211;
	public static final int sceneadsdk_csj_ad_tag = 2131493212;
	public static final int sceneadsdk_csj_ad_tag2 = 2131493213;
	public static final int sceneadsdk_download_ad_close = 2131493215;
	public static final int sceneadsdk_ic_right = 2131493216;
	public static final int sceneadsdk_interction_style_2_img_bg = 2131493217;
	public static final int sceneadsdk_interction_style_3_img_bg = 2131493218;
	/**
	 * These six loading fields happen to run consecutively from 2131493220 to 2131493225. Other
	 * runs in the class have gaps, so a frame sequence built from them is better listed by name
	 * than by counting from the first ID.
	 */
	public static final int sceneadsdk_loading_1 = 2131493220;
	public static final int sceneadsdk_loading_2 = 2131493221;
	public static final int sceneadsdk_loading_3 = 2131493222;
	public static final int sceneadsdk_loading_4 = 2131493223;
	public static final int sceneadsdk_loading_5 = 2131493224;
	public static final int sceneadsdk_loading_6 = 2131493225;
	public static final int sceneadsdk_native_interction_bg = 2131493227;
	public static final int sceneadsdk_native_interction_close_img = 2131493228;
	public static final int sceneadsdk_native_interction_close_img_2 = 2131493229;
	public static final int sceneadsdk_native_interction_title_img = 2131493230;
	public static final int sceneadsdk_news_coin_icon = 2131493231;
	public static final int sceneadsdk_news_redpack_icon = 2131493232;
	public static final int sceneadsdk_news_redpack_light = 2131493233;
	public static final int sceneadsdk_news_reward_progress_bg = 2131493234;
	public static final int sceneadsdk_set_up_back = 2131493236;
	public static final int sceneadsdk_setting_arow = 2131493237;
	public static final int sceneadsdk_web_task_progress_bg = 2131493248;
	public static final int sceneadsdk_web_task_progress_end = 2131493249;
	/**
	 * This run stays consecutive from 2131493271 through 2131493306, thirty-six values with no
	 * gap, even where names switch between the interaction and interction spellings.
	 */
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
	public static final int scenesdk_little_download_fo_light = 2131493310;
	public static final int scenesdk_reward_download_close_btn = 2131493312;
	public static final int scenesdk_reward_download_progress_img = 2131493313;
	public static final int scenesdk_reward_download_title_tag = 2131493314;
	public static final int scenesdk_setting_pop_window_bg = 2131493319;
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
	/**
	 * The three tag fields are consecutive, 2131493341 to 2131493343, so the numeric suffix and
	 * the ID step by one together here.
	 */
	public static final int scenesdk_zhike_reward_ad_tag_1 = 2131493341;
	public static final int scenesdk_zhike_reward_ad_tag_2 = 2131493342;
	public static final int scenesdk_zhike_reward_ad_tag_3 = 2131493343;
	public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131493344;
	public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131493345;
	public static final int scenesdk_zhike_reward_video_close_icon = 2131493346;
	public static final int scenesdk_zhike_reward_video_open = 2131493347;
	public static final int scenesdk_zhike_reward_video_redpacket = 2131493348;
	public static final int scenesdk_zhike_reward_video_star = 2131493349;
	public static final int ssdk_privacy_blue_style_icon = 2131493350;
	/**
	 * Name order and value order part here. This field sorts ahead of many sceneadsdk and scenesdk
	 * names, but it has the highest value, 2131493360, and sits last. Sorting by name or by value
	 * gives different sequences.
	 */
	public static final int obraren_adsdk_icon = 2131493360;

	/**
	 * Blocks instantiation. Because every field is distinct and constant, the fields can also
	 * serve as switch case labels without a duplicate-label error.
	 */
	private R$mipmap() {}
}

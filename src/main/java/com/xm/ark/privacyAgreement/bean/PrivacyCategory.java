/*
 * Category name constants, one String per kind of app or game. Each value is computed by
 * StringDecoder.decode when the interface is first initialised. Interface fields are implicitly
 * public static final, so every caller shares the same instances.
 */
package com.xm.ark.privacyAgreement.bean;

import com.quavafen.callshow.StringDecoder;

/**
 * 隐私分类
 *
 */
public interface PrivacyCategory {
    /**
     * These fields come from a method call, so none of them is a compile-time constant. They
     * cannot serve as switch case labels, and reading any of them triggers initialisation of the
     * whole interface, which decodes all of the values.
     */
    String STEP = StringDecoder.decode("");
    String IDIOM = StringDecoder.decode("");
    String ANSWER = StringDecoder.decode("");
    /**
     * The values are built at run time. Compare them with strings from elsewhere using equals, as
     * PrivacyConfigWriter does with categoryIn, not with ==.
     */
    String SPELLING = StringDecoder.decode("");
    String CHARACTER = StringDecoder.decode("");
    String WORD = StringDecoder.decode("");
    String EC = StringDecoder.decode("");
    String SYNTHETIC = StringDecoder.decode("");
    String LINK = StringDecoder.decode("");
    String CLEAN_GAME = StringDecoder.decode("");
    String SIMULATION = StringDecoder.decode("");
    String BUSINESS = StringDecoder.decode("");
    String TOWER_DEFENSE = StringDecoder.decode("");
    String SONG = StringDecoder.decode("");
    String XIUXIAN = StringDecoder.decode("");
    String XILIANG_GAME = StringDecoder.decode("");
    String LUCKY_MONEY = StringDecoder.decode("");
    String ROLE_PLAY = StringDecoder.decode("");
    String GAME_BOX = StringDecoder.decode("");
    String CLEAN = StringDecoder.decode("");
    String CALLSHOW = StringDecoder.decode("");
    String LAIDIANSHAN = StringDecoder.decode("");
    String WIFI = StringDecoder.decode("");
    String CHARGE = StringDecoder.decode("");
    String BATTERY = StringDecoder.decode("");
    String BROWSER = StringDecoder.decode("");
    String INPUT = StringDecoder.decode("");
    String WEATHER = StringDecoder.decode("");
    String CALENDAR = StringDecoder.decode("");
    String TRAFFIC = StringDecoder.decode("");
    String BILL = StringDecoder.decode("");
    String RING = StringDecoder.decode("");
    String WALLPAPER = StringDecoder.decode("");
    String INTEGRAL_WALL = StringDecoder.decode("");
    String KOI = StringDecoder.decode("");
    String CAMERA = StringDecoder.decode("");
    String VIDEO_EDITOR = StringDecoder.decode("");
    String CAR = StringDecoder.decode("");
    String SHORT_VIDEO = StringDecoder.decode("");
    String MAP = StringDecoder.decode("");
    String SLOT = StringDecoder.decode("");
    String OTHER = StringDecoder.decode("");
    String GAME_2048 = StringDecoder.decode("");
    String PLINKO = StringDecoder.decode("");
    String TEST = StringDecoder.decode("");
    String PLACE = StringDecoder.decode("");
    String CULTIVATE = StringDecoder.decode("");
    String FIND = StringDecoder.decode("");
    String BIG_WORD = StringDecoder.decode("");
    String MAGNIFIER = StringDecoder.decode("");
    String LIGHT_HEALTHY = StringDecoder.decode("");
    String ROGUELIKE = StringDecoder.decode("");
    String EMULATOR = StringDecoder.decode("");
    String NOVEL = StringDecoder.decode("");
    String FILE_MANAGER = StringDecoder.decode("");
    String VOICE_LIVE = StringDecoder.decode("");
    String ATTENDANCE = StringDecoder.decode("");
    String MENSTRUATION = StringDecoder.decode("");
    String SCAN = StringDecoder.decode("");
    String WIDGET = StringDecoder.decode("");
    // 短剧
    String SHORT_DRAMA = StringDecoder.decode("");
}

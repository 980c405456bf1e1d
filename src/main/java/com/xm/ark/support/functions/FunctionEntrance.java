/*
 * Static entry points that open feature pages by building a launch string and passing it to
 * LaunchRouter.launch with the caller's context. Most methods take a server host from
 * NetSeverUtils (getHost2 or getBaseHost, chosen per method) and wrap it between decoded prefix
 * and suffix pieces. The account, third-party, agreement, policy and permission pages first append
 * the product id and current channel from IModuleSceneAdService to the host. Agreement and policy
 * pages prefer a URL configured in that service and fall back to the built one. The two promote
 * methods hand off to the PromoteManager instance for the context, keyed by position.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

/**
 * Holds no fields and every method is static, so the methods share no state here and can be called
 * in any order.
 */
public class FunctionEntrance {

    /**
     * 签到提现
     *
     * @param context
     */
    public static void launchWithDrawActivity(Context context) {
        // Uses getHost2, as do the feedback, settings, payment and product-scoped pages; switching
        // to getBaseHost changes the host embedded in the launch string.
        String host = NetSeverUtils.getHost2();
        // The host sits between a decoded prefix and suffix, a three-part pattern repeated in most
        // methods below.
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 宝箱
     *
     * @param context
     */
    public static void launchTreasureActivity(Context context) {
        // Treasure, scratch card, fruit machine, idiom list and magic store all build on
        // getBaseHost rather than getHost2.
        String host = NetSeverUtils.getBaseHost();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 吐槽
     *
     * @param context
     */
    public static void launchUserFeedBackActivity(Context context) {
        String host = NetSeverUtils.getHost2();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 转盘，不打开任何页面
     *
     * @param context
     */
    public static void launchWheelActivity(Context context) {
    }

    /**
     * 刮刮卡
     *
     * @param context
     */
    public static void launchScratchCard(Context context) {
        String host = NetSeverUtils.getBaseHost();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 老虎机
     *
     * @param context
     */
    public static void launchFruitMachine(Context context) {
        String host = NetSeverUtils.getBaseHost();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 成语列表
     *
     * @param context
     */
    public static void launchNewIdiomActivity(Context context) {
        String host = NetSeverUtils.getBaseHost();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 打开魔法现金
     *
     */
    public static void launchMagicStore(Context context) {
        String host = NetSeverUtils.getBaseHost();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 打开相关的统一推广页面
     *
     * @param position
     */
    public static void launchPromoteLinkPage(Context context, int position) {
        // No launch string is built here; PromoteManager resolves the page for position and
        // performs the jump itself.
        PromoteManager.getInstance(context).jumpLink(position);
    }

    /**
     * 获取相关的统一推广页面
     *
     * @param position
     * @param promoteCallback
     */
    public static void getPromoteLink(Context context, int position, IPromoteCallback promoteCallback) {
        // Returns nothing directly; the link for position reaches the caller only through
        // promoteCallback.
        PromoteManager.getInstance(context).getLink(position, promoteCallback);
    }

    /**
     * 设置页面
     *
     * @param context
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        String host = NetSeverUtils.getHost2();
        // Settings is the only page that adds a decoded path to the bare host before wrapping,
        // giving prefix, host, path, suffix.
        String url = host + StringDecoder.decode("");
        String sb = StringDecoder.decode("") + url + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 账号数据列表
     *
     * @param context
     */
    public static void launchUserDataList(Context context) {
        // Product id and channel are read from the scene-ad service on each call, so the launched
        // page carries the channel current at call time.
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = sceneAdService.getPrdId();
        String channel = sceneAdService.getCurChannel();

        String host = NetSeverUtils.getHost2();
        // Order is host, decoded piece, prdId, decoded piece, channel, so the product id always
        // comes before the channel.
        String url = host + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        String sb = StringDecoder.decode("") + url + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 依赖第三方的页面
     *
     * @param context
     */
    public static void relyThirdSDKPage(Context context) {
        // Same construction as launchUserDataList: host, product id and channel joined, then
        // wrapped and launched.
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = sceneAdService.getPrdId();
        String channel = sceneAdService.getCurChannel();

        String host = NetSeverUtils.getHost2();
        String url = host + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        String sb = StringDecoder.decode("") + url + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 打开用户协议页面
     *
     * @param context
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = sceneAdService.getPrdId();
        String channel = sceneAdService.getCurChannel();
        // A configured agreement URL takes priority over the one built from host, product id and
        // channel.
        String agreementPageUrl = sceneAdService.getAgreementPageUrl();

        String host = NetSeverUtils.getHost2();
        String url = host + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;

        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the built
        // URL; any non-empty value is used as is.
        if (TextUtils.isEmpty(agreementPageUrl)) {
            agreementPageUrl = url;
        }

        // Whichever URL was chosen gets the same decoded prefix and suffix, so a configured URL is
        // launched with the same wrapping as the built one.
        String sb = StringDecoder.decode("") + agreementPageUrl + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 打开隐私页面
     *
     * @param context
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = sceneAdService.getPrdId();
        String channel = sceneAdService.getCurChannel();
        // Mirrors the agreement page: the configured policy URL wins unless it is null or empty.
        String policyPageUrl = sceneAdService.getPolicyPageUrl();

        String host = NetSeverUtils.getHost2();
        String url = host + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;

        if (TextUtils.isEmpty(policyPageUrl)) {
            policyPageUrl = url;
        }

        String sb = StringDecoder.decode("") + policyPageUrl + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 应用权限页面
     *
     * @param context
     */
    public static void appPermissionsPage(Context context) {
        // Builds the same product-scoped URL as launchUserDataList, with the product id before the
        // channel.
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = sceneAdService.getPrdId();
        String channel = sceneAdService.getCurChannel();

        String host = NetSeverUtils.getHost2();
        String url = host + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        String sb = StringDecoder.decode("") + url + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }

    /**
     * 打开支付页面
     *
     * @param context
     */
    public static void launchCallPayPage(Context context) {
        // Payment uses getHost2 with no product id or channel, unlike the product-scoped pages
        // above.
        String host = NetSeverUtils.getHost2();
        String sb = StringDecoder.decode("") + host + StringDecoder.decode("");
        LaunchRouter.launch(context, sb);
    }
}

/*
 * Builds a server-to-server bidding request from the app, the ad slot and device data, sends it by
 * HTTP POST, and reports the result through an ICommonRequestListener. A config flag picks one of
 * two wire formats. One is a JSON body built from BidRequest objects and queued on the shared
 * Volley queue. The other is a protobuf Req sent through ProtobufNetRequest. Both paths collect
 * the same kinds of values, such as screen size, connection type, IMEI, OAID and Android ID. The
 * class is a lazily created singleton bound to the SDK's application context.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 广点通竞价请求
 */
public final class GdtBidController extends BaseNetController {

  /**
   * 请求竞价接口.
   */
  public void requestBidding(String appId, String tagId, String buyerId, String deviceExt,
      ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
    // When the config flag is true, the JSON path runs; otherwise the protobuf path runs.
    boolean isNewVersion = AdConfigManager.getInstance().isFrequencyEnabled();
    if (isNewVersion) {
      BidRequest bidRequest = new BidRequest();
      // The request id and the impression id each come from their own createSessionId call.
      bidRequest.requestId = AdStatReporter.createSessionId();
      BidRequest.BidImp bidImp = new BidRequest.BidImp();
      bidImp.id = AdStatReporter.createSessionId();
      bidImp.bidFloorCur = StringDecoder.decode("");
      BidRequest.BidImp.ImpSize size = new BidRequest.BidImp.ImpSize();
      // The impression size uses the app-area height and width. The device block below uses the
      // full screen height but the app-area width.
      size.height = ScreenUtils.getAppScreenHeight();
      size.width = ScreenUtils.getAppScreenWidth();
      bidImp.size = size;
      bidImp.tagId = tagId;
      ArrayList<BidRequest.BidImp> imps = new ArrayList<>();
      imps.add(bidImp);
      bidRequest.imps = imps;
      BidRequest.AppInfo app = new BidRequest.AppInfo();
      app.appId = appId;
      app.bundle = AppUtils.getAppPackageName();
      app.name = AppUtils.getAppName();
      bidRequest.app = app;
      BidRequest.DeviceInfo device = new BidRequest.DeviceInfo();
      device.userAgent = Machine.getUserAgentWeb();
      device.screenHeight = ScreenUtils.getScreenHeight();
      device.screenWidth = ScreenUtils.getAppScreenWidth();
      // Maps the network type to a numeric code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6, and 0 for
      // anything else, so 3 is never produced. For example, a phone on Wi-Fi sends 2.
      NetworkType networkType = NetworkUtils.getNetworkType();
      if (networkType == NetworkType.NETWORK_ETHERNET) {
        device.connectionType = 1;
      } else if (networkType == NetworkType.NETWORK_WIFI) {
        device.connectionType = 2;
      } else if (networkType == NetworkType.NETWORK_2G) {
        device.connectionType = 4;
      } else if (networkType == NetworkType.NETWORK_3G) {
        device.connectionType = 5;
      } else if (networkType == NetworkType.NETWORK_4G) {
        device.connectionType = 6;
      } else {
        device.connectionType = 0;
      }
      device.imei = Machine.getIMEI(AdSdk.getAppContext());
      // In this path the ifa field carries an MD5 hash of the IMEI, while the protobuf path sends
      // the raw IMEI as ifa.
      device.ifa = Md5Utils.MD5Encode(device.imei);
      // The caller's deviceExt string is attached only in this JSON path; the protobuf path does
      // not use it.
      device.extra = deviceExt;
      BidRequest.DeviceInfo.DeviceGeo geo = new BidRequest.DeviceInfo.DeviceGeo();
      geo.country = StringDecoder.decode("");
      device.geo = geo;
      device.make = Build.MANUFACTURER;
      device.model = Build.MODEL;
      device.os = StringDecoder.decode("");
      device.osVersion = Build.VERSION.RELEASE;
      device.language = StringDecoder.decode("");
      device.deviceType = StringDecoder.decode("");
      BidRequest.DeviceInfo.DeviceIds deviceIds = new BidRequest.DeviceInfo.DeviceIds();
      deviceIds.oaid = AdSdk.getMdidInfo().getOaid();
      deviceIds.androidId = NetSeverUtils.getAndroidId(AdSdk.getAppContext());
      device.ids = deviceIds;
      bidRequest.device = device;
      BidRequest.BidExt bidExt = new BidRequest.BidExt();
      bidExt.buyerId = buyerId;
      bidRequest.ext = bidExt;
      String url = StringDecoder.decode("");
      try {
        // fastjson serializes the bean, and the text is re-parsed into an org.json JSONObject
        // because Volley's JsonObjectRequest takes that type. Any exception here reaches
        // listener.onFail with its message, and no request is queued.
        JSONObject requestBody = new JSONObject(JSON.toJSONString(bidRequest));
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        requestBody.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request runs asynchronously, so this method returns before any callback. The success
        // listener also receives the URL and the original bidRequest. Network errors go to
        // RequestErrorListener2.
        NetWorker.getRequestQueue(AdSdk.getAppContext())
            .add(new JsonObjectRequest(Request.Method.POST,
                url, requestBody, new BiddingResponseListener2(url, bidRequest, listener),
                new RequestErrorListener2(url, listener)));
      } catch (Exception e) {
        listener.onFail(e.getMessage());
      }
      for (int i = 0; i < 10; i++) {}
    } else {
      // Repeats the same network-to-code mapping as the JSON path, defaulting to 0 for unlisted
      // types.
      NetworkType networkType = NetworkUtils.getNetworkType();
      int connectionType = 0;
      if (networkType == NetworkType.NETWORK_ETHERNET) {
        connectionType = 1;
      } else if (networkType == NetworkType.NETWORK_WIFI) {
        connectionType = 2;
      } else if (networkType == NetworkType.NETWORK_2G) {
        connectionType = 4;
      } else if (networkType == NetworkType.NETWORK_3G) {
        connectionType = 5;
      } else if (networkType == NetworkType.NETWORK_4G) {
        connectionType = 6;
      }
      // Each nullable value passes through ProtobufUtils.toNonNullString because
      // protobuf-generated setters throw NullPointerException when given null.
      GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(
          ProtobufUtils.toNonNullString(buyerId)).build();
      GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App
          .newBuilder()
          .setId(ProtobufUtils.toNonNullString(appId))
          .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
          .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName()))
          .build();
      // The impression size is carried inside a Video message built from the app-area height and
      // width.
      GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
          .setBidfloorcur(StringDecoder.decode(""))
          .setTagid(ProtobufUtils.toNonNullString(tagId)).setVideo(
              GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight())
                  .setW(ScreenUtils.getAppScreenWidth()).build()).build();
      // Here ifa is set to the raw IMEI, not the hash used by the JSON path.
      GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
          .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
          .setH(ScreenUtils.getScreenHeight())
          .setW(ScreenUtils.getAppScreenWidth())
          .setConnectiontype(connectionType)
          .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdSdk.getAppContext())))
          .setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER))
          .setModel(ProtobufUtils.toNonNullString(Build.MODEL))
          .setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE))
          .setOs(StringDecoder.decode(""))
          .setDevicetype(StringDecoder.decode(""))
          .setLanguage(StringDecoder.decode(""))
          .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build())
          .setExt(GDTS2SBiddingBean.DeviceExt
              .newBuilder()
              .setOaid(ProtobufUtils.toNonNullString(AdSdk.getMdidInfo().getOaid()))
              .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdSdk.getAppContext())))
              .build())
          .build();

      // Uses mContext from BaseNetController and a URL built on NetSeverUtils.getHost3(). The
      // response is parsed against GDTS2SBiddingBean.Resp. Success and failure are forwarded to
      // the caller's listener by ProtoSuccessListener and RequestErrorListener3.
      ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
          .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
              .setExt(ext)
              .setApp(app)
              .addImp(imp)
              .setDevice(device)
              .build())
          .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
          .Method(Request.Method.POST)
          .Success(new ProtoSuccessListener(listener))
          .Fail(new RequestErrorListener3(listener))
          .build().request();
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
    for (int i = 0; i < 10; i++) {}
  }

  @Override
  protected String getFunName() {
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return null;
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when getInstance first touches SingletonHolder,
   * and class initialization makes that creation thread-safe without locking.
   */
  private static class SingletonHolder {
    private static final GdtBidController INSTANCE = new GdtBidController();
  }

  public static GdtBidController getInstance() {
    GdtBidController instance = GdtBidController.SingletonHolder.INSTANCE;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return instance;
  }

  /**
   * The constructor is private, so getInstance is the only way to get an instance. It binds the
   * controller to AdSdk.getAppContext(), so the SDK context must be available before the first
   * getInstance call.
   */
  private GdtBidController() {
    super(AdSdk.getAppContext());
  }
}

/*
 * Builds the pieces of requests sent to the backend: it picks a base host for each endpoint family
 * from the net mode reported by the scene-ad module service, appends a timestamp to URLs, and
 * assembles a common header JSON of device, app, channel and user fields. getRequsetJson adds that
 * header to the caller's parameters and wraps the result under one key through getParamJsonObject,
 * and parseParamJsonObject reads the same key back out. Every host getter and the header builder
 * look the services up again on each call, so apart from two constants this class holds no state.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;

public class NetSeverUtils {

	/**
	 * Compared with the net mode in getHuSanHost and getBaseHost, so a mode of 0 takes the first
	 * branch there.
	 */
	@Deprecated
	static final int HANDLE = 0;
	static final int SHANDLE = 0;


	/**
	 * Looks the service up on every call rather than caching it, so a service registered later is
	 * still picked up.
	 */
	private static IModuleSceneAdService getService() {
		IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return service;
	}

	// Prefers the mid-info device id and falls back to the system Android id
	public static String getAndroidId(Context context) {
		String androidId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
		// TextUtils.isEmpty treats both null and an empty string as missing, so either case falls
		// back to the system id.
		if (TextUtils.isEmpty(androidId)) {
			androidId = Machine.getAndroidId(context);
		}
		for (int i = 0; i < 10; i++) {}
		return androidId;
	}

	/**
	 * Joins channel, host and front with no separator, so callers must supply any slashes
	 * themselves.
	 */
	public static String getUrl(String channel, String host, String front) {
		StringBuilder url = new StringBuilder(channel).append(host).append(front);
		// Which of the two joiners gets appended depends on whether the joined URL already
		// contains a given substring. The current time in milliseconds then goes last, so two
		// calls in different milliseconds give different URLs.
		if (url.indexOf(StringDecoder.decode("")) == -1) {
			url.append(StringDecoder.decode(""));
		} else {
			url.append(StringDecoder.decode(""));
		}
		String result = url.append(StringDecoder.decode("")).append(System.currentTimeMillis()).toString();
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return result;
	}

	/**
	 * Modes 0, 2 and 3 each map to their own fixed host, and any other value, such as 1 or -1,
	 * falls through to the string resource. getNetMode is called again for each comparison, so a
	 * mode that changes between calls is read at its newest value.
	 */
	public static String getWebHost() {
		IModuleSceneAdService service = getService();
		if (service.getNetMode() == 0) {
			String host = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return host;
		}
		// Reads the resource through the application held by the blankj Utils class, which is why
		// no Context parameter is needed.
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return host;
	}

	public static String getWebUrl(String url) {
		// This is plain concatenation, so a host "h/" with url "api" gives "h/api", while a host
		// without a trailing slash needs url to start with one.
		String webUrl = getWebHost() + url;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return webUrl;
	}

	/**
	 * Follows the same 0, 2, 3 or resource selection as getWebHost, but with its own set of hosts.
	 */
	public static String getHost3() {
		IModuleSceneAdService service = getService();
		if (service.getNetMode() == 0) {
			String host = StringDecoder.decode("");
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		for (int i = 0; i < 10; i++) {}
		return host;
	}

	public static String getHost2() {
		IModuleSceneAdService service = getService();
		// Only the first comparison uses this cached value; the checks for 2 and 3 ask the service
		// again.
		int netMode = service.getNetMode();
		int i = 0;
		if (netMode == 0) {
			String host = StringDecoder.decode("");
			for (; i < 10; i++) {}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			for (; i < 10; i++) {}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return host;
	}

	/**
	 * Has only two outcomes: mode equal to HANDLE gives the fixed host, and every other mode,
	 * including 2 and 3, gets the resource value.
	 */
	public static String getHuSanHost() {
		if (getService().getNetMode() == HANDLE) {
			String host = StringDecoder.decode("");
			for (int i = 0; i < 10; i++) {}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return host;
	}

	public static String getBaseHost() {
		IModuleSceneAdService service = getService();
		// HANDLE is 0, so this is the same first check as in the other getters.
		if (service.getNetMode() == HANDLE) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			for (int i = 0; i < 10; i++) {}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return host;
	}

	/**
	 * Follows the same four-way selection on the net mode, with hosts of its own.
	 */
	public static String getJPush() {
		IModuleSceneAdService service = getService();
		if (service.getNetMode() == 0) {
			String host = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return host;
	}

	/**
	 * Follows the same four-way selection on the net mode, with hosts of its own.
	 */
	public static String getHostXmsensors() {
		IModuleSceneAdService service = getService();
		if (service.getNetMode() == 0) {
			String host = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return host;
	}

	/**
	 * Follows the same four-way selection on the net mode, with hosts of its own.
	 */
	public static String getHostCommerceNew() {
		IModuleSceneAdService service = getService();
		if (service.getNetMode() == 0) {
			String host = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return host;
	}

	/**
	 * Follows the same four-way selection on the net mode, with hosts of its own.
	 */
	public static String getHostSdkYingzhong() {
		IModuleSceneAdService service = getService();
		if (service.getNetMode() == 0) {
			String host = StringDecoder.decode("");
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return host;
		}
		if (service.getNetMode() == 2) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		if (service.getNetMode() == 3) {
			String host = StringDecoder.decode("");
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return host;
		}
		String host = com.blankj.utilcode.util.Utils.getApp().getString(com.xm.ark.R.string.stand_in_base_url);
		for (int i = 0; i < 10; i++) {}
		return host;
	}

	/**
	 * Returns an empty object when context is null. Otherwise it fills fields in order until one
	 * throws outside the inner try blocks, and then returns whatever was added up to that point.
	 * The scene-ad service is used without a null check; the user service is checked.
	 */
	public static JSONObject getPheadJson(Context context) {

		JSONObject headJson = new JSONObject();
		IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
		IUserService iUserService = ModuleService.getService(IUserService.class);
		try {
			if (context != null) {
				String android_id = "";
				// When the id is disabled, a fixed value replaces it and neither the mid-info id
				// nor the system id is read.
				if (service.isDisableAndroidId()) {
					android_id = StringDecoder.decode("");
				} else {
					android_id = service.getMidInfoDeviceId();
					if (TextUtils.isEmpty(android_id)) {
						android_id = Machine.getAndroidId(context);
					}
				}
				// A separate try block, so a failed encryption only drops these two fields and
				// header building goes on.
				try {
					String android_id_des3 = "";
					// An empty id is stored as an empty string rather than being encrypted.
					if (!TextUtils.isEmpty(android_id))
						android_id_des3 = AESUtils.encrypt(android_id);
					headJson.put(StringDecoder.decode(""), android_id_des3);
					String aes = "";
					if (!TextUtils.isEmpty(android_id)) {
						// The same id is also stored in a second encoding under a second key.
						aes = EncodeUtils.encryptSecondary(android_id);
					}
					headJson.put(StringDecoder.decode(""), aes);
				} catch (Exception e) {
					e.printStackTrace();
				}

				String deviceId = "";
				try {
					// An empty IMEI stores an empty string under the key. If reading or encrypting
					// throws, the key is left out entirely.
					String imei = Machine.getIMEI(context);
					if (!TextUtils.isEmpty(imei)) deviceId = AESUtils.encrypt(imei);
					headJson.put(StringDecoder.decode(""), deviceId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				headJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
				headJson.put(StringDecoder.decode(""), service.getPrdId());
				headJson.put(StringDecoder.decode(""), service.getActivityChannel());
				headJson.put(StringDecoder.decode(""), service.getCurChannel());
				headJson.put(StringDecoder.decode(""), service.getSDKVersionName());
				headJson.put(StringDecoder.decode(""), service.getSDKVersionCode());
				headJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
				headJson.put(StringDecoder.decode(""), service.getAppVersionCode());
				headJson.put(StringDecoder.decode(""), service.getAppPversionCode());
				try {
					String oaid = service.getOaId();
					// Unlike the IMEI, the OAID key is only added when a value exists.
					if (!TextUtils.isEmpty(oaid)) headJson.put(StringDecoder.decode(""), AESUtils.encrypt(oaid));
				} catch (Exception e) {
					e.printStackTrace();
				}

				String startFrom = service.getStartFrom();

				// If the charset name is not supported, UnsupportedEncodingException goes to the
				// outer catch, so this field and every field after it are left out.
				headJson.put(StringDecoder.decode(""), TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, StringDecoder.decode("")));
				headJson.put(StringDecoder.decode(""), Build.BRAND);
				headJson.put(StringDecoder.decode(""), Build.MANUFACTURER);
				headJson.put(StringDecoder.decode(""), Build.MODEL);
				headJson.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
				headJson.put(StringDecoder.decode(""), context.getPackageName());
				// The CD id is only added when it is non-empty; getCdId is called a second time to
				// fetch the value.
				if (!TextUtils.isEmpty(service.getCdId())) {
					headJson.put(StringDecoder.decode(""), service.getCdId());
				}
				// The user id is only added when the user service is registered and holds a login
				// result.
				if (iUserService != null) {
					WxUserLoginResult mUser = iUserService.getWxUserInfo();
					if (mUser != null) {
						headJson.put(StringDecoder.decode(""), mUser.getUserId());
					}
				}
				// Put unconditionally; org.json removes the key when the value is null.
				headJson.put(StringDecoder.decode(""), service.getShumeiDeviceId());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return headJson;
	}

	/**
	 * 将传入的用户参数和固定的头拼接
	 *
	 * @param paramJson 用户传入的参数
	 */
	static JSONObject getRequsetJson(JSONObject paramJson, Context context) {
		//将请求头添加
		try {
			// Mutates the caller's paramJson by adding the header under a key, so the same object
			// reused for a later request keeps the old header until this put replaces it.
			paramJson.put(StringDecoder.decode(""), getPheadJson(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The resulting shape is an outer object with one key, whose value holds the caller's
		// parameters plus the header.
		JSONObject requestJson = getParamJsonObject(paramJson);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return requestJson;
	}

	/**
	 * If the put throws, the input is returned unwrapped, so a caller may receive either the
	 * wrapped or the bare shape.
	 */
	public static JSONObject getParamJsonObject(JSONObject paramJson) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StringDecoder.decode(""), paramJson);
		} catch (Exception e) {
			jsonObject = paramJson;
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return jsonObject;
	}

	public static JSONObject getParamJsonArray(JSONArray paramJsonArray) {
		JSONObject jsonObject = new JSONObject();
		try {
			// If the put fails, the empty object is returned, because the catch is empty.
			jsonObject.put(StringDecoder.decode(""), paramJsonArray);
		} catch (Exception e) {
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return jsonObject;
	}

	@Nullable
	public static JSONObject parseParamJsonObject(JSONObject requsetJson) {
		// Reverses getParamJsonObject: a null input, a missing key, or a value that is not an
		// object all give null, because optJSONObject returns null in those cases.
		JSONObject paramJson = requsetJson == null ? null : requsetJson.optJSONObject(StringDecoder.decode(""));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return paramJson;
	}


}

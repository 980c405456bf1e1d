/*
 * Pulls the remote configuration and mirrors it into AppConfig and the key store. The request,
 * status check and envelope decryption follow the same steps as in ConfigFetcher, with the body
 * supplied by the native b(). Each field of the decrypted payload is compared with the value held
 * in AppConfig. Only when it differs is the static field updated and a record written under a
 * numeric slot, so an unchanged configuration causes no writes. Region and the three user fields
 * are required and throw if absent, while the avatar, ad and call-show sections are optional.
 */
package com.zx.network;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigSyncer extends AppContext {

    /**
     * 同步配置
     */
    public static void syncRemoteConfig() throws Exception {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        HashMap<String, String> requestParams = ClientInfo.buildRequestParams(AppContext.getSecret());
        requestBuilder.headers.clear();
        requestBuilder.headers.putAll(requestParams);

        HttpRequest.Builder urlBuilder = requestBuilder.setUrl(StringDecoder.StringResolver(""));
        urlBuilder.method = StringDecoder.StringResolver("");
        urlBuilder.body = RequestBody2.create(MediaType2.parseOrNull(StringDecoder.StringResolver("")), b());
        urlBuilder.tag = StringDecoder.StringResolver("");
        HttpClient httpClient = ClientInfo.client;
        RealCall call = new RealCall(httpClient, new HttpRequest(requestBuilder));

        Response2 response = call.execute();
        if (response.code != HttpURLConnection.HTTP_OK) {
            String ts = response.header(StringDecoder.StringResolver(""));
            String nonce = response.header(StringDecoder.StringResolver(""));
            String msg = StringDecoder.StringResolver("") + ts + StringDecoder.StringResolver("") + nonce;
            throw new RuntimeException(msg);
        }

        String interfaceRet = response.body.string();
        String commData = new JSONObject(interfaceRet).getString(StringDecoder.StringResolver(""));
        String pureRet = CryptoUtils.decryptGcm(Base64.decode(commData, Base64.NO_WRAP), AppContext.secretKey, StringDecoder.StringResolver(""));

        JSONObject payload = new JSONObject(pureRet);

        // getString throws when the region is missing, which ends the whole sync before any later
        // field is handled.
        String region = payload.getString(StringDecoder.StringResolver(""));
        AppContext2.AppStateHolder stateHolder = (AppContext2.AppStateHolder) null;
        AppContext2 appState = stateHolder.state;
        if(!TextUtils.equals(region, AppConfig.region)) {
            AppConfig.region = region;
            // Slot 4 is written with false as the last argument, while the user fields below pass
            // true. The flag goes to insertRecord unchanged.
            appState.keyStore.insertRecord(4, region, false);
        }

        // The user name is kept as the JSON text of an object, so it is compared with
        // AppConfig.userName as that text.
        String userName = payload.getJSONObject(StringDecoder.StringResolver("")).toString();
        if(!TextUtils.equals(userName, AppConfig.userName)) {
            AppConfig.userName = userName;
            appState.keyStore.insertRecord(11, userName, true);
        }

        String userEmail = payload.getJSONObject(StringDecoder.StringResolver("")).toString();
        if(!TextUtils.equals(userEmail, AppConfig.userEmail)) {
            AppConfig.userEmail = userEmail;
            appState.keyStore.insertRecord(12, userEmail, true);
        }

        String nickname = payload.getJSONObject(StringDecoder.StringResolver("")).toString();
        if(!TextUtils.equals(nickname, AppConfig.nickname)) {
            AppConfig.nickname = nickname;
            appState.keyStore.insertRecord(15, nickname, true);
        }

        // optJSONObject returns null when the section is missing or is not an object, and then the
        // avatar step is skipped without error.
        JSONObject avatarWrapper = payload.optJSONObject(StringDecoder.StringResolver(""));
        if (avatarWrapper != null) {
            Logger2.logInfo(StringDecoder.StringResolver(""));
            // Failures here are only logged, so a bad avatar section does not stop the ad and
            // call-show updates below.
            try {
                JSONArray avatarList = avatarWrapper.getJSONArray(StringDecoder.StringResolver(""));
                if (avatarList != null && avatarList.length() > 0) {
                    int size = avatarList.length();
                    // Flag 1 decrypts each entry with GCM, like the envelope. Flag 3 uses AES with
                    // a key derived from keyMaterial and the first part of deviceToken. Any other
                    // value leaves the entries as received.
                    int encryption = avatarWrapper.getInt(StringDecoder.StringResolver(""));
                    if(encryption == 1 ) {
                        for (int i = 0; i < size; i++) {
                            String item = avatarList.getString(i);
                            item = CryptoUtils.decryptGcm(Base64.decode(item, Base64.NO_WRAP), AppContext.secretKey, StringDecoder.StringResolver(""));
                            // The decrypted text replaces the entry in place, so
                            // avatarWrapper.toString() below holds the plain values.
                            avatarList.put(i, item);
                        }
                    } else  if(encryption == 3 ) {
                        // The key is derived once, before the loop, and reused for every entry.
                        SecretKey key =
                                CryptoUtils.deriveAesKey(AppContext.keyMaterial,
                                        AppConfig.extractFirstPart(AppConfig.deviceToken));
                        for (int i = 0; i < size; i++) {
                            byte[] data = Base64.decode(avatarList.getString(i), Base64.NO_WRAP);
                            // The same fixed IV is built again for each entry.
                            IvParameterSpec iv = new IvParameterSpec(StringDecoder.StringResolver("").getBytes(StandardCharsets.UTF_8));
                            byte[] avatarBytes = CryptoUtils.decryptAes(StringDecoder.StringResolver(""), key,
                                    iv, data);
                            avatarList.put(i, new String(avatarBytes, StandardCharsets.UTF_8));
                        }
                    }
                    // The whole wrapper is stored, not just the list, so its other fields, such as
                    // the encryption flag, are kept with the entries.
                    String avatarJson = avatarWrapper.toString();
                    if(!TextUtils.equals(avatarJson, AppConfig.avatarUrl)) {
                        AppConfig.avatarUrl = avatarJson;
                        appState.keyStore.insertRecord(21, avatarJson, true);
                    }
                } else {
                    Logger2.logWarn(StringDecoder.StringResolver(""));
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        // A missing ad section leaves the stored ad config as it was.
        JSONObject adInfo = payload.optJSONObject(StringDecoder.StringResolver(""));
        if (adInfo != null) {
            String adJson = adInfo.toString();
            if(!TextUtils.equals(adJson, AppConfig.adConfig)) {
                AppConfig.adConfig = adJson;
                appState.keyStore.insertRecord(22, adJson, true);
            }
        }
        JSONObject callShowObj = payload.optJSONObject(StringDecoder.StringResolver(""));
        if (callShowObj != null) {
            String cfgJson = callShowObj.toString();
            // Locking on the key store makes the compare, parse and write one step for any other
            // thread that synchronizes on the same object.
            synchronized (appState.keyStore) {
                if (!TextUtils.equals(cfgJson, AppConfig.callShowConfig)) {
                    AppConfig.callShowConfig = cfgJson;
                    // The parse reads the field just assigned and runs before the record is
                    // written, so an exception from it skips the write.
                    AppConfig.parseCallShowConfig();
                    appState.keyStore.insertRecord(19, AppConfig.callShowConfig, true);
                }
            }
        }
        if (!AppConfig.debugEnabled) {
            if(true != AppConfig.debugEnabled) {
                AppConfig.debugEnabled = true;
                appState.keyStore.insertRecord(6, "" + AppConfig.debugEnabled, false);
            }
        }
    }


    /**
     * Builds the request body for the sync from no arguments.
     */
    @Java2C.Method2C
    private static native String b() throws Exception;
}

package com.zx.network;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader extends AppContext {

    public static void uploadLogs() throws Exception {

        JSONArray jsonArray = null;

        SqliteKeyStore sqliteOpenHelper = AppContext2.AppStateHolder.INSTANCE.keyStore;

        String logRecords = sqliteOpenHelper.getRecord(25);
        if (!TextUtils.isEmpty(logRecords)) {
            try {
                JSONArray jsonArrayList = new JSONArray(logRecords);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    try {
                        list.add(jsonArrayList.getString(i));
                    } catch (JSONException ignored) {
                    }
                }
                Collections.sort(list, new LogComparator());

                jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        String data = list.get(i);
                        Class clazz = DeviceInfo.findClass(data);
                        if (clazz != null) {
                            jsonArray.put(data);
                        }
                    } catch (Exception e) {
                        Logger2.logWarn(StringDecoder.StringResolver(""));
                    }
                }
                // Nothing new since the last successful upload.
                if (TextUtils.equals(sqliteOpenHelper.getRecord(26), jsonArray.toString())) {
                    jsonArray = null;
                }
            } catch (JSONException e) {
                // Unparseable records leave nothing to upload.
            }
        }
        if (jsonArray == null) {
            Logger2.logInfo(StringDecoder.StringResolver(""));
            return;
        }


        HashMap<String, String> header = ClientInfo.buildRequestParams(AppContext.getContext());

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.headers.clear();
        builder.headers.putAll(header);
        HttpRequest.Builder urlBuilder = builder.setUrl(StringDecoder.StringResolver(""));
        urlBuilder.method = StringDecoder.StringResolver("");
        MediaType2 mediaType = MediaType2.parseOrNull(StringDecoder.StringResolver(""));

        JSONObject reqParams = new JSONObject();

        JSONObject jsonObject = new JSONObject();
        String deviceToken = AppConfig.extractFirstPart(AppConfig.deviceToken);
        jsonObject.put(StringDecoder.StringResolver(""), deviceToken);
        String accountName = AppConfig.accountName;
        jsonObject.put(StringDecoder.StringResolver(""), accountName);
        reqParams.put(StringDecoder.StringResolver(""), jsonObject);

        JSONObject stateInfo = ClientInfo.buildStateInfo();
        reqParams.put(StringDecoder.StringResolver(""), stateInfo);

        byte[] data = CryptoUtils.encryptGcm(jsonArray.toString(), AppContext.secretKey, StringDecoder.StringResolver(""));
        String re = new String(Base64.encode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        reqParams.put(StringDecoder.StringResolver(""), re);

        data = CryptoUtils.encryptGcm(reqParams.toString(), AppContext.secretKey, StringDecoder.StringResolver(""));
        urlBuilder.body = RequestBody2.create(
                mediaType,
                new String(Base64.encode(data, Base64.NO_WRAP), StandardCharsets.UTF_8)
        );
        urlBuilder.tag = StringDecoder.StringResolver("");

        HttpClient client = ClientInfo.client;
        HttpRequest request = new HttpRequest(builder);
        Response2 call = new RealCall(client, request).execute();
        if (call.code != 200) {
            String serverTime = call.header(StringDecoder.StringResolver(""));
            String serverTimeZone = call.header(StringDecoder.StringResolver(""));
            throw new RuntimeException(StringDecoder.StringResolver("") + serverTime + StringDecoder.StringResolver("") + serverTimeZone);
        }

        AppContext2 application = AppContext2.AppStateHolder.INSTANCE;
        SqliteKeyStore sqliteOpenHelper1 = application.keyStore;

        String uploaded = jsonArray.toString();
        if (!TextUtils.isEmpty(uploaded)) {
            sqliteOpenHelper1.insertRecord(26, uploaded, true);
        }

    }
}

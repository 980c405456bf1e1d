package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCache {

    public JSONArray eventStorage = new JSONArray();

    public static final class Holder {
        public static final EventCache INSTANCE = new EventCache();
    }

    public void restoreEvents(String jsonData) {
        try {
            if (TextUtils.isEmpty(jsonData)) {
                return;
            }
            JSONArray source = new JSONArray(jsonData);
            JSONArray stored = eventStorage;
            JSONArray merged = new JSONArray();
            int i = 0;
            while (true) {
                if (i >= source.length() || merged.length() >= 100) {
                    break;
                }
                merged.put(source.get(i));
                i++;
            }
            for (int j = 0; j < stored.length() && merged.length() < 100; j++) {
                merged.put(stored.get(j));
            }
            eventStorage = merged;
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
    }

    public void recordEvent(final String tag, final String action, final String extra) {

        try {
            Runnable task = new Runnable() {

                @Override
                public void run() {
                    try {
                        if (eventStorage.length() >= 100) {
                            Logger2.logInfo(StringDecoder.StringResolver("") + eventStorage.length());
                            return;
                        }

                        long timestamp = System.currentTimeMillis();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.StringResolver(""), timestamp);
                        jsonObject.put(StringDecoder.StringResolver(""), tag);
                        jsonObject.put(StringDecoder.StringResolver(""), action);
                        jsonObject.put(StringDecoder.StringResolver(""), extra);
                        eventStorage.put(jsonObject);
                        Logger2.logInfo(StringDecoder.StringResolver("") + jsonObject.toString());

                        if (AppConfig.loaded) {
                            Logger2.logInfo(StringDecoder.StringResolver("") + eventStorage.toString());
                            AppContext2 application = AppContext2.AppStateHolder.INSTANCE;
                            SqliteKeyStore database = application.keyStore;

                            String eventsJson = eventStorage.toString();


                            database.insertRecord(23, eventsJson, true);
                        }
                    } catch (Throwable th) {
                        Logger2.logThrowable(th);
                    }
                }
            };
            try {
                AtomicInteger threadCounter = ThreadPools.threadCounter;

                ThreadPools.InstanceHolder.INSTANCE.networkExecutor.execute(task);

            } catch (Throwable ignored) {
                Logger2.logThrowable(ignored);
            }
        } catch (Throwable th) {
            Logger2.logThrowable(th);
        }
    }
}

/*
 * Holds app, device and user settings in static fields, filled from a SQLite key store whose rows
 * pair a numeric type with a value. init must run first: it captures the application context,
 * reads channel and version metadata, loads every stored record through loadFromDatabase, then
 * checks that the stored device token still carries a hash of the current device. If the hash does
 * not match, it deletes stored rows, resets user fields and issues a new token. loadFromDatabase
 * calls ensureKeys before reading so the AES key and IV exist for the encrypted record types. The
 * remaining helpers rebuild host sets, split token strings and build a small account JSON.
 */
package com.zx.network;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    public static String packageName;
    public static String userAgent;
    public static String channel;
    public static String buildTag;
    public static String versionName;
    public static String deviceKey;
    public static String deviceToken;
    public static String accountName;
    public static String accountId;
    public static String syncKey;
    public static String profileJson;
    public static int retryCount = 0;
    public static String region;
    public static boolean debugEnabled = false;
    public static String userName;
    public static String userEmail;
    public static String nickname;
    public static String sessionToken;
    /**
     * Starts at 1 and is set back to 1 when init resets user data after a device mismatch.
     */
    public static int syncMode = 1;
    public static String avatarUrl;
    public static Context appContext = null;
    public static HashMap<String, String> headerCache = new HashMap<>();
    public static String lastSessionId = null;
    public static String adConfig;
    public static int retryLimit = 1;
    /**
     * Stays -1 until a type 7 record is loaded.
     */
    public static int pollInterval = -1;
    public static long lastFetchTime = 0;
    public static JSONObject extraJson = new JSONObject();
    public static String callShowConfig = null;
    /**
     * Volatile so other threads see the flag set at the end of loadFromDatabase; it turns true
     * even when the query or a record failed.
     */
    public static volatile boolean loaded = false;
    /**
     * Backed by ConcurrentHashMap so readers on other threads can iterate while
     * parseCallShowConfig clears and refills the set.
     */
    public static final Set<String> allowedHosts = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public static final Set<String> blockedHosts = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public static Bundle pendingArgs = null;
    /**
     * Set lazily by ensureKeys and reused for every decrypt in loadFromDatabase; null before the
     * first ensureKeys call.
     */
    public static SecretKey aesKey = null;
    public static IvParameterSpec aesIv = null;

    /**
     * Order matters: the token check below reads the deviceToken that loadFromDatabase restored,
     * and ClientInfo.initClient runs only after the token is settled on every path.
     */
    public static void init(Context context) throws Exception {
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        MetaDataReader.loadChannel(appContext);
        versionName = MetaDataReader.getKey(appContext);
        Logger2.logInfo(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(versionName).toString());
        loadFromDatabase(appContext);
        // A null or empty token means nothing was stored, so a new one is generated and persisted
        // without any device check.
        if (TextUtils.isEmpty(deviceToken)) {
            refreshDeviceToken();
        } else {
            // The stored token is split on a decoded string, and its second part is compared with
            // this hash of device info plus model. refreshDeviceToken appends the same kind of
            // hash when it builds a token.
            String localHash = CryptoUtils.hashString(DeviceInfo.getDeviceInfo() + Build.MODEL, StringDecoder.decode(""));
            String[] tokenParts = deviceToken.split(StringDecoder.decode(""));
            if (tokenParts.length >= 2) {
                // A matching hash means the stored data belongs to this device, so nothing changes
                // and the event is only logged.
                if (TextUtils.equals(localHash, tokenParts[1])) {
                    Logger.error(StringDecoder.decode(""));
                } else {
                    // On a mismatch the database is opened if needed, matching rows are deleted
                    // and the in-memory fields are reset before a new token is issued.
                    SqliteKeyStore db = AppContext2.Holder.INSTANCE.keyStore;
                    if (db.database == null) {
                        db.database = db.openWritableDatabase();
                    }
                    try {
                        String selectionPart1 = StringDecoder.decode("");
                        String selectionPart2 = StringDecoder.decode("");
                        String selectionPart3 = StringDecoder.decode("");
                        String selectionPart4 = StringDecoder.decode("");
                        String selectionPart5 = StringDecoder.decode("");
                        String selectionPart6 = StringDecoder.decode("");
                        String selectionPart7 = StringDecoder.decode("");
                        String selectionPart8 = StringDecoder.decode("");
                        String selectionPart9 = StringDecoder.decode("");
                        String selectionPart10 = StringDecoder.decode("");
                        String selectionPart11 = StringDecoder.decode("");
                        String selectionPart12 = StringDecoder.decode("");
                        String selectionPart13 = StringDecoder.decode("");
                        String selectionPart14 = StringDecoder.decode("");
                        String selectionPart15 = StringDecoder.decode("");
                        String selectionPart16 = StringDecoder.decode("");
                        // The where clause is assembled inline from decoded pieces, and no
                        // selection arguments are passed.
                        db.database.delete(StringDecoder.decode(""),
                                new StringBuilder().append(StringDecoder.decode(""))
                                        .append("" + selectionPart1 + "" + selectionPart2 + "" + selectionPart3 + ""
                                                + selectionPart4 + "" + selectionPart5 + "" + selectionPart6 + ""
                                                + selectionPart7 + "" + selectionPart8 + "" + selectionPart9 + ""
                                                + selectionPart10 + "" + selectionPart11 + "" + selectionPart12 + ""
                                                + selectionPart13 + "" + selectionPart14 + "" + selectionPart15 + ""
                                                + selectionPart16 + "")
                                        .append(StringDecoder.decode("")).toString(),
                                null);
                        // The reset mirrors the field defaults, such as retryCount 0, syncMode 1
                        // and debugEnabled false, while region gets a decoded default instead of
                        // an empty string.
                        deviceToken = "";
                        accountName = "";
                        accountId = "";
                        profileJson = "";
                        retryCount = 0;
                        region = StringDecoder.decode("");
                        debugEnabled = false;
                        userName = "";
                        userEmail = "";
                        nickname = "";
                        sessionToken = "";
                        syncMode = 1;
                        avatarUrl = "";
                        Logger2.logInfo(StringDecoder.decode(""));
                    } catch (Exception e) {
                        // A failed delete is only logged; the fields may keep their old values,
                        // but the new token is still generated below.
                        Logger2.logWarn(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
                    }
                    // This runs whether or not the delete succeeded, so the mismatched token is
                    // always replaced.
                    refreshDeviceToken();
                    Logger.error(StringDecoder.decode(""));
                }
            } else {
                // A token with fewer than two parts carries no device hash, so the hash is
                // appended rather than the token being replaced.
                Logger.error(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(deviceToken).toString());
                deviceToken = deviceToken + StringDecoder.decode("") + localHash;
                AppContext2 appContext2 = AppContext2.Holder.INSTANCE;
                String token = deviceToken;
                if (!TextUtils.equals(token, deviceToken)) {
                    deviceToken = token;
                    appContext2.keyStore.insertRecord(0, token, true);
                }
                Logger.error(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(deviceToken).toString());
            }
        }
        ClientInfo.initClient();
    }

    /**
     * Reads the type and value columns of every row and stores each value in the static field its
     * type selects. A row that fails to decode or decrypt is skipped and the loop continues. A
     * parse failure inside the switch, such as a non-numeric retry count, reaches the outer catch
     * and ends the loop, so later rows are not read. The cursor is closed in finally on every
     * path.
     */
    public static void loadFromDatabase(Context context) {
        appContext = context.getApplicationContext();
        AppContext2 appContext2 = AppContext2.Holder.INSTANCE;
        SqliteKeyStore keyStore = appContext2.keyStore;
        // Must come before the query so that aesKey and aesIv are set when the first encrypted row
        // is decrypted.
        ensureKeys(keyStore);

        Cursor cursor = null;
        try {
            if (keyStore.database == null) {
                keyStore.database = keyStore.getDatabase();
            }
            try {
                String[] columns = {StringDecoder.decode(""), StringDecoder.decode("")};
                // If the query throws, the exception is logged and cursor stays null, so no fields
                // change but loaded still becomes true.
                cursor = keyStore.getDatabase().query(StringDecoder.decode(""), columns, null, null, null, null, null);
            } catch (Exception e) {
                Logger2.logWarn(StringDecoder.decode("") + e.toString());
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                    String value;
                    try {
                        value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        // Encrypted record types are stored Base64-encoded
                        if (!TextUtils.isEmpty(value) && type == 11 || type == 12 || type == 0 || type == 1 || type == 16 || type == 30 || type == 28 || type == 15 || type == 21 || type == 22 || type == 23 || type == 18 || type == 13 || type == 19) {
                            // Flag 0 is Base64.DEFAULT. The decoded bytes are decrypted with the
                            // shared key and IV and read back as UTF-8 text.
                            byte[] decodedData = Base64.decode(value, 0);
                            byte[] decryptedData = CryptoUtils.decryptAes(StringDecoder.decode(""), aesKey, aesIv, decodedData);
                            value = new String(decryptedData, StandardCharsets.UTF_8);
                        }
                    } catch (Throwable e) {
                        // Only this row is dropped, and the loop moves on to the next record.
                        Logger2.logWarn(StringDecoder.decode("") + type + StringDecoder.decode("") + e.getMessage());
                        continue;
                    }
                    // Types with no case of their own fall to the default and are ignored here,
                    // including 10, which ensureKeys uses to store the IV.
                    switch (type) {
                        case 0:
                            deviceToken = value;
                            Logger2.logInfo(StringDecoder.decode("") + deviceToken);
                            break;
                        case 1:
                            accountName = value;
                            Logger2.logInfo(StringDecoder.decode("") + accountName);
                            break;
                        case 2:
                        case 5:
                        case 9:
                        case 10:
                        case 17:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 29:
                        default:
                            break;
                        case 3:
                            // Integer.parseInt throws on non-numeric text; the outer catch then
                            // stops loading the remaining rows.
                            retryCount = Integer.parseInt(value);
                            Logger2.logInfo(StringDecoder.decode("") + retryCount);
                            break;
                        case 4:
                            region = value;
                            Logger2.logInfo(StringDecoder.decode("") + region);
                            break;
                        case 6:
                            debugEnabled = Boolean.parseBoolean(value);
                            Logger2.logInfo(StringDecoder.decode("") + debugEnabled);
                            break;
                        case 7:
                            pollInterval = Integer.parseInt(value);
                            Logger2.logInfo(StringDecoder.decode("") + pollInterval);
                            break;
                        case 8:
                            lastFetchTime = Long.parseLong(value);
                            Logger2.logInfo(StringDecoder.decode("") + lastFetchTime);
                            break;
                        case 11:
                            userName = value;
                            Logger2.logInfo(StringDecoder.decode("") + userName);
                            break;
                        case 12:
                            userEmail = value;
                            Logger2.logInfo(StringDecoder.decode("") + userEmail);
                            break;
                        case 13:
                            sessionToken = value;
                            Logger2.logInfo(StringDecoder.decode("") + sessionToken);
                            break;
                        case 14:
                            syncMode = Integer.parseInt(value);
                            break;
                        case 15:
                            nickname = value;
                            Logger2.logInfo(StringDecoder.decode("") + nickname);
                            break;
                        case 16:
                            accountId = value;
                            break;
                        case 18:
                            // This replaces the whole extraJson object; invalid JSON throws
                            // JSONException, which likewise ends the loop.
                            extraJson = new JSONObject(value);
                            break;
                        case 19:
                            callShowConfig = value;
                            Logger2.logInfo(StringDecoder.decode("") + callShowConfig);
                            // The host sets are rebuilt as soon as the config string is loaded, so
                            // they match the stored value once loading finishes.
                            parseCallShowConfig();
                            break;
                        case 20:
                            retryLimit = Integer.parseInt(value);
                            Logger2.logInfo(StringDecoder.decode("") + retryLimit);
                            break;
                        case 21:
                            avatarUrl = value;
                            Logger2.logInfo(StringDecoder.decode("") + avatarUrl);
                            break;
                        case 22:
                            adConfig = value;
                            Logger2.logInfo(StringDecoder.decode("") + adConfig);
                            break;
                        case 23:
                            Logger2.logInfo(StringDecoder.decode("") + value);
                            // The raw value is passed to the EventCache singleton, which restores
                            // its own state from it.
                            EventCache.Holder.INSTANCE.restoreEvents(value);
                            break;
                        case 28:
                            syncKey = value;
                            Logger2.logInfo(StringDecoder.decode("") + syncKey);
                            break;
                        case 30:
                            profileJson = value;
                            break;
                    }
                }
            }
        } catch (Throwable error) {
            Logger2.logThrowable(error);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This runs after the finally block, so the flag is set even when loading hit an error.
        loaded = true;
    }

    /**
     * Parses callShowConfig as a JSON object with two optional arrays and copies them into
     * allowedHosts and blockedHosts. A set is cleared and refilled only when its array is present,
     * so a missing key leaves that set unchanged. For example, a config holding only the first
     * array with two entries leaves allowedHosts with exactly those two and blockedHosts
     * untouched. Malformed JSON is logged and both sets keep their previous contents.
     */
    public static void parseCallShowConfig() {
        try {
            if (callShowConfig != null) {
                JSONObject configJson = new JSONObject(callShowConfig);
                JSONArray allowedArray = configJson.optJSONArray(StringDecoder.decode(""));
                JSONArray blockedArray = configJson.optJSONArray(StringDecoder.decode(""));
                if (allowedArray != null) {
                    // Clearing happens before filling, so a JSONException thrown partway through
                    // the loop leaves the set partly filled.
                    allowedHosts.clear();
                    for (int i = 0; i < allowedArray.length(); i++) {
                        allowedHosts.add(allowedArray.getString(i));
                    }
                }
                if (blockedArray != null) {
                    blockedHosts.clear();
                    for (int j = 0; j < blockedArray.length(); j++) {
                        blockedHosts.add(blockedArray.getString(j));
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * Builds a token from a random UUID with a decoded pattern removed, a decoded joining string,
     * and the device hash that init later compares. It is written to the store as type 0, which
     * loadFromDatabase reads back as deviceToken, and only when it differs from the current token.
     */
    public static void refreshDeviceToken() {
        String localHash = CryptoUtils.hashString(DeviceInfo.getDeviceInfo() + Build.MODEL, StringDecoder.decode(""));
        String token = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "") + StringDecoder.decode("") + localHash;
        AppContext2 appContext2 = AppContext2.Holder.INSTANCE;
        SqliteKeyStore keyStore = appContext2.keyStore;
        if (!TextUtils.equals(token, deviceToken)) {
            deviceToken = token;
            keyStore.insertRecord(0, token, true);
        }
        Logger.error(StringDecoder.decode("") + token);
    }

    /**
     * Each of the IV and key is loaded from the store or newly created, but only while its static
     * field is null, so repeated calls reuse the values already held. A new IV is 16 random bytes
     * stored Base64 as record type 10. A new key comes from a KeyGenerator initialised to 128
     * bits, and its encoded bytes are saved through storeBytes.
     */
    public static void ensureKeys(SqliteKeyStore store) {
        if (aesIv == null) {
            aesIv = store.getIv();
            if (aesIv == null) {
                byte[] randomIv = new SecureRandom().generateSeed(16);
                String base64Iv = new String(Base64.encode(randomIv, 0), StandardCharsets.UTF_8);
                store.insertRecord(10, "" + base64Iv, false);
                Logger2.logInfo(StringDecoder.decode("") + base64Iv);
                aesIv = new IvParameterSpec(randomIv);
            }
        }
        if (aesKey == null) {
            aesKey = store.getSecretKey();
            if (aesKey == null) {
                try {
                    String algorithm = StringDecoder.decode("");
                    SecureRandom secureRandom = CryptoUtils.secureRandom;
                    KeyGenerator keyGen = KeyGenerator.getInstance(algorithm);
                    keyGen.init(128);
                    SecretKey newKey = keyGen.generateKey();
                    aesKey = newKey;
                    byte[] keyBytes = newKey.getEncoded();
                    store.storeBytes(keyBytes);
                } catch (NoSuchAlgorithmException e) {
                    Logger2.logThrowable(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first part only when the input splits into exactly two parts; null, empty, or
     * any other count gives "". String.split drops trailing empty parts, so an input ending with
     * the delimiter yields one part and returns "".
     */
    public static String extractFirstPart(String input) {
        if (!TextUtils.isEmpty(input)) {
            String[] parts = input.split(StringDecoder.decode(""));
            if (parts.length == 2) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * In org.json, put with a null value removes the key, so a null accountName or accountId is
     * left out. If both are null the result is "{}".
     */
    public static String buildAccountJson() {
        JSONObject configJson = new JSONObject();
        try {
            configJson.put(StringDecoder.decode(""), AppConfig.accountName);
            configJson.put(StringDecoder.decode(""), AppConfig.accountId);
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        return configJson.toString();
    }
}

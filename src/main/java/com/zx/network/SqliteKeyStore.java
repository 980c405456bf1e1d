/*
 * Keeps typed string records in a one-table SQLite database. The integer type is the primary key,
 * so each type holds at most one value. Reads try decryption whenever a key and IV are configured
 * and fall back to the raw text, so plain and encrypted records share the table.
 */
package com.zx.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The module's record table: one text value per record type, sensitive values AES-encrypted with the
 * key and IV of {@link AppConfig} and stored Base64-encoded. The IV and the key are records too.
 */
public class SqliteKeyStore extends SQLiteOpenHelper {
    /**
     * Fixed slots in the type column: the key, the IV and the switch each occupy one row.
     */
    private static final int TYPE_KEY = 9;
    private static final int TYPE_IV = 10;
    private static final int TYPE_SWITCH = 5;
    private static final String TABLE = StringDecoder.decode("");
    private static final String COLUMN_TYPE = StringDecoder.decode("");
    private static final String COLUMN_VALUE = StringDecoder.decode("");
    private static final String CIPHER = StringDecoder.decode("");
    private static final String KEY_ALGORITHM = StringDecoder.decode("");

    public SQLiteDatabase database;

    /**
     * Schema version 1, with an onUpgrade that does nothing.
     */
    public SqliteKeyStore(Context context) {
        super(context, StringDecoder.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_TYPE + " INTEGER PRIMARY KEY, "
                + COLUMN_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openWritableDatabase() {
        return getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        // Opened on the first call and cached after that; the first open may create the file.
        if (database == null) {
            database = openWritableDatabase();
        }
        return database;
    }

    /** Stores a record, replacing the one of the same type; {@code encrypt}: AES + Base64. */
    public void insertRecord(int type, String value, boolean encrypt) {
        try {
            String stored = value;
            // A null value is stored as SQL NULL, even when encryption is asked for.
            if (encrypt && value != null) {
                byte[] cipher = CryptoUtils.encryptAes(CIPHER, AppConfig.aesKey, AppConfig.aesIv,
                        value.getBytes(StandardCharsets.UTF_8));
                stored = Base64.encodeToString(cipher, Base64.NO_WRAP);
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_TYPE, type);
            values.put(COLUMN_VALUE, stored);
            // CONFLICT_REPLACE on the primary key, so writing type 5 twice leaves only the second
            // value.
            getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /** The record of a type (decrypted when it was stored encrypted), or null. */
    public String getRecord(int type) {
        String value = readRaw(type);
        // Without a configured key or IV, every value comes back as stored.
        if (value == null || AppConfig.aesKey == null || AppConfig.aesIv == null) {
            return value;
        }
        try {
            byte[] plain = CryptoUtils.decryptAes(CIPHER, AppConfig.aesKey, AppConfig.aesIv,
                    Base64.decode(value, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return value;
        }
    }

    private String readRaw(int type) {
        // try-with-resources closes the cursor even on error; at most one row can match, because
        // the type is the primary key.
        try (Cursor cursor = getDatabase().query(TABLE, new String[]{COLUMN_VALUE}, COLUMN_TYPE + " = ?",
                new String[]{String.valueOf(type)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    /** The stored AES IV, or null. */
    public IvParameterSpec getIv() {
        // Read raw rather than through getRecord, so no decryption is tried on the key material.
        String value = readRaw(TYPE_IV);
        return value == null ? null : new IvParameterSpec(Base64.decode(value, Base64.DEFAULT));
    }

    /** The stored AES key, or null. */
    public SecretKey getSecretKey() {
        String value = readRaw(TYPE_KEY);
        return value == null ? null : new SecretKeySpec(Base64.decode(value, Base64.DEFAULT), KEY_ALGORITHM);
    }

    /** Stores the AES key. */
    public void storeBytes(byte[] keyBytes) {
        // Encoded with NO_WRAP and read back with DEFAULT, which decodes the same text.
        insertRecord(TYPE_KEY, Base64.encodeToString(keyBytes, Base64.NO_WRAP), false);
    }

    /** Stores the module's on/off switch (1 on, 0 off). */
    public void setVersion(int enabled) {
        // Stored plain; getRecord's decryption attempt fails on it, so it returns the digit as
        // written.
        insertRecord(TYPE_SWITCH, String.valueOf(enabled), false);
    }
}

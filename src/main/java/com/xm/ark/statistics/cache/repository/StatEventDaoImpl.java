/*
 * Implements the stat-event DAO on a Room database. Each write runs in its own transaction after
 * assertNotSuspendingTransaction, and each read maps cursor rows into Stat objects by column name.
 * The fixed-SQL writes reuse SharedSQLiteStatement objects built once in the constructor, acquired
 * before and released after every call. The two session-id updates compile a fresh statement sized
 * to the given list. Query text is obtained through StringDecoder.decode rather than held as
 * literals.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class StatEventDaoImpl implements StatEventDao {
    /**
     * Database that every statement and cursor in this class runs against, and whose transactions
     * wrap each write.
     */
    private final RoomDatabase __db;

    /**
     * Turns a Stat into one execution of the insert statement by binding its seven fields, then
     * running the statement.
     */
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

    /**
     * Shared statement for deleteUploaded, reused across calls through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUploaded;

    /**
     * Shared statement for resetUploadFlags, reused in the same way as the delete statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetUploadFlags;

    public StatEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Room calls each createQuery when it compiles the statement, so the SQL text is fetched
        // only when first needed.
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            public String createQuery() {
                final String _query = StringDecoder.decode("");
                if ((android.os.Build.BRAND).equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Stat value) {
                // Bind positions are fixed: 1 id, 2 sessionId, 3 eventName, 4 content, 5
                // statCacheTime, 6 uploadEnable, 7 uploadSuccess. They must stay in step with the
                // parameter order of the insert SQL.
                stmt.bindLong(1, value.id);
                // Null strings are bound as SQL NULL, because bindString does not accept null.
                if (value.sessionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                stmt.bindLong(5, value.statCacheTime);
                // Booleans are stored as integers, so uploadEnable true binds 1 and false binds 0.
                // getPendingStats reverses this with != 0.
                final int _tmp = value.uploadEnable ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1 = value.uploadSuccess ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        this.__preparedStmtOfDeleteUploaded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                String _query = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return _query;
            }
        };
        this.__preparedStmtOfResetUploadFlags = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                if ((android.os.Build.BRAND).equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return _query;
            }
        };
    }

    @Override
    public void resetUploadFlags() {
        // Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared statement, which is released in the finally block so later calls can
        // reuse it even when the update throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfResetUploadFlags.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction commits the update. If executeUpdateDelete
            // throws, this line is skipped and endTransaction rolls the change back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfResetUploadFlags.release(_stmt);
            for (int i=0; i<10; i++) {
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public List<Stat> getPendingStats() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        // Acquired with zero bind arguments because the query has no parameters. The pooled object
        // is handed back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The false flag returns the cursor directly instead of a copied one, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and reused for every
            // row. A missing column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // Capacity is set to the row count. When no rows match, the result is an empty list,
            // never null.
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                // Nullable text columns are checked with isNull so that a stored NULL becomes a
                // null field, not an empty string.
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.sessionId = null;
                } else {
                    _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.eventName = null;
                } else {
                    _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                final long _tmpStatCacheTime;
                _tmpStatCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                _item.statCacheTime = _tmpStatCacheTime;
                final int _tmpUploadEnable;
                _tmpUploadEnable = _cursor.getInt(_cursorIndexOfUploadEnable);
                // Any nonzero stored value counts as true, so 1 becomes true and 0 becomes false.
                _item.uploadEnable = _tmpUploadEnable != 0;
                final int _tmpUploadSuccess;
                _tmpUploadSuccess = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _item.uploadSuccess = _tmpUploadSuccess != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both run even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
            for (int i=0; i<10; i++) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public void markUploading(List<String> stats) {
        this.__db.assertNotSuspendingTransaction();
        // The SQL is built as a prefix, then one placeholder per id, then a suffix. For example,
        // three ids give "?,?,?" between the two parts. stats must not be null, since its size is
        // read here.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, stats.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // Compiled anew on every call rather than shared, because the placeholder count changes
        // with the list size.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        // SQLite bind indices start at 1, so the first id goes to position 1 and each later id to
        // the next position, in list order.
        int _argIndex = 1;
        for (String _item : stats) {
            // A null id is bound as SQL NULL and takes its own position, keeping later ids aligned
            // with their placeholders.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // All matching rows are updated in one transaction, so either every listed session changes
        // or none does.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public void markUploaded(List<String> stats) {
        // Follows the same steps as markUploading, differing only in the decoded SQL pieces around
        // the placeholders.
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, stats.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // A fresh statement per call, sized to this list, as in markUploading.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : stats) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Runs the update in one transaction, so on failure none of the listed rows change.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if ((android.os.Build.BRAND).equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void insert(Stat stat) {
        // The insert runs in its own transaction, so a failure in binding or executing leaves no
        // partial row.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter compiles its statement, binds the Stat through bind, and executes it.
            __insertionAdapterOfStat.insert(stat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public int countPending() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        // No bind arguments are needed for this count query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            // The count is read from column 0 of the first row. If the cursor has no rows, the
            // method returns 0 instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Cursor and query are freed in finally, on both the success path and the exception
            // path.
            _cursor.close();
            _statement.release();
            for (int i=0; i<10; i++) {
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void deleteUploaded() {
        this.__db.assertNotSuspendingTransaction();
        // Reuses the shared delete statement, which is released after the transaction ends.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteUploaded.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Committed only if the delete ran without throwing; otherwise endTransaction rolls
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returning the statement lets the next deleteUploaded call reuse it instead of
            // compiling again.
            this.__preparedStmtOfDeleteUploaded.release(_stmt);
            if ((android.os.Build.BRAND).equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}

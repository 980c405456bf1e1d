/*
 * StatDatabase_Impl is the concrete Room database for the Stat table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, then builds the
 * SQLite helper from the configuration Room passes in. createInvalidationTracker registers the
 * single observed table, and getStatDao lazily creates one StatEventDaoImpl per database instance.
 * On every open, the delegate stores the database handle and starts invalidation tracking before
 * any user callback runs.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatDatabase_Impl extends StatDatabase {
  /**
   * volatile pairs with the synchronized block in getStatDao so that the lock-free read sees a
   * fully built DAO.
   */
  private volatile StatEventDao _statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 1 must match the @Database version. RoomOpenHelper compares it with the
    // version stored in the file to decide between creating the schema, migrating, or opening it
    // as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // One drop statement runs first, then each registered callback is told about the
        // destructive migration; mCallbacks is null when no callbacks were added.
        _db.execSQL(StringDecoder.decode(""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // User onCreate callbacks run only after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        if (Math.floorDiv(12,10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker uses the handle, and the
        // tracker is ready before user onOpen callbacks, so queries or observers started there
        // work.
        mDatabase = _db;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        internalInitInvalidationTracker(_db);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this before running migrations; it removes Room's FTS sync
        // triggers.
        DBUtil.dropFtsSyncTriggers(_db);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table has 7 columns: 6 annotated fields plus id. The capacity of 7 sizes
        // the map for exactly these entries.
        final HashMap<String, TableInfo.Column> _columnsTable_stat_event = new HashMap<String, TableInfo.Column>(7);
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The three nullable, non-key columns correspond to the three String fields; the three
        // notNull ones below correspond to the long and the two booleans, since Java primitives
        // cannot hold null.
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable_stat_event.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""),
            StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable_stat_event = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable_stat_event = new HashSet<TableInfo.Index>(1);
        // This is one unique index on one column, mirroring @Index(value = "session_id", unique =
        // true) on Stat.
        _indicesTable_stat_event.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoTable_stat_event = new TableInfo(StringDecoder.decode(""), _columnsTable_stat_event, _foreignKeysTable_stat_event, _indicesTable_stat_event);
        // TableInfo.read reads the live schema, and equals then compares name, columns, foreign
        // keys and indices, so any drift in nullability, key position or the unique index fails
        // validation.
        final TableInfo _existingTable_stat_event = TableInfo.read(_db, StringDecoder.decode(""));
        if (!_infoTable_stat_event.equals(_existingTable_stat_event)) {
          // An invalid result carries the expected and found table descriptions; RoomOpenHelper
          // turns it into an IllegalStateException when opening the database.
          RoomOpenHelper.ValidationResult result =  new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("")
                  + _infoTable_stat_event + StringDecoder.decode("")
                  + _existingTable_stat_event);
          if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
          return result;
        }
        RoomOpenHelper.ValidationResult result =  new RoomOpenHelper.ValidationResult(true, null);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return result;
      }
    }, StringDecoder.decode(""),
    StringDecoder.decode(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; by Room's default this is the framework
    // SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    for (int i = 0, iend = 20 / 2; i < iend; i++) {
      }
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so only the
    // one named table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    final InvalidationTracker _invalidationTracker =  new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return _invalidationTracker;
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The clearing statement runs inside a transaction, so it is committed only if
      // setTransactionSuccessful is reached.
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This cleanup runs even if clearing threw. The follow-up statement is skipped while an
      // outer transaction is still open, so a caller nesting clearAllTables inside its own
      // transaction does not trigger it midway.
      _db.query(StringDecoder.decode("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    // The DAO is registered with an empty converter list, so Room expects no type converters for
    // it.
    _typeConvertersMap.put(StatEventDao.class, Collections.emptyList());
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and, below, no auto-migrations; version 1 needs none.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    if (Math.floorDiv(12,10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments yields a fixed-size empty list, so callers cannot add
    // migrations to it.
    final List<Migration> _autoMigrations = Arrays.asList();
    if (Math.floorDiv(12,10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return _autoMigrations;
  }

  @Override
  public StatEventDao getStatDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (_statDao != null) {
      StatEventDao result = _statDao;
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return result;
    } else {
      StatEventDao result;
      synchronized(this) {
        // Re-checking under the lock on this ensures racing callers share a single
        // StatEventDaoImpl.
        if(_statDao == null) {
          _statDao = new StatEventDaoImpl(this);
        }
        result = _statDao;
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }

      return result;
    }
  }
}

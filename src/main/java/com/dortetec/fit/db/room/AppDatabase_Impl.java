/*
 * Implements the abstract database by supplying three things: the open helper that creates,
 * upgrades and checks the schema, the table list for change tracking, and the four DAO instances.
 * createOpenHelper wraps a RoomOpenHelper delegate for version 2 in a SupportSQLiteOpenHelper
 * built by the configured factory. Table creation, callback dispatch and the checks after a
 * migration all run through that delegate. The DAO getters create each DAO once per database
 * object and return that same DAO on later calls, and all four use this object as their lock.
 */
package com.dortetec.fit.db.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dortetec.fit.db.room.dao.ActivityDao;
import com.dortetec.fit.db.room.dao.ActivityDao_Impl;
import com.dortetec.fit.db.room.dao.HeartRateDao;
import com.dortetec.fit.db.room.dao.HeartRateDao_Impl;
import com.dortetec.fit.db.room.dao.SleepDao;
import com.dortetec.fit.db.room.dao.SleepDao_Impl;
import com.dortetec.fit.db.room.dao.StepsDao;
import com.dortetec.fit.db.room.dao.StepsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread reading a non-null DAO without taking the lock sees a fully built
   * object; the same holds for the three fields below.
   */
  private volatile ActivityDao _activityDao;

  private volatile HeartRateDao _heartRateDao;

  private volatile StepsDao _stepsDao;

  private volatile SleepDao _sleepDao;

  /**
   * The identity hash passed with the delegate is the same string written into room_master_table.
   * If the stored hash differs from it, Room treats the file's schema as not matching this code.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 given to the delegate becomes the helper's target version, so a file at version 1
    // triggers an upgrade and a new file triggers createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These definitions match the _new tables that the version 1 to 2 migration builds, so
        // fresh installs and upgraded files end up with the same schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`id` INTEGER NOT NULL, `recorded` INTEGER, `uploaded` INTEGER NOT NULL, `type` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `avgHrValue` INTEGER NOT NULL, `maxHrValue` INTEGER NOT NULL, `burnFatMin` INTEGER NOT NULL, `aerobicMin` INTEGER NOT NULL, `limitMin` INTEGER NOT NULL, `averageSpeed` REAL NOT NULL, `speed` REAL NOT NULL, `items` TEXT, `map` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRate` (`id` INTEGER NOT NULL, `recorded` INTEGER, `uploaded` INTEGER NOT NULL, `aerobicMin` INTEGER NOT NULL, `aerobicThreshold` INTEGER NOT NULL, `burnFatMin` INTEGER NOT NULL, `burnFatThreshold` INTEGER NOT NULL, `limitMin` INTEGER NOT NULL, `limitThreshold` INTEGER NOT NULL, `silentHeart` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `items` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Steps` (`id` INTEGER NOT NULL, `recorded` INTEGER, `uploaded` INTEGER NOT NULL, `timeSpace` INTEGER NOT NULL, `totalActiveTime` INTEGER NOT NULL, `totalCalorie` INTEGER NOT NULL, `totalDistance` INTEGER NOT NULL, `totalStepCount` INTEGER NOT NULL, `items` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sleep` (`idx` INTEGER NOT NULL, `dId` INTEGER NOT NULL, `sDId` INTEGER NOT NULL, `next` INTEGER NOT NULL, `previous` INTEGER NOT NULL, `recorded` INTEGER, `uploaded` INTEGER NOT NULL, `awakeCount` INTEGER NOT NULL, `deepSleepCount` INTEGER NOT NULL, `deepSleepMinutes` INTEGER NOT NULL, `lightSleepCount` INTEGER NOT NULL, `lightSleepMinutes` INTEGER NOT NULL, `sleepEndedTimeH` INTEGER NOT NULL, `sleepEndedTimeM` INTEGER NOT NULL, `totalSleepMinutes` INTEGER NOT NULL, `items` TEXT, PRIMARY KEY(`idx`))");
        // The only row written here uses id 42, and INSERT OR REPLACE overwrites that row on later
        // runs rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"20f748dc2acfb9a788b3c7c2d74edd8b\")");
      }

      // Drops the four entity tables but leaves room_master_table, whose hash row is overwritten
      // when createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Activity`");
        _db.execSQL("DROP TABLE IF EXISTS `HeartRate`");
        _db.execSQL("DROP TABLE IF EXISTS `Steps`");
        _db.execSQL("DROP TABLE IF EXISTS `Sleep`");
      }

      // Runs only when the file is first created and passes the database to each registered
      // callback in list order; with no callback list it does nothing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are both set before any callback runs, so a
      // callback that works with the database finds them ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration: it builds the expected layout of each table and compares it with
      // the layout read from the file. It throws on the first table that differs, so the tables
      // after that one are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity matches the column count. Each Column gives the name, the SQL type, whether
        // the column is NOT NULL, and its place in the primary key: 1 for the single key column
        // and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(17);
        _columnsActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // recorded is the only nullable INTEGER, matching the column that lacks NOT NULL in both
        // CREATE statements. Had the migration declared it NOT NULL, this entry with false would
        // not equal what TableInfo.read finds, and the check would throw.
        _columnsActivity.put("recorded", new TableInfo.Column("recorded", "INTEGER", false, 0));
        _columnsActivity.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        _columnsActivity.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsActivity.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0));
        _columnsActivity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsActivity.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0));
        _columnsActivity.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0));
        _columnsActivity.put("avgHrValue", new TableInfo.Column("avgHrValue", "INTEGER", true, 0));
        _columnsActivity.put("maxHrValue", new TableInfo.Column("maxHrValue", "INTEGER", true, 0));
        _columnsActivity.put("burnFatMin", new TableInfo.Column("burnFatMin", "INTEGER", true, 0));
        _columnsActivity.put("aerobicMin", new TableInfo.Column("aerobicMin", "INTEGER", true, 0));
        _columnsActivity.put("limitMin", new TableInfo.Column("limitMin", "INTEGER", true, 0));
        _columnsActivity.put("averageSpeed", new TableInfo.Column("averageSpeed", "REAL", true, 0));
        _columnsActivity.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
        _columnsActivity.put("items", new TableInfo.Column("items", "TEXT", false, 0));
        _columnsActivity.put("map", new TableInfo.Column("map", "TEXT", false, 0));
        // Empty sets mean the table is expected to have no foreign keys, so a foreign key found in
        // the file makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(_db, "Activity");
        // The message carries both layouts, so a failing upgrade shows which column differs.
        if (! _infoActivity.equals(_existingActivity)) {
          throw new IllegalStateException("Migration didn't properly handle Activity(com.dortetec.fit.db.room.entity.Activity).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        // HeartRate is checked only once Activity has passed.
        final HashMap<String, TableInfo.Column> _columnsHeartRate = new HashMap<String, TableInfo.Column>(12);
        _columnsHeartRate.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHeartRate.put("recorded", new TableInfo.Column("recorded", "INTEGER", false, 0));
        _columnsHeartRate.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        _columnsHeartRate.put("aerobicMin", new TableInfo.Column("aerobicMin", "INTEGER", true, 0));
        _columnsHeartRate.put("aerobicThreshold", new TableInfo.Column("aerobicThreshold", "INTEGER", true, 0));
        _columnsHeartRate.put("burnFatMin", new TableInfo.Column("burnFatMin", "INTEGER", true, 0));
        _columnsHeartRate.put("burnFatThreshold", new TableInfo.Column("burnFatThreshold", "INTEGER", true, 0));
        _columnsHeartRate.put("limitMin", new TableInfo.Column("limitMin", "INTEGER", true, 0));
        _columnsHeartRate.put("limitThreshold", new TableInfo.Column("limitThreshold", "INTEGER", true, 0));
        _columnsHeartRate.put("silentHeart", new TableInfo.Column("silentHeart", "INTEGER", true, 0));
        _columnsHeartRate.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsHeartRate.put("items", new TableInfo.Column("items", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartRate = new TableInfo("HeartRate", _columnsHeartRate, _foreignKeysHeartRate, _indicesHeartRate);
        final TableInfo _existingHeartRate = TableInfo.read(_db, "HeartRate");
        if (! _infoHeartRate.equals(_existingHeartRate)) {
          throw new IllegalStateException("Migration didn't properly handle HeartRate(com.dortetec.fit.db.room.entity.HeartRate).\n"
                  + " Expected:\n" + _infoHeartRate + "\n"
                  + " Found:\n" + _existingHeartRate);
        }
        final HashMap<String, TableInfo.Column> _columnsSteps = new HashMap<String, TableInfo.Column>(9);
        _columnsSteps.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSteps.put("recorded", new TableInfo.Column("recorded", "INTEGER", false, 0));
        _columnsSteps.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        _columnsSteps.put("timeSpace", new TableInfo.Column("timeSpace", "INTEGER", true, 0));
        _columnsSteps.put("totalActiveTime", new TableInfo.Column("totalActiveTime", "INTEGER", true, 0));
        _columnsSteps.put("totalCalorie", new TableInfo.Column("totalCalorie", "INTEGER", true, 0));
        _columnsSteps.put("totalDistance", new TableInfo.Column("totalDistance", "INTEGER", true, 0));
        _columnsSteps.put("totalStepCount", new TableInfo.Column("totalStepCount", "INTEGER", true, 0));
        _columnsSteps.put("items", new TableInfo.Column("items", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSteps = new TableInfo("Steps", _columnsSteps, _foreignKeysSteps, _indicesSteps);
        final TableInfo _existingSteps = TableInfo.read(_db, "Steps");
        if (! _infoSteps.equals(_existingSteps)) {
          throw new IllegalStateException("Migration didn't properly handle Steps(com.dortetec.fit.db.room.entity.Steps).\n"
                  + " Expected:\n" + _infoSteps + "\n"
                  + " Found:\n" + _existingSteps);
        }
        final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(16);
        // Sleep is keyed on idx rather than id, so idx carries primary key position 1 here.
        _columnsSleep.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1));
        _columnsSleep.put("dId", new TableInfo.Column("dId", "INTEGER", true, 0));
        _columnsSleep.put("sDId", new TableInfo.Column("sDId", "INTEGER", true, 0));
        _columnsSleep.put("next", new TableInfo.Column("next", "INTEGER", true, 0));
        _columnsSleep.put("previous", new TableInfo.Column("previous", "INTEGER", true, 0));
        _columnsSleep.put("recorded", new TableInfo.Column("recorded", "INTEGER", false, 0));
        _columnsSleep.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        _columnsSleep.put("awakeCount", new TableInfo.Column("awakeCount", "INTEGER", true, 0));
        _columnsSleep.put("deepSleepCount", new TableInfo.Column("deepSleepCount", "INTEGER", true, 0));
        _columnsSleep.put("deepSleepMinutes", new TableInfo.Column("deepSleepMinutes", "INTEGER", true, 0));
        _columnsSleep.put("lightSleepCount", new TableInfo.Column("lightSleepCount", "INTEGER", true, 0));
        _columnsSleep.put("lightSleepMinutes", new TableInfo.Column("lightSleepMinutes", "INTEGER", true, 0));
        _columnsSleep.put("sleepEndedTimeH", new TableInfo.Column("sleepEndedTimeH", "INTEGER", true, 0));
        _columnsSleep.put("sleepEndedTimeM", new TableInfo.Column("sleepEndedTimeM", "INTEGER", true, 0));
        _columnsSleep.put("totalSleepMinutes", new TableInfo.Column("totalSleepMinutes", "INTEGER", true, 0));
        _columnsSleep.put("items", new TableInfo.Column("items", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleep = new TableInfo("Sleep", _columnsSleep, _foreignKeysSleep, _indicesSleep);
        final TableInfo _existingSleep = TableInfo.read(_db, "Sleep");
        if (! _infoSleep.equals(_existingSleep)) {
          throw new IllegalStateException("Migration didn't properly handle Sleep(com.dortetec.fit.db.room.entity.Sleep).\n"
                  + " Expected:\n" + _infoSleep + "\n"
                  + " Found:\n" + _existingSleep);
        }
      }
    }, "20f748dc2acfb9a788b3c7c2d74edd8b");
    // The file name comes from the configuration, which holds the name given to the builder in
    // AppDatabase. The callback above drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory comes from the configuration, so the SQLite layer in use is chosen by whoever
    // built the database, not by this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers are told of changes only for the tables named here, so an entity table left off this
   * list would change without notifying them.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Activity","HeartRate","Steps","Sleep");
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second null check
   * inside the lock stops two threads that both saw null from making two DAOs.
   */
  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  /**
   * Same pattern as activityDao, locking on this database object.
   */
  @Override
  public HeartRateDao heartRateDao() {
    if (_heartRateDao != null) {
      return _heartRateDao;
    } else {
      synchronized(this) {
        if(_heartRateDao == null) {
          _heartRateDao = new HeartRateDao_Impl(this);
        }
        return _heartRateDao;
      }
    }
  }

  /**
   * Same pattern again; once built, the same StepsDao is returned on every later call.
   */
  @Override
  public StepsDao stepsDao() {
    if (_stepsDao != null) {
      return _stepsDao;
    } else {
      synchronized(this) {
        if(_stepsDao == null) {
          _stepsDao = new StepsDao_Impl(this);
        }
        return _stepsDao;
      }
    }
  }

  /**
   * Same pattern; the lock on this object is shared with the other three getters, so only one
   * getter at a time can be creating its DAO.
   */
  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }
}

/*
 * Declares the Room database over four entity tables at schema version 2 and hands out one shared
 * instance of it. getDatabase builds that instance on its first call and registers MIGRATION_1_2,
 * and callers reach each table through the abstract DAO accessors. When an existing version 1 file
 * is opened, Room runs the migration. The migration builds replacement tables, copies the rows
 * into them, drops the old tables and renames the new ones into place.
 */
package com.dortetec.fit.db.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dortetec.fit.db.room.dao.ActivityDao;
import com.dortetec.fit.db.room.dao.HeartRateDao;
import com.dortetec.fit.db.room.dao.SleepDao;
import com.dortetec.fit.db.room.dao.StepsDao;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.Steps;

/**
 * The version here must stay equal to the target of the last registered migration; raising it
 * without adding a matching Migration leaves Room no path from the stored version, and opening the
 * database then fails.
 */
@Database(entities = {Activity.class, HeartRate.class, Steps.class, Sleep.class}, version = 2)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
  // Set lazily by getDatabase and never cleared, so every caller after the first shares the same
  // database object.
  private static AppDatabase instance;

  // Synchronized on the class so that two threads calling at once cannot both see null and build
  // two databases on the same file. The application context is used so the singleton does not keep
  // a shorter-lived context alive.
  public static synchronized AppDatabase getDatabase(Context context) {
    if (instance == null) {
      // MIGRATION_1_2 is a static final field set when the class initializes, so it is already
      // non-null by the time this runs, even though it is declared further down.
      instance = Room.databaseBuilder(context.getApplicationContext(),
          AppDatabase.class, "hug_fit").addMigrations(MIGRATION_1_2).build();
    }
    return instance;
  }

  // Room supplies the implementations of these accessors; each one returns the DAO for one of the
  // entity tables listed in the annotation.
  public abstract ActivityDao activityDao();

  public abstract HeartRateDao heartRateDao();

  public abstract StepsDao stepsDao();

  public abstract SleepDao sleepDao();

  // Rebuilds all tables for schema version 2 and copies their rows over
  private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    // Room calls this on an upgrade from version 1. Each CREATE column list must match the schema
    // check that runs after the migration, down to type and NOT NULL, or opening fails after the
    // copy.
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // Room sets this pragma inside a transaction when the database opens, which SQLite refuses
      // once the renames below have opened the temp database. Set here first, Room's call then
      // changes nothing.
      database.execSQL("PRAGMA temp_store = MEMORY");
      database.execSQL("CREATE TABLE IF NOT EXISTS Activity_new (id INTEGER NOT NULL, recorded INTEGER, uploaded INTEGER NOT NULL, type INTEGER NOT NULL, steps INTEGER NOT NULL, duration INTEGER NOT NULL, calories INTEGER NOT NULL, distance INTEGER NOT NULL, avgHrValue INTEGER NOT NULL, maxHrValue INTEGER NOT NULL, burnFatMin INTEGER NOT NULL, aerobicMin INTEGER NOT NULL, limitMin INTEGER NOT NULL, averageSpeed REAL NOT NULL, speed REAL NOT NULL, items TEXT, map TEXT, PRIMARY KEY(id))");
      database.execSQL("CREATE TABLE IF NOT EXISTS HeartRate_new (id INTEGER NOT NULL, recorded INTEGER, uploaded INTEGER NOT NULL, aerobicMin INTEGER NOT NULL, aerobicThreshold INTEGER NOT NULL, burnFatMin INTEGER NOT NULL, burnFatThreshold INTEGER NOT NULL, limitMin INTEGER NOT NULL, limitThreshold INTEGER NOT NULL, silentHeart INTEGER NOT NULL, startTime INTEGER NOT NULL, items TEXT, PRIMARY KEY(id))");
      database.execSQL("CREATE TABLE IF NOT EXISTS Steps_new (id INTEGER NOT NULL, recorded INTEGER, uploaded INTEGER NOT NULL, timeSpace INTEGER NOT NULL, totalActiveTime INTEGER NOT NULL, totalCalorie INTEGER NOT NULL, totalDistance INTEGER NOT NULL, totalStepCount INTEGER NOT NULL, items TEXT, PRIMARY KEY(id))");
      database.execSQL("CREATE TABLE IF NOT EXISTS Sleep_new (idx INTEGER NOT NULL, dId INTEGER NOT NULL, sDId INTEGER NOT NULL, next INTEGER NOT NULL, previous INTEGER NOT NULL, recorded INTEGER, uploaded INTEGER NOT NULL, awakeCount INTEGER NOT NULL, deepSleepCount INTEGER NOT NULL, deepSleepMinutes INTEGER NOT NULL, lightSleepCount INTEGER NOT NULL, lightSleepMinutes INTEGER NOT NULL, sleepEndedTimeH INTEGER NOT NULL, sleepEndedTimeM INTEGER NOT NULL, totalSleepMinutes INTEGER NOT NULL, items TEXT, PRIMARY KEY(idx))");

      // Columns are named on both sides, so each old table must still have every listed column. A
      // missing column, or a row that breaks the new NOT NULL or primary key rules, makes the
      // INSERT fail and stops the migration.
      database.execSQL("INSERT INTO Activity_new(id, recorded, uploaded, type, steps, duration, calories, distance, avgHrValue, maxHrValue, burnFatMin, aerobicMin, limitMin, averageSpeed, speed, items, map) SELECT id, recorded, uploaded, type, steps, duration, calories, distance, avgHrValue, maxHrValue, burnFatMin, aerobicMin, limitMin, averageSpeed, speed, items, map FROM Activity");
      database.execSQL("INSERT INTO HeartRate_new(id, recorded, uploaded, aerobicMin, aerobicThreshold, burnFatMin, burnFatThreshold, limitMin, limitThreshold, silentHeart, startTime, items) SELECT id, recorded, uploaded, aerobicMin, aerobicThreshold, burnFatMin, burnFatThreshold, limitMin, limitThreshold, silentHeart, startTime, items FROM HeartRate");
      database.execSQL("INSERT INTO Steps_new(id, recorded, uploaded, timeSpace, totalActiveTime, totalCalorie, totalDistance, totalStepCount, items) SELECT id, recorded, uploaded, timeSpace, totalActiveTime, totalCalorie, totalDistance, totalStepCount, items FROM Steps");
      database.execSQL("INSERT INTO Sleep_new(idx, dId, sDId, next, previous, recorded, uploaded, awakeCount, deepSleepCount, deepSleepMinutes, lightSleepCount, lightSleepMinutes, sleepEndedTimeH, sleepEndedTimeM, totalSleepMinutes, items) SELECT idx, dId, sDId, next, previous, recorded, uploaded, awakeCount, deepSleepCount, deepSleepMinutes, lightSleepCount, lightSleepMinutes, sleepEndedTimeH, sleepEndedTimeM, totalSleepMinutes, items FROM Sleep");

      // The drops come only after all four copies, so the old rows stay in place until they exist
      // in the new tables.
      database.execSQL("DROP TABLE Activity");
      database.execSQL("DROP TABLE HeartRate");
      database.execSQL("DROP TABLE Steps");
      database.execSQL("DROP TABLE Sleep");

      // The renames must follow the drops, because the target names stay taken until the old
      // tables are gone.
      database.execSQL("ALTER TABLE Activity_new RENAME TO Activity");
      database.execSQL("ALTER TABLE HeartRate_new RENAME TO HeartRate");
      database.execSQL("ALTER TABLE Steps_new RENAME TO Steps");
      database.execSQL("ALTER TABLE Sleep_new RENAME TO Sleep");
    }
  };
}

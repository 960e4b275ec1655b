/*
 * Maps Activity objects to and from the Activity table of a Room database, implementing
 * ActivityDao. Four writes (insert, delete by id, update by id, delete all) use statements built
 * once in the constructor, and each DAO call runs in its own transaction, so a failure anywhere in
 * a multi-element call undoes the whole call. Reads build a SQL string, bind arguments by
 * position, and copy each cursor row into a new Activity column by column, passing the date, list
 * and string-list columns through Converters. The LiveData variants bind their arguments once,
 * then rerun the same query whenever Room's invalidation tracker reports a change to the Activity
 * table, and they hold the query until the holder is finalized.
 */
package com.dortetec.fit.db.room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.dortetec.fit.db.room.Converters;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.ActivityHeartRateData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements every ActivityDao operation against one RoomDatabase. The adapter fields are declared
 * with raw types, so calling insert, handle or handleMultiple with Activity arguments would raise
 * unchecked warnings, which the annotation silences. Each write method brackets its work with
 * beginTransaction, setTransactionSuccessful and endTransaction. Each read method acquires a
 * RoomSQLiteQuery from Room's pool and must hand it back with release. In getAll, getActivity and
 * getUnsavedActivityData this happens in a finally block. In the LiveData methods it happens in
 * finalize.
 */
@SuppressWarnings("unchecked")
public class ActivityDao_Impl implements ActivityDao {
  /**
   * Database every statement, query and transaction here runs against; its invalidation tracker
   * also drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT for whole Activity rows. Its bind method must fill positions 1 to 17 in the
   * same order as the column list in createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivity;

  /**
   * Reusable DELETE keyed only on id; no other field of the passed Activity affects which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivity;

  /**
   * Reusable UPDATE that rewrites all 17 columns of the row whose id matches, binding 18 values in
   * total.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfActivity;

  /**
   * Shared statement for deleting every row. It is acquired and released around each call so one
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptyActivity;

  /**
   * Only wires the adapters to the database. No SQL runs here; Room compiles each statement when
   * it is first acquired, so errors in the SQL text surface on first use rather than at
   * construction.
   */
  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivity = new EntityInsertionAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the row. The order of the backticked columns fixes the bind
        // positions used below.
        return "INSERT OR ABORT INTO `Activity`(`id`,`recorded`,`uploaded`,`type`,`steps`,`duration`,`calories`,`distance`,`avgHrValue`,`maxHrValue`,`burnFatMin`,`aerobicMin`,`limitMin`,`averageSpeed`,`speed`,`items`,`map`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // The id is written as supplied rather than left for SQLite to assign, so the caller's
        // Activity decides which id the row gets.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The date goes through the converter to a Long. When the converter yields null the column
        // gets SQL NULL, because bindLong cannot take a null.
        _tmp = Converters.dateToTimestamp(value.getRecorded());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0. The read paths treat any nonzero value as true, so a
        // row holding 2 would also read back as uploaded.
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Positions 4 to 13 take int getters widened to long by bindLong; the read side narrows
        // them back with getInt.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getSteps());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getCalories());
        stmt.bindLong(8, value.getDistance());
        stmt.bindLong(9, value.getAvgHrValue());
        stmt.bindLong(10, value.getMaxHrValue());
        stmt.bindLong(11, value.getBurnFatMin());
        stmt.bindLong(12, value.getAerobicMin());
        stmt.bindLong(13, value.getLimitMin());
        // Both speeds are bound as doubles and read back with getFloat, so they round-trip at
        // float precision.
        stmt.bindDouble(14, value.getAverageSpeed());
        stmt.bindDouble(15, value.getSpeed());
        final String _tmp_2;
        // The heart-rate list is stored as one string produced by the converter; a null result
        // becomes SQL NULL instead of the text "null".
        _tmp_2 = Converters.ActivityHeartRateDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        // The map list is flattened to a single string the same way, with the same null handling,
        // at the last insert position.
        _tmp_3 = Converters.StringListToString(value.getMap());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters. If no row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `Activity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // Position 1 is the only placeholder, filled with the entity's id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including id. Because the SET id and the WHERE id take the
        // same value, the row keeps its id. A row that does not exist is not created; zero rows
        // change.
        return "UPDATE OR ABORT `Activity` SET `id` = ?,`recorded` = ?,`uploaded` = ?,`type` = ?,`steps` = ?,`duration` = ?,`calories` = ?,`distance` = ?,`avgHrValue` = ?,`maxHrValue` = ?,`burnFatMin` = ?,`aerobicMin` = ?,`limitMin` = ?,`averageSpeed` = ?,`speed` = ?,`items` = ?,`map` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // Positions 1 to 17 mirror the insert binding exactly, so a column added to one bind
        // method must also be added to the other.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getRecorded());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getSteps());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getCalories());
        stmt.bindLong(8, value.getDistance());
        stmt.bindLong(9, value.getAvgHrValue());
        stmt.bindLong(10, value.getMaxHrValue());
        stmt.bindLong(11, value.getBurnFatMin());
        stmt.bindLong(12, value.getAerobicMin());
        stmt.bindLong(13, value.getLimitMin());
        stmt.bindDouble(14, value.getAverageSpeed());
        stmt.bindDouble(15, value.getSpeed());
        final String _tmp_2;
        _tmp_2 = Converters.ActivityHeartRateDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.StringListToString(value.getMap());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        // The WHERE placeholder takes the same id as position 1. This statement therefore cannot
        // move a row to a different id; it only rewrites the row already stored under that id.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfEmptyActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed in one statement.
        final String _query = "DELETE FROM Activity";
        return _query;
      }
    };
  }

  /**
   * All elements go in one transaction. Example: three activities where the second breaks a
   * constraint. The insert throws, setTransactionSuccessful is skipped, and endTransaction in
   * finally rolls back the first insert too, so none of the three is stored. An empty array
   * commits an empty transaction.
   */
  @Override
  public void insertAll(final Activity... activity) {
    __db.beginTransaction();
    try {
      // The adapter runs its shared INSERT once per array element, rebinding each time.
      __insertionAdapterOfActivity.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows removed, but the count is dropped here, so a caller cannot
   * tell whether any row matched the id.
   */
  @Override
  public void delete(final Activity activity) {
    __db.beginTransaction();
    try {
      // Executes the DELETE with the entity's id bound; other fields of the entity are ignored.
      __deletionAdapterOfActivity.handle(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity update inside its own transaction. The affected-row count from handle is
   * discarded, so updating an id that is not stored silently does nothing.
   */
  @Override
  public void update(final Activity activity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfActivity.handle(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of update. handleMultiple applies the UPDATE to each element in turn, and the
   * surrounding transaction makes it all-or-nothing: if any element throws, earlier updates in the
   * same call are rolled back.
   */
  @Override
  public void update(final Activity... activity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfActivity.handleMultiple(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyActivity() {
    // The shared statement is acquired before the transaction opens, so the transaction never
    // starts if acquiring it fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyActivity.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count returned here is not passed on; emptyActivity returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs first and commits only if setTransactionSuccessful was reached; the
      // statement is released afterwards so it returns to the shared slot even when the delete
      // threw.
      __db.endTransaction();
      __preparedStmtOfEmptyActivity.release(_stmt);
    }
  }

  /**
   * Returns every row with no ORDER BY, so list order is whatever SQLite yields. The query runs
   * synchronously on the calling thread.
   */
  @Override
  public List<Activity> getAll() {
    final String _sql = "SELECT * FROM Activity";
    // Zero bind arguments; the query object comes from Room's pool and goes back in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once per query, not once per row. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks a named column, for example a missing
      // map column after a schema change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
      final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
      // Capacity is preset from the row count, so the list does not grow while rows are added.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row. With no rows the
      // loop never runs and an empty list, never null, is returned.
      while(_cursor.moveToNext()) {
        final Activity _item;
        _item = new Activity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Date _tmpRecorded;
        final Long _tmp;
        // getLong cannot report SQL NULL, so the column is tested first. This keeps a NULL
        // recorded value distinct from a stored zero when it reaches the converter.
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecorded);
        }
        _tmpRecorded = Converters.fromTimestamp(_tmp);
        _item.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value maps to true; only an exact 0 maps to false.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpAvgHrValue;
        _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
        _item.setAvgHrValue(_tmpAvgHrValue);
        final int _tmpMaxHrValue;
        _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
        _item.setMaxHrValue(_tmpMaxHrValue);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _item.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _item.setAerobicMin(_tmpAerobicMin);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _item.setLimitMin(_tmpLimitMin);
        final float _tmpAverageSpeed;
        _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
        _item.setAverageSpeed(_tmpAverageSpeed);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final List<ActivityHeartRateData> _tmpItems;
        // getString returns null for a NULL column, and that null goes to the converter unchanged.
        // What the Activity ends up holding then depends on the converter.
        _tmpItems = Converters.stringToActivityHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        final List<String> _tmpMap;
        _tmpMap = Converters.stringToStringList(_cursor.getString(_cursorIndexOfMap));
        _item.setMap(_tmpMap);
        // Each row gets its own new Activity, so no instance is shared between list entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool; both steps run even if
      // mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Activity by id and returns null when no row matches.
   */
  @Override
  public Activity getActivity(final long id) {
    final String _sql = "SELECT * FROM Activity WHERE id = ?";
    // One placeholder, so the pooled query is sized for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Position 1 is the only placeholder in the WHERE clause.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
      final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
      final Activity _result;
      // Only the first row is mapped. If several rows shared the id, the rest would be ignored; if
      // none match, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Activity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Date _tmpRecorded;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecorded);
        }
        _tmpRecorded = Converters.fromTimestamp(_tmp);
        _result.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        _result.setUploaded(_tmpUploaded);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        _result.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final int _tmpAvgHrValue;
        _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
        _result.setAvgHrValue(_tmpAvgHrValue);
        final int _tmpMaxHrValue;
        _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
        _result.setMaxHrValue(_tmpMaxHrValue);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _result.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _result.setAerobicMin(_tmpAerobicMin);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _result.setLimitMin(_tmpLimitMin);
        final float _tmpAverageSpeed;
        _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
        _result.setAverageSpeed(_tmpAverageSpeed);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final String _tmp_2;
        // Unlike the list methods, the raw strings are kept in locals before conversion; the
        // behavior is the same.
        _tmp_2 = _cursor.getString(_cursorIndexOfItems);
        final List<ActivityHeartRateData> _tmpItems;
        _tmpItems = Converters.stringToActivityHeartRateDataList(_tmp_2);
        _result.setItems(_tmpItems);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfMap);
        final List<String> _tmpMap;
        _tmpMap = Converters.stringToStringList(_tmp_3);
        _result.setMap(_tmpMap);
      } else {
        // A missing row is reported as null rather than by an exception, so callers must
        // null-check.
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as getAll; both steps run even when the row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable single-row lookup. The id is bound once, when this method is called; the returned
   * LiveData keeps watching that id.
   */
  @Override
  public LiveData<Activity> getActivityAsLive(final long id) {
    final String _sql = "SELECT * FROM Activity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active
    // and again after each invalidate, posting every result to observers.
    return new ComputableLiveData<Activity>() {
      private Observer _observer;

      @Override
      protected Activity compute() {
        // The observer is created once, on the first compute, not per recomputation; the null
        // check keeps later computes from registering it again.
        if (_observer == null) {
          // The observer is keyed to the whole Activity table, so any write to it from any DAO
          // call, even to an unrelated row, triggers a recompute.
          _observer = new Observer("Activity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the computed value stale, which makes ComputableLiveData run compute again.
              invalidate();
            }
          };
          // The tracker holds the observer only weakly; the _observer field is what keeps it
          // reachable. Without that field it could be garbage collected and updates would stop
          // arriving.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reuses the same bound query. Only the cursor is new each time.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
          final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
          final Activity _result;
          // If the id is absent, null is posted. A later insert of that id invalidates the table,
          // and the next compute delivers the row.
          if(_cursor.moveToFirst()) {
            _result = new Activity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Date _tmpRecorded;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _result.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _result.setUploaded(_tmpUploaded);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _result.setSteps(_tmpSteps);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            _result.setCalories(_tmpCalories);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _result.setDistance(_tmpDistance);
            final int _tmpAvgHrValue;
            _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
            _result.setAvgHrValue(_tmpAvgHrValue);
            final int _tmpMaxHrValue;
            _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
            _result.setMaxHrValue(_tmpMaxHrValue);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _result.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _result.setAerobicMin(_tmpAerobicMin);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _result.setLimitMin(_tmpLimitMin);
            final float _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
            _result.setAverageSpeed(_tmpAverageSpeed);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _result.setSpeed(_tmpSpeed);
            final List<ActivityHeartRateData> _tmpItems;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = Converters.stringToActivityHeartRateDataList(_tmp_2);
            _result.setItems(_tmpItems);
            final List<String> _tmpMap;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMap);
            _tmpMap = Converters.stringToStringList(_tmp_3);
            _result.setMap(_tmpMap);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays held because later recomputes still
          // need it.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the garbage collector finalizes this holder, so its
      // release time is not predictable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the rows whose uploaded column is exactly 0, which the write path stores for a false
   * flag. No ORDER BY is applied.
   */
  @Override
  public List<Activity> getUnsavedActivityData() {
    final String _sql = "SELECT * FROM Activity WHERE uploaded = 0";
    // No arguments: the filter value is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
      final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
      // Same mapping as getAll; an empty result gives an empty list.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        _item = new Activity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Date _tmpRecorded;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecorded);
        }
        _tmpRecorded = Converters.fromTimestamp(_tmp);
        _item.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        // Because the filter matched 0, every Activity in this result reads back with uploaded
        // false.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpAvgHrValue;
        _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
        _item.setAvgHrValue(_tmpAvgHrValue);
        final int _tmpMaxHrValue;
        _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
        _item.setMaxHrValue(_tmpMaxHrValue);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _item.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _item.setAerobicMin(_tmpAerobicMin);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _item.setLimitMin(_tmpLimitMin);
        final float _tmpAverageSpeed;
        _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
        _item.setAverageSpeed(_tmpAverageSpeed);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final List<ActivityHeartRateData> _tmpItems;
        _tmpItems = Converters.stringToActivityHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        final List<String> _tmpMap;
        _tmpMap = Converters.stringToStringList(_cursor.getString(_cursorIndexOfMap));
        _item.setMap(_tmpMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors getAll: the cursor is closed, then the query is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes rows with an exact recorded match and a given type, highest id first. No range or
   * truncation is applied, so a row matches only when its stored recorded value equals the
   * converted argument exactly.
   */
  @Override
  public LiveData<List<Activity>> getActivityAsListForDateWithTypeAsLive(final Date date,
      final int type) {
    final String _sql = "SELECT * FROM Activity WHERE recorded = ? AND type = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // The date argument goes through the same converter the write path uses, so stored and queried
    // values are in the same form.
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      // When the converter yields null the parameter is SQL NULL. recorded = NULL is never true in
      // SQL, so the list is then always empty, even for rows whose recorded is NULL.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Position 2 is type because in this SQL the recorded placeholder comes before the type
    // placeholder.
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return new ComputableLiveData<List<Activity>>() {
      private Observer _observer;

      @Override
      protected List<Activity> compute() {
        // Registers a table observer on the first compute, as in getActivityAsLive.
        if (_observer == null) {
          _observer = new Observer("Activity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Held weakly by the tracker; the _observer field keeps it reachable for as long as this
          // holder exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the query bound once at method call time; the date and type cannot change for this
        // LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
          final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
          // Rows arrive in id order from highest to lowest. For example, stored ids 3, 7 and 5
          // yield 7, 5, 3.
          final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Activity _item;
            _item = new Activity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpRecorded;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _item.setSteps(_tmpSteps);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            _item.setCalories(_tmpCalories);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final int _tmpAvgHrValue;
            _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
            _item.setAvgHrValue(_tmpAvgHrValue);
            final int _tmpMaxHrValue;
            _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
            _item.setMaxHrValue(_tmpMaxHrValue);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final float _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
            _item.setAverageSpeed(_tmpAverageSpeed);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final List<ActivityHeartRateData> _tmpItems;
            _tmpItems = Converters.stringToActivityHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            final List<String> _tmpMap;
            _tmpMap = Converters.stringToStringList(_cursor.getString(_cursorIndexOfMap));
            _item.setMap(_tmpMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query itself is released later, in finalize, not here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observes rows of one type whose recorded value lies in a closed range, highest id first.
   */
  @Override
  public LiveData<List<Activity>> getActivityForDatesWithTypeAsLive(final Date startDate,
      final Date endDate, final int type) {
    // BETWEEN includes both ends. With bounds 100 and 200, rows at 100, 150 and 200 match and 201
    // does not. If the start is greater than the end, nothing matches.
    final String _sql = "SELECT * FROM Activity WHERE type = ? AND recorded BETWEEN ? AND ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // type is placeholder 1 even though it is the last method parameter, because the SQL names it
    // before the two dates.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(startDate);
    // A null-converted start makes the BETWEEN test NULL for every row, so the list is empty; the
    // end bound below behaves the same way.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Position 3 is the upper bound of the BETWEEN.
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return new ComputableLiveData<List<Activity>>() {
      private Observer _observer;

      @Override
      protected List<Activity> compute() {
        if (_observer == null) {
          // Any change to the Activity table recomputes this range query, including changes to
          // rows outside the range or of other types.
          _observer = new Observer("Activity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query bound once above is reused on every recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
          final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
          // The list is rebuilt from scratch on every recompute, and each result is a new list.
          final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Activity _item;
            _item = new Activity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpRecorded;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _item.setSteps(_tmpSteps);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            _item.setCalories(_tmpCalories);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final int _tmpAvgHrValue;
            _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
            _item.setAvgHrValue(_tmpAvgHrValue);
            final int _tmpMaxHrValue;
            _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
            _item.setMaxHrValue(_tmpMaxHrValue);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final float _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
            _item.setAverageSpeed(_tmpAverageSpeed);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final List<ActivityHeartRateData> _tmpItems;
            _tmpItems = Converters.stringToActivityHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            final List<String> _tmpMap;
            _tmpMap = Converters.stringToStringList(_cursor.getString(_cursorIndexOfMap));
            _item.setMap(_tmpMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes here. The query stays held for later recomputes.
          _cursor.close();
        }
      }

      // The pooled query goes back only once the garbage collector finalizes this holder.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observes all rows whose recorded value equals the converted date exactly, of any type, highest
   * id first.
   */
  @Override
  public LiveData<List<Activity>> getActivityAsListForDateAsLive(final Date date) {
    final String _sql = "SELECT * FROM Activity WHERE recorded = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    // A null-converted date binds SQL NULL. Since equality with NULL is never true, the list is
    // then always empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new ComputableLiveData<List<Activity>>() {
      private Observer _observer;

      @Override
      protected List<Activity> compute() {
        // As in the other LiveData queries, the table observer is registered once, on the first
        // compute.
        if (_observer == null) {
          _observer = new Observer("Activity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the query bound once at call time for every recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
          final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
          // The list is sized from the row count and comes out in descending id order.
          final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Activity _item;
            _item = new Activity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpRecorded;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _item.setSteps(_tmpSteps);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            _item.setCalories(_tmpCalories);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final int _tmpAvgHrValue;
            _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
            _item.setAvgHrValue(_tmpAvgHrValue);
            final int _tmpMaxHrValue;
            _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
            _item.setMaxHrValue(_tmpMaxHrValue);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final float _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
            _item.setAverageSpeed(_tmpAverageSpeed);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final List<ActivityHeartRateData> _tmpItems;
            _tmpItems = Converters.stringToActivityHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            final List<String> _tmpMap;
            _tmpMap = Converters.stringToStringList(_cursor.getString(_cursorIndexOfMap));
            _item.setMap(_tmpMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes after each compute; the query stays until finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query once this holder is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observes rows of any type with recorded inside an inclusive range, highest id first.
   */
  @Override
  public LiveData<List<Activity>> getActivityForDatesAsLive(final Date startDate,
      final Date endDate) {
    // BETWEEN includes both ends. With bounds 10 and 20, recorded values 10 and 20 are included,
    // and 9 and 21 are not.
    final String _sql = "SELECT * FROM Activity WHERE recorded BETWEEN ? AND ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(startDate);
    // A null-converted start bound makes every comparison NULL, so no row matches.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The end date goes in position 2, the only other placeholder; a null there also empties the
    // result.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return new ComputableLiveData<List<Activity>>() {
      private Observer _observer;

      @Override
      protected List<Activity> compute() {
        if (_observer == null) {
          // Keyed to the Activity table, so any write to it recomputes this range query.
          _observer = new Observer("Activity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weakly registered; kept alive only through the _observer field of this holder.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is reopened on each recompute over the same bound range.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfAvgHrValue = _cursor.getColumnIndexOrThrow("avgHrValue");
          final int _cursorIndexOfMaxHrValue = _cursor.getColumnIndexOrThrow("maxHrValue");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfAverageSpeed = _cursor.getColumnIndexOrThrow("averageSpeed");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final int _cursorIndexOfMap = _cursor.getColumnIndexOrThrow("map");
          // Each recompute yields a fresh list; an empty range posts an empty list, not null.
          final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Activity _item;
            _item = new Activity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpRecorded;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _item.setSteps(_tmpSteps);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            _item.setCalories(_tmpCalories);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final int _tmpAvgHrValue;
            _tmpAvgHrValue = _cursor.getInt(_cursorIndexOfAvgHrValue);
            _item.setAvgHrValue(_tmpAvgHrValue);
            final int _tmpMaxHrValue;
            _tmpMaxHrValue = _cursor.getInt(_cursorIndexOfMaxHrValue);
            _item.setMaxHrValue(_tmpMaxHrValue);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final float _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
            _item.setAverageSpeed(_tmpAverageSpeed);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final List<ActivityHeartRateData> _tmpItems;
            _tmpItems = Converters.stringToActivityHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            final List<String> _tmpMap;
            _tmpMap = Converters.stringToStringList(_cursor.getString(_cursorIndexOfMap));
            _item.setMap(_tmpMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is needed by later recomputes.
          _cursor.close();
        }
      }

      // The last pooled query returns on finalization, like the other LiveData methods, so its
      // release time depends on garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}

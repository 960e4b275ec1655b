/*
 * Maps rows of the `Steps` table to and from `Steps` objects on a RoomDatabase. Write methods run
 * prepared adapter statements inside a transaction, and read methods run SELECTs whose cursor rows
 * are copied field by field into new objects. Dates and the item list pass through Converters in
 * both directions, and the uploaded flag is stored as 1 or 0. The adapters and the clearing
 * statement are built once in the constructor and shared by every call on the instance. Methods
 * ending in AsLive return LiveData that reruns its query whenever the invalidation tracker reports
 * a change to `Steps`; the others query once and return at once.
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
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.entity.StepsData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements StepsDao; the unchecked suppression covers the calls made through the raw adapter
 * field types below, which hold generic anonymous adapters.
 */
@SuppressWarnings("unchecked")
public class StepsDao_Impl implements StepsDao {
  /**
   * Database that every statement and query runs against; it also owns the transactions and the
   * invalidation tracker that the live queries listen to.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows; because the statement uses INSERT OR REPLACE, a row that breaks a
   * uniqueness constraint of the table replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSteps;

  /**
   * Deletes by id alone; the other fields of the passed object play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSteps;

  /**
   * Rewrites every column of the row whose id matches the object's id; OR ABORT makes a constraint
   * conflict fail the statement instead of replacing anything.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSteps;

  /**
   * Reusable statement that clears the whole table; it is shared across calls, so it has to be
   * acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptySteps;

  public StepsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binder for insertAll: createQuery supplies the SQL, and bind fills its nine slots from one
    // object for each element inserted.
    this.__insertionAdapterOfSteps = new EntityInsertionAdapter<Steps>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Steps`(`id`,`recorded`,`uploaded`,`timeSpace`,`totalActiveTime`,`totalCalorie`,`totalDistance`,`totalStepCount`,`items`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Steps value) {
        // Slot order follows the column list in the INSERT text: 1 id, 2 recorded, 3 uploaded, 4
        // to 8 the totals, 9 items. Reordering either side breaks the mapping.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The date goes through Converters, and a null result is stored as SQL NULL rather than a
        // number, which keeps a missing date apart from any real timestamp.
        _tmp = Converters.dateToTimestamp(value.getRecorded());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // Stored as an integer: true becomes 1 and false 0, which is what the `uploaded = 0`
        // filter in getUnsavedStepsData matches.
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The totals are bound with bindLong; reads bring these columns back with getInt into the
        // int setters.
        stmt.bindLong(4, value.getTimeSpace());
        stmt.bindLong(5, value.getTotalActiveTime());
        stmt.bindLong(6, value.getTotalCalorie());
        stmt.bindLong(7, value.getTotalDistance());
        stmt.bindLong(8, value.getTotalStepCount());
        final String _tmp_2;
        // The item list is stored as one text value built by Converters; a null string is bound as
        // NULL, so the column holds no list.
        _tmp_2 = Converters.StepsDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    // Binder for delete; it uses only the object's id.
    this.__deletionAdapterOfSteps = new EntityDeletionOrUpdateAdapter<Steps>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the single placeholder is slot 1.
        return "DELETE FROM `Steps` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Steps value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Binder for update; it reuses the insertion column order and adds the id again for the WHERE
    // clause.
    this.__updateAdapterOfSteps = new EntityDeletionOrUpdateAdapter<Steps>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: the first nine set every column in the same order as the insert, and
        // the tenth selects the row by id.
        return "UPDATE OR ABORT `Steps` SET `id` = ?,`recorded` = ?,`uploaded` = ?,`timeSpace` = ?,`totalActiveTime` = ?,`totalCalorie` = ?,`totalDistance` = ?,`totalStepCount` = ?,`items` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Steps value) {
        // Slots 1 to 9 are bound exactly as in the insertion adapter, so any change to the column
        // mapping has to be made in both.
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
        stmt.bindLong(4, value.getTimeSpace());
        stmt.bindLong(5, value.getTotalActiveTime());
        stmt.bindLong(6, value.getTotalCalorie());
        stmt.bindLong(7, value.getTotalDistance());
        stmt.bindLong(8, value.getTotalStepCount());
        final String _tmp_2;
        _tmp_2 = Converters.StepsDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // The WHERE slot uses the same id as slot 1, so an update never moves a row to another id;
        // if no row has that id, nothing changes.
        stmt.bindLong(10, value.getId());
      }
    };
    // Has no placeholders, so each emptySteps call can reuse the same statement without rebinding
    // anything.
    this.__preparedStmtOfEmptySteps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Steps";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Steps... steps) {
    // All objects go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row written earlier in the same call. An empty argument
    // list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSteps.insert(steps);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even on failure; without it the transaction
      // would stay open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Steps steps) {
    __db.beginTransaction();
    try {
      // handle returns an affected-row count that is dropped here, so deleting an object with no
      // matching id is not an error.
      __deletionAdapterOfSteps.handle(steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Steps steps) {
    __db.beginTransaction();
    try {
      // Matching is by id only; an object whose id is absent from the table updates nothing and
      // raises no error.
      __updateAdapterOfSteps.handle(steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptySteps() {
    // The shared statement is taken out before the transaction and given back in finally after
    // endTransaction, so a failing delete still returns it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptySteps.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of the table; the affected-row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptySteps.release(_stmt);
    }
  }

  @Override
  public List<Steps> getAll() {
    // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM Steps";
    // Takes a query object from Room's pool with zero bind slots; it has to be released once the
    // cursor is finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table lacking any of these nine columns fails here rather
      // than in the middle of a row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
      final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
      final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
      final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
      final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Sized from the row count so the list does not grow while it fills; an empty table yields
      // an empty list, never null.
      final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Steps _item;
        _item = new Steps();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp;
        // The null check is needed because getLong cannot report NULL. Without it, a missing date
        // could come back as 0 and be converted as if it were a real timestamp.
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecorded);
        }
        final Date _tmpRecorded;
        _tmpRecorded = Converters.fromTimestamp(_tmp);
        _item.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero value reads as true: the 1 written for true gives true, and 0 gives false.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpTimeSpace;
        _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
        _item.setTimeSpace(_tmpTimeSpace);
        final int _tmpTotalActiveTime;
        _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final int _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
        _item.setTotalCalorie(_tmpTotalCalorie);
        final int _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
        _item.setTotalDistance(_tmpTotalDistance);
        final int _tmpTotalStepCount;
        _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
        _item.setTotalStepCount(_tmpTotalStepCount);
        final List<StepsData> _tmpItems;
        final String _tmp_2;
        // The text written by StepsDataListToString is turned back into a list by the matching
        // converter; the two have to stay inverse for items to survive a round trip.
        _tmp_2 = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = Converters.stringToStepsDataList(_tmp_2);
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if a
      // row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Steps>> getAllAsLive() {
    final String _sql = "SELECT * FROM Steps";
    // This query object lives as long as the LiveData rather than for one call: compute reuses it
    // on each run, and only finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active or
    // is invalidated, then posts the result to observers.
    return new ComputableLiveData<List<Steps>>() {
      private Observer _observer;

      @Override
      protected List<Steps> compute() {
        // The observer is created on the first compute only, so repeated recomputes do not
        // register duplicates.
        if (_observer == null) {
          // Watches the `Steps` table, so any write to it through Room, including the write
          // methods of this class, marks this LiveData invalid.
          _observer = new Observer("Steps") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Schedules a fresh compute rather than returning data; the new list reaches
              // observers when that run finishes.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; the _observer
          // field holds the strong reference for as long as the LiveData object exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Unlike getAll, only the cursor is closed in finally; the statement stays acquired for
        // the next recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
          final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
          final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          // Each recompute builds a new list, so observers receive a fresh object rather than a
          // changed old one.
          final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Steps _item;
            _item = new Steps();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            final Date _tmpRecorded;
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpTimeSpace;
            _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
            _item.setTimeSpace(_tmpTimeSpace);
            final int _tmpTotalActiveTime;
            _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
            _item.setTotalActiveTime(_tmpTotalActiveTime);
            final int _tmpTotalCalorie;
            _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
            _item.setTotalCalorie(_tmpTotalCalorie);
            final int _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
            _item.setTotalDistance(_tmpTotalDistance);
            final int _tmpTotalStepCount;
            _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
            _item.setTotalStepCount(_tmpTotalStepCount);
            final List<StepsData> _tmpItems;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = Converters.stringToStepsDataList(_tmp_2);
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Steps> getStepsForDateAsLive(Date date) {
    // LIMIT 1 with moveToFirst gives at most one object. When several rows share the timestamp,
    // the one returned is not fixed, because there is no ORDER BY.
    final String _sql = "SELECT * FROM Steps WHERE recorded = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // The date is converted and bound once, here, so every recompute of this LiveData looks for
    // the same value, and a different date needs a new call. If the converter yields null,
    // `recorded = NULL` is never true in SQL and the value is null.
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Same observer and recompute scheme as getAllAsLive, producing a single object instead of a
    // list.
    return new ComputableLiveData<Steps>() {
      private Observer _observer;

      @Override
      protected Steps compute() {
        if (_observer == null) {
          _observer = new Observer("Steps") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
          final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
          final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final Steps _result;
          // No row gives a null value, which observers receive as the LiveData's value.
          if(_cursor.moveToFirst()) {
            _result = new Steps();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfRecorded);
            }
            final Date _tmpRecorded;
            _tmpRecorded = Converters.fromTimestamp(_tmp_1);
            _result.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_2 != 0;
            _result.setUploaded(_tmpUploaded);
            final int _tmpTimeSpace;
            _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
            _result.setTimeSpace(_tmpTimeSpace);
            final int _tmpTotalActiveTime;
            _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
            _result.setTotalActiveTime(_tmpTotalActiveTime);
            final int _tmpTotalCalorie;
            _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
            _result.setTotalCalorie(_tmpTotalCalorie);
            final int _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
            _result.setTotalDistance(_tmpTotalDistance);
            final int _tmpTotalStepCount;
            _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
            _result.setTotalStepCount(_tmpTotalStepCount);
            final List<StepsData> _tmpItems;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = Converters.stringToStepsDataList(_tmp_3);
            _result.setItems(_tmpItems);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Steps>> getStepsAsListForDateAsLive(Date date) {
    // Same match as getStepsForDateAsLive but without LIMIT, so every row with exactly this
    // recorded value comes back; no match gives an empty list.
    final String _sql = "SELECT * FROM Steps WHERE recorded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Same observer and recompute scheme as getAllAsLive; the bound date stays fixed across
    // recomputes.
    return new ComputableLiveData<List<Steps>>() {
      private Observer _observer;

      @Override
      protected List<Steps> compute() {
        if (_observer == null) {
          _observer = new Observer("Steps") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
          final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
          final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Steps _item;
            _item = new Steps();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfRecorded);
            }
            final Date _tmpRecorded;
            _tmpRecorded = Converters.fromTimestamp(_tmp_1);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_2 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpTimeSpace;
            _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
            _item.setTimeSpace(_tmpTimeSpace);
            final int _tmpTotalActiveTime;
            _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
            _item.setTotalActiveTime(_tmpTotalActiveTime);
            final int _tmpTotalCalorie;
            _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
            _item.setTotalCalorie(_tmpTotalCalorie);
            final int _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
            _item.setTotalDistance(_tmpTotalDistance);
            final int _tmpTotalStepCount;
            _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
            _item.setTotalStepCount(_tmpTotalStepCount);
            final List<StepsData> _tmpItems;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = Converters.stringToStepsDataList(_tmp_3);
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Steps getStepsForDate(Date date) {
    // One-shot form of getStepsForDateAsLive: the query runs on the calling thread, and the pooled
    // statement is released in finally.
    final String _sql = "SELECT * FROM Steps WHERE recorded = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // Matching is exact equality of converted values. If the converter gives 1000 for the stored
    // date and 1001 for the argument, no row matches.
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
      final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
      final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
      final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
      final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final Steps _result;
      if(_cursor.moveToFirst()) {
        _result = new Steps();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRecorded);
        }
        final Date _tmpRecorded;
        _tmpRecorded = Converters.fromTimestamp(_tmp_1);
        _result.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_2 != 0;
        _result.setUploaded(_tmpUploaded);
        final int _tmpTimeSpace;
        _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
        _result.setTimeSpace(_tmpTimeSpace);
        final int _tmpTotalActiveTime;
        _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
        _result.setTotalActiveTime(_tmpTotalActiveTime);
        final int _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
        _result.setTotalCalorie(_tmpTotalCalorie);
        final int _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
        _result.setTotalDistance(_tmpTotalDistance);
        final int _tmpTotalStepCount;
        _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
        _result.setTotalStepCount(_tmpTotalStepCount);
        final List<StepsData> _tmpItems;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = Converters.stringToStepsDataList(_tmp_3);
        _result.setItems(_tmpItems);
      } else {
        // Returns null rather than throwing when no row matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Steps>> getStepsForDatesAsLive(Date startDate, Date endDate) {
    // BETWEEN includes both ends: with bounds 100 and 200, rows at 100, 150 and 200 match while 99
    // and 201 do not. If the start converts to a larger value than the end, nothing matches.
    final String _sql = "SELECT * FROM Steps WHERE recorded BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The second slot takes the end date. The two bindings are independent, but a NULL in either
    // slot makes BETWEEN match no row.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Both bounds are fixed at call time, so recomputes after table changes rerun the same range.
    return new ComputableLiveData<List<Steps>>() {
      private Observer _observer;

      @Override
      protected List<Steps> compute() {
        if (_observer == null) {
          _observer = new Observer("Steps") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
          final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
          final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
          final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
          final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Steps _item;
            _item = new Steps();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfRecorded);
            }
            final Date _tmpRecorded;
            _tmpRecorded = Converters.fromTimestamp(_tmp_2);
            _item.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_3 != 0;
            _item.setUploaded(_tmpUploaded);
            final int _tmpTimeSpace;
            _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
            _item.setTimeSpace(_tmpTimeSpace);
            final int _tmpTotalActiveTime;
            _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
            _item.setTotalActiveTime(_tmpTotalActiveTime);
            final int _tmpTotalCalorie;
            _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
            _item.setTotalCalorie(_tmpTotalCalorie);
            final int _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
            _item.setTotalDistance(_tmpTotalDistance);
            final int _tmpTotalStepCount;
            _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
            _item.setTotalStepCount(_tmpTotalStepCount);
            final List<StepsData> _tmpItems;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = Converters.stringToStepsDataList(_tmp_4);
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Steps> getStepsForDates(Date startDate, Date endDate) {
    // Same range query as getStepsForDatesAsLive, run once, with the statement released in
    // finally.
    final String _sql = "SELECT * FROM Steps WHERE recorded BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
      final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
      final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
      final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
      final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Steps _item;
        _item = new Steps();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfRecorded);
        }
        final Date _tmpRecorded;
        _tmpRecorded = Converters.fromTimestamp(_tmp_2);
        _item.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_3 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpTimeSpace;
        _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
        _item.setTimeSpace(_tmpTimeSpace);
        final int _tmpTotalActiveTime;
        _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final int _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
        _item.setTotalCalorie(_tmpTotalCalorie);
        final int _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
        _item.setTotalDistance(_tmpTotalDistance);
        final int _tmpTotalStepCount;
        _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
        _item.setTotalStepCount(_tmpTotalStepCount);
        final List<StepsData> _tmpItems;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = Converters.stringToStepsDataList(_tmp_4);
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Steps> getUnsavedStepsData() {
    // Matches rows stored with uploaded 0, which the binders write for each object whose
    // isUploaded is false; the result is empty when every row is marked uploaded.
    final String _sql = "SELECT * FROM Steps WHERE uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfTimeSpace = _cursor.getColumnIndexOrThrow("timeSpace");
      final int _cursorIndexOfTotalActiveTime = _cursor.getColumnIndexOrThrow("totalActiveTime");
      final int _cursorIndexOfTotalCalorie = _cursor.getColumnIndexOrThrow("totalCalorie");
      final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
      final int _cursorIndexOfTotalStepCount = _cursor.getColumnIndexOrThrow("totalStepCount");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Steps _item;
        _item = new Steps();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecorded);
        }
        final Date _tmpRecorded;
        _tmpRecorded = Converters.fromTimestamp(_tmp);
        _item.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        // Only rows holding 0 pass the filter, so every returned object has uploaded set to false.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpTimeSpace;
        _tmpTimeSpace = _cursor.getInt(_cursorIndexOfTimeSpace);
        _item.setTimeSpace(_tmpTimeSpace);
        final int _tmpTotalActiveTime;
        _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final int _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getInt(_cursorIndexOfTotalCalorie);
        _item.setTotalCalorie(_tmpTotalCalorie);
        final int _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
        _item.setTotalDistance(_tmpTotalDistance);
        final int _tmpTotalStepCount;
        _tmpTotalStepCount = _cursor.getInt(_cursorIndexOfTotalStepCount);
        _item.setTotalStepCount(_tmpTotalStepCount);
        final List<StepsData> _tmpItems;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = Converters.stringToStepsDataList(_tmp_2);
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      // The objects are fresh copies, so changing them has no effect on the table until they are
      // passed to update or insertAll.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Maps HeartRate objects to rows of the HeartRate table and back. It offers inserts, updates,
 * deletes and a full wipe, plus reads that either return at once or deliver results through
 * LiveData. Each write uses a prepared statement holder kept in a final field and runs inside its
 * own transaction on the shared RoomDatabase. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, runs it on that database, and turns each cursor row into a HeartRate by column
 * name, converting the timestamp, the 0/1 flag and the serialised item list through Converters.
 * One-shot reads release the query before returning, while the LiveData reads keep it and re-run
 * it whenever the invalidation tracker reports a change to HeartRate.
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
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.HeartRateData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared with raw types, so calls such as insert(heartRate) produce
 * unchecked warnings; this annotation silences them together with deprecation warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class HeartRateDao_Impl implements HeartRateDao {
  // Every statement and query in this class runs against this database, which also owns the
  // transactions and the invalidation tracker that the LiveData reads subscribe to.
  private final RoomDatabase __db;

  // Writes a whole HeartRate row; because its SQL uses INSERT OR REPLACE, an object that conflicts
  // with an existing row's key replaces that row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfHeartRate;

  // Removes the row whose id equals the object's id; no other field of the object is consulted
  // when matching.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHeartRate;

  // Rewrites every column of the row matched by id; because of OR ABORT, a constraint conflict
  // aborts the statement rather than replacing or skipping.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHeartRate;

  // Reusable statement for emptyHeartRate; each use must acquire it and then release it, so the
  // next call can get it back.
  private final SharedSQLiteStatement __preparedStmtOfEmptyHeartRate;

  // Builds the four statement holders once per DAO instance; each anonymous subclass supplies its
  // SQL in createQuery and, for the entity adapters, a bind routine that copies a HeartRate's
  // fields into positional parameters.
  public HeartRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRate = new EntityInsertionAdapter<HeartRate>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are positional: placeholder N receives what bind writes at index N. Adding
        // or reordering a column therefore means changing this string and every bind index below
        // together.
        return "INSERT OR REPLACE INTO `HeartRate`(`id`,`recorded`,`uploaded`,`aerobicMin`,`aerobicThreshold`,`burnFatMin`,`burnFatThreshold`,`limitMin`,`limitThreshold`,`silentHeart`,`startTime`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRate value) {
        // Parameter indices are 1-based and follow the column order of the INSERT, so id is
        // parameter 1.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The converter turns the Date into a Long; a null result must go through bindNull,
        // because passing a null Long to bindLong would unbox it and throw a NullPointerException.
        _tmp = Converters.dateToTimestamp(value.getRecorded());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; every
        // reader in this class treats any non-zero value as true.
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The remaining numeric fields fill positions 4 through 11 in the same order as the column
        // list.
        stmt.bindLong(4, value.getAerobicMin());
        stmt.bindLong(5, value.getAerobicThreshold());
        stmt.bindLong(6, value.getBurnFatMin());
        stmt.bindLong(7, value.getBurnFatThreshold());
        stmt.bindLong(8, value.getLimitMin());
        stmt.bindLong(9, value.getLimitThreshold());
        stmt.bindLong(10, value.getSilentHeart());
        stmt.bindLong(11, value.getStartTime());
        final String _tmp_2;
        // The item list is flattened into one string column by the converter; a null string is
        // stored as SQL NULL, and the readers rebuild the list from this string.
        _tmp_2 = Converters.HeartRateDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    // Deletion matches on id alone, so bind fills only the single placeholder of the WHERE clause.
    this.__deletionAdapterOfHeartRate = new EntityDeletionOrUpdateAdapter<HeartRate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HeartRate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Twelve SET placeholders are followed by a thirteenth for the WHERE clause.
    this.__updateAdapterOfHeartRate = new EntityDeletionOrUpdateAdapter<HeartRate>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched: for an object with id 7, parameters 1 and 13 are both 7,
        // so row 7 keeps its id and every other column is overwritten. If no row has id 7, nothing
        // changes.
        return "UPDATE OR ABORT `HeartRate` SET `id` = ?,`recorded` = ?,`uploaded` = ?,`aerobicMin` = ?,`aerobicThreshold` = ?,`burnFatMin` = ?,`burnFatThreshold` = ?,`limitMin` = ?,`limitThreshold` = ?,`silentHeart` = ?,`startTime` = ?,`items` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRate value) {
        // Positions 1 to 12 repeat the insert binding exactly; the two bind routines must stay in
        // step, since both write the same columns.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getRecorded());
        // As in the insert, a null timestamp goes through bindNull because bindLong would unbox
        // the null Long.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getAerobicMin());
        stmt.bindLong(5, value.getAerobicThreshold());
        stmt.bindLong(6, value.getBurnFatMin());
        stmt.bindLong(7, value.getBurnFatThreshold());
        stmt.bindLong(8, value.getLimitMin());
        stmt.bindLong(9, value.getLimitThreshold());
        stmt.bindLong(10, value.getSilentHeart());
        stmt.bindLong(11, value.getStartTime());
        final String _tmp_2;
        _tmp_2 = Converters.HeartRateDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // The WHERE placeholder comes after all SET values and reuses the same id, so the row is
        // located by the id the object already carries.
        stmt.bindLong(13, value.getId());
      }
    };
    // Holds the parameterless wipe statement; as a SharedSQLiteStatement it hands the same
    // prepared statement out through acquire.
    this.__preparedStmtOfEmptyHeartRate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of the table is deleted.
        final String _query = "DELETE FROM HeartRate";
        return _query;
      }
    };
  }

  // Inserts every argument inside one transaction, so either all rows are written or, if any
  // insert throws, none are. With no arguments, the transaction opens and commits with nothing
  // written.
  @Override
  public void insertAll(HeartRate... heartRate) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once for each element of the array, in array
      // order, so a later element with the same key replaces an earlier one.
      __insertionAdapterOfHeartRate.insert(heartRate);
      // Success is marked only after the last insert; if an exception skips this line,
      // endTransaction rolls back every row written so far.
      __db.setTransactionSuccessful();
    } finally {
      // Calling endTransaction in finally closes the transaction on both the normal and the
      // exception path, and it commits only when success was marked.
      __db.endTransaction();
    }
  }

  // Deletes the stored row with this object's id inside a transaction. The affected-row count
  // returned by handle is discarded, so deleting an id that has no row does nothing and raises no
  // error.
  @Override
  public void delete(HeartRate heartRate) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartRate.handle(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has this object's id. The count from handle is ignored, so when
  // no row matches, nothing is written and nothing is reported.
  @Override
  public void update(HeartRate heartRate) {
    __db.beginTransaction();
    try {
      // A conflict that makes OR ABORT fail throws out of handle, which skips
      // setTransactionSuccessful, so the transaction is rolled back.
      __updateAdapterOfHeartRate.handle(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row of HeartRate in one transaction, using the shared prepared statement instead
  // of building a new one.
  @Override
  public void emptyHeartRate() {
    // The statement is acquired before the transaction begins and released last in finally, after
    // endTransaction, so it always returns to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyHeartRate.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyHeartRate.release(_stmt);
    }
  }

  // Reads every row on the calling thread and returns them as a new list; an empty table yields an
  // empty list, never null. The SQL has no ORDER BY, so the list order is whatever SQLite
  // produces.
  @Override
  public List<HeartRate> getAll() {
    final String _sql = "SELECT * FROM HeartRate";
    // The 0 is the number of bind arguments; the query object comes from a shared pool and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously on the calling thread; Room may refuse main-thread queries
    // unless the database allows them.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when a column is missing, so a column rename has to be reflected
      // in these strings.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
      final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // The list is presized to the cursor's row count, so adding rows in the loop does not make
      // it grow.
      final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row; with no rows, the body never runs.
      while (_cursor.moveToNext()) {
        final HeartRate _item;
        _item = new HeartRate();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmp;
        // A NULL in recorded is kept as a null Long for the converter instead of being read as a
        // number through getLong.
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
        // Any non-zero integer reads as true: a stored 1 gives true and a stored 0 gives false,
        // matching what the adapters write.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _item.setAerobicMin(_tmpAerobicMin);
        final int _tmpAerobicThreshold;
        _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        _item.setAerobicThreshold(_tmpAerobicThreshold);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _item.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpBurnFatThreshold;
        _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        _item.setBurnFatThreshold(_tmpBurnFatThreshold);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _item.setLimitMin(_tmpLimitMin);
        final int _tmpLimitThreshold;
        _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        _item.setLimitThreshold(_tmpLimitThreshold);
        final int _tmpSilentHeart;
        _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
        _item.setSilentHeart(_tmpSilentHeart);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final List<HeartRateData> _tmpItems;
        // The converter rebuilds the item list from the string column written by
        // HeartRateDataListToString.
        _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object is returned to the pool; both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData that holds the whole table and is recomputed after any write to HeartRate.
  // ComputableLiveData runs compute only once the LiveData becomes active, so nothing is queried
  // before someone observes it.
  @Override
  public LiveData<List<HeartRate>> getAllAsLive() {
    final String _sql = "SELECT * FROM HeartRate";
    // Unlike the one-shot reads, this query object is kept for the LiveData's whole life and
    // reused on every recompute, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<HeartRate>>() {
      // Strong reference to the invalidation observer; the tracker holds observers added through
      // addWeakObserver only weakly, so this field is what keeps the observer alive as long as the
      // LiveData is.
      private Observer _observer;

      @Override
      protected List<HeartRate> compute() {
        // The observer is registered on the first compute only; later runs find the field set and
        // skip registration, so a new observer is not added each time.
        if (_observer == null) {
          _observer = new Observer("HeartRate") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // When a write touches HeartRate, invalidate marks the LiveData stale, which runs
              // compute again with the same query and posts a fresh list while observers are
              // active.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on a background executor, so this synchronous query does not block the main
        // thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
          final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          // Each run builds a brand-new list, so a list already handed to observers is not changed
          // by later writes.
          final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRate _item;
            _item = new HeartRate();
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
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpAerobicThreshold;
            _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
            _item.setAerobicThreshold(_tmpAerobicThreshold);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpBurnFatThreshold;
            _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
            _item.setBurnFatThreshold(_tmpBurnFatThreshold);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final int _tmpLimitThreshold;
            _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
            _item.setLimitThreshold(_tmpLimitThreshold);
            final int _tmpSilentHeart;
            _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
            _item.setSilentHeart(_tmpSilentHeart);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final List<HeartRateData> _tmpItems;
            _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query has to stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released when this LiveData source is garbage-collected, because no
        // single run of compute knows it is the last.
        _statement.release();
      }
    }.getLiveData();
  }

  // Emits the first row whose recorded timestamp equals the given date exactly, or null when none
  // matches, and emits again after every change to HeartRate.
  @Override
  public LiveData<HeartRate> getHeartRateForDateAsLive(Date date) {
    final String _sql = "SELECT * FROM HeartRate WHERE recorded = ? LIMIT 1";
    // One bind argument, for the recorded comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // The date goes through the same converter used on insert, so a match needs the identical
    // stored value; a Date that converts to a different Long, even by one unit, finds nothing.
    _tmp = Converters.dateToTimestamp(date);
    // If the converter returns null, NULL is bound; in SQL, recorded = NULL is never true, so the
    // query then matches no row.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Arguments are bound once, before the LiveData exists; every recompute re-runs the query with
    // this same date.
    return new ComputableLiveData<HeartRate>() {
      private Observer _observer;

      @Override
      protected HeartRate compute() {
        if (_observer == null) {
          _observer = new Observer("HeartRate") {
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
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
          final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final HeartRate _result;
          // Because of LIMIT 1 the result has at most one row; moveToFirst returns false on an
          // empty result, and the LiveData then carries null.
          if(_cursor.moveToFirst()) {
            _result = new HeartRate();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Long _tmp_1;
            // The row is mapped the same way as in getAll, but into a single result object instead
            // of a list.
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
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _result.setAerobicMin(_tmpAerobicMin);
            final int _tmpAerobicThreshold;
            _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
            _result.setAerobicThreshold(_tmpAerobicThreshold);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _result.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpBurnFatThreshold;
            _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
            _result.setBurnFatThreshold(_tmpBurnFatThreshold);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _result.setLimitMin(_tmpLimitMin);
            final int _tmpLimitThreshold;
            _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
            _result.setLimitThreshold(_tmpLimitThreshold);
            final int _tmpSilentHeart;
            _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
            _result.setSilentHeart(_tmpSilentHeart);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final List<HeartRateData> _tmpItems;
            _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _result.setItems(_tmpItems);
          } else {
            // Null is posted when no row has this timestamp, so observers must handle a null
            // value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on garbage collection, for the same reason as in getAllAsLive: the bound
        // query is reused by every recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  // Like getHeartRateForDateAsLive but without LIMIT, so every row sharing the exact timestamp is
  // returned; with no match it emits an empty list rather than null.
  @Override
  public LiveData<List<HeartRate>> getHeartRateAsListForDateAsLive(Date date) {
    final String _sql = "SELECT * FROM HeartRate WHERE recorded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // The same null rule applies: a null timestamp binds NULL, and the LiveData then always holds
    // an empty list.
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new ComputableLiveData<List<HeartRate>>() {
      private Observer _observer;

      @Override
      protected List<HeartRate> compute() {
        if (_observer == null) {
          _observer = new Observer("HeartRate") {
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
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
          final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          // A fresh list is built on each recompute, sized to the rows found for this date.
          final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRate _item;
            _item = new HeartRate();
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
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpAerobicThreshold;
            _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
            _item.setAerobicThreshold(_tmpAerobicThreshold);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpBurnFatThreshold;
            _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
            _item.setBurnFatThreshold(_tmpBurnFatThreshold);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final int _tmpLimitThreshold;
            _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
            _item.setLimitThreshold(_tmpLimitThreshold);
            final int _tmpSilentHeart;
            _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
            _item.setSilentHeart(_tmpSilentHeart);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final List<HeartRateData> _tmpItems;
            _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every computation, while the bound statement stays open for
          // reuse until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this LiveData source is collected, since later
        // invalidations still need it.
        _statement.release();
      }
    }.getLiveData();
  }

  // Synchronous counterpart of getHeartRateForDateAsLive: it runs the query once on the calling
  // thread and returns the first matching row, or null.
  @Override
  public HeartRate getHeartRateForDate(Date date) {
    final String _sql = "SELECT * FROM HeartRate WHERE recorded = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The date was bound above, before the query runs, so the cursor already reflects the
    // exact-timestamp filter.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
      final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final HeartRate _result;
      // moveToFirst is false when no row has this timestamp, and the method then returns null
      // rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new HeartRate();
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
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _result.setAerobicMin(_tmpAerobicMin);
        final int _tmpAerobicThreshold;
        _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        _result.setAerobicThreshold(_tmpAerobicThreshold);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _result.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpBurnFatThreshold;
        _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        _result.setBurnFatThreshold(_tmpBurnFatThreshold);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _result.setLimitMin(_tmpLimitMin);
        final int _tmpLimitThreshold;
        _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        _result.setLimitThreshold(_tmpLimitThreshold);
        final int _tmpSilentHeart;
        _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
        _result.setSilentHeart(_tmpSilentHeart);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final List<HeartRateData> _tmpItems;
        final String _tmp_3;
        // The string is read into a local first; converting it gives the same result as passing
        // getString straight to the converter.
        _tmp_3 = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = Converters.stringToHeartRateDataList(_tmp_3);
        _result.setItems(_tmpItems);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the query is released here because it is not used again after
      // this call returns.
      _statement.release();
    }
  }

  // Returns, on the calling thread, every row whose uploaded flag is stored as 0, that is each
  // HeartRate last written with isUploaded() false; an empty list means none are pending.
  @Override
  public List<HeartRate> getUnsavedHeartRateData() {
    // Only exactly 0 matches. The adapters write just 1 or 0, so this selects rows written with
    // the flag false; a row holding any other value reads back as true and is excluded here as
    // well.
    final String _sql = "SELECT * FROM HeartRate WHERE uploaded = 0";
    // No parameters: the filter value is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
      final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Rows are mapped exactly as in getAll, so each returned object still reports uploaded as
      // false.
      final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartRate _item;
        _item = new HeartRate();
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
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _item.setAerobicMin(_tmpAerobicMin);
        final int _tmpAerobicThreshold;
        _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        _item.setAerobicThreshold(_tmpAerobicThreshold);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _item.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpBurnFatThreshold;
        _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        _item.setBurnFatThreshold(_tmpBurnFatThreshold);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _item.setLimitMin(_tmpLimitMin);
        final int _tmpLimitThreshold;
        _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        _item.setLimitThreshold(_tmpLimitThreshold);
        final int _tmpSilentHeart;
        _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
        _item.setSilentHeart(_tmpSilentHeart);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final List<HeartRateData> _tmpItems;
        _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing and releasing in finally also covers a failure while mapping a row.
      _statement.release();
    }
  }

  // Emits every row whose recorded timestamp lies in the closed range from startDate to endDate,
  // and recomputes after any change to HeartRate.
  @Override
  public LiveData<List<HeartRate>> getHeartRateForDatesAsLive(Date startDate, Date endDate) {
    // BETWEEN includes both ends: with start 100 and end 200, rows at 100, 150 and 200 match and
    // one at 201 does not. If start is greater than end, no row matches.
    final String _sql = "SELECT * FROM HeartRate WHERE recorded BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The second placeholder receives endDate; argument indices are 1-based and follow the order
    // of the question marks in the SQL.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(endDate);
    // If either converted bound is null, NULL is bound; every comparison against it is then
    // unknown, so the result is an empty list.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return new ComputableLiveData<List<HeartRate>>() {
      private Observer _observer;

      @Override
      protected List<HeartRate> compute() {
        if (_observer == null) {
          _observer = new Observer("HeartRate") {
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
          final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
          final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
          final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
          final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
          final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
          final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
          final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          // The list holds every row in the range, in whatever order SQLite returns them, since
          // there is no ORDER BY.
          final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRate _item;
            _item = new HeartRate();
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
            final int _tmpAerobicMin;
            _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
            _item.setAerobicMin(_tmpAerobicMin);
            final int _tmpAerobicThreshold;
            _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
            _item.setAerobicThreshold(_tmpAerobicThreshold);
            final int _tmpBurnFatMin;
            _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
            _item.setBurnFatMin(_tmpBurnFatMin);
            final int _tmpBurnFatThreshold;
            _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
            _item.setBurnFatThreshold(_tmpBurnFatThreshold);
            final int _tmpLimitMin;
            _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
            _item.setLimitMin(_tmpLimitMin);
            final int _tmpLimitThreshold;
            _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
            _item.setLimitThreshold(_tmpLimitThreshold);
            final int _tmpSilentHeart;
            _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
            _item.setSilentHeart(_tmpSilentHeart);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final List<HeartRateData> _tmpItems;
            _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the two bound dates stay in the query for later
          // recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection, because the range arguments are reused by every
        // recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  // The same inclusive range query run once on the calling thread; the result is a new list, empty
  // when no row falls in the range.
  @Override
  public List<HeartRate> getHeartRateForDates(Date startDate, Date endDate) {
    final String _sql = "SELECT * FROM HeartRate WHERE recorded BETWEEN ? AND ?";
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
    // Both bounds are already bound, with nulls bound as NULL, before the cursor is opened.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAerobicMin = _cursor.getColumnIndexOrThrow("aerobicMin");
      final int _cursorIndexOfAerobicThreshold = _cursor.getColumnIndexOrThrow("aerobicThreshold");
      final int _cursorIndexOfBurnFatMin = _cursor.getColumnIndexOrThrow("burnFatMin");
      final int _cursorIndexOfBurnFatThreshold = _cursor.getColumnIndexOrThrow("burnFatThreshold");
      final int _cursorIndexOfLimitMin = _cursor.getColumnIndexOrThrow("limitMin");
      final int _cursorIndexOfLimitThreshold = _cursor.getColumnIndexOrThrow("limitThreshold");
      final int _cursorIndexOfSilentHeart = _cursor.getColumnIndexOrThrow("silentHeart");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // The list is presized to the number of rows in the range.
      final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartRate _item;
        _item = new HeartRate();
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
        final int _tmpAerobicMin;
        _tmpAerobicMin = _cursor.getInt(_cursorIndexOfAerobicMin);
        _item.setAerobicMin(_tmpAerobicMin);
        final int _tmpAerobicThreshold;
        _tmpAerobicThreshold = _cursor.getInt(_cursorIndexOfAerobicThreshold);
        _item.setAerobicThreshold(_tmpAerobicThreshold);
        final int _tmpBurnFatMin;
        _tmpBurnFatMin = _cursor.getInt(_cursorIndexOfBurnFatMin);
        _item.setBurnFatMin(_tmpBurnFatMin);
        final int _tmpBurnFatThreshold;
        _tmpBurnFatThreshold = _cursor.getInt(_cursorIndexOfBurnFatThreshold);
        _item.setBurnFatThreshold(_tmpBurnFatThreshold);
        final int _tmpLimitMin;
        _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
        _item.setLimitMin(_tmpLimitMin);
        final int _tmpLimitThreshold;
        _tmpLimitThreshold = _cursor.getInt(_cursorIndexOfLimitThreshold);
        _item.setLimitThreshold(_tmpLimitThreshold);
        final int _tmpSilentHeart;
        _tmpSilentHeart = _cursor.getInt(_cursorIndexOfSilentHeart);
        _item.setSilentHeart(_tmpSilentHeart);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final List<HeartRateData> _tmpItems;
        _tmpItems = Converters.stringToHeartRateDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query returns to the pool only after the cursor is closed, on both the normal and the
      // exception path.
      _statement.release();
    }
  }
}

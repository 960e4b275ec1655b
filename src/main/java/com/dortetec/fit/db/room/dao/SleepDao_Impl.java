/*
 * Maps Sleep objects to and from the Sleep table of a Room database. Writes go through three
 * entity adapters and one shared statement, all built in the constructor. Each write runs in its
 * own transaction, which commits only if no exception escapes. Reads take a pooled
 * RoomSQLiteQuery, bind the arguments, walk the cursor and copy each column into a new Sleep. The
 * recorded and items columns pass through Converters. The LiveData variants keep their bound query
 * for the life of the returned object and rerun it whenever an observer registered on the Sleep
 * table is invalidated.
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
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.SleepData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Each instance is tied to the one RoomDatabase passed in and holds its write helpers for as long
 * as it lives.
 */
public class SleepDao_Impl implements SleepDao {
  /**
   * Every statement in this class runs against this database. Transactions are begun and ended on
   * it, and its invalidation tracker drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Binds whole Sleep rows into the INSERT OR REPLACE statement; only insertAll uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSleep;

  /**
   * Binds just idx into a DELETE; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSleep;

  /**
   * Rewrites all sixteen columns of the row whose idx matches; both update overloads share it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSleep;

  /**
   * Wraps the parameterless DELETE used by emptySleep, so one compiled statement can be reused
   * across calls instead of being recompiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptySleep;

  /**
   * Each helper here only stores the database. Statements are compiled later, when a DAO method
   * first inserts, handles or acquires through it.
   */
  public SleepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleep = new EntityInsertionAdapter<Sleep>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, SQLite deletes the conflicting row and inserts this one.
        // Inserting a Sleep whose key already exists therefore overwrites that row rather than
        // throwing.
        return "INSERT OR REPLACE INTO `Sleep`(`idx`,`dId`,`sDId`,`next`,`previous`,`recorded`,`uploaded`,`awakeCount`,`deepSleepCount`,`deepSleepMinutes`,`lightSleepCount`,`lightSleepMinutes`,`sleepEndedTimeH`,`sleepEndedTimeM`,`totalSleepMinutes`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sleep value) {
        // Positions are 1-based and follow the column list in the query, from idx at 1 to items at
        // 16. Adding a column means adding a placeholder and renumbering every later bind.
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getDId());
        stmt.bindLong(3, value.getSDId());
        stmt.bindLong(4, value.getNext());
        stmt.bindLong(5, value.getPrevious());
        // recorded passes through the converter. When the converter returns null, the column gets
        // SQL NULL instead of a number, and the readers hand that NULL back to fromTimestamp.
        final Long _tmp = Converters.dateToTimestamp(value.getRecorded());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // SQLite has no boolean type, so uploaded is stored as 1 for true and 0 for false.
        // getUnsavedSleepData relies on this by filtering on uploaded = 0.
        final int _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getAwakeCount());
        stmt.bindLong(9, value.getDeepSleepCount());
        stmt.bindLong(10, value.getDeepSleepMinutes());
        stmt.bindLong(11, value.getLightSleepCount());
        stmt.bindLong(12, value.getLightSleepMinutes());
        stmt.bindLong(13, value.getSleepEndedTimeH());
        stmt.bindLong(14, value.getSleepEndedTimeM());
        stmt.bindLong(15, value.getTotalSleepMinutes());
        // The item list is stored as one text value made by the converter. A null string becomes
        // SQL NULL, and every reader turns the text back into a list with stringToSleepDataList.
        final String _tmp_2 = Converters.SleepDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
      }
    };
    // Deletion needs only the key, so this adapter ignores every other field of the Sleep it is
    // given.
    this.__deletionAdapterOfSleep = new EntityDeletionOrUpdateAdapter<Sleep>(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose idx equals the bound value. A Sleep whose idx is not in the table
        // deletes nothing and raises no error.
        return "DELETE FROM `Sleep` WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sleep value) {
        // The only parameter is idx, so a Sleep whose other fields are out of date still deletes
        // the row with that key.
        stmt.bindLong(1, value.getIdx());
      }
    };
    // Uses the same sixteen binds as the insertion adapter, plus the key for the WHERE clause.
    this.__updateAdapterOfSleep = new EntityDeletionOrUpdateAdapter<Sleep>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw. When no row has the
        // idx, the statement changes nothing and reports zero rows.
        return "UPDATE OR ABORT `Sleep` SET `idx` = ?,`dId` = ?,`sDId` = ?,`next` = ?,`previous` = ?,`recorded` = ?,`uploaded` = ?,`awakeCount` = ?,`deepSleepCount` = ?,`deepSleepMinutes` = ?,`lightSleepCount` = ?,`lightSleepMinutes` = ?,`sleepEndedTimeH` = ?,`sleepEndedTimeM` = ?,`totalSleepMinutes` = ?,`items` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sleep value) {
        // Parameters 1 to 16 must stay in the same order as the SET list. They must also match the
        // insertion adapter, since both encode recorded, uploaded and items the same way.
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getDId());
        stmt.bindLong(3, value.getSDId());
        stmt.bindLong(4, value.getNext());
        stmt.bindLong(5, value.getPrevious());
        final Long _tmp = Converters.dateToTimestamp(value.getRecorded());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getAwakeCount());
        stmt.bindLong(9, value.getDeepSleepCount());
        stmt.bindLong(10, value.getDeepSleepMinutes());
        stmt.bindLong(11, value.getLightSleepCount());
        stmt.bindLong(12, value.getLightSleepMinutes());
        stmt.bindLong(13, value.getSleepEndedTimeH());
        stmt.bindLong(14, value.getSleepEndedTimeM());
        stmt.bindLong(15, value.getTotalSleepMinutes());
        final String _tmp_2 = Converters.SleepDataListToString(value.getItems());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // Parameter 17 fills WHERE idx = ? with the object's own idx. The matched row keeps its
        // key, and changing idx on the object makes the update hit a different row.
        stmt.bindLong(17, value.getIdx());
      }
    };
    // Unlike the adapters, this statement takes no parameters and has no bind step.
    this.__preparedStmtOfEmptySleep = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of Sleep is removed.
        final String _query = "DELETE FROM Sleep";
        return _query;
      }
    };
  }

  /**
   * Inserts all given rows in one transaction: either all are written or, if any insert throws,
   * none are. An empty array commits an empty transaction.
   */
  @Override
  public void insertAll(final Sleep... sleep) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per element, in array order. If two
      // elements share a key, the later one replaces the earlier under OR REPLACE.
      __insertionAdapterOfSleep.insert(sleep);
      // Marks the work for commit. If insert threw, this is skipped and endTransaction rolls back
      // everything inserted so far.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed, by commit or rollback, even while an
      // exception travels to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose idx matches the given Sleep, in its own transaction.
   */
  @Override
  public void delete(final Sleep sleep) {
    __db.beginTransaction();
    try {
      // handle binds idx and runs the delete. The affected-row count it returns is not passed back
      // to the caller.
      __deletionAdapterOfSleep.handle(sleep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has this Sleep's idx with all of the object's current field
   * values.
   */
  @Override
  public void update(final Sleep sleep) {
    __db.beginTransaction();
    try {
      // If no row has that idx, nothing changes and no exception is raised.
      __updateAdapterOfSleep.handle(sleep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given Sleep by its idx inside one shared transaction. A failure on any element
   * also rolls back the updates already made to earlier ones.
   */
  @Override
  public void update(final Sleep... sleep) {
    __db.beginTransaction();
    try {
      // handleMultiple loops over the array, rebinding the same compiled UPDATE for each element.
      __updateAdapterOfSleep.handleMultiple(sleep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole Sleep table in one transaction. Observers registered on Sleep through the
   * invalidation tracker are then notified of the change.
   */
  @Override
  public void emptySleep() {
    // Acquired before the transaction begins and released in finally, so the shared statement is
    // handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptySleep.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is dropped here. On a table
      // that is already empty it simply removes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction. Without it, the shared statement would stay marked in
      // use, and later calls would have to compile a fresh one.
      __preparedStmtOfEmptySleep.release(_stmt);
    }
  }

  /**
   * Reads every row on the calling thread and returns each as a new Sleep. An empty table yields
   * an empty list, never null.
   */
  @Override
  public List<Sleep> getAll() {
    // Ascending idx gives a fixed order: rows stored with idx 5, 2 and 9 come back as 2, 5, 9.
    final String _sql = "SELECT * FROM Sleep ORDER BY idx";
    // Takes a query object from Room's pool for zero arguments. It must be released after the
    // cursor is closed so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
      final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
      final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
      final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
      final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
      final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
      final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
      final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
      final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
      final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
      final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
      final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Presized to the row count so the list does not need to grow while rows are added.
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads one row and the loop ends after
      // the last. With zero rows the body never runs.
      while(_cursor.moveToNext()) {
        final Sleep _item;
        // Each row fills a fresh Sleep through its setters, so no returned object depends on the
        // cursor once it is closed.
        _item = new Sleep();
        final long _tmpIdx;
        _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
        _item.setIdx(_tmpIdx);
        final long _tmpDId;
        _tmpDId = _cursor.getLong(_cursorIndexOfDId);
        _item.setDId(_tmpDId);
        final long _tmpSDId;
        _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
        _item.setSDId(_tmpSDId);
        final long _tmpNext;
        _tmpNext = _cursor.getLong(_cursorIndexOfNext);
        _item.setNext(_tmpNext);
        final long _tmpPrevious;
        _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
        _item.setPrevious(_tmpPrevious);
        final Long _tmp;
        // recorded can be NULL, so it is checked first. getLong alone could not tell a NULL apart
        // from a stored 0.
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
        // Any nonzero value reads as true, so a stored 1 or 2 both give uploaded true; only 0
        // gives false.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        _item.setAwakeCount(_tmpAwakeCount);
        final int _tmpDeepSleepCount;
        _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        _item.setDeepSleepCount(_tmpDeepSleepCount);
        final int _tmpDeepSleepMinutes;
        _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
        _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
        final int _tmpLightSleepCount;
        _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
        _item.setLightSleepCount(_tmpLightSleepCount);
        final int _tmpLightSleepMinutes;
        _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
        _item.setLightSleepMinutes(_tmpLightSleepMinutes);
        final int _tmpSleepEndedTimeH;
        _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
        _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
        final int _tmpSleepEndedTimeM;
        _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
        _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
        final int _tmpTotalSleepMinutes;
        _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
        _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
        final List<SleepData> _tmpItems;
        // The stored text is handed straight to the converter, which rebuilds the item list for
        // this row.
        _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps rows exactly as getAll does, but with the highest idx first. The list is empty, not null,
   * when the table has no rows.
   */
  @Override
  public List<Sleep> getAllinDesc() {
    // DESC reverses the order: rows stored with idx 2, 5 and 9 come back as 9, 5, 2.
    final String _sql = "SELECT * FROM Sleep ORDER BY idx DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // These name lookups use the same column names the write adapters fill, so renaming a column
      // means changing both places.
      final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
      final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
      final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
      final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
      final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
      final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
      final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
      final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
      final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
      final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
      final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
      final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sleep _item;
        _item = new Sleep();
        final long _tmpIdx;
        _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
        _item.setIdx(_tmpIdx);
        final long _tmpDId;
        _tmpDId = _cursor.getLong(_cursorIndexOfDId);
        _item.setDId(_tmpDId);
        final long _tmpSDId;
        _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
        _item.setSDId(_tmpSDId);
        final long _tmpNext;
        _tmpNext = _cursor.getLong(_cursorIndexOfNext);
        _item.setNext(_tmpNext);
        final long _tmpPrevious;
        _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
        _item.setPrevious(_tmpPrevious);
        final Long _tmp;
        // A NULL recorded stays a null Long and is handed to fromTimestamp, rather than being read
        // as 0.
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
        // Nonzero means uploaded, matching the 1 or 0 that the write adapters store.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        _item.setAwakeCount(_tmpAwakeCount);
        final int _tmpDeepSleepCount;
        _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        _item.setDeepSleepCount(_tmpDeepSleepCount);
        final int _tmpDeepSleepMinutes;
        _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
        _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
        final int _tmpLightSleepCount;
        _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
        _item.setLightSleepCount(_tmpLightSleepCount);
        final int _tmpLightSleepMinutes;
        _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
        _item.setLightSleepMinutes(_tmpLightSleepMinutes);
        final int _tmpSleepEndedTimeH;
        _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
        _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
        final int _tmpSleepEndedTimeM;
        _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
        _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
        final int _tmpTotalSleepMinutes;
        _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
        _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
        final List<SleepData> _tmpItems;
        // Items are decoded last in each row. Any exception from the converter leaves through the
        // finally block below, which still closes the cursor.
        _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing here matters: an exception in the middle of the loop would otherwise leave the
      // cursor open and keep the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that reruns SELECT * FROM Sleep whenever the Sleep table changes. Nothing
   * is queried until the LiveData becomes active.
   */
  @Override
  public LiveData<List<Sleep>> getAllAsLive() {
    // There is no ORDER BY, so the list order is whatever SQLite yields and may differ from
    // getAll's ascending idx order.
    final String _sql = "SELECT * FROM Sleep";
    // The returned LiveData keeps this query object for its whole life and reuses it on every
    // recompute, instead of releasing it after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute off the main thread when the LiveData turns active and
    // again after each invalidate(). It posts each result to observers.
    return new ComputableLiveData<List<Sleep>>() {
      // Created on the first compute and kept in this field. The field also keeps the observer
      // reachable, because the tracker holds it only weakly.
      private Observer _observer;

      @Override
      protected List<Sleep> compute() {
        // Registration is lazy and happens once, on the first compute, so calling getAllAsLive
        // alone registers nothing.
        if (_observer == null) {
          // Watches only the Sleep table. Writes by insertAll, update, delete and emptySleep all
          // reach it.
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // The set of changed tables is ignored; any change to Sleep triggers a full requery.
              invalidate();
            }
          };
          // The weak registration lets the observer be collected along with this LiveData, so a
          // LiveData nobody holds is not kept alive by the tracker.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement runs on every recompute, so each result reflects the table as
        // it stands at that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
          final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
          final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
          final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
          final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
          final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
          final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
          final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
          final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
          final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
          final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
          final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          // A new list is built on each compute, so each value posted to observers is a fresh
          // object, not an earlier list changed in place.
          final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sleep _item;
            _item = new Sleep();
            final long _tmpIdx;
            _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
            _item.setIdx(_tmpIdx);
            final long _tmpDId;
            _tmpDId = _cursor.getLong(_cursorIndexOfDId);
            _item.setDId(_tmpDId);
            final long _tmpSDId;
            _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
            _item.setSDId(_tmpSDId);
            final long _tmpNext;
            _tmpNext = _cursor.getLong(_cursorIndexOfNext);
            _item.setNext(_tmpNext);
            final long _tmpPrevious;
            _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
            _item.setPrevious(_tmpPrevious);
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
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpDeepSleepMinutes;
            _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
            _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpLightSleepMinutes;
            _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
            _item.setLightSleepMinutes(_tmpLightSleepMinutes);
            final int _tmpSleepEndedTimeH;
            _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
            _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
            final int _tmpSleepEndedTimeM;
            _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
            _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
            final int _tmpTotalSleepMinutes;
            _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
            _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
            final List<SleepData> _tmpItems;
            _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays acquired for the next recompute.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this object is garbage collected, since until then
      // any invalidation may rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Live list of rows whose recorded value equals the converted date. The date is fixed when this
   * method is called and cannot be changed afterward.
   */
  @Override
  public LiveData<List<Sleep>> getSleepForDateAsLive(final Date date) {
    final String _sql = "SELECT * FROM Sleep WHERE recorded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Converted once, here. Only rows holding exactly this converted value match; a row recorded
    // with any other converted value is left out.
    final Long _tmp = Converters.dateToTimestamp(date);
    // In SQL, recorded = NULL is never true. A date that converts to null therefore makes every
    // recompute return an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The bound argument lives inside _statement, which this LiveData keeps and reruns unchanged
    // on each invalidation.
    return new ComputableLiveData<List<Sleep>>() {
      private Observer _observer;

      @Override
      protected List<Sleep> compute() {
        if (_observer == null) {
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Added only on the first compute; later recomputes reuse the same registration.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
          final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
          final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
          final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
          final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
          final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
          final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
          final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
          final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
          final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
          final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
          final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sleep _item;
            _item = new Sleep();
            final long _tmpIdx;
            _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
            _item.setIdx(_tmpIdx);
            final long _tmpDId;
            _tmpDId = _cursor.getLong(_cursorIndexOfDId);
            _item.setDId(_tmpDId);
            final long _tmpSDId;
            _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
            _item.setSDId(_tmpSDId);
            final long _tmpNext;
            _tmpNext = _cursor.getLong(_cursorIndexOfNext);
            _item.setNext(_tmpNext);
            final long _tmpPrevious;
            _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
            _item.setPrevious(_tmpPrevious);
            final Long _tmp_1;
            // recorded is read back from each row rather than copied from the argument, so every
            // Sleep gets its own Date from fromTimestamp.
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
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpDeepSleepMinutes;
            _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
            _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpLightSleepMinutes;
            _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
            _item.setLightSleepMinutes(_tmpLightSleepMinutes);
            final int _tmpSleepEndedTimeH;
            _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
            _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
            final int _tmpSleepEndedTimeM;
            _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
            _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
            final int _tmpTotalSleepMinutes;
            _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
            _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
            final List<SleepData> _tmpItems;
            _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
            _item.setItems(_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing on each compute leaves no cursor open between recomputes, while the statement
          // itself is kept.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at garbage collection, because the date binding must survive every
        // recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Live view of the single row with the largest idx, or null while the table is empty.
   */
  @Override
  public LiveData<Sleep> getLatestSleepAsLive() {
    // With idx 3, 7 and 5 stored, DESC LIMIT 1 gives the row with idx 7. Deleting it makes the
    // next recompute emit the row with idx 5.
    final String _sql = "SELECT * FROM Sleep ORDER BY idx DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Sleep>() {
      private Observer _observer;

      @Override
      protected Sleep compute() {
        if (_observer == null) {
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
          final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
          final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
          final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
          final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
          final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
          final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
          final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
          final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
          final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
          final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
          final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final Sleep _result;
          // moveToFirst is false only when no row came back, which here means the table is empty.
          if(_cursor.moveToFirst()) {
            _result = new Sleep();
            final long _tmpIdx;
            _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
            _result.setIdx(_tmpIdx);
            final long _tmpDId;
            _tmpDId = _cursor.getLong(_cursorIndexOfDId);
            _result.setDId(_tmpDId);
            final long _tmpSDId;
            _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
            _result.setSDId(_tmpSDId);
            final long _tmpNext;
            _tmpNext = _cursor.getLong(_cursorIndexOfNext);
            _result.setNext(_tmpNext);
            final long _tmpPrevious;
            _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
            _result.setPrevious(_tmpPrevious);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            final Date _tmpRecorded;
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _result.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _result.setUploaded(_tmpUploaded);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _result.setAwakeCount(_tmpAwakeCount);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _result.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpDeepSleepMinutes;
            _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
            _result.setDeepSleepMinutes(_tmpDeepSleepMinutes);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _result.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpLightSleepMinutes;
            _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
            _result.setLightSleepMinutes(_tmpLightSleepMinutes);
            final int _tmpSleepEndedTimeH;
            _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
            _result.setSleepEndedTimeH(_tmpSleepEndedTimeH);
            final int _tmpSleepEndedTimeM;
            _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
            _result.setSleepEndedTimeM(_tmpSleepEndedTimeM);
            final int _tmpTotalSleepMinutes;
            _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
            _result.setTotalSleepMinutes(_tmpTotalSleepMinutes);
            final List<SleepData> _tmpItems;
            _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
            _result.setItems(_tmpItems);
          } else {
            // null is emitted as the LiveData value, so observers must handle a null Sleep.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the zero-argument query held since getLatestSleepAsLive was called.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Live view of one row by idx. It emits null while no such row exists, and the row's data once
   * one is inserted and the table is invalidated.
   */
  @Override
  public LiveData<Sleep> getSleepForIndexAsLive(final long idx) {
    final String _sql = "SELECT * FROM Sleep WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // idx is a primitive long, so unlike the date methods there is no null case to bind.
    _statement.bindLong(_argIndex, idx);
    return new ComputableLiveData<Sleep>() {
      private Observer _observer;

      @Override
      protected Sleep compute() {
        if (_observer == null) {
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
          final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
          final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
          final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
          final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
          final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
          final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
          final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
          final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
          final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
          final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
          final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          final Sleep _result;
          // Only the first row is read; any further rows with the same idx would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new Sleep();
            final long _tmpIdx;
            _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
            _result.setIdx(_tmpIdx);
            final long _tmpDId;
            _tmpDId = _cursor.getLong(_cursorIndexOfDId);
            _result.setDId(_tmpDId);
            final long _tmpSDId;
            _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
            _result.setSDId(_tmpSDId);
            final long _tmpNext;
            _tmpNext = _cursor.getLong(_cursorIndexOfNext);
            _result.setNext(_tmpNext);
            final long _tmpPrevious;
            _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
            _result.setPrevious(_tmpPrevious);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecorded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecorded);
            }
            final Date _tmpRecorded;
            _tmpRecorded = Converters.fromTimestamp(_tmp);
            _result.setRecorded(_tmpRecorded);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _result.setUploaded(_tmpUploaded);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _result.setAwakeCount(_tmpAwakeCount);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _result.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpDeepSleepMinutes;
            _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
            _result.setDeepSleepMinutes(_tmpDeepSleepMinutes);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _result.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpLightSleepMinutes;
            _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
            _result.setLightSleepMinutes(_tmpLightSleepMinutes);
            final int _tmpSleepEndedTimeH;
            _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
            _result.setSleepEndedTimeH(_tmpSleepEndedTimeH);
            final int _tmpSleepEndedTimeM;
            _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
            _result.setSleepEndedTimeM(_tmpSleepEndedTimeM);
            final int _tmpTotalSleepMinutes;
            _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
            _result.setTotalSleepMinutes(_tmpTotalSleepMinutes);
            final List<SleepData> _tmpItems;
            _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
            _result.setItems(_tmpItems);
          } else {
            // Covers an idx that is not in the table, including after delete or emptySleep;
            // observers then receive null.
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

  /**
   * Counts, on the calling thread, the rows whose recorded value equals the converted date.
   */
  @Override
  public Integer getTodaySleepCount(final Date date) {
    // count(*) with no GROUP BY always returns exactly one row, holding 0 when nothing matches.
    // The null branches below only guard the shape of the cursor.
    final String _sql = "SELECT count(*) FROM Sleep WHERE recorded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A date that converts to null binds NULL, and recorded = NULL matches nothing, so the count
    // is 0.
    final Long _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // For a count query, this is true whenever the query itself succeeds.
      if(_cursor.moveToFirst()) {
        final Integer _tmp_1;
        // The boxed Integer lets a NULL column become null rather than 0.
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, so repeated calls
      // can reuse pooled objects.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same count as getTodaySleepCount, but delivered as LiveData and recomputed after every write
   * to Sleep.
   */
  @Override
  public LiveData<Integer> getTodaySleepCountAsLive(final Date date) {
    final String _sql = "SELECT count(*) FROM Sleep WHERE recorded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is converted and bound once. Later changes to the Date object passed in do not
    // change the query.
    final Long _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new ComputableLiveData<Integer>() {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Any write to Sleep reruns the count, even one that touches only rows with other dates;
          // the number emitted may then be unchanged.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // A count query always returns a row, so observers receive a number, 0 when nothing
          // matches.
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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
        // Releases the one-argument query only when this LiveData object is collected, keeping the
        // date bound for every recompute until then.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Live count of all rows in Sleep; an empty table emits 0.
   */
  @Override
  public LiveData<Integer> getAllSleepCount() {
    // There are no arguments, so the query is acquired with zero bind slots.
    final String _sql = "SELECT count(*) FROM Sleep";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>() {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // Reads column 0, the only column a count query returns.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Primitive variant of the date count. It returns an int and falls back to 0 where the boxed
   * versions would return null.
   */
  @Override
  public int getSleepCount(final Date date) {
    final String _sql = "SELECT count(*) FROM Sleep WHERE recorded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Reads the single count column: three rows recorded at the bound value give 3.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row; 0 keeps the return value a primitive.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live list of rows whose recorded value lies between the two converted bounds, with both ends
   * included.
   */
  @Override
  public LiveData<List<Sleep>> getSleepForDatesAsLive(final Date startDate, final Date endDate) {
    // BETWEEN includes both bounds. If start converts to 100 and end to 200, rows at 100, 150 and
    // 200 match and 201 does not. If start is greater than end, nothing matches.
    final String _sql = "SELECT * FROM Sleep WHERE recorded BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bounds are converted and bound once, in order: start into slot 1, end into slot 2.
    final Long _tmp = Converters.dateToTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Slot 2 takes the end bound. Swapping the arguments at the call site puts the larger value
    // first and returns an empty list.
    _argIndex = 2;
    final Long _tmp_1 = Converters.dateToTimestamp(endDate);
    // A null bound makes the BETWEEN test NULL for every row, so the list is empty.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return new ComputableLiveData<List<Sleep>>() {
      private Observer _observer;

      @Override
      protected List<Sleep> compute() {
        if (_observer == null) {
          _observer = new Observer("Sleep") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // As with the other live queries, this registers once and keeps both bound dates for
          // every recompute it triggers.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
          final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
          final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
          final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
          final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
          final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
          final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
          final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
          final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
          final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
          final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
          final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
          final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
          final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
          final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
          final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
          // The list keeps SQLite's row order. Without an ORDER BY, callers that need
          // chronological order must sort it themselves.
          final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sleep _item;
            _item = new Sleep();
            final long _tmpIdx;
            _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
            _item.setIdx(_tmpIdx);
            final long _tmpDId;
            _tmpDId = _cursor.getLong(_cursorIndexOfDId);
            _item.setDId(_tmpDId);
            final long _tmpSDId;
            _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
            _item.setSDId(_tmpSDId);
            final long _tmpNext;
            _tmpNext = _cursor.getLong(_cursorIndexOfNext);
            _item.setNext(_tmpNext);
            final long _tmpPrevious;
            _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
            _item.setPrevious(_tmpPrevious);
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
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpDeepSleepMinutes;
            _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
            _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpLightSleepMinutes;
            _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
            _item.setLightSleepMinutes(_tmpLightSleepMinutes);
            final int _tmpSleepEndedTimeH;
            _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
            _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
            final int _tmpSleepEndedTimeM;
            _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
            _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
            final int _tmpTotalSleepMinutes;
            _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
            _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
            final List<SleepData> _tmpItems;
            _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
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
        // Released at garbage collection, so both bound dates stay in place for every recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one row by idx on the calling thread and returns null when no row matches.
   */
  @Override
  public Sleep getSleep(final long idx) {
    final String _sql = "SELECT * FROM Sleep WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Slot 1 receives idx directly as a long; no converter is involved.
    _statement.bindLong(_argIndex, idx);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
      final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
      final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
      final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
      final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
      final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
      final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
      final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
      final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
      final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
      final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
      final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final Sleep _result;
      // Only the first row is mapped into the result.
      if(_cursor.moveToFirst()) {
        _result = new Sleep();
        final long _tmpIdx;
        _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
        _result.setIdx(_tmpIdx);
        final long _tmpDId;
        _tmpDId = _cursor.getLong(_cursorIndexOfDId);
        _result.setDId(_tmpDId);
        final long _tmpSDId;
        _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
        _result.setSDId(_tmpSDId);
        final long _tmpNext;
        _tmpNext = _cursor.getLong(_cursorIndexOfNext);
        _result.setNext(_tmpNext);
        final long _tmpPrevious;
        _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
        _result.setPrevious(_tmpPrevious);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRecorded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecorded);
        }
        final Date _tmpRecorded;
        _tmpRecorded = Converters.fromTimestamp(_tmp);
        _result.setRecorded(_tmpRecorded);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        _result.setUploaded(_tmpUploaded);
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        _result.setAwakeCount(_tmpAwakeCount);
        final int _tmpDeepSleepCount;
        _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        _result.setDeepSleepCount(_tmpDeepSleepCount);
        final int _tmpDeepSleepMinutes;
        _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
        _result.setDeepSleepMinutes(_tmpDeepSleepMinutes);
        final int _tmpLightSleepCount;
        _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
        _result.setLightSleepCount(_tmpLightSleepCount);
        final int _tmpLightSleepMinutes;
        _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
        _result.setLightSleepMinutes(_tmpLightSleepMinutes);
        final int _tmpSleepEndedTimeH;
        _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
        _result.setSleepEndedTimeH(_tmpSleepEndedTimeH);
        final int _tmpSleepEndedTimeM;
        _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
        _result.setSleepEndedTimeM(_tmpSleepEndedTimeM);
        final int _tmpTotalSleepMinutes;
        _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
        _result.setTotalSleepMinutes(_tmpTotalSleepMinutes);
        final List<SleepData> _tmpItems;
        // items is read into its own variable and then converted, which behaves the same as the
        // inline form the other readers use.
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = Converters.stringToSleepDataList(_tmp_2);
        _result.setItems(_tmpItems);
      } else {
        // null, not an empty Sleep, signals a missing idx, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally together with the cursor close, so an exception during mapping still
      // returns the query to the pool.
      _statement.release();
    }
  }

  /**
   * Returns, on the calling thread, the rows recorded at the converted date in ascending idx
   * order. The list is empty if none match or the date converts to null.
   */
  @Override
  public List<Sleep> getSleepForDate(final Date date) {
    // Unlike getSleepForDateAsLive, this query sorts by idx, so the two can return the same rows
    // in different orders.
    final String _sql = "SELECT * FROM Sleep WHERE recorded = ? ORDER BY idx";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The write adapters produce the stored recorded value with the same converter, so a match
    // depends on both sides converting through it.
    final Long _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
      final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
      final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
      final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
      final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
      final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
      final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
      final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
      final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
      final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
      final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
      final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Sized to the number of matching rows.
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sleep _item;
        _item = new Sleep();
        final long _tmpIdx;
        _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
        _item.setIdx(_tmpIdx);
        final long _tmpDId;
        _tmpDId = _cursor.getLong(_cursorIndexOfDId);
        _item.setDId(_tmpDId);
        final long _tmpSDId;
        _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
        _item.setSDId(_tmpSDId);
        final long _tmpNext;
        _tmpNext = _cursor.getLong(_cursorIndexOfNext);
        _item.setNext(_tmpNext);
        final long _tmpPrevious;
        _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
        _item.setPrevious(_tmpPrevious);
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
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        _item.setAwakeCount(_tmpAwakeCount);
        final int _tmpDeepSleepCount;
        _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        _item.setDeepSleepCount(_tmpDeepSleepCount);
        final int _tmpDeepSleepMinutes;
        _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
        _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
        final int _tmpLightSleepCount;
        _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
        _item.setLightSleepCount(_tmpLightSleepCount);
        final int _tmpLightSleepMinutes;
        _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
        _item.setLightSleepMinutes(_tmpLightSleepMinutes);
        final int _tmpSleepEndedTimeH;
        _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
        _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
        final int _tmpSleepEndedTimeM;
        _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
        _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
        final int _tmpTotalSleepMinutes;
        _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
        _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
        final List<SleepData> _tmpItems;
        _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose uploaded flag is stored as 0, in no set order. Reading the rows does
   * not change the flag.
   */
  @Override
  public List<Sleep> getUnsavedSleepData() {
    // Matches only the 0 the adapters write for false. Any nonzero stored value, which other
    // readers treat as true, is left out here too.
    final String _sql = "SELECT * FROM Sleep WHERE uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
      final int _cursorIndexOfDId = _cursor.getColumnIndexOrThrow("dId");
      final int _cursorIndexOfSDId = _cursor.getColumnIndexOrThrow("sDId");
      final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
      final int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
      final int _cursorIndexOfRecorded = _cursor.getColumnIndexOrThrow("recorded");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfAwakeCount = _cursor.getColumnIndexOrThrow("awakeCount");
      final int _cursorIndexOfDeepSleepCount = _cursor.getColumnIndexOrThrow("deepSleepCount");
      final int _cursorIndexOfDeepSleepMinutes = _cursor.getColumnIndexOrThrow("deepSleepMinutes");
      final int _cursorIndexOfLightSleepCount = _cursor.getColumnIndexOrThrow("lightSleepCount");
      final int _cursorIndexOfLightSleepMinutes = _cursor.getColumnIndexOrThrow("lightSleepMinutes");
      final int _cursorIndexOfSleepEndedTimeH = _cursor.getColumnIndexOrThrow("sleepEndedTimeH");
      final int _cursorIndexOfSleepEndedTimeM = _cursor.getColumnIndexOrThrow("sleepEndedTimeM");
      final int _cursorIndexOfTotalSleepMinutes = _cursor.getColumnIndexOrThrow("totalSleepMinutes");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sleep _item;
        _item = new Sleep();
        final long _tmpIdx;
        _tmpIdx = _cursor.getLong(_cursorIndexOfIdx);
        _item.setIdx(_tmpIdx);
        final long _tmpDId;
        _tmpDId = _cursor.getLong(_cursorIndexOfDId);
        _item.setDId(_tmpDId);
        final long _tmpSDId;
        _tmpSDId = _cursor.getLong(_cursorIndexOfSDId);
        _item.setSDId(_tmpSDId);
        final long _tmpNext;
        _tmpNext = _cursor.getLong(_cursorIndexOfNext);
        _item.setNext(_tmpNext);
        final long _tmpPrevious;
        _tmpPrevious = _cursor.getLong(_cursorIndexOfPrevious);
        _item.setPrevious(_tmpPrevious);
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
        // Rows reaching this point have uploaded stored as 0, so this sets false.
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmpAwakeCount;
        _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
        _item.setAwakeCount(_tmpAwakeCount);
        final int _tmpDeepSleepCount;
        _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
        _item.setDeepSleepCount(_tmpDeepSleepCount);
        final int _tmpDeepSleepMinutes;
        _tmpDeepSleepMinutes = _cursor.getInt(_cursorIndexOfDeepSleepMinutes);
        _item.setDeepSleepMinutes(_tmpDeepSleepMinutes);
        final int _tmpLightSleepCount;
        _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
        _item.setLightSleepCount(_tmpLightSleepCount);
        final int _tmpLightSleepMinutes;
        _tmpLightSleepMinutes = _cursor.getInt(_cursorIndexOfLightSleepMinutes);
        _item.setLightSleepMinutes(_tmpLightSleepMinutes);
        final int _tmpSleepEndedTimeH;
        _tmpSleepEndedTimeH = _cursor.getInt(_cursorIndexOfSleepEndedTimeH);
        _item.setSleepEndedTimeH(_tmpSleepEndedTimeH);
        final int _tmpSleepEndedTimeM;
        _tmpSleepEndedTimeM = _cursor.getInt(_cursorIndexOfSleepEndedTimeM);
        _item.setSleepEndedTimeM(_tmpSleepEndedTimeM);
        final int _tmpTotalSleepMinutes;
        _tmpTotalSleepMinutes = _cursor.getInt(_cursorIndexOfTotalSleepMinutes);
        _item.setTotalSleepMinutes(_tmpTotalSleepMinutes);
        final List<SleepData> _tmpItems;
        _tmpItems = Converters.stringToSleepDataList(_cursor.getString(_cursorIndexOfItems));
        _item.setItems(_tmpItems);
        _result.add(_item);
      }
      // Setting uploaded on a returned object does not change the table. The row leaves this
      // result only after the object is written back through update.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor closes, just as in the other synchronous
      // readers.
      _statement.release();
    }
  }
}

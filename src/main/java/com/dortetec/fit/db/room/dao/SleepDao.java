/*
 * Declares Room queries for Sleep rows, whose primary key idx also gives their order, so the
 * latest sleep is the one with the highest idx. Several methods run the same query in different
 * shapes: LiveData for observers, and plain values or lists for one-off reads off the main thread.
 */
package com.dortetec.fit.db.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dortetec.fit.db.room.entity.Sleep;

import java.util.Date;
import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface SleepDao {

    //sorted in ASC order of idx
    @Query("SELECT * FROM Sleep ORDER BY idx")
    List<Sleep> getAll();

    @Query("SELECT * FROM Sleep")
    LiveData<List<Sleep>> getAllAsLive();

    @Query("SELECT count(*) FROM Sleep")
    LiveData<Integer> getAllSleepCount();

    /**
     * Emits null while the table is empty.
     */
    @Query("SELECT * FROM Sleep ORDER BY idx DESC LIMIT 1")
    LiveData<Sleep> getLatestSleepAsLive();

    @Query("SELECT * FROM Sleep ORDER BY idx DESC")
    List<Sleep> getAllinDesc();

    @Query("SELECT * FROM Sleep WHERE idx = :idx")
    LiveData<Sleep> getSleepForIndexAsLive(long idx);


    @Query("SELECT count(*) FROM Sleep WHERE recorded = :date")
    LiveData<Integer> getTodaySleepCountAsLive(Date date);

    /**
     * The same count as getTodaySleepCountAsLive and getSleepCount, returned boxed here and as a
     * primitive int there.
     */
    @Query("SELECT count(*) FROM Sleep WHERE recorded = :date")
    Integer getTodaySleepCount(Date date);

    @Query("SELECT count(*) FROM Sleep WHERE recorded = :date")
    int getSleepCount(Date date);

    /**
     * Ordered by ascending idx, unlike getSleepForDateAsLive, whose order SQLite leaves undefined.
     */
    @Query("SELECT * FROM Sleep WHERE recorded = :date ORDER BY idx")
    List<Sleep> getSleepForDate(Date date);

    @Query("SELECT * FROM Sleep WHERE recorded = :date")
    LiveData<List<Sleep>> getSleepForDateAsLive(Date date);

    @Query("SELECT * FROM Sleep WHERE idx = :idx")
    Sleep getSleep(long idx);

    @Query("SELECT * FROM Sleep WHERE recorded BETWEEN :startDate AND :endDate")
    LiveData<List<Sleep>> getSleepForDatesAsLive(Date startDate, Date endDate);

    @Query("SELECT * FROM Sleep WHERE uploaded = 0")
    List<Sleep> getUnsavedSleepData();

    /**
     * REPLACE overwrites any existing row with the same idx instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(Sleep... Sleeps);

    @Update
    void update(Sleep Sleep);

    /**
     * Rows are matched by idx; a Sleep with no stored row is ignored.
     */
    @Update
    void update(Sleep... Sleeps);

    @Delete
    void delete(Sleep Sleep);

    @Query("DELETE FROM Sleep")
    void emptySleep();
}

/*
 * Declares Room queries for HeartRate rows, looked up by exact recorded Date (compared as
 * millisecond values through Converters), by an inclusive Date range or by uploaded flag.
 */
package com.dortetec.fit.db.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dortetec.fit.db.room.entity.HeartRate;

import java.util.Date;
import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface HeartRateDao {

    @Query("SELECT * FROM HeartRate")
    List<HeartRate> getAll();

    @Query("SELECT * FROM HeartRate")
    LiveData<List<HeartRate>> getAllAsLive();

    /**
     * LIMIT 1 without ORDER BY returns one arbitrary match when several rows share the date, and
     * the LiveData emits null when none does.
     */
    @Query("SELECT * FROM HeartRate WHERE recorded = :date LIMIT 1")
    LiveData<HeartRate> getHeartRateForDateAsLive(Date date);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM HeartRate WHERE recorded = :date LIMIT 1")
    HeartRate getHeartRateForDate(Date date);

    @Query("SELECT * FROM HeartRate WHERE recorded = :date")
    LiveData<List<HeartRate>> getHeartRateAsListForDateAsLive(Date date);

    @Query("SELECT * FROM HeartRate WHERE recorded BETWEEN :startDate AND :endDate")
    LiveData<List<HeartRate>> getHeartRateForDatesAsLive(Date startDate, Date endDate);

    @Query("SELECT * FROM HeartRate WHERE recorded BETWEEN :startDate AND :endDate")
    List<HeartRate> getHeartRateForDates(Date startDate, Date endDate);

    /**
     * uploaded is stored as 0 or 1; this returns the rows still flagged false.
     */
    @Query("SELECT * FROM HeartRate WHERE uploaded = 0")
    List<HeartRate> getUnsavedHeartRateData();

    /**
     * REPLACE deletes and reinserts any row with the same id, so inserting an existing id
     * overwrites that row instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(HeartRate... HeartRates);

    @Update
    void update(HeartRate HeartRate);

    @Delete
    void delete(HeartRate heartRate);

    @Query("DELETE FROM HeartRate")
    void emptyHeartRate();
}

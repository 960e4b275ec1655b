/*
 * Declares Room queries for Steps rows: by exact recorded Date, by an inclusive Date range, by
 * uploaded flag, or over the whole table.
 */
package com.dortetec.fit.db.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dortetec.fit.db.room.entity.Steps;

import java.util.Date;
import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface StepsDao {

    @Query("SELECT * FROM Steps")
    List<Steps> getAll();

    @Query("SELECT * FROM Steps")
    LiveData<List<Steps>> getAllAsLive();

    /**
     * Returns one arbitrary row when several share the date, and null when none does.
     */
    @Query("SELECT * FROM Steps WHERE recorded = :date LIMIT 1")
    LiveData<Steps> getStepsForDateAsLive(Date date);

    @Query("SELECT * FROM Steps WHERE recorded = :date LIMIT 1")
    Steps getStepsForDate(Date date);

    @Query("SELECT * FROM Steps WHERE recorded = :date")
    LiveData<List<Steps>> getStepsAsListForDateAsLive(Date date);

    @Query("SELECT * FROM Steps WHERE recorded BETWEEN :startDate AND :endDate")
    LiveData<List<Steps>> getStepsForDatesAsLive(Date startDate, Date endDate);

    @Query("SELECT * FROM Steps WHERE recorded BETWEEN :startDate AND :endDate")
    List<Steps> getStepsForDates(Date startDate, Date endDate);

    /**
     * Returns rows whose uploaded flag is stored as 0.
     */
    @Query("SELECT * FROM Steps WHERE uploaded = 0")
    List<Steps> getUnsavedStepsData();

    /**
     * A Steps with an id already present replaces that row rather than throwing.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(Steps... Stepss);

    @Update
    void update(Steps Steps);

    @Delete
    void delete(Steps user);

    /**
     * Removes every row but leaves the table in place.
     */
    @Query("DELETE FROM Steps")
    void emptySteps();
}

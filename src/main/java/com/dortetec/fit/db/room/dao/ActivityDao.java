/*
 * Declares the Room queries over the Activity table, for which Room generates the implementation.
 * The LiveData methods re-run and emit again whenever the table changes, while the plain methods
 * run once on the calling thread, which Room by default refuses on the main thread.
 */
package com.dortetec.fit.db.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dortetec.fit.db.room.entity.Activity;

import java.util.Date;
import java.util.List;

@Dao
public interface ActivityDao {

    @Query("SELECT * FROM Activity")
    List<Activity> getAll();

    @Query("SELECT * FROM Activity WHERE id = :id")
    LiveData<Activity> getActivityAsLive(long id);

    @Query("SELECT * FROM Activity WHERE id = :id")
    Activity getActivity(long id);

    /**
     * The Date goes through the timestamp converter, so only rows whose stored milliseconds equal
     * it exactly match; newest id first.
     */
    @Query("SELECT * FROM Activity WHERE recorded = :date ORDER BY id DESC")
    LiveData<List<Activity>> getActivityAsListForDateAsLive(Date date);

    /**
     * BETWEEN includes both bounds.
     */
    @Query("SELECT * FROM Activity WHERE recorded BETWEEN :startDate AND :endDate ORDER BY id DESC")
    LiveData<List<Activity>> getActivityForDatesAsLive(Date startDate, Date endDate);

    /**
     * Room stores the boolean as 0 or 1, so this returns rows whose uploaded flag is false.
     */
    @Query("SELECT * FROM Activity WHERE uploaded = 0")
    List<Activity> getUnsavedActivityData();

    /**
     * Uses the default ABORT conflict strategy, unlike the other DAOs shown, so inserting an id
     * that already exists fails.
     */
    @Insert
    void insertAll(Activity... Activities);

    @Query("SELECT * FROM Activity WHERE recorded = :date AND type = :type ORDER BY id DESC")
    LiveData<List<Activity>> getActivityAsListForDateWithTypeAsLive(Date date, int type);

    @Query("SELECT * FROM Activity WHERE type = :type AND recorded BETWEEN :startDate AND :endDate ORDER BY id DESC")
    LiveData<List<Activity>> getActivityForDatesWithTypeAsLive(Date startDate, Date endDate, int type);

    @Update
    void update(Activity activity);

    @Update
    void update(Activity... activities);

    @Delete
    void delete(Activity user);

    @Query("DELETE FROM Activity")
    void emptyActivity();
}

/*
 * Keeps one step record per day in the local Room database in step with two sources: device
 * readings (a HealthSport plus its items) and records fetched from the server. Device readings are
 * merged into the day's row on a background task. A new row, a changed row or a row not yet
 * confirmed is then converted to a StepsDataPoint and sent through SaveStepsModel. A result of 0
 * marks the row uploaded, but only if the stored row still converts to the JSON that was sent.
 * Server records are written straight away as already uploaded.
 */
package com.dortetec.fit.db.room.handlers;

import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.entity.StepsData;
import com.dortetec.fit.model.StepsDataPoint;
import com.dortetec.fit.model.StepsSlotDataPoint;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.viewmodels.SaveStepsModel;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.HealthSportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StepsDataHandler {

    /**
     * Does nothing when either argument is null. Database reads and writes run in doInBackground,
     * and the send starts from onPostExecute on the main thread, where LiveData.observeForever
     * must be called. A null result means there is nothing to send.
     */
    void processSteps(final HealthSport healthSport, final HealthSportAndItems healthSportAndItems) {
        new AsyncTask<Void, Void, Steps>() {
            @Override
            protected Steps doInBackground(Void... voids) {
                if (healthSport != null && healthSportAndItems != null) {

                    // The calendar day of the reading is the lookup key, so all readings for one
                    // day merge into a single row.
                    Date day = DataHandler.processDate(healthSport.year, healthSport.month, healthSport.day);

                    AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                    Steps steps = appDB.stepsDao().getStepsForDate(day);
                    if (steps == null) {

                        steps = new Steps();

                        steps.setRecorded(day);
                        // The id is the day's millisecond timestamp, which ties each row to
                        // exactly one day.
                        steps.setId(day.getTime());
                        steps.setTimeSpace(healthSport.timeSpace);
                        steps.setTotalStepCount(healthSport.totalStepCount);
                        steps.setTotalDistance(healthSport.totalDistance);

                        steps.setTotalActiveTime(healthSport.totalActiveTime);
                        steps.setTotalCalorie(healthSport.totalCalory);

                        // Number of device items summed into one slot, for example timeSpace 15
                        // gives 60 / 15 = 4. A timeSpace of 0 or less falls back to 4, and a
                        // timeSpace above 60 gives 0, which makes processStepsData return no
                        // slots.
                        int slotNum = 4;
                        if (healthSport.timeSpace > 0) {
                            slotNum = 60 / healthSport.timeSpace;
                        }

                        List<StepsData> stepsDataList = processStepsData(healthSportAndItems, slotNum);
                        steps.setItems(stepsDataList);

                        appDB.stepsDao().insertAll(steps);

                        return steps;
                    } else {
                        steps = findDifferenceInSteps(steps, healthSport, healthSportAndItems);
                        // Clearing the uploaded flag before saving keeps the row pending until the
                        // server confirms this exact content.
                        if (steps.isChanged()) {
                            steps.setUploaded(false);
                            appDB.stepsDao().update(steps);
                            return steps;
                        } else if (!steps.isUploaded()) {
                            return steps;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Steps steps) {
                if (steps != null) {
                    saveToServer(steps);
                }
            }
        }.execute();
    }

    private void saveToServer(final Steps steps) {
        if (steps != null) {
            final SaveStepsModel model = new SaveStepsModel(2);
            final StepsDataPoint sent = convert(steps);
            // Only an emitted value of 0 marks the row uploaded. Null or any other value leaves it
            // pending, and the next processSteps call for that day sends it again, because
            // findDifferenceInSteps marks unconfirmed rows as changed.
            model.run(HugFitApplication.getInstance(), Collections.singletonList(sent)).getData().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    if (integer != null && integer == 0) {
                        // The sent payload is serialized here so updateAsUploaded can check that
                        // the stored row has not changed since the send.
                        updateAsUploaded(steps.getRecorded(), GsonUtil.getGson().toJson(sent));
                    }
                }
            });
        }
    }

    /**
     * Called from the observer callback on the main thread, so the database read and update run on
     * a background task.
     */
    private void updateAsUploaded(final Date recorded, final String sent) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                // Reloads the row by date instead of reusing the uploaded object, so only the
                // uploaded flag is written and other fields stored meanwhile are kept. A row changed
                // since the send no longer converts to what was sent, so it stays pending.
                Steps steps = appDB.stepsDao().getStepsForDate(recorded);
                if (steps != null && sent.equals(GsonUtil.getGson().toJson(convert(steps)))) {
                    steps.setUploaded(true);
                    appDB.stepsDao().update(steps);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Groups consecutive device items into slots of slotNum items and sums each field within a
     * slot. Slots are numbered from 0 in order. For example, with slotNum 4 and 10 items, slot 0
     * holds items 1 to 4 and slot 1 holds items 5 to 8. Items 9 and 10 are accumulated but
     * dropped, because a slot is only emitted once it is full.
     */
    private List<StepsData> processStepsData(HealthSportAndItems hItems, int slotNum) {
        List<StepsData> stepsDataList = new ArrayList<>();
        int index = 0;
        int slot = 0;

        int aSteps = 0;
        int aDistance = 0;
        int aActiveTime = 0;
        int aCalorie = 0;

        for (HealthSportItem hi : hItems.items) {
            // With slotNum above 0 this always holds, because index is reset when a slot closes.
            // With slotNum 0 it never holds, so no item is used.
            if (index < slotNum) {
                index++;
                if (index == slotNum) {
                    StepsData stepsData = new StepsData();
                    stepsData.setSlot(slot++);
                    // The item that completes the slot is added here directly instead of going
                    // through the accumulators, which are then reset.
                    stepsData.setStepCount(aSteps + hi.getStepCount());
                    stepsData.setDistance(aDistance + hi.getDistance());
                    stepsData.setActiveTime(aActiveTime + hi.getActiveTime());
                    stepsData.setCalorie(aCalorie + hi.getCalory());
                    stepsDataList.add(stepsData);

                    index = 0;
                    aSteps = 0;
                    aDistance = 0;
                    aActiveTime = 0;
                    aCalorie = 0;
                } else {
                    aSteps = aSteps + hi.getStepCount();
                    aDistance = aDistance + hi.getDistance();
                    aActiveTime = aActiveTime + hi.getActiveTime();
                    aCalorie = aCalorie + hi.getCalory();
                }
            }
        }
        return stepsDataList;
    }

    /**
     * Updates the given row in place and returns the same object. Each total that differs from the
     * reading is overwritten and flags the row as changed.
     */
    private Steps findDifferenceInSteps(final Steps steps, final HealthSport healthSport, HealthSportAndItems hItems) {
        if (steps.getTotalStepCount() != healthSport.totalStepCount) {
            steps.setTotalStepCount(healthSport.totalStepCount);
            steps.setChanged(true);
        }

        if (steps.getTotalDistance() != healthSport.totalDistance) {
            steps.setTotalDistance(healthSport.totalDistance);
            steps.setChanged(true);
        }

        if (steps.getTotalActiveTime() != healthSport.totalActiveTime) {
            steps.setTotalActiveTime(healthSport.totalActiveTime);
            steps.setChanged(true);
        }

        if (steps.getTotalCalorie() != healthSport.totalCalory) {
            steps.setTotalCalorie(healthSport.totalCalory);
            steps.setChanged(true);
        }

        if (steps.getItems() == null) {
            steps.setItems(new ArrayList<StepsData>());
        }

        int slotNum = 4;
        if (healthSport.timeSpace > 0) {
            slotNum = 60 / healthSport.timeSpace;
        }
        // The slots are built before the comparison so their count can be checked against the
        // stored list.
        List<StepsData> stepsDataList = processStepsData(hItems, slotNum);

        // Slots are rebuilt when any total changed, the interval changed, the summed step count
        // differs or the slot count differs. Rebuilding also adopts the new timeSpace and marks
        // the row changed.
        if (steps.isChanged() || steps.getTimeSpace() != healthSport.timeSpace || checkDiff(steps.getItems(), hItems) || stepsDataList.size() != steps.getItems().size()) {
            steps.setTimeSpace(healthSport.timeSpace);
            steps.setChanged(true);
            steps.setItems(stepsDataList);
        }

        // A row the server has not confirmed is always treated as changed, so processSteps saves
        // it and sends it again.
        if(!steps.isUploaded()){
            steps.setChanged(true);
        }

        return steps;
    }

    /**
     * Server values replace local ones. Null points and dates that fail to parse are skipped. New
     * rows get no timeSpace, and their slots come from the details map.
     */
    void processStepsFromServer(final ArrayList<StepsDataPoint> stepsDataPoints) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                for (StepsDataPoint stepsDataPoint : stepsDataPoints) {
                    if (stepsDataPoint != null) {
                        Date day = DateUtil.convertFromServerDateFormat(stepsDataPoint.getDate());
                        if (day != null) {
                            Steps steps = appDB.stepsDao().getStepsForDate(day);
                            if (steps == null) {
                                steps = new Steps();
                                steps.setRecorded(day);
                                // Marked uploaded so processSteps does not send it back unless
                                // later device readings differ.
                                steps.setUploaded(true);
                                steps.setId(day.getTime());
                                steps.setTotalStepCount(stepsDataPoint.getS());
                                steps.setTotalDistance(stepsDataPoint.getD());
                                steps.setTotalActiveTime(stepsDataPoint.getT());
                                steps.setTotalCalorie(stepsDataPoint.getC());

                                List<StepsData> stepsDataList = processDetails(stepsDataPoint.getDetails());
                                steps.setItems(stepsDataList);

                                appDB.stepsDao().insertAll(steps);
                            } else {
                                steps = findDifferenceInStepsAndDataPoint(steps, stepsDataPoint);
                                if (steps.isChanged()) {
                                    // Also marked uploaded, since the row now matches what the
                                    // server holds.
                                    steps.setUploaded(true);
                                    appDB.stepsDao().update(steps);
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Server counterpart of findDifferenceInSteps. Null details count as an empty map, so a stored
     * row with 3 slots and a server record without details fails the size check (3 versus 0) and
     * ends up with an empty slot list, because processDetails(null) returns an empty list.
     */
    private Steps findDifferenceInStepsAndDataPoint(final Steps steps, final StepsDataPoint stepsDataPoint) {
        if (steps.getTotalStepCount() != stepsDataPoint.getS()) {
            steps.setTotalStepCount(stepsDataPoint.getS());
            steps.setChanged(true);
        }

        if (steps.getTotalDistance() != stepsDataPoint.getD()) {
            steps.setTotalDistance(stepsDataPoint.getD());
            steps.setChanged(true);
        }

        if (steps.getTotalActiveTime() != stepsDataPoint.getT()) {
            steps.setTotalActiveTime(stepsDataPoint.getT());
            steps.setChanged(true);
        }

        if (steps.getTotalCalorie() != stepsDataPoint.getC()) {
            steps.setTotalCalorie(stepsDataPoint.getC());
            steps.setChanged(true);
        }

        if (steps.getItems() == null) {
            steps.setItems(new ArrayList<StepsData>());
        }

        Map<Integer, StepsSlotDataPoint> details = stepsDataPoint.getDetails() != null ? stepsDataPoint.getDetails() : new HashMap<Integer, StepsSlotDataPoint>();
        if (steps.isChanged() || checkDiff(steps.getItems(), details) || steps.getItems().size() != details.size()) {
            List<StepsData> stepsDataList = processDetails(stepsDataPoint.getDetails());
            steps.setItems(stepsDataList);
        }
        return steps;
    }

    /**
     * Compares only the summed step counts and skips null entries. Stored slots of 100 and 50
     * against items summing to 150 report no difference, even if the steps are spread differently.
     * The callers' size and total checks cover other changes.
     */
    private boolean checkDiff(List<StepsData> stepsDataList, HealthSportAndItems hItems) {
        int c2 = 0;
        for (StepsData stepsData : stepsDataList) {
            if (stepsData != null) {
                c2 = c2 + stepsData.getStepCount();
            }
        }

        int c1 = 0;
        for (HealthSportItem entry : hItems.items) {
            if (entry != null) {
                c1 = c1 + entry.getStepCount();
            }
        }
        return c2 != c1;
    }

    /**
     * Map version of the same sum comparison, adding getS of each non-null value.
     */
    private boolean checkDiff(List<StepsData> stepsDataList, Map<Integer, StepsSlotDataPoint> items) {
        int c2 = 0;
        for (StepsData stepsData : stepsDataList) {
            if (stepsData != null) {
                c2 = c2 + stepsData.getStepCount();
            }
        }

        int c1 = 0;
        for (Map.Entry<Integer, StepsSlotDataPoint> entry : items.entrySet()) {
            if (entry.getValue() != null) {
                c1 = c1 + entry.getValue().getS();
            }
        }
        return c2 != c1;
    }

    /**
     * Each map key becomes the slot number, and the list follows the map's iteration order. A null
     * map gives an empty list.
     */
    private List<StepsData> processDetails(Map<Integer, StepsSlotDataPoint> items) {
        List<StepsData> stepsDataList = new ArrayList<>();
        if (items != null) {
            for (Map.Entry<Integer, StepsSlotDataPoint> entry : items.entrySet()) {
                StepsSlotDataPoint dataPoint = entry.getValue();
                StepsData stepsData = new StepsData();
                stepsData.setSlot(entry.getKey());
                stepsData.setStepCount(dataPoint.getS());
                stepsData.setDistance(dataPoint.getD());
                stepsData.setActiveTime(dataPoint.getT());
                stepsData.setCalorie(dataPoint.getC());
                stepsDataList.add(stepsData);
            }
        }
        return stepsDataList;
    }

    /**
     * Returns null for a null row. Totals are copied directly. Details are left unset when the row
     * has no slot list, and when two slots share a number, the later one replaces the earlier in
     * the map.
     */
    StepsDataPoint convert(Steps steps) {
        StepsDataPoint stepsDataPoint = new StepsDataPoint();
        if (steps == null) {
            stepsDataPoint = null;
        } else {
            // Uses the server date format that processStepsFromServer parses back with
            // convertFromServerDateFormat.
            stepsDataPoint.setDate(DateUtil.convertToServerDateFormat(steps.getRecorded()));
            stepsDataPoint.setS(steps.getTotalStepCount());
            stepsDataPoint.setD(steps.getTotalDistance());
            stepsDataPoint.setC(steps.getTotalCalorie());
            stepsDataPoint.setT(steps.getTotalActiveTime());
            if (steps.getItems() != null) {
                Map<Integer, StepsSlotDataPoint> slotDataPointMap = new HashMap<>();
                for (StepsData data : steps.getItems()) {
                    // Only send slots that contain data
                    if (data.getActiveTime() != 0 || data.getDistance() != 0 || data.getCalorie() != 0 || data.getStepCount() != 0) {
                        StepsSlotDataPoint slotDataPoint = new StepsSlotDataPoint();
                        slotDataPoint.setS(data.getStepCount());
                        slotDataPoint.setD(data.getDistance());
                        slotDataPoint.setC(data.getCalorie());
                        slotDataPoint.setT(data.getActiveTime());
                        slotDataPointMap.put(data.getSlot(), slotDataPoint);
                    }
                }
                stepsDataPoint.setDetails(slotDataPointMap);
            }
        }
        return stepsDataPoint;
    }

}

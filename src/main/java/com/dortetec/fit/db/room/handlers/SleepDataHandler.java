/*
 * Keeps the stored Sleep rows in step with two inputs: healthSleep records paired with their
 * healthSleepAndItems detail, and SleepDataPointResponse objects from the server. Each input is
 * matched to an existing row by id or by identical end time, then inserted as a new row or merged
 * field by field. After every write the previous and next idx links of all rows are rebuilt.
 * Device-side changes leave the row marked not uploaded and send it through SaveSleepModel, while
 * rows taken from the server are stored as already uploaded. All database work runs in AsyncTask
 * background jobs, so each entry point returns before its write is done.
 */
package com.dortetec.fit.db.room.handlers;

import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.SleepData;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.IntUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.SaveSleepModel;
import com.dortetec.fit.viewmodels.request.SleepDataPointRequest;
import com.dortetec.fit.viewmodels.response.SleepDataPointResponse;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields; each method fetches the database itself through AppDatabase.getDatabase.
 */
class SleepDataHandler {

    /**
     * Does work only when both arguments are non-null; otherwise the task yields null and nothing
     * is sent. The task returns a new row, a changed row, or an unchanged row still marked not
     * uploaded, and onPostExecute sends it. An unchanged row that is already uploaded yields null.
     */
    void processSleep(final healthSleep healthSleep, final healthSleepAndItems healthSleepAndItems) {
        new AsyncTask<Void, Void, Sleep>() {
            @Override
            protected Sleep doInBackground(Void... voids) {
                if (healthSleep != null && healthSleepAndItems != null) {

                    Date date = DataHandler.processDate(healthSleep.year, healthSleep.month, healthSleep.day);

                    AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());

                    List<Sleep> sleepList = appDB.sleepDao().getAll();
                    // Counted before any insert, so it is the number of rows already stored for
                    // this date and feeds the idx of a new row.
                    int daySize = appDB.sleepDao().getTodaySleepCount(date);
                    if (sleepList == null) {
                        sleepList = new ArrayList<>();
                    }

                    Sleep sleep = null;
                    // The loop does not stop at a match, so when several rows qualify the last one
                    // in getAll order wins. A row matches on equal dId, sleepDataId and day, or
                    // else on the same date and end time through process.
                    for (Sleep s : sleepList) {
                        if (s != null) {
                            if (s.getDId() == healthSleep.dId && s.getSDId() == healthSleep.sleepDataId
                                    && DateUtil.isSameDay(date, s.getRecorded())) {
                                sleep = s;
                            } else if (process(healthSleep, s)) {
                                sleep = s;
                            }
                        }
                    }

                    if (sleep == null) {
                        sleep = new Sleep();
                        sleep.setRecorded(date);
                        // The count is of the rows already stored for the record's own date.
                        sleep.setIdx(DateUtil.getForSleepIndex(date, (daySize + 1)));
                        sleep.setDId(healthSleep.dId);
                        // Starts as pending; it becomes true only after the server accepts exactly
                        // this content.
                        sleep.setUploaded(false);
                        sleep.setSDId(healthSleep.sleepDataId);
                        sleep.setAwakeCount(healthSleep.getAwakeCount());
                        sleep.setTotalSleepMinutes(healthSleep.getTotalSleepMinutes());
                        sleep.setSleepEndedTimeH(healthSleep.getSleepEndedTimeH());
                        sleep.setSleepEndedTimeM(healthSleep.getSleepEndedTimeM());
                        sleep.setDeepSleepCount(healthSleep.getDeepSleepCount());
                        sleep.setLightSleepCount(healthSleep.getLightSleepCount());
                        sleep.setDeepSleepMinutes(healthSleep.getDeepSleepMinutes());
                        sleep.setLightSleepMinutes(healthSleep.getLightSleepMinutes());

                        List<SleepData> sleepDataList = processSleepData(healthSleepAndItems);
                        sleep.setItems(sleepDataList);

                        // Links are rebuilt after the insert because the new row has no neighbours
                        // yet, and the rows around it must point to its idx.
                        appDB.sleepDao().insertAll(sleep);

                        autoCorrectPreviousAndNext(appDB);

                        return sleep;
                    }

                    // Copies any differing device values into the matched row and sets isChanged
                    // only when a field or the item list differs.
                    sleep = findDifferenceInSleep(sleep, healthSleep, healthSleepAndItems);
                    if (sleep.isChanged()) {
                        // Reset so the edited row is sent again, even if an older version was
                        // already uploaded.
                        sleep.setUploaded(false);
                        appDB.sleepDao().update(sleep);

                        autoCorrectPreviousAndNext(appDB);

                        return sleep;
                    }

                    // An unchanged row left pending by an earlier send that failed or was never
                    // answered is returned, so it is retried.
                    if (!sleep.isUploaded()) {
                        return sleep;
                    }

                }

                return null;
            }

            @Override
            protected void onPostExecute(Sleep sleep) {
                // Runs on the main thread, which is where saveToServer registers its observer.
                if (sleep != null)
                    saveToServer(sleep);
            }
        }.execute();


    }


    /**
     * Two times are compared: the value DataHandler.processId builds from the record's date and
     * end time, and the row's recorded date in milliseconds with the hour and minute replaced by
     * its end fields. They match only if the two are equal. Seconds and milliseconds come from the
     * stored recorded date and are not cleared.
     */
    private boolean process(healthSleep healthSleepRecord, Sleep sleep) {
        boolean isSame = false;

        long healthTime = DataHandler.processId(healthSleepRecord.year, healthSleepRecord.month, healthSleepRecord.day,
                healthSleepRecord.sleepEndedTimeH, healthSleepRecord.sleepEndedTimeM, 0);
        long sleepTime = 0;


        // A null row leaves sleepTime at 0, which a real time never equals.
        if (sleep != null) {
            Calendar calendar = DateUtil.calToday();
            calendar.setTime(sleep.getRecorded());

            calendar.set(Calendar.HOUR_OF_DAY, sleep.getSleepEndedTimeH());
            calendar.set(Calendar.MINUTE, sleep.getSleepEndedTimeM());

            sleepTime = calendar.getTimeInMillis();
        }


        isSame = (healthTime == sleepTime);

        return isSame;
    }

    /**
     * Both sides are built the same way, from a date with the hour and minute replaced by the end
     * time. A null side stays 0, so two null arguments compare equal.
     */
    private boolean process(SleepDataPointResponse sleepDataPointResponse, Sleep sleep) {
        boolean isSame = false;

        long pointTime = 0;
        long sleepTime = 0;

        if (sleep != null) {
            Calendar calendar = DateUtil.calToday();
            calendar.setTime(sleep.getRecorded());

            calendar.set(Calendar.HOUR_OF_DAY, sleep.getSleepEndedTimeH());
            calendar.set(Calendar.MINUTE, sleep.getSleepEndedTimeM());

            sleepTime = calendar.getTimeInMillis();
        }

        if (sleepDataPointResponse != null) {
            Calendar calendar = DateUtil.calToday();
            // The server date string is parsed back to a Date before its hour and minute are
            // overwritten with seh and sem.
            calendar.setTime(DateUtil.convertFromServerDateFormat(sleepDataPointResponse.getDate()));

            calendar.set(Calendar.HOUR_OF_DAY, sleepDataPointResponse.getSeh());
            calendar.set(Calendar.MINUTE, sleepDataPointResponse.getSem());

            pointTime = calendar.getTimeInMillis();
        }

        isSame = (pointTime == sleepTime);

        return isSame;
    }

    /**
     * Sends a single converted row. The observer stays registered through observeForever and acts
     * only on a result of 0. The JSON of the request actually sent is captured so that
     * updateAsUploaded can check the row has not changed since.
     */
    private void saveToServer(final Sleep sleep) {
        if (sleep == null) return;
        SaveSleepModel saveSleepModel = new SaveSleepModel(2);

        final List<SleepDataPointRequest> submitList = Collections.singletonList(convert(sleep));

        saveSleepModel.run(HugFitApplication.getInstance(), submitList).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer == 0)
                    updateAsUploaded(sleep.getIdx(), GsonUtil.getGson().toJson(submitList.get(0)));
            }
        });
    }

    /**
     * The row is fetched again by idx and updated on a background thread, because the observer
     * runs on the main thread. A row changed since the send no longer converts to what was sent, so
     * it stays pending.
     */
    private void updateAsUploaded(final long id, final String sent) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());

                Sleep sleep = appDB.sleepDao().getSleep(id);
                // A row missing from the database returns null and is left alone.
                if (sleep != null && sent.equals(GsonUtil.getGson().toJson(convert(sleep)))) {
                    sleep.setUploaded(true);
                    appDB.sleepDao().update(sleep);
                }

                return null;
            }
        }.execute();
    }


    /**
     * Item times are built from a running sleep start time. Example: a night ending 07:00 with 480
     * total minutes starts at 23:00 the day before. Offsets 0, 30 and 45 then give 23:00, 23:30
     * and 00:15. The items list must be non-null.
     */
    private List<SleepData> processSleepData(healthSleepAndItems healthSleepItems) {
        List<SleepData> sleepDataList = new ArrayList<>();

        // The returned Calendar is the night's start, and it is advanced in place item by item.
        Calendar startTime = processSleepDate(healthSleepItems.year, healthSleepItems.month, healthSleepItems.day,
                healthSleepItems.sleepEndedTimeH, healthSleepItems.sleepEndedTimeM, healthSleepItems.totalSleepMinutes);

        for (healthSleepItem item : healthSleepItems.items) {
            SleepData sleepData = new SleepData();

            // Offsets add up, so each item's time is the start plus the sum of all offsets so far,
            // including its own.
            startTime.add(Calendar.MINUTE, item.getOffsetMinute());
            sleepData.setOffset(item.getOffsetMinute());
            sleepData.setSleepStatus(item.getSleepStatus());
            sleepData.setTime(startTime.getTime().getTime());

            sleepDataList.add(sleepData);
        }

        return sleepDataList;
    }

    // Sleep start: the end time moved back by the total sleep minutes.
    private Calendar processSleepDate(int year, int month, int day, int hour, int min, int totalMin) {
        Trace.a();
        Calendar calendar = Calendar.getInstance();

        // Seconds and milliseconds are zeroed so the start lands on a whole minute.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);


        calendar.set(Calendar.HOUR, hour);
        // HOUR is set as well, but HOUR_OF_DAY is set after it, so Calendar takes the hour from
        // the 24-hour field.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        calendar.set(Calendar.YEAR, year);
        // The input month counts from 1, while Calendar months count from 0.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);


        // add rolls the day, month and year back as needed. Example: 00:30 minus 60 minutes gives
        // 23:30 on the previous day.
        calendar.add(Calendar.MINUTE, -totalMin);

        return calendar;
    }

    /**
     * Compares the count, end-time and minute fields and copies each one that differs. recorded,
     * dId and sleepDataId are left as they are.
     */
    private Sleep findDifferenceInSleep(Sleep sleep, healthSleep healthSleepRecord, healthSleepAndItems healthSleepItems) {

        if (sleep.getAwakeCount() != healthSleepRecord.getAwakeCount()) {
            sleep.setAwakeCount(healthSleepRecord.getAwakeCount());
            sleep.setChanged(true);
        }
        if (sleep.getSleepEndedTimeH() != healthSleepRecord.getSleepEndedTimeH()) {
            sleep.setSleepEndedTimeH(healthSleepRecord.getSleepEndedTimeH());
            sleep.setChanged(true);
        }
        if (sleep.getSleepEndedTimeM() != healthSleepRecord.getSleepEndedTimeM()) {
            sleep.setSleepEndedTimeM(healthSleepRecord.getSleepEndedTimeM());
            sleep.setChanged(true);
        }
        if (sleep.getDeepSleepCount() != healthSleepRecord.getDeepSleepCount()) {
            sleep.setDeepSleepCount(healthSleepRecord.getDeepSleepCount());
            sleep.setChanged(true);
        }
        if (sleep.getLightSleepCount() != healthSleepRecord.getLightSleepCount()) {
            sleep.setLightSleepCount(healthSleepRecord.getLightSleepCount());
            sleep.setChanged(true);
        }
        if (sleep.getDeepSleepMinutes() != healthSleepRecord.getDeepSleepMinutes()) {
            sleep.setDeepSleepMinutes(healthSleepRecord.getDeepSleepMinutes());
            sleep.setChanged(true);
        }
        if (sleep.getLightSleepMinutes() != healthSleepRecord.getLightSleepMinutes()) {
            sleep.setLightSleepMinutes(healthSleepRecord.getLightSleepMinutes());
            sleep.setChanged(true);
        }

        if (sleep.getItems() == null)
            sleep.setItems(new ArrayList<SleepData>());


        // The item list is rebuilt when any field changed, when the total minutes differ, or when
        // the item count differs. Item times depend on the start time, which is the end time minus
        // the total minutes, so a change to either moves every item.
        if (sleep.isChanged() || sleep.getTotalSleepMinutes() != healthSleepRecord.getTotalSleepMinutes()
                || sleep.getItems().size() != healthSleepItems.items.size()) {
            sleep.setTotalSleepMinutes(healthSleepRecord.getTotalSleepMinutes());
            sleep.setChanged(true);

            List<SleepData> sleepDataList = processSleepData(healthSleepItems);
            sleep.setItems(sleepDataList);
        }

        return sleep;
    }


    /**
     * Reloads every row and links neighbours in the order getAll returns them. Example: for rows
     * with idx 5, 7 and 9, row 5 gets next 7, row 7 gets previous 5 and next 9, and row 9 gets
     * previous 7 and next 0.
     */
    private void autoCorrectPreviousAndNext(AppDatabase appDB) {
        List<Sleep> sleepList = appDB.sleepDao().getAll();

        if (sleepList != null) {
            int currentPosition = 0;
            int size = sleepList.size();

            for (Sleep sleep : sleepList) {
                // next is cleared first so that the last row ends with 0. previous is assigned
                // only when an earlier row exists.
                sleep.setNext(0);

                int previousPosition = currentPosition - 1;
                if (previousPosition >= 0) {
                    Sleep previousSleep = sleepList.get(previousPosition);
                    sleep.setPrevious(previousSleep.getIdx());
                }

                int nextPosition = currentPosition + 1;
                if (nextPosition < size) {
                    Sleep nextSleep = sleepList.get(nextPosition);
                    sleep.setNext(nextSleep.getIdx());
                }

                currentPosition++;
            }

            // All rows are written back in a single update call.
            appDB.sleepDao().update(sleepList.toArray(new Sleep[sleepList.size()]));
        }

    }


    /**
     * Merges a batch of server points into the local rows. null entries in the list are skipped.
     * The rows are marked uploaded because their content came from the server.
     */
    void processSleepFromServer(final ArrayList<SleepDataPointResponse> sleepDataPoints) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());


                for (SleepDataPointResponse sleepDataPointResponse : sleepDataPoints) {
                    if (sleepDataPointResponse != null) {

                        Date date = DateUtil.convertFromServerDateFormat(sleepDataPointResponse.getDate());

                        // The rows are reloaded for each point, so a row inserted for an earlier
                        // point in the same batch can be matched by a later one.
                        List<Sleep> sleepList = appDB.sleepDao().getAll();
                        if (sleepList == null) {
                            sleepList = new ArrayList<>();
                        }

                        Sleep sleep = null;

                        // A row matches on the same idx, or on the same date and end time. As in
                        // processSleep, the last match in the list wins.
                        for (Sleep s : sleepList) {
                            if (s != null) {
                                if (s.getIdx() == sleepDataPointResponse.getIdx()) {
                                    sleep = s;
                                } else if (process(sleepDataPointResponse, s)) {
                                    sleep = s;
                                }
                            }
                        }

                        if (sleep == null) {
                            sleep = new Sleep();

                            sleep.setRecorded(date);

                            // Stored as already uploaded, so processSleep will not resend it
                            // unless device data later changes it.
                            sleep.setUploaded(true);
                            sleep.setIdx(sleepDataPointResponse.getIdx());

                            sleep.setAwakeCount(sleepDataPointResponse.getAc());
                            sleep.setTotalSleepMinutes(sleepDataPointResponse.getTsm());

                            sleep.setSleepEndedTimeH(sleepDataPointResponse.getSeh());
                            sleep.setSleepEndedTimeM(sleepDataPointResponse.getSem());

                            sleep.setDeepSleepCount(sleepDataPointResponse.getDsc());
                            sleep.setLightSleepCount(sleepDataPointResponse.getLsc());

                            sleep.setDeepSleepMinutes(sleepDataPointResponse.getDsm());
                            sleep.setLightSleepMinutes(sleepDataPointResponse.getLsm());

                            // These server links last only until autoCorrectPreviousAndNext below
                            // recomputes next and previous for every row from local order.
                            sleep.setNext(sleepDataPointResponse.getN());
                            sleep.setPrevious(sleepDataPointResponse.getP());

                          List<SleepData> sleepDataList = processDetails(sleepDataPointResponse.getDetails());

                            sleep.setItems(sleepDataList);

                            appDB.sleepDao().insertAll(sleep);
                            autoCorrectPreviousAndNext(appDB);
                        } else {

                            // Takes the server's values, including idx and links, wherever they
                            // differ from the stored row.
                            sleep = findDifferenceInSleepAndDataPoint(sleep, sleepDataPointResponse);

                            if (sleep.isChanged()) {
                                sleep.setUploaded(true);

                                appDB.sleepDao().update(sleep);
                                autoCorrectPreviousAndNext(appDB);
                            }
                        }
                    }
                }


                return null;
            }


        }.execute();

    }


    /**
     * Compares the same fields as findDifferenceInSleep, and also idx, previous and next, since
     * the server can assign these.
     */
    private Sleep findDifferenceInSleepAndDataPoint(Sleep sleep, SleepDataPointResponse sleepDataPointResponse) {

        if (sleep.getAwakeCount() != sleepDataPointResponse.getAc()) {
            sleep.setAwakeCount(sleepDataPointResponse.getAc());
            sleep.setChanged(true);
        }

        if (sleep.getSleepEndedTimeH() != sleepDataPointResponse.getSeh()) {
            sleep.setSleepEndedTimeH(sleepDataPointResponse.getSeh());
            sleep.setChanged(true);
        }

        if (sleep.getSleepEndedTimeM() != sleepDataPointResponse.getSem()) {
            sleep.setSleepEndedTimeM(sleepDataPointResponse.getSem());
            sleep.setChanged(true);
        }

        if (sleep.getDeepSleepCount() != sleepDataPointResponse.getDsc()) {
            sleep.setDeepSleepCount(sleepDataPointResponse.getDsc());
            sleep.setChanged(true);
        }

        if (sleep.getLightSleepCount() != sleepDataPointResponse.getLsc()) {
            sleep.setLightSleepCount(sleepDataPointResponse.getLsc());
            sleep.setChanged(true);
        }

        if (sleep.getDeepSleepMinutes() != sleepDataPointResponse.getDsm()) {
            sleep.setDeepSleepMinutes(sleepDataPointResponse.getDsm());
            sleep.setChanged(true);
        }

        if (sleep.getLightSleepMinutes() != sleepDataPointResponse.getLsm()) {
            sleep.setLightSleepMinutes(sleepDataPointResponse.getLsm());
            sleep.setChanged(true);
        }

        if (sleep.getIdx() != sleepDataPointResponse.getIdx()) {
            sleep.setIdx(sleepDataPointResponse.getIdx());
            sleep.setChanged(true);
        }

        if (sleep.getPrevious() != sleepDataPointResponse.getP()) {
            sleep.setPrevious(sleepDataPointResponse.getP());
            sleep.setChanged(true);
        }

        if (sleep.getNext() != sleepDataPointResponse.getN()) {
            sleep.setNext(sleepDataPointResponse.getN());
            sleep.setChanged(true);
        }



        if (sleep.getItems() == null)
            sleep.setItems(new ArrayList<SleepData>());

        // A null details map counts as zero items, so a row with no items and a point with no
        // details are treated as equal in count.
        if (sleep.isChanged() || sleep.getTotalSleepMinutes() != sleepDataPointResponse.getTsm()
                || sleep.getItems().size() != (sleepDataPointResponse.getDetails() == null ? 0 : sleepDataPointResponse.getDetails().size())) {
            sleep.setTotalSleepMinutes(sleepDataPointResponse.getTsm());
            sleep.setChanged(true);

            List<SleepData> sleepDataList = processDetails(sleepDataPointResponse.getDetails());
            sleep.setItems(sleepDataList);
        }

        return sleep;
    }

    /**
     * Each map key is used directly as an item time and its value as the sleep status. Entries are
     * handled in the order the given map iterates them. The first entry gets offset 0; each later
     * one gets DateUtil.getAsMinutes of the gap between its key and the previous key. A null map
     * yields an empty list.
     */
    private List<SleepData> processDetails(Map<Long, Integer> details) {

        List<SleepData> sleepDataList = new ArrayList<>();

        if (details != null) {
            long pre = 0;
            for (Map.Entry<Long, Integer> entry : details.entrySet()) {
                SleepData sleepData = new SleepData();
                sleepData.setOffset(pre == 0 ? 0 : DateUtil.getAsMinutes(IntUtil.getValueAsInt(entry.getKey() - pre)));
                sleepData.setSleepStatus(entry.getValue());
                sleepData.setTime(entry.getKey());

                sleepDataList.add(sleepData);
                pre = entry.getKey();
            }
        }
        return sleepDataList;
    }

    /**
     * Returns null for a null row. Otherwise it builds the request from the stored fields, with
     * each item sent as a time-to-status pair. Offsets are not sent, and processDetails derives
     * them again from consecutive times.
     */
    SleepDataPointRequest convert(Sleep sleep) {
        SleepDataPointRequest sleepDataPoint = new SleepDataPointRequest();
        if (sleep == null) {
            sleepDataPoint = null;
        } else {
            sleepDataPoint.setDate(DateUtil.convertToServerDateFormat(sleep.getRecorded()));
            sleepDataPoint.setAc(sleep.getAwakeCount());
            sleepDataPoint.setIdx(sleep.getIdx());
            sleepDataPoint.setDsc(sleep.getDeepSleepCount());
            sleepDataPoint.setDsm(sleep.getDeepSleepMinutes());
            sleepDataPoint.setLsc(sleep.getLightSleepCount());
            sleepDataPoint.setLsm(sleep.getLightSleepMinutes());
            sleepDataPoint.setSeh(sleep.getSleepEndedTimeH());
            sleepDataPoint.setSem(sleep.getSleepEndedTimeM());
            sleepDataPoint.setTsm(sleep.getTotalSleepMinutes());


            if (sleep.getItems() != null) {
                // Keyed by time, so items with the same time collapse to one entry, and the status
                // of the last such item is kept.
                Map<Long, Integer> details = new HashMap<>();

                for (SleepData sleepData : sleep.getItems()) {
                    details.put(sleepData.getTime(), sleepData.getSleepStatus());
                }
                sleepDataPoint.setDetails(details);
            }

        }

        return sleepDataPoint;
    }
}

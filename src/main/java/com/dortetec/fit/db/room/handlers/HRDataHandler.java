/*
 * Keeps one heart-rate row per local day in Room and syncs it with the server in both directions.
 * processHR merges a device day into the row found by its midnight date. It inserts a new row
 * whose id is that date in milliseconds, or updates an existing row only when fields differ. On
 * the main thread it then sends the row and marks it uploaded once the server reports 0 and the
 * stored row still converts to the same JSON. processHRFromServer merges server days the same way
 * and stores new days as already uploaded, and convert builds the upload shape with per-minute
 * rates keyed by the minute as a string.
 */
package com.dortetec.fit.db.room.handlers;

import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.HeartRateData;
import com.dortetec.fit.model.HRDataPoint;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.SaveHRModel;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class HRDataHandler {

    /**
     * Both arguments must be non-null, or nothing is stored or sent; the task returns the row to
     * upload, or null to skip the upload.
     */
    void processHR(final HealthHeartRate healthHeartRate,
            final HealthHeartRateAndItems healthHeartRateAndItems) {
        new AsyncTask<Void, Void, HeartRate>() {
            @Override
            protected HeartRate doInBackground(Void... voids) {
                if (healthHeartRate != null && healthHeartRateAndItems != null) {
                    HeartRate heartRate;
                    Date date = DataHandler.processDate(healthHeartRate.year, healthHeartRate.month,
                            healthHeartRate.day);
                    AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                    heartRate = appDB.heartRateDao().getHeartRateForDate(date);
                    if (heartRate == null) {
                        heartRate = new HeartRate();
                        heartRate.setRecorded(date);
                        // The id is the midnight instant in milliseconds, so each local day maps
                        // to one id.
                        heartRate.setId(date.getTime());
                        heartRate.setStartTime(healthHeartRate.startTime);
                        heartRate.setAerobicMin(healthHeartRate.aerobic_mins);
                        heartRate.setAerobicThreshold(healthHeartRate.aerobic_threshold);
                        heartRate.setBurnFatMin(healthHeartRate.burn_fat_mins);
                        heartRate.setBurnFatThreshold(healthHeartRate.burn_fat_threshold);
                        heartRate.setLimitMin(healthHeartRate.limit_mins);
                        heartRate.setLimitThreshold(healthHeartRate.limit_threshold);
                        heartRate.setSilentHeart(healthHeartRate.silentHeart);
                        List<HeartRateData> heartRateDataList;
                        heartRateDataList = processHRData(healthHeartRateAndItems);
                        heartRate.setItems(heartRateDataList);
                        appDB.heartRateDao().insertAll(heartRate);
                        return heartRate;
                    } else {
                        // For an existing row, differing fields are copied in and the row is
                        // marked pending only when something changed. An unchanged row that was
                        // never confirmed is sent again. An unchanged confirmed row returns null,
                        // so nothing is sent.
                        heartRate = findDifferenceInHR(heartRate, healthHeartRate, healthHeartRateAndItems);
                        if (heartRate.isChanged()) {
                            heartRate.setUploaded(false);
                            appDB.heartRateDao().update(heartRate);
                            return heartRate;
                        } else if (!heartRate.isUploaded()) {
                            return heartRate;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(HeartRate heartRate) {
                // onPostExecute runs on the main thread, which is where saveToServer registers its
                // observer with observeForever.
                if (heartRate != null)
                    saveToServer(heartRate);
            }

        }.execute();
    }

    private void saveToServer(final HeartRate heartRate) {
        if (heartRate != null) {
            SaveHRModel saveHRModel = new SaveHRModel(2);
            // The exact payload is kept so that updateAsUploaded can compare the stored row
            // against it later.
            final HRDataPoint sent = convert(heartRate);
            saveHRModel.run(HugFitApplication.getInstance(),
                    Collections.singletonList(sent))
                    .getData()
                    .observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(@Nullable Integer integer) {
                            // Only a reported value of 0 marks the row uploaded; null or any other
                            // value leaves it pending for a later send.
                            if (integer != null && integer == 0) {
                                updateAsUploaded(heartRate.getRecorded(), GsonUtil.getGson().toJson(sent));
                            }
                        }
                    });
        }
    }

    /**
     * Re-reads the row by its date instead of using the sent object, so fields written since the
     * send are kept and only the flag changes. A row changed since the send no longer converts to
     * what was sent, so it stays pending.
     */
    private void updateAsUploaded(final Date recorded, final String sent) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                HeartRate heartRate = appDB.heartRateDao().getHeartRateForDate(recorded);
                // A row deleted in the meantime, for example by DataHandler.clearData, comes back
                // null and is skipped.
                if (heartRate != null && sent.equals(GsonUtil.getGson().toJson(convert(heartRate)))) {
                    heartRate.setUploaded(true);
                    appDB.heartRateDao().update(heartRate);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Item offsets are cumulative: each offset is added to a running minute count, and zero-rate
     * items are left out but still advance the count. Example: offsets 5, 3, 2 with rates 70, 0,
     * 72 give entries at minute 5 with 70 and at minute 10 with 72.
     */
    private List<HeartRateData> processHRData(HealthHeartRateAndItems healthHeartRateAndItems) {
        List<HeartRateData> heartRateDataList = new ArrayList<>();
        HeartRateData heartRateData;
        int currentMin = 0;
        for (HealthHeartRateItem healthHeartRateItem : healthHeartRateAndItems.items) {
            currentMin += healthHeartRateItem.getOffsetMinute();
            if (healthHeartRateItem.getHeartRaveValue() != 0) {
                heartRateData = new HeartRateData();
                heartRateData.setCalculatedMinInDay(currentMin);
                heartRateData.setHr(healthHeartRateItem.getHeartRaveValue());
                heartRateDataList.add(heartRateData);
            }
        }
        return heartRateDataList;
    }

    /**
     * Copies each device header field that differs into the stored row and raises the changed
     * flag; this method only ever sets the flag and never clears it.
     */
    private HeartRate findDifferenceInHR(HeartRate heartRate,
            HealthHeartRate healthHeartRate,
            HealthHeartRateAndItems healthHeartRateAndItems) {
        if (heartRate.getStartTime() != healthHeartRate.startTime) {
            heartRate.setStartTime(healthHeartRate.startTime);
            heartRate.setChanged(true);
        }
        if (heartRate.getAerobicMin() != healthHeartRate.aerobic_mins) {
            heartRate.setAerobicMin(healthHeartRate.aerobic_mins);
            heartRate.setChanged(true);
        }
        if (heartRate.getAerobicThreshold() != healthHeartRate.aerobic_threshold) {
            heartRate.setAerobicThreshold(healthHeartRate.aerobic_threshold);
            heartRate.setChanged(true);
        }
        if (heartRate.getBurnFatMin() != healthHeartRate.burn_fat_mins) {
            heartRate.setBurnFatMin(healthHeartRate.burn_fat_mins);
            heartRate.setChanged(true);
        }
        if (heartRate.getBurnFatThreshold() != healthHeartRate.burn_fat_threshold) {
            heartRate.setBurnFatThreshold(healthHeartRate.burn_fat_threshold);
            heartRate.setChanged(true);
        }
        if (heartRate.getLimitMin() != healthHeartRate.limit_mins) {
            heartRate.setLimitMin(healthHeartRate.limit_mins);
            heartRate.setChanged(true);
        }
        if (heartRate.getLimitThreshold() != healthHeartRate.limit_threshold) {
            heartRate.setLimitThreshold(healthHeartRate.limit_threshold);
            heartRate.setChanged(true);
        }
        if (heartRate.getSilentHeart() != healthHeartRate.silentHeart) {
            heartRate.setSilentHeart(healthHeartRate.silentHeart);
            heartRate.setChanged(true);
        }
        // A row read with no items gets an empty list, so the size comparison below never calls
        // size() on null.
        if (heartRate.getItems() == null) {
            heartRate.setItems(new ArrayList<HeartRateData>());
        }
        // Items are compared only by count against the device list; when the count differs or any
        // field changed, the whole list is rebuilt rather than merged, and a list of the same size
        // is kept as it was.
        if (heartRate.isChanged() || heartRate.getItems().size() != healthHeartRateAndItems.items.size()) {
            heartRate.setChanged(true);
            List<HeartRateData> hrDataList = processHRData(healthHeartRateAndItems);
            heartRate.setItems(hrDataList);
        }
        return heartRate;
    }

    /**
     * The server list is read on the background thread; null points and dates that DateUtil
     * returns as null are skipped.
     */
    void processHRFromServer(final ArrayList<HRDataPoint> hrDataPoints) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                for (HRDataPoint hrDataPoint : hrDataPoints) {
                    if (hrDataPoint != null) {
                        Date processedDate = DateUtil.convertFromServerDateFormat(hrDataPoint.getDate());
                        if (processedDate != null) {
                            HeartRate heartRate = appDB.heartRateDao().getHeartRateForDate(processedDate);
                            if (heartRate == null) {
                                heartRate = new HeartRate();
                                heartRate.setRecorded(processedDate);
                                heartRate.setId(processedDate.getTime());
                                // A day first seen from the server already matches the server, so
                                // it is stored as uploaded.
                                heartRate.setUploaded(true);
                                heartRate.setAerobicMin(hrDataPoint.getAm());
                                heartRate.setAerobicThreshold(hrDataPoint.getAt());
                                heartRate.setBurnFatMin(hrDataPoint.getBm());
                                heartRate.setBurnFatThreshold(hrDataPoint.getBt());
                                heartRate.setLimitMin(hrDataPoint.getLm());
                                heartRate.setLimitThreshold(hrDataPoint.getLt());
                                heartRate.setSilentHeart(hrDataPoint.getSh());
                                List<HeartRateData> heartRateDataList = processDetails(hrDataPoint.getDetails());
                                heartRate.setItems(heartRateDataList);
                                appDB.heartRateDao().insertAll(heartRate);
                            } else {
                                // When the server copy differs, the merged row is marked pending,
                                // so a later processHR for that day sends it even if the device
                                // data is unchanged.
                                heartRate = findDifferenceInHRAndDataPoint(heartRate, hrDataPoint);
                                if (heartRate.isChanged()) {
                                    heartRate.setUploaded(false);
                                    appDB.heartRateDao().update(heartRate);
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
     * Same merge as findDifferenceInHR, except that start time is not compared; convert sends no
     * start time either.
     */
    private HeartRate findDifferenceInHRAndDataPoint(HeartRate heartRate, HRDataPoint hrDataPoint) {
        if (heartRate.getAerobicMin() != hrDataPoint.getAm()) {
            heartRate.setAerobicMin(hrDataPoint.getAm());
            heartRate.setChanged(true);
        }
        if (heartRate.getAerobicThreshold() != hrDataPoint.getAt()) {
            heartRate.setAerobicThreshold(hrDataPoint.getAt());
            heartRate.setChanged(true);
        }
        if (heartRate.getBurnFatMin() != hrDataPoint.getBm()) {
            heartRate.setBurnFatMin(hrDataPoint.getBm());
            heartRate.setChanged(true);
        }
        if (heartRate.getBurnFatThreshold() != hrDataPoint.getBt()) {
            heartRate.setBurnFatThreshold(hrDataPoint.getBt());
            heartRate.setChanged(true);
        }
        if (heartRate.getLimitMin() != hrDataPoint.getLm()) {
            heartRate.setLimitMin(hrDataPoint.getLm());
            heartRate.setChanged(true);
        }
        if (heartRate.getLimitThreshold() != hrDataPoint.getLt()) {
            heartRate.setLimitThreshold(hrDataPoint.getLt());
            heartRate.setChanged(true);
        }
        if (heartRate.getSilentHeart() != hrDataPoint.getSh()) {
            heartRate.setSilentHeart(hrDataPoint.getSh());
            heartRate.setChanged(true);
        }
        if (heartRate.getItems() == null) {
            heartRate.setItems(new ArrayList<HeartRateData>());
        }
        // Null details count as zero entries, matching processDetails, which returns an empty list
        // for null.
        int detailsSize = hrDataPoint.getDetails() == null ? 0 : hrDataPoint.getDetails().size();
        if (heartRate.isChanged() || heartRate.getItems().size() != detailsSize) {
            heartRate.setChanged(true);
            List<HeartRateData> hrDataList = processDetails(hrDataPoint.getDetails());
            heartRate.setItems(hrDataList);
        }
        return heartRate;
    }

    /**
     * The TreeMap iterates in string key order, not numeric order, so keys "5" and "10" give the
     * minute-10 row first and the minute-5 row second.
     */
    private List<HeartRateData> processDetails(TreeMap<String, Integer> details) {
        List<HeartRateData> stepsDataList = new ArrayList<>();
        HeartRateData heartRateData;
        if (details != null) {
            for (Map.Entry<String, Integer> entry : details.entrySet()) {
                heartRateData = new HeartRateData();
                heartRateData.setCalculatedMinInDay(StringUtil.getValueAsInt(entry.getKey()));
                heartRateData.setHr(entry.getValue());
                stepsDataList.add(heartRateData);
            }
        }
        return stepsDataList;
    }

    /**
     * Null in gives null out. Items with both minute 0 and rate 0 are left out, and two items with
     * the same minute keep only the later rate because the TreeMap key repeats. With a null item
     * list, details are never set.
     */
    HRDataPoint convert(HeartRate heartRate) {
        HRDataPoint hrDataPoint = new HRDataPoint();
        if (heartRate == null) {
            hrDataPoint = null;
        } else {
            hrDataPoint.setDate(DateUtil.convertToServerDateFormat(heartRate.getRecorded()));
            hrDataPoint.setAm(heartRate.getAerobicMin());
            hrDataPoint.setAt(heartRate.getAerobicThreshold());
            hrDataPoint.setBm(heartRate.getBurnFatMin());
            hrDataPoint.setBt(heartRate.getBurnFatThreshold());
            hrDataPoint.setLm(heartRate.getLimitMin());
            hrDataPoint.setLt(heartRate.getLimitThreshold());
            hrDataPoint.setSh(heartRate.getSilentHeart());
            if (heartRate.getItems() != null) {
                TreeMap<String, Integer> details = new TreeMap<>();
                for (HeartRateData heartRateData : heartRate.getItems()) {
                    if (heartRateData.getCalculatedMinInDay() == 0 && heartRateData.getHr() == 0) {
                        continue;
                    }
                    details.put(String.valueOf(heartRateData.getCalculatedMinInDay()),
                            heartRateData.getHr());
                }
                hrDataPoint.setDetails(details);
            }
        }
        return hrDataPoint;
    }
}

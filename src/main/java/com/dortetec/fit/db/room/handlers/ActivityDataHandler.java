/*
 * Keeps the local Room table of activities in step with two sources: workout records read from the
 * device as SportData, and activity points fetched from the server. Both paths look a row up by
 * its timestamp id. They insert a new row, or copy over only the fields that differ, and rebuild
 * the heart-rate samples when needed; all database work runs inside AsyncTasks. Device records
 * that are new, changed or still pending are then converted to ActivityDataPoint and sent. On a
 * result of 0 the row is flagged uploaded, but only if it still converts to the same JSON that was
 * sent.
 */
package com.dortetec.fit.db.room.handlers;

import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.ActivityHeartRateData;
import com.dortetec.fit.model.ActivityDataPoint;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.SaveActivityModel;
import com.solmeza.multi.entity.SportData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no fields, so calls share state only through the database and the callbacks they start.
 */
class ActivityDataHandler {

	/**
	 * Records with no positive duration or no positive type are dropped before any work is done.
	 * The background step returns the row to upload, or null when there is nothing to send;
	 * onPostExecute then starts the upload on the main thread.
	 */
	void processActivity(final SportData sportData) {
		if (sportData != null && sportData.durations > 0 && sportData.type > 0) {
			new AsyncTask<Void, Void, Activity>() {
				@Override
				protected Activity doInBackground(Void... params) {
					Date dt = DataHandler.processDate(sportData.year, sportData.month, sportData.day);
					// This timestamp is the key passed to getActivity and stored as the row id,
					// and convert sends it back as datetime, so the same record read twice from
					// the device maps to one row.
					long actTime = DataHandler.processId(sportData.year, sportData.month, sportData.day, sportData.hour, sportData.minute, sportData.second);
					AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
					Activity bActivity = appDB.activityDao().getActivity(actTime);
					if (bActivity == null) {
						bActivity = new Activity();
						bActivity.setId(actTime);
						bActivity.setRecorded(dt);
						// A fresh row starts as not uploaded, so it is sent right after the
						// insert.
						bActivity.setUploaded(false);
						bActivity.setType(sportData.type);
						bActivity.setSteps(sportData.step);
						bActivity.setDuration(sportData.durations);
						bActivity.setCalories(sportData.calories);
						bActivity.setDistance(sportData.distance);
						bActivity.setAvgHrValue(sportData.avg_hr_value);
						bActivity.setMaxHrValue(sportData.max_hr_value);
						bActivity.setAerobicMin(sportData.aerobic_mins);
						bActivity.setBurnFatMin(sportData.burn_fat_mins);
						bActivity.setLimitMin(sportData.limit_mins);
						bActivity.setAverageSpeed(sportData.averageSpeed);
						bActivity.setSpeed(sportData.withSpeed);
						List<ActivityHeartRateData> items = processActivityData(sportData);
						bActivity.setItems(items);
						appDB.activityDao().insertAll(bActivity);
					} else {
						// The stored row is updated in place with whichever device fields differ;
						// its changed flag decides whether it is written and sent.
						bActivity = findDifferenceInActivity(bActivity, sportData);
						if (bActivity.isChanged()) {
							bActivity.setUploaded(false);
							appDB.activityDao().update(bActivity);
						} else {
							//No change
							bActivity = bActivity.isUploaded() ? null : bActivity;
						}
					}
					return bActivity;
				}

				@Override
				protected void onPostExecute(Activity bActivity) {
					if (bActivity != null) {
						saveToServer(bActivity);
					}
				}
			}.execute();
		}
	}

	private void saveToServer(final Activity activity) {
		if (activity != null) {
			final ActivityDataPoint sent = convert(activity);
			// Only a value of 0 from the model's LiveData leads to marking the row uploaded; any
			// other value or null leaves it pending, so the next sync of the same record sends it
			// again.
			new SaveActivityModel(2).run(HugFitApplication.getInstance(), Collections.singletonList(sent)).getData().observeForever(new Observer<Integer>() {
				@Override
				public void onChanged(@Nullable Integer integer) {
					if (integer != null && integer == 0) {
						// Serializing sent here, rather than converting the row again later, fixes
						// the snapshot as it was at send time.
						updateAsUploaded(activity.getId(), GsonUtil.getGson().toJson(sent));
					}
				}
			});
		}
	}

	private void updateAsUploaded(final long id, final String sent) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
				// The row is read again by id rather than reusing the uploaded object, so edits
				// made in between are kept. If the row is gone, nothing happens. A row changed since
				// the send no longer converts to what was sent, so it stays pending.
				Activity bActivity = appDB.activityDao().getActivity(id);
				if (bActivity != null && sent.equals(GsonUtil.getGson().toJson(convert(bActivity)))) {
					bActivity.setUploaded(true);
					appDB.activityDao().update(bActivity);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Spreads the heart-rate readings evenly over the duration using integer division: durations
	 * 605 with hr_item_count 10 gives a step of 60 seconds, the remainder being dropped. When
	 * hr_item_count is 0 the step is 0, so every sample is stamped with the start time.
	 */
	private List<ActivityHeartRateData> processActivityData(SportData sportData) {
		List<ActivityHeartRateData> items = new ArrayList<>();
		int detailIndex = sportData.hr_item_count == 0 ? 0 : sportData.durations / sportData.hr_item_count;
		Calendar actTime = processAsCal(sportData.year, sportData.month, sportData.day, sportData.hour, sportData.minute, sportData.second);
		if (sportData.hr_data_vlaue != null) {
			for (int value : sportData.hr_data_vlaue) {
				ActivityHeartRateData config = new ActivityHeartRateData();
				// The time advances before each sample is stamped, so the first sample sits one
				// step after the start and, in the example above, the tenth sits at start plus 600
				// seconds.
				actTime.add(Calendar.SECOND, detailIndex);
				config.setTime(actTime.getTimeInMillis());
				config.setValue(value);
				// Non-positive readings are dropped, but their time slot is still used up, so the
				// samples after them keep their places.
				if (value > 0) {
					items.add(config);
				}
			}
		}
		return items;
	}

	/**
	 * Builds the start time on a Calendar in the default time zone with milliseconds cleared; the
	 * input month is 1-based, hence month - 1.
	 */
	private Calendar processAsCal(int year, int month, int day, int hour, int min, int sec) {
		Trace.a();
		Calendar dt = Calendar.getInstance();
		dt.set(Calendar.MILLISECOND, 0);
		dt.set(Calendar.SECOND, sec);
		dt.set(Calendar.HOUR, hour);
		// HOUR_OF_DAY is set after HOUR, so Calendar resolves the hour from the 24-hour field and
		// an input of 15 stays 15:00.
		dt.set(Calendar.HOUR_OF_DAY, hour);
		dt.set(Calendar.MINUTE, min);
		dt.set(Calendar.YEAR, year);
		dt.set(Calendar.MONTH, month - 1);
		dt.set(Calendar.DATE, day);
		return dt;
	}

	/**
	 * Compares each device field with the stored one, copies it over when it differs and sets the
	 * changed flag; the same object it was given is returned.
	 */
	private Activity findDifferenceInActivity(Activity bActivity, SportData sportData) {
		if (bActivity.getType() != sportData.type) {
			bActivity.setType(sportData.type);
			bActivity.setChanged(true);
		}
		if (bActivity.getSteps() != sportData.step) {
			bActivity.setSteps(sportData.step);
			bActivity.setChanged(true);
		}
		if (bActivity.getDuration() != sportData.durations) {
			bActivity.setDuration(sportData.durations);
			bActivity.setChanged(true);
		}
		if (bActivity.getCalories() != sportData.calories) {
			bActivity.setCalories(sportData.calories);
			bActivity.setChanged(true);
		}
		if (bActivity.getDistance() != sportData.distance) {
			bActivity.setDistance(sportData.distance);
			bActivity.setChanged(true);
		}
		if (bActivity.getAvgHrValue() != sportData.avg_hr_value) {
			bActivity.setAvgHrValue(sportData.avg_hr_value);
			bActivity.setChanged(true);
		}
		if (bActivity.getMaxHrValue() != sportData.max_hr_value) {
			bActivity.setMaxHrValue(sportData.max_hr_value);
			bActivity.setChanged(true);
		}
		if (bActivity.getAerobicMin() != sportData.aerobic_mins) {
			bActivity.setAerobicMin(sportData.aerobic_mins);
			bActivity.setChanged(true);
		}
		if (bActivity.getBurnFatMin() != sportData.burn_fat_mins) {
			bActivity.setBurnFatMin(sportData.burn_fat_mins);
			bActivity.setChanged(true);
		}
		if (bActivity.getLimitMin() != sportData.limit_mins) {
			bActivity.setLimitMin(sportData.limit_mins);
			bActivity.setChanged(true);
		}
		if (bActivity.getAverageSpeed() != sportData.averageSpeed) {
			bActivity.setAverageSpeed(sportData.averageSpeed);
			bActivity.setChanged(true);
		}
		if (bActivity.getSpeed() != sportData.withSpeed) {
			bActivity.setSpeed(sportData.withSpeed);
			bActivity.setChanged(true);
		}
		// A null list becomes empty so that the size check below can run.
		if (bActivity.getItems() == null) {
			bActivity.setItems(new ArrayList<ActivityHeartRateData>());
		}
		// Samples are rebuilt when any field changed or when the stored count differs from
		// hr_item_count. Since zero readings are never stored, a record that holds them keeps a
		// smaller count: 10 announced with 2 zeros stores 8, so it is rebuilt on every pass.
		if (bActivity.isChanged() || bActivity.getDuration() != sportData.durations || bActivity.getItems().size() != sportData.hr_item_count) {
			List<ActivityHeartRateData> items = processActivityData(sportData);
			bActivity.setItems(items);
		}
		return bActivity;
	}

	/**
	 * Merges a batch of server points into the table on one background task; each point is handled
	 * on its own, so a skipped point does not stop the rest.
	 */
	void processActivityFromServer(final ArrayList<ActivityDataPoint> activityDataPoints) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
				for (ActivityDataPoint activity : activityDataPoints) {
					if (activity != null && activity.getDur() > 0 && activity.getType() > 0) {
						// A point is skipped when its date string converts to null.
						Date dt = DateUtil.convertFromServerDateFormat(activity.getDate());
						if (dt != null) {
							Activity bActivity = appDB.activityDao().getActivity(activity.getDatetime());
							if (bActivity == null) {
								//No previous activity. New Insert
								bActivity = new Activity();
								bActivity.setId(activity.getDatetime());
								bActivity.setRecorded(dt);
								// Rows created from server data already exist remotely, so they
								// start as uploaded and this path never queues them for sending.
								bActivity.setUploaded(true);
								bActivity.setType(activity.getType());
								bActivity.setSteps(activity.getStep());
								bActivity.setDuration(activity.getDur());
								bActivity.setCalories(activity.getCal());
								bActivity.setDistance(activity.getDist());
								bActivity.setAvgHrValue(activity.getAvgHr());
								bActivity.setMaxHrValue(activity.getMaxHr());
								bActivity.setAerobicMin(activity.getAerobic());
								bActivity.setBurnFatMin(activity.getBurnFat());
								bActivity.setLimitMin(activity.getLimit());
								bActivity.setAverageSpeed(activity.getAvgSpeed());
								bActivity.setSpeed(activity.getSpeed());
								List<ActivityHeartRateData> items = processDetails(activity.getHr());
								bActivity.setItems(items);
								appDB.activityDao().insertAll(bActivity);
							} else {
								bActivity = findDifferenceInActivityAndDataPoint(bActivity, activity);
								// A changed row is marked pending again and written; an unchanged
								// row is left untouched.
								if (bActivity.isChanged()) {
									bActivity.setUploaded(false);
									appDB.activityDao().update(bActivity);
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
	 * Same merge as for device records, but it reads the server point's getters and compares the
	 * sample count with the size of its hr map.
	 */
	private Activity findDifferenceInActivityAndDataPoint(Activity bActivity, ActivityDataPoint activity) {
		if (bActivity.getType() != activity.getType()) {
			bActivity.setType(activity.getType());
			bActivity.setChanged(true);
		}
		if (bActivity.getSteps() != activity.getStep()) {
			bActivity.setSteps(activity.getStep());
			bActivity.setChanged(true);
		}
		if (bActivity.getDuration() != activity.getDur()) {
			bActivity.setDuration(activity.getDur());
			bActivity.setChanged(true);
		}
		if (bActivity.getCalories() != activity.getCal()) {
			bActivity.setCalories(activity.getCal());
			bActivity.setChanged(true);
		}
		if (bActivity.getDistance() != activity.getDist()) {
			bActivity.setDistance(activity.getDist());
			bActivity.setChanged(true);
		}
		if (bActivity.getAvgHrValue() != activity.getAvgHr()) {
			bActivity.setAvgHrValue(activity.getAvgHr());
			bActivity.setChanged(true);
		}
		if (bActivity.getMaxHrValue() != activity.getMaxHr()) {
			bActivity.setMaxHrValue(activity.getMaxHr());
			bActivity.setChanged(true);
		}
		if (bActivity.getAerobicMin() != activity.getAerobic()) {
			bActivity.setAerobicMin(activity.getAerobic());
			bActivity.setChanged(true);
		}
		if (bActivity.getBurnFatMin() != activity.getBurnFat()) {
			bActivity.setBurnFatMin(activity.getBurnFat());
			bActivity.setChanged(true);
		}
		if (bActivity.getLimitMin() != activity.getLimit()) {
			bActivity.setLimitMin(activity.getLimit());
			bActivity.setChanged(true);
		}
		if (bActivity.getAverageSpeed() != activity.getAvgSpeed()) {
			bActivity.setAverageSpeed(activity.getAvgSpeed());
			bActivity.setChanged(true);
		}
		if (bActivity.getSpeed() != activity.getSpeed()) {
			bActivity.setSpeed(activity.getSpeed());
			bActivity.setChanged(true);
		}
		if (bActivity.getItems() == null) {
			bActivity.setItems(new ArrayList<ActivityHeartRateData>());
		}
		// A null hr map counts as zero samples.
		if (bActivity.isChanged() || bActivity.getDuration() != activity.getDur() || bActivity.getItems().size() != (activity.getHr() == null ? 0 : activity.getHr().size())) {
			List<ActivityHeartRateData> items = processDetails(activity.getHr());
			bActivity.setItems(items);
		}
		return bActivity;
	}

	/**
	 * Iterating the TreeMap yields samples in ascending time order. Its keys are used directly as
	 * stored times, unlike the device path, which derives times from a step; non-positive values
	 * are dropped.
	 */
	private List<ActivityHeartRateData> processDetails(TreeMap<Long, Integer> hr) {
		List<ActivityHeartRateData> items = new ArrayList<>();
		if (hr != null) {
			for (Map.Entry<Long, Integer> pair : hr.entrySet()) {
				ActivityHeartRateData config = new ActivityHeartRateData();
				config.setTime(pair.getKey());
				config.setValue(pair.getValue());
				if (pair.getValue() > 0) {
					items.add(config);
				}
			}
		}
		return items;
	}

	/**
	 * Maps a stored row to the upload shape and returns null for a null row.
	 */
	ActivityDataPoint convert(Activity bActivity) {
		ActivityDataPoint activity = new ActivityDataPoint();
		if (bActivity == null) {
			activity = null;
		} else {
			activity.setDatetime(bActivity.getId());
			activity.setDate(DateUtil.convertToServerDateFormat(bActivity.getRecorded()));
			activity.setType(bActivity.getType());
			activity.setStep(bActivity.getSteps());
			activity.setCal(bActivity.getCalories());
			activity.setDist(bActivity.getDistance());
			activity.setDur(bActivity.getDuration());
			activity.setAvgHr(bActivity.getAvgHrValue());
			activity.setMaxHr(bActivity.getMaxHrValue());
			activity.setAerobic(bActivity.getAerobicMin());
			activity.setBurnFat(bActivity.getBurnFatMin());
			activity.setLimit(bActivity.getLimitMin());
			activity.setAvgSpeed(bActivity.getAverageSpeed());
			activity.setSpeed(bActivity.getSpeed());
			// With no items list, hr is left unset on the point.
			if (bActivity.getItems() != null) {
				// The TreeMap keeps its keys sorted, so two conversions of the same row serialize
				// to the same JSON, which the uploaded check relies on; when a time repeats, the
				// last value wins.
				TreeMap<Long, Integer> hr = new TreeMap<>();
				for (ActivityHeartRateData config : bActivity.getItems()) {
					// Only entries with both a zero time and a zero value are skipped.
					if (config.getValue() == 0 && config.getTime() == 0) {
						continue;
					}
					hr.put(config.getTime(), config.getValue());
				}
				activity.setHr(hr);
			}
		}
		return activity;
	}
}

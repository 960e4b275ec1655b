/*
 * Routes steps, sleep, activity and heart-rate records, from the device or from the server, into
 * the local Room database by posting Messages to one Handler. Each public add method wraps its
 * arguments in a Message whose what-code names the data type and its source, pairing device
 * headers with their item lists in a small bundle. handleMessage casts obj back by that code and
 * passes it to a new per-type handler object. The static helpers build local-time dates and
 * millisecond ids from year, month and day, and turn stored rows into upload data points.
 */
package com.dortetec.fit.db.room.handlers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.model.ActivityDataPoint;
import com.dortetec.fit.model.HRDataPoint;
import com.dortetec.fit.model.StepsDataPoint;
import com.dortetec.fit.viewmodels.request.SleepDataPointRequest;
import com.dortetec.fit.viewmodels.response.SleepDataPointResponse;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataHandler {
    private static DataHandler dataHandler;
    private final ReceiverThread receiverThread;
    /**
     * What-codes for device records and for clearing; each needs a matching branch in
     * handleMessage, because a code with no branch is dropped without any effect.
     */
    private final int STEPS = 101, SLEEP = 102, ACTIVITY = 103, HR = 104, CLEAR = 105;
    /**
     * What-codes for lists that came from the server; the 200 range keeps them apart from the
     * device codes above.
     */
    private final int STEPS_FROM_SERVER = 201, SLEEP_FROM_SERVER = 202,
            ACTIVITY_FROM_SERVER = 203, HR_FROM_SERVER = 204;

    private DataHandler() {
        receiverThread = new ReceiverThread();
        // Executed on the calling thread so the handler is bound to that thread's looper.
        receiverThread.run();
    }

    /**
     * Serves only as a holder for the Handler: start() is never called, so no new thread runs and
     * mHandler belongs to the thread that built this object.
     */
    private class ReceiverThread extends Thread {

        private Handler mHandler;

        Handler getHandler() {
            return mHandler;
        }

        @Override
        public void run() {
            // Looper.myLooper() is the looper of the thread running this code, which is the thread
            // of the first getInstance call; every message is handled there, so database work has
            // to move off it, as processHR and clearDataFromDB do with AsyncTask.
            mHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        if (msg.what == STEPS) {
                            // The casts rely on each code being sent with one object type, as the
                            // add methods do: STEPS with StepsBundle, SLEEP with SleepBundle, HR
                            // with HRBundle and ACTIVITY with SportData; any other obj would throw
                            // ClassCastException here.
                            StepsBundle stepsBundle = (StepsBundle) msg.obj;
                            // A new handler object is made for each message; HRDataHandler has no
                            // fields, so nothing is carried from one message to the next there.
                            new StepsDataHandler().processSteps(stepsBundle.healthSport,
                                    stepsBundle.healthSportAndItems);
                        } else if (msg.what == SLEEP) {
                            SleepBundle sleepBundle = (SleepBundle) msg.obj;
                            new SleepDataHandler().processSleep(sleepBundle.healthSleep,
                                    sleepBundle.healthSleepAndItems);
                        } else if (msg.what == ACTIVITY) {
                            new ActivityDataHandler().processActivity((SportData) msg.obj);
                        } else if (msg.what == HR) {
                            HRBundle hrBundle = (HRBundle) msg.obj;
                            new HRDataHandler().processHR(hrBundle.healthHeartRate,
                                    hrBundle.healthHeartRateAndItems);
                        } else if (msg.what == CLEAR) {
                            clearDataFromDB();
                        } else if (msg.what == STEPS_FROM_SERVER) {
                            // Unchecked cast; the list is the same reference the caller posted,
                            // not a copy.
                            ArrayList<StepsDataPoint> stepsDataPoints = (ArrayList<StepsDataPoint>) msg.obj;
                            new StepsDataHandler().processStepsFromServer(stepsDataPoints);
                        } else if (msg.what == HR_FROM_SERVER) {
                            ArrayList<HRDataPoint> hrDataPoints = (ArrayList<HRDataPoint>) msg.obj;
                            new HRDataHandler().processHRFromServer(hrDataPoints);
                        } else if (msg.what == SLEEP_FROM_SERVER) {

                            ArrayList<SleepDataPointResponse> sleepDataPoints = (ArrayList<SleepDataPointResponse>) msg.obj;
                            new SleepDataHandler().processSleepFromServer(sleepDataPoints);
                        } else if (msg.what == ACTIVITY_FROM_SERVER) {
                            ArrayList<ActivityDataPoint> activityDataPoints = (ArrayList<ActivityDataPoint>) msg.obj;
                            new ActivityDataHandler().processActivityFromServer(activityDataPoints);
                        }
                    }
                }
            };
        }
    }

    /**
     * Empties all four tables on an AsyncTask background thread, so the rows are gone only some
     * time after the CLEAR message has been handled.
     */
    private void clearDataFromDB() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase appDB = AppDatabase.getDatabase(HugFitApplication.getInstance());
                appDB.stepsDao().emptySteps();
                appDB.sleepDao().emptySleep();
                appDB.activityDao().emptyActivity();
                appDB.heartRateDao().emptyHeartRate();
                return null;
            }
        }.execute();
    }

    /**
     * The first call builds the Handler on the calling thread's Looper, so that first call has to
     * come from a thread that has one, such as the main thread.
     */
    public static DataHandler getInstance() {
        if (dataHandler == null)
            dataHandler = new DataHandler();
        return dataHandler;
    }

    /**
     * Only queues CLEAR; callers cannot rely on the tables being empty when this returns.
     */
    public void clearData() {
        Message message = new Message();
        message.what = CLEAR;
        receiverThread.getHandler().sendMessage(message);
    }

    public void addStepsToDatabase(ArrayList<StepsDataPoint> stepsDataPoints) {
        Message message = new Message();
        message.what = STEPS_FROM_SERVER;
        message.obj = stepsDataPoints;
        receiverThread.getHandler().sendMessage(message);
    }

    /**
     * Both device arguments travel in one StepsBundle because a Message carries a single obj.
     */
    public void addStepsToDatabase(HealthSport healthSport, HealthSportAndItems healthSportAndItems) {
        Message message = new Message();
        message.what = STEPS;
        message.obj = new StepsBundle(healthSport, healthSportAndItems);
        receiverThread.getHandler().sendMessage(message);
    }

    public void addSleepToDatabase(ArrayList<SleepDataPointResponse> sleepDataPoints) {
        Message message = new Message();
        message.what = SLEEP_FROM_SERVER;
        message.obj = sleepDataPoints;
        receiverThread.getHandler().sendMessage(message);
    }

    public void addSleepToDatabase(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems) {
        Message message = new Message();
        message.what = SLEEP;
        message.obj = new SleepBundle(healthSleep, healthSleepAndItems);
        receiverThread.getHandler().sendMessage(message);
    }

    public void addHRToDatabase(ArrayList<HRDataPoint> hrDataPoints) {
        Message message = new Message();
        message.what = HR_FROM_SERVER;
        message.obj = hrDataPoints;
        receiverThread.getHandler().sendMessage(message);
    }

    /**
     * HRDataHandler.processHR stores and sends nothing when either of these two arguments is null.
     */
    public void addHRToDatabase(HealthHeartRate healthSport, HealthHeartRateAndItems healthSportAndItems) {
        Message message = new Message();
        message.what = HR;
        message.obj = new HRBundle(healthSport, healthSportAndItems);
        receiverThread.getHandler().sendMessage(message);
    }

    public void addActivityToDatabase(ArrayList<ActivityDataPoint> activityDataPoints) {
        Message message = new Message();
        message.what = ACTIVITY_FROM_SERVER;
        message.obj = activityDataPoints;
        receiverThread.getHandler().sendMessage(message);
    }

    /**
     * SportData is posted as obj directly, without a bundle.
     */
    public void addActivityToDatabase(SportData sportData) {
        Message message = new Message();
        message.what = ACTIVITY;
        message.obj = sportData;
        receiverThread.getHandler().sendMessage(message);
    }

    /**
     * Returns local midnight of the given day. The month is 1-based and shifted down for Calendar,
     * so month 1 sets Calendar.MONTH to 0. HOUR_OF_DAY is set after HOUR so the 24-hour field
     * decides the hour. HRDataHandler uses the result as the day key and its getTime() as the row
     * id.
     */
    static Date processDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, (month - 1));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Returns the local-time instant in epoch milliseconds with the milliseconds zeroed; because
     * HOUR_OF_DAY is set last, hour is read on the 24-hour clock. Example: hour 13, min 5, sec 30
     * gives that day's 13:05:30.000 in the device time zone.
     */
    static long processId(int year, int month, int day, int hour, int min, int sec) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, (month - 1));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime().getTime();
    }

    /**
     * Local midnight of the current day, built like processDate but keeping the current year,
     * month and day.
     */
    public static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime();
    }

    /**
     * Keeps only rows not yet uploaded and skips null entries; an empty list, or one where every
     * row is uploaded, gives an empty result, while a null list throws NullPointerException in the
     * loop.
     */
    public static List<StepsDataPoint> convertAsStepsDataPoint(List<Steps> stepsList) {
        List<StepsDataPoint> stepsDataPoints = new ArrayList<>();
        StepsDataHandler stepsDataHandler;
        for (Steps steps : stepsList) {
            if (steps != null && !steps.isUploaded()) {
                stepsDataHandler = new StepsDataHandler();
                stepsDataPoints.add(stepsDataHandler.convert(steps));
            }
        }
        return stepsDataPoints;
    }

    /**
     * Same filter as convertAsStepsDataPoint: null and already uploaded rows are skipped.
     */
    public static List<SleepDataPointRequest> convertAsSleepDataPoint(List<Sleep> sleepList) {
        List<SleepDataPointRequest> sleepDataPointRequests = new ArrayList<>();
        SleepDataHandler sleepDataHandler;
        for (Sleep sleep : sleepList) {
            if (sleep != null && !sleep.isUploaded()) {
                sleepDataHandler = new SleepDataHandler();
                sleepDataPointRequests.add(sleepDataHandler.convert(sleep));
            }
        }
        return sleepDataPointRequests;
    }

    /**
     * Same filter; each kept row goes through HRDataHandler.convert, which leaves out items with
     * both minute 0 and rate 0.
     */
    public static List<HRDataPoint> convertAsHRDataPoint(List<HeartRate> heartRateList) {
        List<HRDataPoint> hrDataPoints = new ArrayList<>();
        HRDataHandler hrDataHandler;
        for (HeartRate heartRate : heartRateList) {
            if (heartRate != null && !heartRate.isUploaded()) {
                hrDataHandler = new HRDataHandler();
                hrDataPoints.add(hrDataHandler.convert(heartRate));
            }
        }
        return hrDataPoints;
    }

    public static List<ActivityDataPoint> convertAsActivityDataPoint(List<Activity> activityList) {
        List<ActivityDataPoint> activityDataPointList = new ArrayList<>();
        ActivityDataHandler activityDataHandler;
        for (Activity activity : activityList) {
            if (activity != null && !activity.isUploaded()) {
                activityDataHandler = new ActivityDataHandler();
                activityDataPointList.add(activityDataHandler.convert(activity));
            }
        }
        return activityDataPointList;
    }

    /**
     * Pairs the device header with its item list so both fit in one Message.obj; SleepBundle and
     * HRBundle below do the same for their types.
     */
    private class StepsBundle {
        HealthSport healthSport;
        HealthSportAndItems healthSportAndItems;

        StepsBundle(HealthSport healthSport, HealthSportAndItems healthSportAndItems) {
            this.healthSport = healthSport;
            this.healthSportAndItems = healthSportAndItems;
        }
    }

    private class SleepBundle {
        healthSleep healthSleep;
        healthSleepAndItems healthSleepAndItems;

        SleepBundle(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems) {
            this.healthSleep = healthSleep;
            this.healthSleepAndItems = healthSleepAndItems;
        }
    }

    private class HRBundle {
        HealthHeartRate healthHeartRate;
        HealthHeartRateAndItems healthHeartRateAndItems;

        HRBundle(HealthHeartRate healthHeartRate, HealthHeartRateAndItems healthHeartRateAndItems) {
            this.healthHeartRate = healthHeartRate;
            this.healthHeartRateAndItems = healthHeartRateAndItems;
        }
    }
}

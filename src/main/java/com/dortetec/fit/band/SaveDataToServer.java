/*
 * Uploads locally stored steps, heart-rate, sleep and activity rows not yet marked uploaded, then
 * reports the outcome once to a DataSaveDone. startServerSync() posts one message per data kind to
 * a Handler. For each message, an AsyncTask reads and converts the unsaved rows, a save model
 * sends them, and on success the rows are marked uploaded if the database still holds them
 * unchanged. Every reply, or an empty read, calls done(), which counts down a static pool shared
 * by all instances. When the pool reaches zero, failed kinds are retried up to the round limit,
 * and the listener gets true or false.
 */
package com.dortetec.fit.band;

import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.listener.DataSaveDone;
import com.dortetec.fit.model.ActivityDataPoint;
import com.dortetec.fit.model.HRDataPoint;
import com.dortetec.fit.model.StepsDataPoint;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.viewmodels.SaveActivityModel;
import com.dortetec.fit.viewmodels.SaveHRModel;
import com.dortetec.fit.viewmodels.SaveSleepModel;
import com.dortetec.fit.viewmodels.SaveStepsModel;
import com.dortetec.fit.viewmodels.request.SleepDataPointRequest;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SaveDataToServer {

    /**
     * Message codes that the handler maps to one data kind and its error bit: steps 2, HR 4, sleep
     * 8, activity 16.
     */
    private final int STEPS_TO_SERVER = 301;
    private final int SLEEP_TO_SERVER = 302;
    private final int ACTIVITY_TO_SERVER = 303;
    private final int HR_TO_SERVER = 304;

    /**
     * One outstanding reply per data kind in a full pass, so the pool reaches zero after four
     * done() calls.
     */
    private static final int poolSize = 4;
    /**
     * Counts whole rounds including the first. Failures in rounds one and two raise currentRetry
     * to 1 and 2 and trigger a retry; a failure in round three raises it to 3 and reports false.
     */
    private static final int maxRetries = 3;
    /**
     * Static, so all instances count down the same number.
     */
    private static final AtomicInteger pool = new AtomicInteger(0);
    /**
     * Sum of the result codes reported by failed saves in the current round; cleared when a retry
     * round starts.
     */
    private int failed = 0;
    /**
     * Only ever increased, so it counts failed rounds over the instance's whole life.
     */
    private int currentRetry = 0;
    private final AppDatabase appDatabase;
    private final ReceiverThread receiverThread;
    private DataSaveDone dataSaveDone;

    public SaveDataToServer(DataSaveDone dataSaveDone)  {
        appDatabase = AppDatabase.getDatabase(HugFitApplication.getInstance());
        receiverThread = new ReceiverThread();
        // run() is called directly rather than start(), so the handler is built on the
        // constructing thread's Looper and messages are handled there. The constructor must
        // therefore run on a thread that has a Looper.
        receiverThread.run();
        this.dataSaveDone = dataSaveDone;
    }

    /**
     * Only the call that brings the pool to zero judges the round. Example: if failed is 8 after
     * all four replies, currentRetry becomes 1 and a retry round is started for the failed kinds.
     */
    private void done() {
        pool.decrementAndGet();
        if(pool.get() == 0) {
            if(failed > 0) {
                currentRetry++;
                if(currentRetry < maxRetries) {
                    processFailedCalls();
                } else {
                    dataSaveDone.done(false);
                }
            } else {
                dataSaveDone.done(true);
            }
        }
    }

    // "failed" is a sum of the error bits 2 (steps), 4 (HR), 8 (sleep) and 16 (activity).
    private void processFailedCalls() {
        // The pool is set to the list size before any message is sent, so the retry round ends
        // after one reply per listed kind. Clearing failed means only this round's failures count,
        // e.g. failed 10 with a list holding 2 and 8 resends steps and sleep with the pool at 2.
        List<Integer> failedList = AppUtil.getPowers(failed);
        pool.set(failedList.size());
        failed = 0;
        // Separate ifs rather than else-ifs, so every kind in the list is resent.
        if(failedList.contains(2)) {
            Message msg = new Message();
            msg.what = STEPS_TO_SERVER;
            receiverThread.getHandler().sendMessage(msg);
        } if(failedList.contains(4)) {
            Message msg = new Message();
            msg.what = HR_TO_SERVER;
            receiverThread.getHandler().sendMessage(msg);
        } if(failedList.contains(8)) {
            Message msg = new Message();
            msg.what = SLEEP_TO_SERVER;
            receiverThread.getHandler().sendMessage(msg);
        } if(failedList.contains(16)) {
            Message msg = new Message();
            msg.what = ACTIVITY_TO_SERVER;
            receiverThread.getHandler().sendMessage(msg);
        }
    }

    public void startServerSync() {
        // The pool is set before any message is posted, so no reply can see a stale count.
        pool.set(poolSize);
        Message msg = new Message();
        msg.what = STEPS_TO_SERVER;
        receiverThread.getHandler().sendMessage(msg);

        Message msg2 = new Message();
        msg2.what = HR_TO_SERVER;
        receiverThread.getHandler().sendMessage(msg2);

        Message msg3 = new Message();
        msg3.what = SLEEP_TO_SERVER;
        receiverThread.getHandler().sendMessage(msg3);

        Message msg4 = new Message();
        msg4.what = ACTIVITY_TO_SERVER;
        receiverThread.getHandler().sendMessage(msg4);
    }

    private void findUnsavedSteps(final int errorCode) {
        new AsyncTask<Void, Void, List<StepsDataPoint>>() {

            // Kept in a field so onPostExecute can hand the database rows, not only the converted
            // points, to the save step for marking after upload; the other three reads do the
            // same.
            List<Steps> stepsList;

            @Override
            protected List<StepsDataPoint> doInBackground(Void... voids) {
                stepsList = appDatabase.stepsDao().getUnsavedStepsData();
                List<StepsDataPoint> stepsDataPointList = DataHandler.convertAsStepsDataPoint(stepsList);
                return stepsDataPointList;
            }

            @Override
            protected void onPostExecute(List<StepsDataPoint> stepsDataPointList) {
                // An empty or null result still calls done(), so a kind with nothing to send
                // counts as finished without a failure.
                if(stepsDataPointList == null || stepsDataPointList.size() <= 0) {
                    done();
                } else {
                    saveSteps(stepsDataPointList, stepsList, errorCode);
                }
            }
        }.execute();
    }

    private void findUnsavedSleep(final int errorCode) {
        new AsyncTask<Void, Void, List<SleepDataPointRequest>>() {

            List<Sleep> sleepList;

            @Override
            protected List<SleepDataPointRequest> doInBackground(Void... voids) {
                sleepList = appDatabase.sleepDao().getUnsavedSleepData();
                List<SleepDataPointRequest> sleepDataPointList = DataHandler.convertAsSleepDataPoint(sleepList);
                return sleepDataPointList;
            }

            @Override
            protected void onPostExecute(List<SleepDataPointRequest> sleepDataPointList) {
                if(sleepDataPointList == null || sleepDataPointList.size() <= 0) {
                    // Same rule for sleep: nothing to send still counts down the pool.
                    done();
                } else {
                    saveSleep(sleepDataPointList, sleepList, errorCode);
                }
            }
        }.execute();
    }

    private void findUnsavedHR(final int errorCode) {
        new AsyncTask<Void, Void, List<HRDataPoint>>() {

            List<HeartRate> heartRateList;

            @Override
            protected List<HRDataPoint> doInBackground(Void... voids) {
                heartRateList = appDatabase.heartRateDao().getUnsavedHeartRateData();
                List<HRDataPoint> hrDataPointList = DataHandler.convertAsHRDataPoint(heartRateList);
                return hrDataPointList;
            }

            @Override
            protected void onPostExecute(List<HRDataPoint> heartRatePoints) {
                if(heartRatePoints == null || heartRatePoints.size() <= 0) {
                    done();
                } else {
                    saveHR(heartRatePoints, heartRateList, errorCode);
                }
            }
        }.execute();
    }

    private void findUnsavedActivity(final int errorCode) {
        new AsyncTask<Void, Void, List<ActivityDataPoint>>() {

            List<Activity> activityList;

            @Override
            protected List<ActivityDataPoint> doInBackground(Void... voids) {
                activityList = appDatabase.activityDao().getUnsavedActivityData();
                List<ActivityDataPoint> activityDataPointList = DataHandler.convertAsActivityDataPoint(activityList);
                return activityDataPointList;
            }

            @Override
            protected void onPostExecute(List<ActivityDataPoint> stepsPoints) {
                if(stepsPoints == null || stepsPoints.size() <= 0) {
                    done();
                } else {
                    saveActivity(stepsPoints, activityList, errorCode);
                }
            }
        }.execute();
    }


    private void saveActivity(List<ActivityDataPoint> activityList, final List<Activity> activityListDB, final int errorCode) {
        SaveActivityModel saveActivityModel = new SaveActivityModel(errorCode);
        // observeForever takes no owner, so the callback is not tied to any lifecycle; it is
        // registered from onPostExecute, which runs on the main thread.
        saveActivityModel.run(HugFitApplication.getInstance(), activityList).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                // A positive result code counts as a failure and is added to failed; zero,
                // negative or null counts as success. done() does not wait for the marking task it
                // starts.
                if(resultCode != null && resultCode > 0) {
                    failed = failed + resultCode;
                } else
                    updateActivity(activityListDB);
                done();
            }
        });
    }

    private void saveHR(List<HRDataPoint> hrList, final List<HeartRate> hrListDB, final int errorCode) {
        SaveHRModel saveHRModel = new SaveHRModel(errorCode);
        saveHRModel.run(HugFitApplication.getInstance(), hrList).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                // Same rule as for activity: a positive code adds to failed, anything else marks
                // the heart-rate rows.
                if(resultCode != null && resultCode > 0) {
                    failed = failed + resultCode;
                } else
                    updateHR(hrListDB);
                done();
            }
        });
    }

    private void saveSteps(List<StepsDataPoint> stepsList, final List<Steps> stepsListDB, final int errorCode) {
        SaveStepsModel saveStepsModel = new SaveStepsModel(errorCode);
        saveStepsModel.run(HugFitApplication.getInstance(), stepsList).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                if(resultCode != null && resultCode > 0) {
                    // Same rule for steps; the rows passed in are the ones read before the upload.
                    failed = failed + resultCode;
                } else
                    updateSteps(stepsListDB);
                done();
            }
        });
    }

    private void saveSleep(List<SleepDataPointRequest> sleepList, final List<Sleep> sleepListDB, final int errorCode) {
        SaveSleepModel saveSleepModel = new SaveSleepModel(errorCode);
        saveSleepModel.run(HugFitApplication.getInstance(), sleepList).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                if(resultCode != null && resultCode > 0) {
                    // Same rule for sleep.
                    failed = failed + resultCode;
                } else
                    updateSleep(sleepListDB);
                done();
            }
        });
    }

    private void updateActivity(final List<Activity> activityList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (Activity activity : activityList) {
                    // A row changed since it was read keeps its newer values and stays unsent.
                    if (sameAsStored(activity, appDatabase.activityDao().getActivity(activity.getId()))) {
                        activity.setUploaded(true);
                        // The row object sent is written back, so only its uploaded flag differs
                        // from the stored copy.
                        appDatabase.activityDao().update(activity);
                    }
                }
                return null;
            }
        }.execute();
    }

    private void updateHR(final List<HeartRate> heartRateList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (HeartRate hr : heartRateList) {
                    // Heart-rate rows are looked up again by their recorded time rather than an
                    // id; only an identical stored row is marked.
                    if (sameAsStored(hr, appDatabase.heartRateDao().getHeartRateForDate(hr.getRecorded()))) {
                        hr.setUploaded(true);
                        appDatabase.heartRateDao().update(hr);
                    }
                }
                return null;
            }
        }.execute();
    }

    private void updateSleep(final List<Sleep> sleepList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (Sleep sleep : sleepList) {
                    // Sleep rows are looked up again by idx.
                    if (sameAsStored(sleep, appDatabase.sleepDao().getSleep(sleep.getIdx()))) {
                        sleep.setUploaded(true);
                        appDatabase.sleepDao().update(sleep);
                    }
                }
                return null;
            }
        }.execute();
    }

    private void updateSteps(final List<Steps> stepsList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (Steps steps : stepsList) {
                    // Steps rows are looked up again by recorded time, as heart-rate rows are.
                    if (sameAsStored(steps, appDatabase.stepsDao().getStepsForDate(steps.getRecorded()))) {
                        steps.setUploaded(true);
                        appDatabase.stepsDao().update(steps);
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Equal Gson JSON strings mean every serialized field matches. A missing stored row serializes
     * as "null" and never matches, so no write happens for it.
     */
    private static boolean sameAsStored(Object sent, Object stored) {
        return GsonUtil.getGson().toJson(sent).equals(GsonUtil.getGson().toJson(stored));
    }

    private class ReceiverThread extends Thread {

        /**
         * Assigned inside run(), so it is null until run() has executed; the constructor runs it
         * before startServerSync can post anything.
         */
        private Handler mHandler;

        Handler getHandler() {
            return mHandler;
        }

        @Override
        public void run() {
            // Bound to Looper.myLooper() of whatever thread calls run().
            mHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if(msg != null) {
                        // Each code starts the unsaved-row read for one kind and passes its error
                        // bit to the save model.
                        if(msg.what == STEPS_TO_SERVER) {
                            findUnsavedSteps(2);
                        } else if(msg.what == HR_TO_SERVER) {
                            findUnsavedHR(4);
                        } else if(msg.what == SLEEP_TO_SERVER) {
                            findUnsavedSleep(8);
                        } else if(msg.what == ACTIVITY_TO_SERVER) {
                            findUnsavedActivity(16);
                        }
                    }
                }
            };
        }
    }
}

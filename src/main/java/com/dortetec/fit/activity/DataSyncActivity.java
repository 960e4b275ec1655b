/*
 * Pulls the user's data from the server by starting one view-model request per data kind and
 * counting replies in the static pool counter. Each request carries its own power-of-two id from
 * 2^1 to 2^14. Every positive reply is added into failed, so after a round failed holds the
 * combined ids to rerun. When the pool reaches zero, done either reruns those requests through
 * processFailedCalls, gives up after the retry limit and opens the sign-in page, or marks the sync
 * complete and opens the dashboard.
 */
package com.dortetec.fit.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dortetec.fit.R;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.viewmodels.DownloadProfilePictureModel;
import com.dortetec.fit.viewmodels.GetActivityModel;
import com.dortetec.fit.viewmodels.GetBluetoothAddressModel;
import com.dortetec.fit.viewmodels.GetHRModel;
import com.dortetec.fit.viewmodels.GetHealthModel;
import com.dortetec.fit.viewmodels.GetLifestyleModel;
import com.dortetec.fit.viewmodels.GetSettingsModel;
import com.dortetec.fit.viewmodels.GetSleepModel;
import com.dortetec.fit.viewmodels.GetStepsModel;
import com.dortetec.fit.viewmodels.GetTestUsersModel;
import com.dortetec.fit.viewmodels.GetUserModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DataSyncActivity extends BaseActivity {

  /**
   * Count of outstanding replies. It is static, so every instance of this activity shares it; it
   * is reset at each sync start and each retry.
   */
  private static final AtomicInteger pool = new AtomicInteger(0);
  /**
   * Sum of the positive results of the current round, cleared when a retry round begins.
   */
  private long failed = 0;
  /**
   * Counts failed rounds. With maxRetries 3, the first and second failed rounds each trigger a
   * rerun (currentRetry 1 and 2). The third failure makes it 3, which stops retrying, so there are
   * at most three rounds.
   */
  private int currentRetry = 0;
  private static final int maxRetries = 3;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_data_sync);
    startServerSync();
  }

  /**
   * Math.pow returns a double, and the cast is exact for these indices: get2Pow(14) = 16384.
   */
  private int get2Pow(int index) {
    return (int) Math.pow(2, index);
  }

  private void startServerSync() {
    showLoading(getString(R.string.syncing_data_from_server));
    boolean isWeekRequired = DateUtil.getTheCurrentWeekIsInTwoMonths();
    // The count must match the calls below. Ten always run, and the four WEEK calls are added when
    // DateUtil returns true, giving 14. getTestUsers is left out of the count.
    pool.set(isWeekRequired ? 14 : 10);
    getTestUsers();
    getBluetooth(get2Pow(1));
    getHealth(get2Pow(2));
    getLifestyle(get2Pow(3));
    if (isWeekRequired) {
      getSteps("WEEK", get2Pow(4));
      getHR("WEEK", get2Pow(6));
      getSleep("WEEK", get2Pow(10));
      getActivity("WEEK", get2Pow(13));
    }
    // Id 2^0 is never used. WEEK and MONTH variants of the same data get separate ids, so either
    // one can be rerun alone.
    getSteps("MONTH", get2Pow(5));
    getHR("MONTH", get2Pow(7));
    getUser(get2Pow(8));
    getProfilePicture(get2Pow(9));
    getSleep("MONTH", get2Pow(11));
    getSettings(get2Pow(12));
    getActivity("MONTH", get2Pow(14));
  }

  private void getTestUsers() {
    GetTestUsersModel getHRModel = new GetTestUsersModel();
    getHRModel.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        // not counted in the sync pool
      }
    });
  }

  /**
   * Every counted observer follows the same rule: a null or non-positive result counts as success,
   * a positive one is added to failed, and done() runs once per reply.
   */
  private void getSettings(int pow) {
    GetSettingsModel model = new GetSettingsModel(pow);
    model.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getProfilePicture(int pow) {
    DownloadProfilePictureModel model = new DownloadProfilePictureModel(pow);
    model.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getUser(int pow) {
    GetUserModel model = new GetUserModel(pow, true);
    model.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  /**
   * fromDate is today in server format for both scopes; only scope differs between the WEEK and
   * MONTH calls.
   */
  private void getActivity(final String scope, final int pow) {
    GetActivityModel model = new GetActivityModel(pow);
    Map<String, String> params = new HashMap<>();
    params.put("scope", scope);
    params.put("fromDate", DateUtil.convertToServerDateFormat(DataHandler.today()));
    model.run(context, params).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getHR(String scope, int pow) {
    GetHRModel getHRModel = new GetHRModel(pow);
    Map<String, String> params = new HashMap<>();
    params.put("scope", scope);
    params.put("fromDate", DateUtil.convertToServerDateFormat(DataHandler.today()));
    getHRModel.run(context, params).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getSteps(String scope, int pow) {
    GetStepsModel getStepsModel = new GetStepsModel(pow);
    Map<String, String> params = new HashMap<>();
    params.put("scope", scope);
    params.put("fromDate", DateUtil.convertToServerDateFormat(DataHandler.today()));
    getStepsModel.run(context, params).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getSleep(String scope, int pow) {
    GetSleepModel getSleepModel = new GetSleepModel(pow);
    Map<String, String> params = new HashMap<>();
    params.put("scope", scope);
    params.put("fromDate", DateUtil.convertToServerDateFormat(DataHandler.today()));
    getSleepModel.run(context, params).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getBluetooth(final int pow) {
    GetBluetoothAddressModel model = new GetBluetoothAddressModel(pow);
    model.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getHealth(final int pow) {
    GetHealthModel model = new GetHealthModel(pow);
    model.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  private void getLifestyle(final int pow) {
    GetLifestyleModel model = new GetLifestyleModel(pow);
    model.run(context, null).getData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer > 0) {
          failed += integer;
        }
        done();
      }
    });
  }

  /**
   * Acts only when the last outstanding reply of the round arrives and the pool reaches zero.
   */
  private void done() {
    pool.decrementAndGet();
    if (pool.get() == 0) {
      if (failed > 0) {
        currentRetry++;
        if (currentRetry < maxRetries) {
          processFailedCalls();
        } else {
          dismissLoading();
          snackBarView(getString(R.string.data_sync_error));
          AppUtil.signInPage(context);
        }
      } else {
        dismissLoading();
        // The sync_from_server flag is written only after a round that ends with no failures.
        AppPreference.getInstance().putBoolean("sync_from_server", true);
        AppUtil.dashboard(context);
      }
    }
  }


  /**
   * Splits failed into power-of-two parts with AppUtil.getPowers and reruns only the matching
   * requests. For example, if failed is 288 and getPowers yields 32 and 256, pool becomes 2, and
   * getSteps MONTH and getUser run again. A WEEK request is rerun only if its id is in the sum, so
   * the first round's week choice carries over.
   */
  private void processFailedCalls() {
    List<Integer> failedList = AppUtil.getPowers(failed);
    // pool is set and failed is cleared before any rerun starts, so replies in this round are
    // counted and summed afresh.
    pool.set(failedList.size());
    failed = 0;
    if (failedList.contains(get2Pow(1))) {
      getBluetooth(get2Pow(1));
    }
    if (failedList.contains(get2Pow(2))) {
      getHealth(get2Pow(2));
    }
    if (failedList.contains(get2Pow(3))) {
      getLifestyle(get2Pow(3));
    }
    if (failedList.contains(get2Pow(4))) {
      getSteps("WEEK", get2Pow(4));
    }
    if (failedList.contains(get2Pow(5))) {
      getSteps("MONTH", get2Pow(5));
    }
    if (failedList.contains(get2Pow(6))) {
      getHR("WEEK", get2Pow(6));
    }
    if (failedList.contains(get2Pow(7))) {
      getHR("MONTH", get2Pow(7));
    }
    if (failedList.contains(get2Pow(8))) {
      getUser(get2Pow(8));
    }
    if (failedList.contains(get2Pow(9))) {
      getProfilePicture(get2Pow(9));
    }
    if (failedList.contains(get2Pow(10))) {
      getSleep("WEEK", get2Pow(10));
    }
    if (failedList.contains(get2Pow(11))) {
      getSleep("MONTH", get2Pow(11));
    }
    if (failedList.contains(get2Pow(12))) {
      getSettings(get2Pow(12));
    }
    if (failedList.contains(get2Pow(13))) {
      getActivity("WEEK", get2Pow(13));
    }
    if (failedList.contains(get2Pow(14))) {
      getActivity("MONTH", get2Pow(14));
    }
  }
}

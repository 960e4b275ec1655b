/*
 * Shows a live camera preview through Fotoapparat and saves photos as JPEG files in the Pictures
 * folder of external storage. A shot is taken at once by the on-screen button, or after a
 * four-second countdown when a local "camera.capture" broadcast arrives; a "camera.close"
 * broadcast backs out. Once camera permission is granted, startPhoto starts the camera, the
 * ProtocolUtils photo mode and the broadcast receiver together, and stop shuts all three down. The
 * isProcessing flag is shared by the receiver, the countdown, capture and onBackPressed. While it
 * is set, further capture broadcasts and back presses are ignored.
 */
package com.dortetec.fit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.ActivityCameraBinding;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.service.FitService;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.result.WhenDoneListener;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.SensorSensitivitySelectorsKt;

import java.io.File;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class CameraActivity extends BaseActivity {
  private ActivityCameraBinding activityCameraBinding;
  private Fotoapparat fotoapparat;
  /**
   * Each firstAvailable picks the first option the device supports, in the listed order: for
   * focus, continuous picture, else auto, else fixed. The same configuration is passed again when
   * switching lenses, so both cameras get these choices.
   */
  private CameraConfiguration cameraConfiguration = CameraConfiguration.builder()
      .photoResolution(AspectRatioSelectorsKt.standardRatio(ResolutionSelectorsKt.highestResolution()))
      .focusMode(
          SelectorsKt.firstAvailable(
              FocusModeSelectorsKt.continuousFocusPicture(),
              FocusModeSelectorsKt.autoFocus(),
              FocusModeSelectorsKt.fixed()
          )
      ).flash(
          SelectorsKt.firstAvailable(
              FlashSelectorsKt.autoRedEye(),
              FlashSelectorsKt.autoFlash(),
              FlashSelectorsKt.torch(),
              FlashSelectorsKt.off()
          )
      ).previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
      .sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity())
      .build();
  /**
   * Most recent photo file. It is assigned as soon as capture begins, before the save completes,
   * and either preview button clears it.
   */
  private File file = null;
  /**
   * isFront starts true to match the front lens chosen in createFotoapparat. isStarted gates stop,
   * so nothing is stopped or unregistered before startPhoto has run.
   */
  private boolean isProcessing = false, isStarted = false, isFront = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityCameraBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
    init();
  }

  /**
   * Registered only from startPhoto until stop. A capture request that arrives while isProcessing
   * is set is dropped, so overlapping broadcasts start a single countdown.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("camera.capture".equals(intent.getAction())) {
        if (!isProcessing) {
          isProcessing = true;
          countDownTimer.start();
        }
      } else if ("camera.close".equals(intent.getAction())) {
        onBackPressed();
      }
    }
  };

  /**
   * Camera work begins only through the permission request, so nothing starts while permission is
   * withheld.
   */
  @Override
  public void start() {
    request();
  }

  @Override
  public void stop() {
    if (isStarted) {
      countDownTimer.cancel();
      ProtocolUtils.getInstance().stopPhoto();
      fotoapparat.stop();
      LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
  }

  private void init() {
    activityCameraBinding.cameraView.setVisibility(View.VISIBLE);
    activityCameraBinding.switchCamera.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Switches to the lens opposite the current one, then flips isFront to record the new
        // side.
        fotoapparat.switchTo(
            isFront ? LensPositionSelectorsKt.back() : LensPositionSelectorsKt.front(),
            cameraConfiguration
        );
        isFront = !isFront;
      }
    });
    activityCameraBinding.cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    activityCameraBinding.cameraView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        fotoapparat.autoFocus();
        return true;
      }
    });
    activityCameraBinding.cancelImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Discards the shown photo by deleting its file; the checks cover a press when no file is
        // held.
        if (file != null && file.exists()) {
          file.delete();
          file = null;
        }
        activityCameraBinding.imageView.setImageDrawable(null);
        activityCameraBinding.preview.setVisibility(View.GONE);
      }
    });
    activityCameraBinding.okImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Keeps the photo on disk but drops the reference, so a later cancel cannot delete it.
        file = null;
        activityCameraBinding.imageView.setImageDrawable(null);
        activityCameraBinding.preview.setVisibility(View.GONE);
      }
    });
    activityCameraBinding.capture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        capture();
      }
    });
    fotoapparat = createFotoapparat();
  }

  /**
   * Runs 4000 ms with a tick every 500 ms, and millisUntilFinished / 1000 truncates. A tick near
   * 4000 gives 4 and hides the label, ticks near 3500 show 3, then 2 and 1 follow, and a final
   * tick under 1000 gives 0 and hides it again.
   */
  CountDownTimer countDownTimer = new CountDownTimer(4000, 500) {
    public void onTick(long millisUntilFinished) {
      switch ((int) millisUntilFinished / 1000) {
        case 1:
          activityCameraBinding.timer.setText("1");
          activityCameraBinding.timer.setVisibility(View.VISIBLE);
          break;
        case 2:
          activityCameraBinding.timer.setText("2");
          activityCameraBinding.timer.setVisibility(View.VISIBLE);
          break;
        case 3:
          activityCameraBinding.timer.setText("3");
          activityCameraBinding.timer.setVisibility(View.VISIBLE);
          break;
        default:
          activityCameraBinding.timer.setVisibility(View.GONE);
          break;
      }
    }

    // Skips the shot once the activity is finishing, so no picture is taken after finish has been
    // requested.
    public void onFinish() {
      if (!isFinishing()) {
        activityCameraBinding.timer.setVisibility(View.GONE);
        capture();
      }
    }
  };

  /**
   * The file is named by the current time in milliseconds, so each shot gets a new name.
   * isProcessing is cleared only when the asynchronous save reports done, which reopens back
   * presses and capture broadcasts.
   */
  private void capture() {
    PhotoResult photoResult = fotoapparat.takePicture();
    File dir = new File(Environment.getExternalStorageDirectory() + "/Pictures");
    // mkdirs creates the folder, and any missing parent, on first use.
    if (!dir.exists()) {
      dir.mkdirs();
    }
    file = new File(Environment.getExternalStorageDirectory() + "/Pictures",
        System.currentTimeMillis() + ".jpg"
    );

    photoResult.saveToFile(file).whenDone(new WhenDoneListener<Unit>() {
      @Override
      public void whenDone(Unit unit) {
        isProcessing = false;
      }
    });
  }

  /**
   * Binds the camera to the preview view with center-crop scaling, starting on the front lens, and
   * logs to logcat and a file logger. Any camera error shows a toast and closes the activity.
   */
  private Fotoapparat createFotoapparat() {
    return Fotoapparat.with(this)
        .into(activityCameraBinding.cameraView)
        .previewScaleType(ScaleType.CenterCrop)
        .lensPosition(LensPositionSelectorsKt.front())
        .logger(LoggersKt.loggers(
            LoggersKt.logcat(),
            LoggersKt.fileLogger(this)
        ))
        .cameraErrorCallback(new CameraErrorListener() {
          @Override
          public void onError(@NotNull CameraException e) {
            toastView(getString(R.string.something_went_wrong_error));
            CameraActivity.this.finish();
          }
        })
        .build();
  }

  /**
   * On denial the dialog's ask() calls request() again, so the user can be asked repeatedly;
   * deny() leaves the screen instead.
   */
  private void request() {
    requestPermission(Permission.CAMERA, new PermissionCallback() {
      @Override
      public void onPermissionResult(boolean granted, boolean showPermission) {
        if (granted) {
          startPhoto();
        } else {
          new AskForPermissionDialog(
              context,
              getString(R.string.Camera_permission_request_text),
              showPermission,
              new AskForPermissionListener() {
                @Override
                public void ask() {
                  request();
                }

                @Override
                public void deny() {
                  onBackPressed();
                }
              }
          ).show();
        }
      }
    });
  }

  private void startPhoto() {
    isStarted = true;
    ProtocolUtils.getInstance().startPhoto();
    fotoapparat.start();
    IntentFilter filter = new IntentFilter();
    filter.addAction("camera.capture");
    filter.addAction("camera.close");
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    // A countdown cancelled by stop() runs again once the camera is back.
    if (isProcessing) {
      countDownTimer.start();
    }
  }


  /**
   * Presses from the cancel button, the deny path and the "camera.close" broadcast all land here,
   * and are ignored while a countdown or save is in progress.
   */
  @Override
  public void onBackPressed() {
    if (!isProcessing) {
      super.onBackPressed();
      ProtocolUtils.getInstance().stopPhoto();
    }
  }

  /**
   * resume and pause add and remove this context with FitService as a pair.
   */
  @Override
  public void resume() {
    FitService.add(context);
  }

  @Override
  public void pause() {
    FitService.remove(context);
  }
}

// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): the camera. It has a back and a front lens with fixed capabilities; a photo is a plain
// picture of the lens' colour at the chosen resolution.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.List;

public class Fotoapparat {

    private static final List<LensPosition> LENSES = Arrays.asList(LensPosition.BACK, LensPosition.FRONT);
    private static final List<Resolution> RESOLUTIONS =
            Arrays.asList(new Resolution(640, 480), new Resolution(320, 240), new Resolution(640, 360));
    private static final List<FpsRange> FPS_RANGES = Arrays.asList(new FpsRange(15, 30), new FpsRange(30, 30));
    private static final List<Integer> SENSITIVITIES = Arrays.asList(100, 200, 400, 800);
    /** The front lens has fixed focus and no flash. */
    private static final List<FocusMode> BACK_FOCUS_MODES = Arrays.asList(FocusMode.values());
    private static final List<FocusMode> FRONT_FOCUS_MODES = Arrays.asList(FocusMode.FIXED);
    private static final List<Flash> BACK_FLASHES = Arrays.asList(Flash.AUTO, Flash.TORCH, Flash.OFF);
    private static final List<Flash> FRONT_FLASHES = Arrays.asList(Flash.OFF);

    private final CameraView cameraView;
    private final ScaleType scaleType;
    private final Logger logger;
    private final CameraErrorListener errorListener;
    private Function1<Iterable<? extends LensPosition>, LensPosition> lensSelector;
    private CameraConfiguration configuration;

    private boolean started;
    private LensPosition lens;
    private Resolution photoResolution;
    private FocusMode focusMode;
    private Flash flash;
    private FpsRange fpsRange;
    private Integer sensitivity;

    private Fotoapparat(Builder builder) {
        cameraView = builder.cameraView;
        scaleType = builder.scaleType;
        logger = builder.logger;
        errorListener = builder.errorListener;
        lensSelector = builder.lensSelector;
        configuration = CameraConfiguration.builder().build();
    }

    /**
     * The context is ignored here, while the library keeps it to reach the device's cameras and
     * display.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    /**
     * Opens the lens the selector picks and shows its preview. With no such lens the error
     * callback is told.
     */
    public void start() {
        // Everything here runs at once on the caller's thread, while the library queues start,
        // stop and picture taking on its own camera thread and returns before the camera is open.
        lens = lensSelector != null ? lensSelector.invoke(LENSES) : LENSES.get(0);
        if (lens == null) {
            log("No lens matches the selector");
            if (errorListener != null) {
                errorListener.onError(new CameraException("No camera with the requested lens position"));
            }
            return;
        }
        boolean back = lens == LensPosition.BACK;
        photoResolution = choose(configuration.photoResolution, RESOLUTIONS);
        focusMode = choose(configuration.focusMode, back ? BACK_FOCUS_MODES : FRONT_FOCUS_MODES);
        flash = choose(configuration.flash, back ? BACK_FLASHES : FRONT_FLASHES);
        fpsRange = choose(configuration.previewFpsRange, FPS_RANGES);
        sensitivity = choose(configuration.sensorSensitivity, SENSITIVITIES);
        started = true;
        if (cameraView != null) {
            cameraView.setPreviewColor(colorOf(lens));
        }
        log("Camera started: lens " + lens + ", photo " + photoResolution + ", focus " + focusMode
                + ", flash " + flash + ", fps " + fpsRange + ", iso " + sensitivity + ", " + scaleType);
    }

    public void stop() {
        if (started) {
            started = false;
            if (cameraView != null) {
                cameraView.setPreviewColor(Color.BLACK);
            }
            log("Camera stopped");
        }
    }

    /**
     * Uses another lens and configuration; a running camera reopens with them.
     */
    public void switchTo(Function1<Iterable<? extends LensPosition>, LensPosition> lensSelector,
                         CameraConfiguration configuration) {
        this.lensSelector = lensSelector;
        this.configuration = configuration;
        if (started) {
            stop();
            start();
        }
    }

    public void autoFocus() {
        log(started ? "Focused (" + focusMode + ")" : "Focus asked while stopped");
    }

    /**
     * A photo of the running lens at the chosen resolution; without a running camera the result
     * holds no picture.
     */
    public PhotoResult takePicture() {
        if (!started) {
            log("Picture asked while stopped");
            return new PhotoResult(null);
        }
        Bitmap bitmap = Bitmap.createBitmap(photoResolution.width, photoResolution.height, Bitmap.Config.ARGB_8888);
        // The picture is one colour filling the frame, not an image captured by a camera.
        bitmap.eraseColor(colorOf(lens));
        log("Picture taken: " + photoResolution);
        return new PhotoResult(bitmap);
    }

    private static <T> T choose(Function1<Iterable<? extends T>, T> selector, List<T> available) {
        // A null selector falls back on the first listed value, while the library's configuration
        // comes with its own default selectors rather than null ones.
        return selector != null ? selector.invoke(available) : available.get(0);
    }

    private static int colorOf(LensPosition lens) {
        return lens == LensPosition.BACK ? Color.rgb(90, 120, 90) : Color.rgb(150, 110, 90);
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }

    public static class Builder {

        private CameraView cameraView;
        private ScaleType scaleType = ScaleType.CenterCrop;
        private Function1<Iterable<? extends LensPosition>, LensPosition> lensSelector;
        private Logger logger;
        private CameraErrorListener errorListener;

        public Builder into(CameraView cameraView) {
            this.cameraView = cameraView;
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder lensPosition(Function1<Iterable<? extends LensPosition>, LensPosition> selector) {
            this.lensSelector = selector;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder cameraErrorCallback(CameraErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}

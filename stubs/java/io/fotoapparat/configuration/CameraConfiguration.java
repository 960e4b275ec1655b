// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): the selectors that choose the camera's settings.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

/**
 * Each selector picks one of the values the opened lens offers. Unset ones take the lens' first.
 */
public class CameraConfiguration {

    public final Function1<Iterable<? extends Resolution>, Resolution> photoResolution;
    public final Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
    public final Function1<Iterable<? extends Flash>, Flash> flash;
    public final Function1<Iterable<? extends FpsRange>, FpsRange> previewFpsRange;
    public final Function1<Iterable<? extends Integer>, Integer> sensorSensitivity;

    /**
     * Selectors left unset stay null here, whereas the library's builder starts from its default
     * configuration, so settings not chosen still carry a selector.
     */
    private CameraConfiguration(Builder builder) {
        photoResolution = builder.photoResolution;
        focusMode = builder.focusMode;
        flash = builder.flash;
        previewFpsRange = builder.previewFpsRange;
        sensorSensitivity = builder.sensorSensitivity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Function1<Iterable<? extends Resolution>, Resolution> photoResolution;
        private Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
        private Function1<Iterable<? extends Flash>, Flash> flash;
        private Function1<Iterable<? extends FpsRange>, FpsRange> previewFpsRange;
        private Function1<Iterable<? extends Integer>, Integer> sensorSensitivity;

        public Builder photoResolution(Function1<Iterable<? extends Resolution>, Resolution> selector) {
            this.photoResolution = selector;
            return this;
        }

        public Builder focusMode(Function1<Iterable<? extends FocusMode>, FocusMode> selector) {
            this.focusMode = selector;
            return this;
        }

        public Builder flash(Function1<Iterable<? extends Flash>, Flash> selector) {
            this.flash = selector;
            return this;
        }

        public Builder previewFpsRange(Function1<Iterable<? extends FpsRange>, FpsRange> selector) {
            this.previewFpsRange = selector;
            return this;
        }

        public Builder sensorSensitivity(Function1<Iterable<? extends Integer>, Integer> selector) {
            this.sensorSensitivity = selector;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}

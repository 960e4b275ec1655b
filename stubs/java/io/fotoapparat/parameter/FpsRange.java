// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): a preview frame-rate range, in frames per second.
package io.fotoapparat.parameter;

public class FpsRange {

    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return min + "-" + max;
    }
}

// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): a focus mode a lens offers.
package io.fotoapparat.parameter;

public enum FocusMode {
    CONTINUOUS_FOCUS_PICTURE, AUTO, FIXED
}

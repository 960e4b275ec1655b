// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): which way a lens faces.
package io.fotoapparat.parameter;

public enum LensPosition {
    BACK, FRONT
}

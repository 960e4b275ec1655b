// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): a flash mode a lens offers.
package io.fotoapparat.parameter;

public enum Flash {
    AUTO_RED_EYE, AUTO, TORCH, OFF
}

// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): how the preview fills its view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop
}

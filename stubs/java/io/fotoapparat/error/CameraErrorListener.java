// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): told when the camera fails.
package io.fotoapparat.error;

import io.fotoapparat.exception.camera.CameraException;

public interface CameraErrorListener {

    void onError(CameraException e);
}

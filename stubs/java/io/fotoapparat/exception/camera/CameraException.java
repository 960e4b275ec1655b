// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): a camera failure.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }
}

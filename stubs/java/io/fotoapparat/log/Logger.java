// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): where the camera writes what it does.
package io.fotoapparat.log;

public interface Logger {

    void log(String message);
}

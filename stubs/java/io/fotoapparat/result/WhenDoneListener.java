// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): told when a camera result is ready.
package io.fotoapparat.result;

public interface WhenDoneListener<T> {

    /**
     * Gets the result, or null if it failed.
     */
    void whenDone(T result);
}

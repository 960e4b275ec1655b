// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): a camera result.
package io.fotoapparat.result;

/**
 * The camera finishes its work before handing the result out, so a listener is told at once.
 */
public class PendingResult<T> {

    private final T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        listener.whenDone(result);
    }
}

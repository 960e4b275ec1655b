// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): a photo the camera took.
package io.fotoapparat.result;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

/**
 * The picture of one capture, or none if the camera was not running.
 */
public class PhotoResult {

    private final Bitmap bitmap;

    public PhotoResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Writes the picture as a JPEG. The result is null if there was no picture or it could not be
     * written.
     */
    public PendingResult<Unit> saveToFile(File file) {
        if (bitmap == null) {
            return new PendingResult<>(null);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return new PendingResult<>(Unit.INSTANCE);
        } catch (IOException e) {
            return new PendingResult<>(null);
        }
    }
}

// Stands in for the EasyImage picker library (not served by any registry). The pick itself is the
// host's part: the gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) app, or a run
// or test answering those intents.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Starts a gallery or camera pick and turns its result into an image file. A result names the
 * image by its data URI (a file URI is used as it is, a content URI is copied to a file in the
 * cache directory); a camera result may instead carry the picture as the "data" Bitmap extra,
 * which is saved as a JPEG there. The camera is given no output file, so a cancelled capture
 * leaves none behind. The caller's type is kept in preferences, so it survives the app being
 * stopped while the picker runs.
 */
public class EasyImage {

    public enum ImageSource {
        GALLERY, CAMERA
    }

    private static final int REQ_GALLERY = 0x3a01;
    private static final int REQ_CAMERA = 0x3a02;
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_TYPE = "type";

    public static void openGallery(Fragment fragment, int type) {
        prefs(fragment.getContext()).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQ_GALLERY);
    }

    public static void openCamera(Fragment fragment, int type) {
        prefs(fragment.getContext()).edit().putInt(KEY_TYPE, type).apply();
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
    }

    /**
     * Hands a result of openGallery/openCamera to the callbacks; other requests are ignored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA) {
            return;
        }
        ImageSource source = requestCode == REQ_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA;
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            callbacks.onImagesPicked(Collections.singletonList(resultFile(activity, data)), source, type);
        } catch (IOException | SecurityException e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /**
     * The file of a cancelled capture. The camera is given no output file, so there is none.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }

    private static File resultFile(Context context, Intent data) throws IOException {
        Uri uri = data != null ? data.getData() : null;
        if (uri != null && "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                throw new IOException("No image at " + uri);
            }
            return file;
        }
        Bitmap bitmap = uri == null && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (uri == null && bitmap == null) {
            throw new IOException("The picker gave no image");
        }
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file;
            }
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

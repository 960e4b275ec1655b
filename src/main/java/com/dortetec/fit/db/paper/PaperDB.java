package com.dortetec.fit.db.paper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * Key-value store over Paper (initialised by HugFitApplication) with two books: the default one
 * for user data and "band" for what the band reports. Paper cannot store a Bitmap, so pictures
 * are kept as PNG bytes.
 */
public class PaperDB {

    private static final String BAND_BOOK = "band";
    private static final String IMAGE_PREFIX = "image_";
    private static PaperDB paperDB;

    public static PaperDB getInstance() {
        if (paperDB == null) {
            paperDB = new PaperDB();
        }
        return paperDB;
    }

    private PaperDB() {
    }

    public Book get() {
        return Paper.book();
    }

    public Book getInBand() {
        return Paper.book(BAND_BOOK);
    }

    /**
     * A Bitmap value, such as the "profile_picture", is stored as PNG bytes.
     */
    public void write(String key, Object value) {
        if (value instanceof Bitmap) {
            get().write(key, toBytes((Bitmap) value));
        } else {
            get().write(key, value);
        }
    }

    public void writeInBand(String key, Object value) {
        getInBand().write(key, value);
    }

    public boolean exists(String key) {
        return get().exist(key);
    }

    public void remove(String key) {
        get().delete(key);
    }

    public void destroy() {
        get().destroy();
    }

    public void destroyInBand() {
        getInBand().destroy();
    }

    /**
     * The user's own profile picture, or null when none is stored.
     */
    public Bitmap getImageBitmap() {
        return toBitmap(get().<byte[]>read(PaperConstants.PROFILE_PICTURE));
    }

    /**
     * A cached picture of another user, or null when it was never saved.
     */
    public static Bitmap getImage(long imageId) {
        return toBitmap(getInstance().get().<byte[]>read(IMAGE_PREFIX + imageId));
    }

    public static void saveImage(long imageId, Bitmap bitmap) {
        if (bitmap != null) {
            getInstance().get().write(IMAGE_PREFIX + imageId, toBytes(bitmap));
        }
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    private static Bitmap toBitmap(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.databinding.FragmentImageCropBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.viewmodels.SaveProfilePictureModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shows the picked picture ("image_path" argument) as the centred square it will be cut to. Save
 * uploads that square as the profile picture, keeps it locally and closes the screen.
 */
public class ImageCropFragment extends BaseFragment {

    /**
     * Side in pixels of the largest picture uploaded; bigger crops are scaled down to it.
     */
    private static final int MAX_SIZE = 512;

    private FragmentImageCropBinding fragmentImageCropBinding;
    // The picked picture, upright; null when the file could not be read.
    private Bitmap picture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentImageCropBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_crop, container, false);
        observeClick(fragmentImageCropBinding.getRoot());
        picture = load(getArguments().getString("image_path"));
        // The view crops to its centre the way crop() does, so it previews the result.
        fragmentImageCropBinding.cropImage.setImageBitmap(picture);
        fragmentImageCropBinding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picture != null) {
                    upload(crop(picture));
                } else {
                    snackBarView(getString(R.string.failed_try_again));
                }
            }
        });
        fragmentImageCropBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OtherActivity) context).finish();
            }
        });
        return fragmentImageCropBinding.getRoot();
    }

    @Override
    public void resume() {
        if (getUserVisibleHint())
            ((OtherActivity) context).setTitle(getString(R.string.signin_profile_picture));
    }

    /**
     * Decodes at the smallest power-of-two scale that keeps the short side at least MAX_SIZE,
     * then turns the picture upright as its EXIF orientation says.
     */
    @Nullable
    private Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            // No readable EXIF data: the picture is taken as upright.
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The largest centred square, at most MAX_SIZE wide.
     */
    private Bitmap crop(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        return size > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
    }

    /**
     * Sends the square as a JPEG part. Only after the server took it is it stored as
     * "profile_picture" and "profile_pic" set, which makes the profile screen reload it.
     */
    private void upload(Bitmap square) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        final byte[] bytes = stream.toByteArray();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "profile_picture.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        SaveProfilePictureModel saveProfilePictureModel = new SaveProfilePictureModel();
        saveProfilePictureModel.run(context, part).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    PaperDB.getInstance().write("profile_picture", bytes);
                    AppPreference.getInstance().putBoolean("profile_pic", true);
                    toastView(getString(R.string.successfully_image_saved_to_server));
                    ((OtherActivity) context).finish();
                } else {
                    snackBarView(getString(R.string.failed_try_again));
                }
            }
        });
    }
}

/*
 * Shows a dialog without a title that inflates its layout through data binding, tells the layout
 * whether a picture exists and hands it choiceListener as the callback. choiceListener closes the
 * dialog and then forwards the same choice to the listener given to the constructor. A tap outside
 * or the back key closes the dialog without calling that listener.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogImageSelectBinding;
import com.dortetec.fit.listener.ImageSelectListener;

/**
 * Profile picture choices: take a photo, pick one, or delete the current one. Delete is offered
 * only when a picture exists.
 */
public class ImageSelectDialog extends Dialog {

    private Context context;
    private DialogImageSelectBinding dialogImageSelectBinding;
    private boolean hasPicture;
    private ImageSelectListener imageSelectListener;

    /**
     * Each choice closes the dialog before it is passed on.
     */
    private ImageSelectListener choiceListener = new ImageSelectListener() {
        @Override
        public void onClickCamera() {
            dismiss();
            // Needs a non-null listener from the constructor; the dialog is already dismissed when
            // this call runs.
            imageSelectListener.onClickCamera();
        }

        @Override
        public void onClickPick() {
            dismiss();
            imageSelectListener.onClickPick();
        }

        @Override
        public void onClickDelete() {
            dismiss();
            imageSelectListener.onClickDelete();
        }
    };

    public ImageSelectDialog(@NonNull Context context, boolean hasPicture, ImageSelectListener imageSelectListener) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.hasPicture = hasPicture;
        this.imageSelectListener = imageSelectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent; setContentView then places the root in the dialog's window.
        dialogImageSelectBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_image_select, null, false);
        setContentView(dialogImageSelectBinding.getRoot());
        // Taken from the value fixed in the constructor, so the delete choice cannot change while
        // the dialog is open.
        dialogImageSelectBinding.setImageAvailable(hasPicture);
        dialogImageSelectBinding.setCallback(choiceListener);
    }
}

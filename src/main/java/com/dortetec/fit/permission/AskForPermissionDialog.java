/*
 * Callers build the dialog with a message, the neverAskAgain flag and a listener, and onCreate
 * binds these to the layout and hands its buttons to dialogListener. Each button tells the
 * listener what the user chose and then closes the dialog. dismiss then drops the listener and the
 * binding, so the dialog keeps nothing of its caller once it is closed.
 */
package com.dortetec.fit.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogAskForPermissionBinding;
import com.dortetec.fit.listener.DialogListener;

/**
 * Explains why a refused permission is needed. Ask lets the caller request it again; once the user
 * chose "never ask again" the system shows no request any more, so that button opens the app's
 * settings page instead. Only the two buttons close the dialog.
 */
public class AskForPermissionDialog extends Dialog {

    private Context context;
    private String message;
    private boolean neverAskAgain;
    private AskForPermissionListener askForPermissionListener;
    private DialogAskForPermissionBinding dialogAskForPermissionBinding;

    /**
     * Both handlers call dismiss last, so each button reports to the listener before the
     * references are cleared.
     */
    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void ok() {
            if (neverAskAgain) {
                // Builds a "package:" URI for this app's details screen in the system settings.
                // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                // Activity.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (askForPermissionListener != null) {
                askForPermissionListener.ask();
            }
            dismiss();
        }

        @Override
        public void cancel() {
            // The listener may be null, either from the constructor or after an earlier dismiss.
            if (askForPermissionListener != null) {
                askForPermissionListener.deny();
            }
            dismiss();
        }
    };

    public AskForPermissionDialog(@NonNull Context context, String message, boolean neverAskAgain, AskForPermissionListener askForPermissionListener) {
        super(context);
        // With both flags off, back presses and outside touches cannot close it, so it only closes
        // through ok or cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.message = message;
        this.neverAskAgain = neverAskAgain;
        this.askForPermissionListener = askForPermissionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAskForPermissionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_ask_for_permission, null, false);
        setContentView(dialogAskForPermissionBinding.getRoot());
        dialogAskForPermissionBinding.setMessage(message);
        // show switches the ask button to the settings page.
        dialogAskForPermissionBinding.setShow(neverAskAgain);
        dialogAskForPermissionBinding.setCallback(dialogListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dialogListener = null;
        dialogAskForPermissionBinding = null;
        askForPermissionListener = null;
    }
}

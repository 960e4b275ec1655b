/*
 * Shows a warning dialog about network state that back presses and outside touches cannot close,
 * and passes the user's choice to an OKCancelListener. onCreate binds the layout to dialogListener
 * and sets its show flag from isConnected(). That flag is read once at creation and not updated
 * while the dialog is open. Both buttons notify the caller first and then dismiss, after which the
 * listener and binding are dropped.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogInternetWarningBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.OKCancelListener;

public class InternetConnectionDialog extends Dialog {

    private DialogInternetWarningBinding dialogInternetWarningBinding;
    private Context context;
    /**
     * Required: ok and cancel call it without a null check.
     */
    private OKCancelListener okCancelListener;

    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void ok() {
            okCancelListener.ok();
            dismiss();
        }

        @Override
        public void cancel() {
            okCancelListener.cancel();
            dismiss();
        }
    };

    public InternetConnectionDialog(@NonNull Context context, OKCancelListener okCancelListener) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.okCancelListener = okCancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInternetWarningBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_internet_warning,
                null,
                false
        );
        setContentView(dialogInternetWarningBinding.getRoot());
        dialogInternetWarningBinding.setCallback(dialogListener);
        // show is true when there is no active network, so the layout gets the inverse of
        // isConnected().
        dialogInternetWarningBinding.setShow(!isConnected());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dialogListener = null;
        dialogInternetWarningBinding = null;
    }

    /**
     * A network that is still connecting counts as connected; a null active network gives false.
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}

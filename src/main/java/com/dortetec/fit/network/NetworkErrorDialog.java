/*
 * Steps through the server's errors with an index. onCreate shows the first error, and each ok
 * shows the next one until the list runs out. The dialog then dismisses and calls the listener.
 * cancel dismisses at once and does not call the listener. dismiss drops the binding and the
 * listener, so the listener is read into a local before dismissing.
 */
package com.dortetec.fit.network;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogNetworkErrorBinding;
import com.dortetec.fit.listener.DialogListener;

import java.util.List;

/**
 * Shows the errors the server sent, one after another. Back press and outside touches cannot close
 * it, so the listener's ok() always follows the last one.
 */
public class NetworkErrorDialog extends Dialog {

    private DialogNetworkErrorBinding dialogNetworkErrorBinding;
    private Context context;
    private List<NetworkError> errors;
    private NetworkErrorListener networkErrorListener;
    /**
     * Position of the error on screen. It starts at 0 to match onCreate, which shows
     * errors.get(0).
     */
    private int index = 0;

    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void ok() {
            // Each ok shows the next error; after the last one the dialog closes.
            index++;
            // With two errors, the first ok gives index 1 and shows the second. The next ok gives
            // 2, which is not less than 2, so the dialog closes. With a null or empty list, the
            // fallback message is shown, and the first ok closes the dialog.
            if (errors != null && index < errors.size()) {
                dialogNetworkErrorBinding.setNetworkError(errors.get(index));
            } else {
                // Copied first, because dismiss sets networkErrorListener to null.
                NetworkErrorListener listener = networkErrorListener;
                dismiss();
                if (listener != null) {
                    listener.ok();
                }
            }
        }

        @Override
        public void cancel() {
            dismiss();
        }
    };

    public NetworkErrorDialog(@NonNull Context context, List<NetworkError> errors) {
        this(context, errors, null);
    }

    public NetworkErrorDialog(@NonNull Context context, List<NetworkError> errors, NetworkErrorListener networkErrorListener) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.errors = errors;
        this.networkErrorListener = networkErrorListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNetworkErrorBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_network_error,
                null,
                false
        );
        setContentView(dialogNetworkErrorBinding.getRoot());
        dialogNetworkErrorBinding.setCallback(dialogListener);
        // An error body that could not be read still gets a message.
        if (errors != null && errors.size() > 0) {
            dialogNetworkErrorBinding.setNetworkError(errors.get(0));
        } else {
            // The fallback has no recommendation, only the generic message.
            dialogNetworkErrorBinding.setNetworkError(new NetworkError(context.getString(R.string.something_went_wrong_error), null));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the binding and the listener once the dialog closes. Any code after this call
        // must not rely on these fields.
        dialogNetworkErrorBinding = null;
        networkErrorListener = null;
    }
}

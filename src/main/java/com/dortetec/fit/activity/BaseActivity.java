package com.dortetec.fit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dortetec.fit.constants.IntentConstants;
import com.dortetec.fit.databinding.DialogLoadingBinding;
import com.dortetec.fit.dialog.BluetoothWarningDialog;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.permission.PermissionUtils;

/**
 * Base of every screen. Subclasses override the lifecycle hooks instead of the framework methods,
 * and get runtime permissions, the loading dialog, messages and the Bluetooth check from here.
 * bluetoothOn() follows resume() on every resume while Bluetooth is on, and runs again when it is
 * switched on; while it is off a warning asks to turn it on. Screens pair what bluetoothOn()
 * starts with pause(), as DashboardActivity does with FitService.add/remove.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private Dialog loadingDialog;
    private DialogLoadingBinding dialogLoadingBinding;
    private BluetoothWarningDialog bluetoothWarningDialog;
    private boolean bluetoothEnabled = false;
    private boolean inBluetoothOn = false;
    /**
     * Set when bluetoothOn() raised a permission prompt. The prompt pauses the screen and its
     * answer goes to the callback, so the resume that ends it must not run bluetoothOn() again
     * (that would ask or navigate twice).
     */
    private boolean promptFromBluetoothOn = false;
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private int lastRequestCode = 0;

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkBluetooth(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        IntentFilter intentFilter = new IntentFilter(IntentConstants.BLUETOOTH_ON);
        intentFilter.addAction(IntentConstants.BLUETOOTH_OFF);
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothReceiver, intentFilter);
        checkBluetooth(true);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(bluetoothReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothReceiver);
        super.onPause();
        pause();
    }

    @Override
    protected void onStop() {
        stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (bluetoothWarningDialog != null && bluetoothWarningDialog.isShowing()) {
            bluetoothWarningDialog.dismiss();
        }
        super.onDestroy();
    }

    public void resume() {
    }

    public void pause() {
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * Called after resume() while Bluetooth is on, and when it is switched on while the screen is
     * in front.
     */
    public void bluetoothOn() {
    }

    /**
     * On a resume bluetoothOn() runs whenever Bluetooth is on; on a state broadcast only when it
     * was off before.
     */
    private void checkBluetooth(boolean resumed) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        if (enabled) {
            if (bluetoothWarningDialog != null && bluetoothWarningDialog.isShowing()) {
                bluetoothWarningDialog.dismiss();
            }
            if (resumed && promptFromBluetoothOn) {
                promptFromBluetoothOn = false;
            } else if ((resumed || !bluetoothEnabled) && !isFinishing()) {
                inBluetoothOn = true;
                bluetoothOn();
                inBluetoothOn = false;
            }
        } else if ((bluetoothWarningDialog == null || !bluetoothWarningDialog.isShowing()) && !isFinishing()) {
            bluetoothWarningDialog = new BluetoothWarningDialog(context, new UIDialogListener() {
                @Override
                public void ok() {
                    // The system asks the user; the screen checks the state again when it resumes.
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            });
            bluetoothWarningDialog.show();
        }
        bluetoothEnabled = enabled;
    }

    /**
     * Answers at once when the permission is already granted; otherwise the system asks and the
     * callback gets the result, with permanentlyDenied set when the user chose not to be asked
     * again.
     */
    public void requestPermission(Permission permission, PermissionCallback permissionCallback) {
        if (PermissionUtils.isGranted(this, permission)) {
            permissionCallback.onPermissionResult(true, false);
            return;
        }
        // Request codes must fit in 16 bits for FragmentActivity.
        lastRequestCode = lastRequestCode % 0xfff + 1;
        permissionCallbacks.put(lastRequestCode, permissionCallback);
        if (inBluetoothOn) {
            promptFromBluetoothOn = true;
        }
        ActivityCompat.requestPermissions(this, permission.getPermissions(), lastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback permissionCallback = permissionCallbacks.get(requestCode);
        if (permissionCallback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        // An interrupted request comes back with no results and counts as refused.
        boolean granted = grantResults.length > 0;
        boolean permanentlyDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permanentlyDenied = true;
                }
            }
        }
        permissionCallback.onPermissionResult(granted, permanentlyDenied);
    }

    /**
     * Shows the loading dialog, or changes its message when it is already showing. A null message
     * shows the default "processing" text.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            dialogLoadingBinding = DialogLoadingBinding.inflate(getLayoutInflater());
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(dialogLoadingBinding.getRoot());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        dialogLoadingBinding.setMessage(message);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toastView(String message) {
        // The application context keeps the toast alive when the activity finishes right after.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void snackBarView(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A setting was sent to the paired band: an open settings list reloads its rows.
     */
    public void syncedAfterPaired() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentConstants.SETTINGS_UPDATE));
    }
}

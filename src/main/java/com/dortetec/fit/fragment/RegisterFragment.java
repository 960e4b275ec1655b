/*
 * Runs the IMEI entry step of registration, with the layout bound to an IMEIDataErrorHolder for
 * its data and a RegistrationListener for its clicks. Proceed can start from the button or from
 * the done key on the imei field, and both routes go through the same validity check. A valid
 * entry is sent to ProductCodeModel, and a true answer leads to a request for the user-accounts
 * permission. Scan asks for the camera permission first; if it is refused, a dialog can start the
 * same scan request again.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding_model.IMEIDataErrorHolder;
import com.dortetec.fit.databinding.FragmentRegisterBinding;
import com.dortetec.fit.listener.CustomKeyListener;
import com.dortetec.fit.listener.OnDone;
import com.dortetec.fit.listener.RegistrationListener;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.viewmodels.ProductCodeModel;

public class RegisterFragment extends BaseFragment {

    private static final int SCAN_RESULT = 27;

    private FragmentRegisterBinding fragmentRegisterBinding;

    /**
     * The binding shows this same instance and callServerToCheckImei reads its text, so it must
     * not be replaced after onCreateView.
     */
    private IMEIDataErrorHolder imeiDataErrorHolder = new IMEIDataErrorHolder();

    /**
     * Built at field initialisation so that onCreateView and the done-key handler share one
     * instance; the dialog's ask() calls back through this field, so each accepted prompt asks for
     * the permission again and can reopen the dialog.
     */
    private RegistrationListener registrationListener = new RegistrationListener() {
        @Override
        public void onClickScan() {
            requestPermission(Permission.CAMERA, new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, boolean neverAsk) {
                    if (!isGranted) {
                        // The neverAsk flag from the permission result is passed on to the dialog
                        // together with the explanatory text.
                        new AskForPermissionDialog(context, getString(R.string.camera_permission_for_barcode), neverAsk, new AskForPermissionListener() {
                            @Override
                            public void ask() {
                                registrationListener.onClickScan();
                            }

                            @Override
                            public void deny() {

                            }
                        }).show();
                    }
                }
            });


        }

        @Override
        public void onClickProceed() {
            // Invalid input stops here without a server call; the holder decides what counts as
            // valid.
            if (imeiDataErrorHolder.isValid()) {
                callServerToCheckImei();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentRegisterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        fragmentRegisterBinding.setData(imeiDataErrorHolder);
        fragmentRegisterBinding.setCallback(registrationListener);
        observeClick(fragmentRegisterBinding.getRoot());
        // Hiding the keyboard before proceeding keeps the done key in line with a button tap, so
        // it reaches the same validation and server check.
        CustomKeyListener.onDone(fragmentRegisterBinding.imei, new OnDone() {
            @Override
            public void done() {
                hideKeyboard(context);
                registrationListener.onClickProceed();
            }
        });
        return fragmentRegisterBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void callServerToCheckImei() {
        ProductCodeModel productCodeModel = new ProductCodeModel();
        // A new ProductCodeModel and observer are created on each proceed, and the observer is
        // tied to this fragment's lifecycle; a null or false result does nothing.
        productCodeModel.run(context, imeiDataErrorHolder.text.get()).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    requestPermission(Permission.USER_ACCOUNTS, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean isGranted, boolean neverAsk) {

                        }
                    });
                }
            }
        });
    }


}

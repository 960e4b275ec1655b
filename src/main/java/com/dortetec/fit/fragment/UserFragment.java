/*
 * Profile screen that edits name, email and mobile through a ProfileDataErrorModel bound to the
 * layout, and manages the profile picture, PIN reset and PIN change. Each server action creates a
 * fresh view model, runs it and observes its LiveData with the fragment as lifecycle owner, acting
 * only on a non-null result. A picture is chosen after runtime permission checks through
 * EasyImage's camera or gallery; it comes back in onActivityResult, which hands the first file to
 * the dashboard activity for cropping and upload. resume() consumes the preference flags
 * "profile_pic" and "user_refresh" by removing them, then reloads the cached image or fetches the
 * user again.
 */
package com.dortetec.fit.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.binding_model.ProfileDataErrorModel;
import com.dortetec.fit.databinding.FragmentUserBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.ChangePinDialog;
import com.dortetec.fit.dialog.ImageSelectDialog;
import com.dortetec.fit.dialog.ResetPinDialog;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.listener.ImageSelectListener;
import com.dortetec.fit.listener.OnChangePin;
import com.dortetec.fit.listener.OnResetPin;
import com.dortetec.fit.listener.ProfileListener;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.model.User;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.ChangePINModel;
import com.dortetec.fit.viewmodels.DeleteProfilePictureModel;
import com.dortetec.fit.viewmodels.ForgotPinModel;
import com.dortetec.fit.viewmodels.GetUserModel;
import com.dortetec.fit.viewmodels.SaveUserModel;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class UserFragment extends BaseFragment {
    /**
     * UPLOAD_REQUEST is answered in onActivityResult with a success or failure message, while
     * CAMERA_REQUEST and IMG_RESULT are passed to EasyImage when it opens the camera or the
     * gallery.
     */
    private static final int CAMERA_REQUEST = 24;
    private static final int UPLOAD_REQUEST = 23;
    private static final int IMG_RESULT = 26;
    private FragmentUserBinding fragmentUserBinding;
    /**
     * One model per fragment instance holds the editable form values; init, save and getUser all
     * read or refresh this same object.
     */
    private ProfileDataErrorModel profileDataErrorModel = new ProfileDataErrorModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentUserBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        observeClick(fragmentUserBinding.getRoot());
        // init must run before the image is set, because it attaches the callback and fills the
        // form model that the layout binds to.
        init();
        // Shows whatever image is cached in PaperDB; a null result leaves the picture empty.
        fragmentUserBinding.setImage(PaperDB.getInstance().getImageBitmap());
        return fragmentUserBinding.getRoot();
    }

    @Override
    public void resume() {
        // Only a fragment the user can currently see changes the title or consumes the refresh
        // flags, so a hidden instance cannot use up a flag meant for the visible one.
        if (getUserVisibleHint()) {
            hideKeyboard(context);
            ((DashboardActivity) context).setTitle(getString(R.string.my_profile));
            if (AppPreference.getInstance().getBoolean("profile_pic")) {
                // The flag is removed before the image is reloaded, so each time the flag is set
                // it is handled exactly once.
                AppPreference.getInstance().remove("profile_pic");
                fragmentUserBinding.setImage(PaperDB.getInstance().getImageBitmap());
            }
            if (AppPreference.getInstance().getBoolean("user_refresh")) {
                AppPreference.getInstance().remove("user_refresh");
                // Passes true, which reaches GetUserModel as false through getUser's negation.
                getUser(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // This check does not return, so every result, the upload result included, is also passed
        // to EasyImage below.
        if (requestCode == UPLOAD_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                snackBarView(getString(R.string.successfully_image_saved_to_server));
            } else {
                snackBarView(getString(R.string.failed_try_again));
            }
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

            }

            @Override
            public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                // Only the first picked file is forwarded for cropping; an empty list is reported
                // as a failure.
                if (imagesFiles.size() > 0) {
                    ((DashboardActivity) context).showCropAndUpload(imagesFiles.get(0).getAbsolutePath());
                } else {
                    snackBarView(getString(R.string.failed_try_again));
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // A cancelled camera capture can leave the photo EasyImage already created; it is
                // deleted so it does not remain on storage.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(context);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    private void init() {
        fragmentUserBinding.setCallback(profileListener);
        // The model is loaded before it is bound, so the first bind already shows the stored
        // values.
        profileDataErrorModel.setData();
        fragmentUserBinding.setUser(profileDataErrorModel);
    }

    /**
     * Requests camera permission and opens the camera when it is granted. On denial a dialog is
     * shown whose ask() calls capture() again, restarting the request, and the never-ask flag is
     * passed on so the dialog can react to a permanent denial; deny() does nothing.
     */
    private void capture() {
        requestPermission(Permission.CAMERA, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, boolean never_ask) {
                if (granted) {
                    EasyImage.openCamera(UserFragment.this, CAMERA_REQUEST);
                } else {
                    new AskForPermissionDialog(context,
                            getString(R.string.camera_permission_for_capture),
                            never_ask,
                            new AskForPermissionListener() {
                                @Override
                                public void ask() {
                                    capture();
                                }

                                @Override
                                public void deny() {

                                }
                            }).show();
                }
            }
        });
    }

    private ProfileListener profileListener = new ProfileListener() {
        @Override
        public void onClickEdit() {
            // The delete option depends on whether a "profile_picture" entry exists in PaperDB.
            ImageSelectDialog imageSelectDialog = new ImageSelectDialog(context, PaperDB.getInstance().exists("profile_picture"), new ImageSelectListener() {
                @Override
                public void onClickPick() {
                    requestPermission(Permission.WRITE_STORAGE, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted, boolean never_ask) {
                            if (granted) {
                                EasyImage.openGallery(UserFragment.this, IMG_RESULT);
                            } else {
                                snackBarView(getString(R.string.permissions_denied));
                            }
                        }
                    });
                }

                @Override
                public void onClickCamera() {
                    // The camera path needs storage permission first; capture() then asks for
                    // camera permission, so the user may see two prompts in a row.
                    requestPermission(Permission.WRITE_STORAGE, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted, boolean never_ask) {
                            if (granted) {
                                capture();
                            } else {
                                snackBarView(getString(R.string.permissions_denied));
                            }
                        }
                    });
                }

                @Override
                public void onClickDelete() {
                    DeleteProfilePictureModel deleteProfilePictureModel = new DeleteProfilePictureModel();
                    // Only a true result removes the cached picture and clears the bound image; a
                    // false or null result leaves both as they are.
                    deleteProfilePictureModel.run(context, null).getData().observe(UserFragment.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            if (aBoolean != null && aBoolean) {
                                PaperDB.getInstance().remove("profile_picture");
                                fragmentUserBinding.setImage(null);
                            }
                        }
                    });
                }
            });
            imageSelectDialog.show();
        }

        @Override
        public void onClickSave() {
            // Both the form model and the mobile-number view must report valid input, otherwise
            // the tap does nothing here.
            if (profileDataErrorModel.isValid() && fragmentUserBinding.mobileNumber.isValid()) {
                User user = (User) PaperDB.getInstance().get().read("user");
                // A save request is skipped only when a cached user exists and all three fields
                // match the form; with no cached user the form is always sent.
                if (user != null &&
                        StringUtil.isEquals(user.getName(), profileDataErrorModel.name.get(), true) &&
                        StringUtil.isEquals(user.getEmail(), profileDataErrorModel.email.get(), true) &&
                        StringUtil.isEquals(user.getMobile(), profileDataErrorModel.mobile.get(), true)) {
                    snackBarView(getString(R.string.no_changes_found));
                } else {
                    SaveUserModel saveUserModel = new SaveUserModel();
                    saveUserModel.run(context, profileDataErrorModel.getUserData()).getData().observe(UserFragment.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            if (aBoolean != null && aBoolean) {
                                snackBarView(getString(R.string.profile_saved_successfully));
                                // Passes false, which reaches GetUserModel as true through
                                // getUser's negation.
                                getUser(false);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onClickResetPin() {
            UIWarningDialog uiWarningDialog = new UIWarningDialog(context, getString(R.string.reset_pin_warning_text), new UIDialogListener() {
                @Override
                public void ok() {
                    ForgotPinModel forgotPinModel = new ForgotPinModel();
                    // The reset is requested for the phone number stored under "user_phone"; the
                    // same number is reused for the sign-in below.
                    forgotPinModel.run(context, AppPreference.getInstance().getString("user_phone")).getData().observe(UserFragment.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            if (aBoolean != null && aBoolean) {
                                new ResetPinDialog(context, new OnResetPin() {
                                    @Override
                                    public void newPin(String pin) {
                                        // Once the server accepts the reset, the new PIN is used
                                        // at once to sign in with the app id. A true status shows
                                        // a toast and, for an inactive profile, opens the
                                        // verification page; a false status opens the sign-in
                                        // page; a null response is ignored.
                                        SignInModel signInModel = new SignInModel(false);
                                        signInModel.run(context, new SignInRequest(AppPreference.getInstance().getString("user_phone"), pin, AppUtil.getAppId())).getData()
                                                .observe(UserFragment.this, new Observer<SignInResponse>() {
                                                    @Override
                                                    public void onChanged(@Nullable SignInResponse response) {
                                                        if (response != null) {
                                                            if (response.isStatus()) {
                                                                toastView(context.getString(R.string.pin_reset_done));
                                                                if (!response.isProfileActive()) {
                                                                    AppUtil.signInVerificationPage(context);
                                                                }
                                                            } else {
                                                                AppUtil.signInPage(context);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }).show();
                            } else {
                                // A null or false result from the reset request ends with a
                                // generic error, and no PIN dialog is opened.
                                snackBarView(context.getString(R.string.something_went_wrong_error));
                            }
                        }
                    });
                }
            });
            uiWarningDialog.show();
        }

        @Override
        public void onClickChangePin() {
            ChangePinDialog changePinDialog = new ChangePinDialog(context, new OnChangePin() {
                @Override
                public void changed(final String oldPin, final String newPin) {
                    JsonObject changePin = new JsonObject();
                    // Both PINs are encrypted before they are sent, and after success the
                    // encrypted new PIN is stored under "user_pass" so the stored value matches
                    // the server's.
                    changePin.addProperty("securityCode", EncryptionUtil.encrypt(oldPin));
                    changePin.addProperty("newSecurityCode", EncryptionUtil.encrypt(newPin));
                    ChangePINModel changePINModel = new ChangePINModel();
                    changePINModel.run(context, changePin).getData().observe(UserFragment.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            if (aBoolean != null && aBoolean) {
                                AppPreference.getInstance().putString("user_pass", EncryptionUtil.encrypt(newPin));
                                toastView(context.getString(R.string.pin_successfully_changed));
                            } else {
                                // Reopen the dialog so the user can try again
                                onClickChangePin();
                            }
                        }
                    });
                }
            });
            changePinDialog.show();
        }
    };

    /**
     * Fetches the user with the negation of refreshUI as the model's second argument: resume()
     * calls getUser(true), which builds GetUserModel(2, false). Only a result of 0 reloads the
     * form through setData; any other value or null leaves the form unchanged.
     */
    private void getUser(boolean refreshUI) {
        GetUserModel getUserModel = new GetUserModel(2, !refreshUI);
        getUserModel.run(context, null).getData().observe(UserFragment.this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer == 0) {
                    profileDataErrorModel.setData();
                }
            }
        });
    }
}

package com.dortetec.fit.permission;

import android.Manifest;

/**
 * Runtime permissions the app asks for, each with the Android permissions it stands for. A
 * permission counts as granted only when all of them are.
 */
public enum Permission {
    CAMERA(Manifest.permission.CAMERA),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    CONTACTS(Manifest.permission.READ_CONTACTS),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    SMS(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS),
    USER_ACCOUNTS(Manifest.permission.GET_ACCOUNTS),
    WRITE_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    private final String[] permissions;

    Permission(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }
}

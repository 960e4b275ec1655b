/*
 * Checks each Android permission that a Permission stands for, and gives true only when every one
 * is granted; the first refused one returns false at once.
 */
package com.dortetec.fit.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean isGranted(Context context, Permission permission) {
        for (String name : permission.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

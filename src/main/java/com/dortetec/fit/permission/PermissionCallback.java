/*
 * Callback reporting a permission result: whether granted, and whether permanently denied.
 */
package com.dortetec.fit.permission;

public interface PermissionCallback {
    void onPermissionResult(boolean granted, boolean permanentlyDenied);
}

package com.jalralio.sdk.callback;

/**
 * Result of a permission request.
 */
public interface PermissionGrant {
    void onPermissionGranted();

    void onPermissionRefused();
}

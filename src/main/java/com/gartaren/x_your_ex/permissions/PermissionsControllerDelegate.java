/*
 * Callback that PermissionsController invokes once all required permissions are granted.
 */
package com.gartaren.x_your_ex.permissions;

public interface PermissionsControllerDelegate{
    void onAgreePermissions();
}

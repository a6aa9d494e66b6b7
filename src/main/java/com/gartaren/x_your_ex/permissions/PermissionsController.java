/*
 * Asks the user for camera, audio-recording and external-storage read access and reports success
 * through PermissionsControllerDelegate. required starts the check: on Android before 6.0, or when
 * all three are already held, the delegate is called at once. Otherwise a runtime request is sent,
 * and MainActivity must forward its onRequestPermissionsResult here for the result to be handled.
 * On a denial, the user sees a toast, then either a dialog leading to the app's settings screen or
 * the activity closes. Set the delegate before calling required, or a grant is not reported.
 */
package com.gartaren.x_your_ex.permissions;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.gartaren.x_your_ex.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsController{
    private MainActivity mainActivity;
    /**
     * Marks this controller's request so onRequestPermissionsResult can tell its results apart
     * from other requests.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 232999;
    /**
     * Passed with the settings intent, so returning from the settings screen reaches
     * MainActivity's activity result with this code.
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_FROM_SETTINGS = 232998;

    private PermissionsControllerDelegate permissionsControllerDelegate;
    public PermissionsController(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    public void required(){
        checkMultiplePermissions();
    }


    private void checkMultiplePermissions(){
        // Runtime permission requests exist only from API 23 (M); older versions grant at install,
        // so they fall through to the delegate.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<String>();
            addPermission(permissionsList, Manifest.permission.CAMERA);
            addPermission(permissionsList, Manifest.permission.RECORD_AUDIO);
            addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Only permissions not yet held are requested.
            if (permissionsList.size() > 0) {
                mainActivity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                // Returning here holds back the delegate until the answer arrives in
                // onRequestPermissionsResult.
                return;
            }
        }
        if(permissionsControllerDelegate != null) permissionsControllerDelegate.onAgreePermissions();
    }

    /**
     * Adds the permission to the list when it is not held; the returned flag is false when it is
     * missing and the system says no rationale should be shown.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mainActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!mainActivity.shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Answers for this controller's request code are checked here; any other code goes to
     * MainActivity unchanged.
     */
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // Prefilling each permission with what the app holds now lets ones that were already
                // held, and so left out of the request, pass the check below, while a request
                // cut short with empty results grants nothing.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with all permissions
                perms.put(Manifest.permission.CAMERA, ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA));
                perms.put(Manifest.permission.RECORD_AUDIO, ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.RECORD_AUDIO));
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE));
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for all permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Success only when all three are granted after merging the answers.
                    if(permissionsControllerDelegate != null) permissionsControllerDelegate.onAgreePermissions();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(mainActivity.getApplicationContext(), "Before using your X Your Ex treatment app, you must allow all the features", Toast.LENGTH_LONG).show();
                        boolean showRationale = false;
                        for (String perm : permissions) {
                            // Counts a permission as blocked when it is still not held and the
                            // system says not to show a rationale, which is the case after the
                            // user picked "don't ask again". Example: a plain first denial of
                            // CAMERA leaves the rationale flag true, so no dialog appears and the
                            // activity finishes below.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, perm) && ActivityCompat.checkSelfPermission(mainActivity, perm)!=PackageManager.PERMISSION_GRANTED) {
                                Log.i("permission_ask", perm);
                                showRationale = true;
                            }
                        }
                        if(showRationale){
                            // The dialog cannot be dismissed, so the user must pick Settings or
                            // Exit.
                            new AlertDialog.Builder(mainActivity)
                                    .setTitle("Permissions Required")
                                    .setMessage("You have forcefully denied some of the required permissions " +
                                            "for this action. Please open settings, go to permissions and allow them.")
                                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            // Opens this app's details screen in system settings,
                                            // where permissions can be switched on by hand.
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", mainActivity.getPackageName(), null);
                                            intent.setData(uri);
                                            mainActivity.startActivityForResult(intent, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_FROM_SETTINGS);
                                        }
                                    })
                                    .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mainActivity.finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }else{
                            // Reached when every denied permission can still be asked for again;
                            // the activity closes instead of asking again.
                            mainActivity.finish();
                        }
                    }
                }
                break;
            default:
                // Other request codes are handed to MainActivity.superPermission with their
                // arguments unchanged.
                mainActivity.superPermission(permsRequestCode, permissions, grantResults);
                break;
        }
    }

    public void setPermissionsControllerDelegate(PermissionsControllerDelegate permissionsControllerDelegate){
        this.permissionsControllerDelegate = permissionsControllerDelegate;
    }
}

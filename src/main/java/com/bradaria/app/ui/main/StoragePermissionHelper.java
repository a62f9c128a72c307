/*
 * Requests write storage, read storage and phone state as one group under request code 0, then
 * turns the outcome into calls on HomeActivity. handlePermissionResult must receive the activity's
 * onRequestPermissionsResult arguments, and any other request code is ignored.
 */
package com.bradaria.app.ui.main;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class StoragePermissionHelper {
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    static void requestStoragePermissions(@NonNull HomeActivity target) {
        // If the permissions are already granted, no request is made. In the rationale case, the
        // activity's dialog gets a callback that either continues to the system request or takes
        // the retry path.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.onPlaceholder();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showPermissionDialog(new PermissionRequestCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, 0);
        }
    }

    static void handlePermissionResult(@NonNull HomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPlaceholder();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                    target.showPermissionRationale();
                } else {
                    target.requestPermissionsAgain();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so that an open dialog does not keep it alive; once the activity
     * is collected, proceed and cancel do nothing.
     */
    private static final class PermissionRequestCallback implements PermissionRequest {
        private final WeakReference<HomeActivity> activityRef;

        private PermissionRequestCallback(@NonNull HomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            HomeActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }

        @Override
        public void cancel() {
            final HomeActivity activity = activityRef.get();
            if (activity == null) return;

            activity.requestPermissionsAgain();
        }
    }
}

/*
 * Runs the camera and storage permission check before a photo is taken on the group detail screen.
 * takePhotoWithPermissionCheck starts the flow. A result leads to takePhoto only when it is passed
 * through onRequestPermissionsResult with request code 0. TakePhotoRequest lets the rationale
 * prompt resume the system request later.
 */
package com.bradaria.message.ui.chat.group;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * The camera permission flow of the group detail screen, in the form PermissionsDispatcher
 * generates: granted goes to takePhoto, a rationale asks first, a refusal for good leads to the
 * settings dialog.
 */
final class GroupPermissionHelper {

    /**
     * The request code used by both request paths and matched on the result; results with other
     * codes are ignored.
     */
    private static final int REQUEST_TAKEPHOTO = 0;

    private static final String[] PERMISSION_TAKEPHOTO = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private GroupPermissionHelper() {
    }

    static void takePhotoWithPermissionCheck(@NonNull GroupDetailActivity target) {
        // Both permissions must already be held for the request to be skipped.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
            target.showCameraPermissionRationale(new TakePhotoRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void onRequestPermissionsResult(@NonNull GroupDetailActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_TAKEPHOTO) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.takePhoto();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                target.showPhotoPermissionDialog();
            }
        }
    }

    private static final class TakePhotoRequest implements PermissionRequest {
        /**
         * Held weakly so an open rationale prompt does not keep a finished activity alive; proceed
         * does nothing once the activity is gone.
         */
        private final WeakReference<GroupDetailActivity> weakTarget;

        private TakePhotoRequest(@NonNull GroupDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            GroupDetailActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }

        @Override
        public void cancel() {
        }
    }
}

/*
 * Runs the camera-and-storage check before ProfileSettingActivity.takePhoto. takePhotoWithCheck
 * does one of three things: it takes the photo at once, shows the activity's rationale with a
 * request object, or asks the system. The system's answer then returns through
 * onRequestPermissionsResult, so the activity must forward its results there with their request
 * code.
 */
package com.bradaria.bbs.user;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Camera and storage permission flow of the profile screen's "take a photo" entry.
 */
final class PermissionHelper {

  private static final int REQUEST_TAKEPHOTO = 0;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {
      Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private PermissionHelper() {
  }

  static void takePhotoWithCheck(@NonNull ProfileSettingActivity target) {
    // Both permissions must already be held; if either is missing, the flow goes to the rationale
    // or to the system prompt.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
      target.showPermissionRationale(new TakePhotoPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void onRequestPermissionsResult(@NonNull ProfileSettingActivity target, int requestCode,
      int[] grantResults) {
    if (requestCode == REQUEST_TAKEPHOTO) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
        target.showPermissionDeniedDialog();
      } else {
        target.onPermissionDenied();
      }
    }
  }

  private static final class TakePhotoPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so that a pending rationale does not keep it alive; once the
     * activity is gone, proceed and cancel do nothing.
     */
    private final WeakReference<ProfileSettingActivity> weakTarget;

    private TakePhotoPermissionRequest(@NonNull ProfileSettingActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ProfileSettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }

    @Override
    public void cancel() {
      ProfileSettingActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}

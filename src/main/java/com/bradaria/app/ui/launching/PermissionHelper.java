/*
 * Drives the location-permission flow for LaunchingActivity. checkPermissions either proceeds at
 * once, shows a rationale, or asks the system, and handlePermissionResult routes the system's
 * answer back to the activity. A denial that can still show a rationale loops back through
 * retryPermissionCheck into checkPermissions. The flow therefore ends only at onPermissionGranted,
 * reached directly or by cancelling the settings dialog.
 */
package com.bradaria.app.ui.launching;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Handles location permission request/result flow for the launch screen.
 */
final class PermissionHelper {

  private static final int PERMISSION_REQUEST_LOCATION = 1;

  /**
   * Both coarse and fine location must be held for hasSelfPermissions to pass.
   */
  private static final String[] locationPermissions = new String[] {
      Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

  static void checkPermissions(@NonNull LaunchingActivity activity) {
    if (PermissionUtils.hasSelfPermissions((Context) activity, locationPermissions)) {
      activity.onPermissionGranted();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
      activity.showLocationRationale(new PermissionCallback(activity));
    } else {
      ActivityCompat.requestPermissions(activity, locationPermissions, PERMISSION_REQUEST_LOCATION);
    }
  }

  static void handlePermissionResult(
      @NonNull LaunchingActivity activity, int requestCode,
      int[] grantResults) {
    // Results for any other request code are ignored.
    switch (requestCode) {
      case PERMISSION_REQUEST_LOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onPermissionGranted();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
          activity.showLocationSettingsDialog();
        } else {
          activity.retryPermissionCheck();
        }
        break;
    }
  }

  private static final class PermissionCallback implements PermissionRequest {
    /**
     * Held weakly so an open dialog does not keep a destroyed activity alive; both callbacks do
     * nothing once it is gone.
     */
    private final WeakReference<LaunchingActivity> activityRef;

    @Override
    public void proceed() {
      LaunchingActivity ref = activityRef.get();
      if (ref == null) return;
      ActivityCompat.requestPermissions(ref, locationPermissions, PERMISSION_REQUEST_LOCATION);
    }

    @Override
    public void cancel() {
      LaunchingActivity ref = activityRef.get();
      if (ref == null) return;
      ref.retryPermissionCheck();
    }

    private PermissionCallback(@NonNull LaunchingActivity ref) {
      activityRef = new WeakReference<>(ref);
    }
  }
}

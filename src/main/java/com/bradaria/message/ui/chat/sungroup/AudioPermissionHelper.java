/*
 * Asks for microphone permission for the group chat activity and reports each outcome back to it.
 * A grant calls enableRecordPermission, and a case that needs a rationale shows the activity's
 * rationale with a retry request. A denial after the system prompt either shows the activity's
 * permission dialog or asks it to retry.
 */
package com.bradaria.message.ui.chat.sungroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class AudioPermissionHelper {
    private static final String[] permissions = new String[] {
            android.Manifest.permission.RECORD_AUDIO
    };

    /**
     * Call before recording. When the system prompt appears, its answer must be passed to
     * onRecordAudioResult, which only acts on the request code 0 used here and in
     * RetryPermissionRequest.
     */
    static void requestRecordAudio(@NonNull GroupChatActivityrv activityrv) {
        if (PermissionUtils.hasSelfPermissions(activityrv, permissions)) {
            // Already have permission, do the thing
            activityrv.enableRecordPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activityrv, permissions)) {
                activityrv.showAudioPermissionRationale(new RetryPermissionRequest(activityrv));
            } else {
                // Request permission
                ActivityCompat.requestPermissions(activityrv, permissions, 0);
            }
        }
    }

    static void onRecordAudioResult(@NonNull GroupChatActivityrv activityrv, int requestCode, int[] grantResults) {
        if (requestCode != 0) {
            return;
        }
        // After a denial, no rationale usually means Android will not show the prompt again, so
        // showAudioPermissionDialog runs; otherwise the activity is told to retry.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            // Record audio was granted, do the thing
            activityrv.enableRecordPermission();
        } else {
            // Record audio was denied.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activityrv, permissions)) {
                activityrv.showAudioPermissionDialog();
            } else {
                activityrv.retryRecordPermission();
            }
        }
    }

    private static final class RetryPermissionRequest implements PermissionRequest {

        /**
         * The activity is held weakly so a pending rationale does not keep it alive, and both
         * actions do nothing once it has been collected.
         */
        private final WeakReference<GroupChatActivityrv> activity;

        private RetryPermissionRequest(@NonNull GroupChatActivityrv activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            GroupChatActivityrv activityrv = activity.get();
            if (activityrv == null) return;
            ActivityCompat.requestPermissions(activityrv, permissions, 0);
        }

        @Override
        public void cancel() {
            GroupChatActivityrv activityrv = activity.get();
            if (activityrv == null) return;
            activityrv.retryRecordPermission();
        }
    }

}

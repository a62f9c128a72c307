package com.bradaria.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Camera capture helpers: a content URI for the photo file (through the app's FileProvider, whose
 * authority is "<package>.fileprovider"), the URI grants for the camera apps, and the intent to
 * the app's settings page.
 */
class ImageCaptureUtils {
    companion object {
        fun getUriForFile(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

        /** Lets every app that can handle [intent] write to the URI it carries in EXTRA_OUTPUT. */
        fun grantUriPermissions(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val uri: Uri = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT) ?: intent.data ?: return
            val apps = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (info in apps) {
                context.grantUriPermission(
                    info.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        fun createSettingsIntent(context: Context): Intent = SettingsIntents.appDetailsIntent(context)
    }
}

package com.bradaria.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Content URIs for files that other apps (the camera) write to; see [ImageCaptureUtils].
 */
class UriUtils {
    companion object {
        fun getUriForFile(context: Context, file: File): Uri =
            ImageCaptureUtils.getUriForFile(context, file)

        fun grantUriPermissions(context: Context, intent: Intent) =
            ImageCaptureUtils.grantUriPermissions(context, intent)
    }
}

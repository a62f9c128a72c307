/*
 * Downloads a URL with OkHttp on one background thread and writes the body to the app's external
 * Pictures folder, or to the internal files folder when that folder is unavailable. If the saved
 * name's extension maps to an image MIME type, the file is also copied into the MediaStore image
 * collection. download checks its input, queues fetch on the executor and posts the outcome to the
 * main thread. fetch uses defaultName and addToGallery.
 */
package com.bradaria.core.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Downloads a file (usually an image to share or keep) into the app's Pictures folder; images are
 * also added to the shared photo collection. The callback runs on the main thread with the result
 * and the file (null on failure).
 */
object FileDownloader {

    /**
     * Shared by all downloads. A call fails into the null result after 20 s without a connection
     * or 60 s waiting on a read.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
    /**
     * There is one worker thread, so queued downloads run one after another in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun download(
        context: Context?,
        url: String?,
        fileName: String? = null,
        callback: ((Boolean, File?) -> Unit)? = null
    ) {
        // Rejected input is answered at once on the calling thread, not through the main handler.
        if (context == null || TextUtils.isEmpty(url)) {
            callback?.invoke(false, null)
            return
        }
        val app = context.applicationContext
        executor.execute {
            // Any exception thrown by fetch, from the request, the file write or the MediaStore
            // insert, becomes callback(false, null).
            val file = try {
                fetch(app, DensityUtils.normalizeUrl(url), fileName)
            } catch (e: Exception) {
                null
            }
            mainHandler.post { callback?.invoke(file != null, file) }
        }
    }

    private fun fetch(context: Context, url: String, fileName: String?): File? {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            val body = response.body()
            // A non-2xx response or a missing body returns null, and no file is written.
            if (!response.isSuccessful || body == null) return null
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            if (!dir.exists()) dir.mkdirs()
            // An existing file with the same name in dir is overwritten by FileOutputStream.
            val name = if (!TextUtils.isEmpty(fileName)) fileName!! else defaultName(url)
            val target = File(dir, name)
            body.byteStream().use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
            // The image check uses the saved name's extension, not the response Content-Type. For
            // example, "a.png" maps to image/png and goes to the gallery, while "a.pdf" does not.
            val ext = MimeTypeMap.getFileExtensionFromUrl(target.name)
            val mime = if (ext.isNullOrEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            if (mime != null && mime.startsWith("image/")) {
                addToGallery(context, target, mime)
            }
            return target
        }
    }

    private fun defaultName(url: String): String {
        val last = url.substringBefore('?').substringAfterLast('/')
        return if (last.contains('.')) last else "download_${System.currentTimeMillis()}.jpg"
    }

    private fun addToGallery(context: Context, file: File, mime: String) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, mime)
        val resolver = context.contentResolver
        // If insert returns no row, the gallery copy is skipped, but the file in dir is still
        // returned.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        try {
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        } catch (e: Exception) {
            // A failed copy removes the MediaStore row just inserted; the file in the app folder
            // stays.
            resolver.delete(uri, null, null)
        }
    }
}

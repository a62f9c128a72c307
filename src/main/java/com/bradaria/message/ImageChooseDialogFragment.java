/*
 * Shows a two-item menu and starts either the camera or the gallery picker on the configured host
 * activity, then turns the result into a file path for the listener. The pickers are started on
 * config.activity, not on the fragment, so their results arrive in the host's onActivityResult.
 * The host must pass them to handleActivityResult on this same instance. setConfig must be called
 * before the user taps an item; otherwise both openers return without doing anything. The camera
 * writes into cameraFile, which is kept between launch and result, while a gallery pick is copied
 * into a cache file.
 */
package com.bradaria.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bradaria.core.utils.ImageCaptureUtils;
import com.bradaria.core.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery. The host activity passes its
 * onActivityResult on to {@link #handleActivityResult}; the chosen picture reaches the listener
 * as a local file path.
 */
public class ImageChooseDialogFragment extends DialogFragment {

    /**
     * handleActivityResult reacts only to these two codes, so the host can forward every result it
     * gets without filtering.
     */
    public static final int REQUEST_CAMERA = 0x1A01;
    public static final int REQUEST_GALLERY = 0x1A02;

    public interface ImageChooseListener {
        void onImageChosen(String path);
    }

    /**
     * The activity that receives the results, the listener, and how many pictures may be chosen
     * (only the first one is taken).
     */
    public static class ImageChooseConfig {
        final Activity activity;
        final ImageChooseListener listener;
        final int maxCount;

        public ImageChooseConfig(Activity activity, ImageChooseListener listener, int maxCount) {
            this.activity = activity;
            this.listener = listener;
            this.maxCount = maxCount;
        }
    }

    private ImageChooseConfig config;
    /**
     * Set by openCamera and read by handleActivityResult; it exists only in this instance, so if a
     * result reaches a recreated instance, this is null and the capture is dropped.
     */
    private File cameraFile;

    public void setConfig(ImageChooseConfig config) {
        this.config = config;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] items = new String[]{getString(R.string.dialog_menu_camera), getString(R.string.dialog_menu_gallery)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera entry in items; any other index opens the gallery.
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }
                })
                .create();
    }

    private void openCamera() {
        if (config == null) {
            return;
        }
        Activity activity = config.activity;
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // the internal cache directory is the fallback.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The millisecond timestamp in the name keeps each new capture from overwriting an earlier
        // file.
        cameraFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCaptureUtils.Companion.getUriForFile(activity, cameraFile));
        ImageCaptureUtils.Companion.grantUriPermissions(activity, intent);
        try {
            // Started on the host activity so that its onActivityResult receives REQUEST_CAMERA;
            // if no app can handle the intent, the user sees a toast instead of a crash.
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "没有可用的相机");
        }
    }

    private void openGallery() {
        if (config == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            config.activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(config.activity, "没有可用的相册");
        }
    }

    /**
     * Takes the camera or gallery result; other request codes and cancelled results are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        // A cancelled result, or a missing config or listener, ends here with no callback.
        if (config == null || config.listener == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // Only a capture file that exists and is not empty reaches the listener; a missing or
            // zero-length file is dropped without notice.
            if (cameraFile != null && cameraFile.exists() && cameraFile.length() > 0) {
                config.listener.onImageChosen(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The gallery returns a content URI rather than a path, so its bytes are copied to a
            // file first; a null result from the copy means no callback.
            String path = copyToCache(context, data.getData());
            if (path != null) {
                config.listener.onImageChosen(path);
            }
        }
    }

    /** Copies a picked picture into the cache, since the upload reads a file path. */
    private static String copyToCache(Context context, Uri uri) {
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        // Both streams close automatically when the block exits, including on the early return
        // null and when an exception is thrown.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of up to 8192 bytes until read returns -1 at end of stream; each
            // write uses only the count actually read.
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

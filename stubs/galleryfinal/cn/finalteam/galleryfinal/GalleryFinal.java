/*
 * Stands in for cn.finalteam.galleryfinal.GalleryFinal of GalleryFinal 1.4.8 (not served by the
 * registry). Photos are picked through the platform's picker (ACTION_GET_CONTENT), copied into the
 * app's cache and handed back as PhotoInfo on the main thread. Cropping makes a centred square
 * copy when the config asks for a square; the stand-in has no photo editor, so openEdit hands the
 * photo back unchanged.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Utils;

public class GalleryFinal {
    private static CoreConfig mCoreConfig;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    /** Opens the picker for up to config.getMaxSize() photos. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        Activity activity = activityOf(requestCode, callback);
        if (activity == null) {
            return;
        }
        if (config == null) {
            config = mCoreConfig.getFunctionConfig() != null
                    ? mCoreConfig.getFunctionConfig() : new FunctionConfig.Builder().build();
        }
        boolean origin = mCoreConfig.isCanSelectOriginPic() && config.isEnableOrigin() && config.isSelectOriginPic();
        PhotoPickFragment.start(activity, requestCode, config, origin, callback);
    }

    /** Hands the photo back as it is: the stand-in has no editor. */
    public static void openEdit(final int requestCode, final String photoPath, final OnHanlderResultCallback callback) {
        if (activityOf(requestCode, callback) == null) {
            return;
        }
        final File file = photoPath == null ? null : new File(photoPath);
        if (file == null || !file.exists()) {
            deliverFailure(requestCode, "图片不存在", callback);
            return;
        }
        deliverSuccess(requestCode, Collections.singletonList(photoOf(file)), false, callback);
    }

    /** Crops the photo to a centred square when the config asks for one, into a new file. */
    public static void openCrop(final int requestCode, final FunctionConfig config, final String photoPath,
                                final OnHanlderResultCallback callback) {
        final Activity activity = activityOf(requestCode, callback);
        if (activity == null) {
            return;
        }
        final File source = photoPath == null ? null : new File(photoPath);
        if (source == null || !source.exists()) {
            deliverFailure(requestCode, "图片不存在", callback);
            return;
        }
        // When the config does not ask for a square, the photo comes back untouched here, whereas
        // the real library opens its crop screen so the user can choose the area.
        if (config == null || !config.isCropSquare()) {
            deliverSuccess(requestCode, Collections.singletonList(photoOf(source)), false, callback);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File cropped = cropSquare(source, cacheDir(activity));
                    deliverSuccess(requestCode, Collections.singletonList(photoOf(cropped)), false, callback);
                } catch (IOException e) {
                    deliverFailure(requestCode, "裁剪图片失败", callback);
                }
            }
        }, "gallery-crop").start();
    }

    private static Activity activityOf(int requestCode, OnHanlderResultCallback callback) {
        if (mCoreConfig == null) {
            deliverFailure(requestCode, "请先初始化GalleryFinal", callback);
            return null;
        }
        Context context = mCoreConfig.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            deliverFailure(requestCode, "无法打开相册", callback);
            return null;
        }
        return (Activity) context;
    }

    static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "galleryfinal");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    static PhotoInfo photoOf(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        PhotoInfo info = new PhotoInfo();
        info.setPhotoId(Utils.getRandom(10000, 99999));
        info.setPhotoPath(file.getAbsolutePath());
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        return info;
    }

    private static File cropSquare(File source, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1080) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        File out = new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
            if (square != bitmap) {
                square.recycle();
            }
            bitmap.recycle();
        }
        return out;
    }

    static void deliverSuccess(final int requestCode, final List<PhotoInfo> photos, final boolean isOrigin,
                               final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        final List<PhotoInfo> result = new ArrayList<>(photos);
        // The original-picture choice covers the whole selection.
        for (PhotoInfo photo : result) {
            if (photo != null) {
                photo.setSelectOrigin(isOrigin);
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderSuccess(requestCode, result, isOrigin);
            }
        });
    }

    static void deliverFailure(final int requestCode, final String errorMsg, final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderFailure(requestCode, errorMsg);
            }
        });
    }

    public interface OnHanlderResultCallback {
        /** isOrigin: whether the user chose to send the original pictures. */
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean isOrigin);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

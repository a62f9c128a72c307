/*
 * Image loader for the photo picker. It shows the default drawable at once, decodes the file on
 * the shared AsyncTask pool, and then sets the bitmap if the view still shows the same path. The
 * view's tag carries that path from displayImage to the task, and decoded bitmaps are not kept.
 */
package com.bradaria.core.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Loads the local photos of the photo picker, scaled down to the size of the thumbnail.
 */
public class GalleryImageLoader implements ImageLoader {

    private static final long serialVersionUID = 1L;

    private final transient Context context;

    public GalleryImageLoader(Context context) {
        // Only the application context is kept, and transient keeps it out of any Java
        // serialization of the loader.
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(defaultDrawable);
        imageView.setTag(path);
        new DecodeTask(imageView, path, width, height).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void clearMemoryCache() {
        // decoded bitmaps are not cached
    }

    private static class DecodeTask extends AsyncTask<Void, Void, Bitmap> {
        private final WeakReference<GFImageView> viewRef;
        private final String path;
        private final int width;
        private final int height;

        DecodeTask(GFImageView view, String path, int width, int height) {
            this.viewRef = new WeakReference<>(view);
            this.path = path;
            this.width = width;
            this.height = height;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            if (path == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            if (width > 0 && height > 0) {
                // Doubles the sample size while halving once more still leaves both sides at least
                // as large as requested. A 4000 by 3000 photo for a 500 by 500 cell stops at 4 and
                // decodes at 1000 by 750. Without a positive width and height, the photo is
                // decoded at full size.
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null path never reaches the equals call, since the decode then returns a null
            // bitmap.
            GFImageView view = viewRef.get();
            // the view may show another photo by now
            if (view != null && bitmap != null && path.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}

package com.bradaria.core.utils.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: it is decoded at most {@link Builder#setMaxSide} pixels on the
 * longest side and written as JPEG, lowering the quality step by step until the file is at most
 * {@link Builder#setMaxSize} bytes. The result goes next to the original as "*_compressed.jpg";
 * when anything fails, {@link #compress()} returns the original file.
 */
public class ImageCompressor {

    private final File source;
    private final long maxSize;
    private final int quality;
    private final int maxSide;

    private ImageCompressor(Builder builder) {
        this.source = builder.source;
        this.maxSize = builder.maxSize;
        this.quality = builder.quality;
        this.maxSide = builder.maxSide;
    }

    public File compress() {
        if (source == null || !source.isFile()) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = maxSide / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = quality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        while (maxSize > 0 && out.size() > maxSize && q > 10) {
            q -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        }
        bitmap.recycle();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
            return target;
        } catch (IOException e) {
            return source;
        }
    }

    public static class Builder {
        private final File source;
        private long maxSize = 500L * 1024;
        private int quality = 90;
        private int maxSide = 1920;

        public Builder(String path) {
            this(path == null ? null : new File(path));
        }

        public Builder(File file) {
            this.source = file;
        }

        /** Largest result in bytes (0: no limit). */
        public Builder setMaxSize(long bytes) {
            this.maxSize = bytes;
            return this;
        }

        /** JPEG quality to start from, 1 to 100. */
        public Builder setQuality(int quality) {
            this.quality = Math.max(1, Math.min(100, quality));
            return this;
        }

        /** Longest side of the result in pixels. */
        public Builder setMaxSide(int pixels) {
            this.maxSide = Math.max(1, pixels);
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}

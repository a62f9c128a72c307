/*
 * Stands in for com.uuzuche.lib_zxing.camera.BitmapLuminanceSource of zxing-library 2.2 (not
 * served by the registry): a ZXing LuminanceSource read from a Bitmap.
 */
package com.uuzuche.lib_zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private final byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        // The library's class keeps just each pixel's low byte instead.
        for (int i = 0; i < data.length; i++) {
            int pixel = data[i];
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // Same weights as ZXing's RGBLuminanceSource.
            this.bitmapPixels[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getMatrix() {
        return bitmapPixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        // The library's class copies into row as given, never allocating.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(bitmapPixels, y * width, row, 0, width);
        return row;
    }
}

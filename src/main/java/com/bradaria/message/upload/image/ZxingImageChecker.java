/*
 * Tells whether an image file holds a 1D barcode, QR code or Data Matrix code that ZXing can
 * decode. It reads the image's bounds first and picks a sample size so the decoded bitmap is about
 * 400 pixels tall or more. It then runs MultiFormatReader with those formats as hints. Any
 * exception, including finding no code, gives false. The reader is reset and the bitmap recycled
 * either way.
 */
package com.bradaria.message.upload.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class ZxingImageChecker {

    public static boolean isZxingImage(String imgPath) {
        boolean isZxingImage = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outHeight and outWidth, without loading pixels.
        BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;
        // The height is divided by 400 and truncated: 1000 gives 2, and 300 gives 0, which becomes
        // 1.
        int sampleSize = (int) (options.outHeight / (float) 400);
        options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
        Bitmap scanBitmap = BitmapFactory.decodeFile(imgPath, options);

        MultiFormatReader multiFormatReader = new MultiFormatReader();

        // 解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(
                2);
        // 可以解析的编码类型
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();


            // 这里设置可扫描的类型，我这里选择了都支持
            decodeFormats.addAll(com.uuzuche.lib_zxing.decoding.DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(com.uuzuche.lib_zxing.decoding.DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(com.uuzuche.lib_zxing.decoding.DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
        // Restricts decoding to the three format groups added above.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 设置解析配置参数
        multiFormatReader.setHints(hints);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader
                    .decode(new BinaryBitmap(new HybridBinarizer(new com.uuzuche.lib_zxing.camera.BitmapLuminanceSource(scanBitmap))));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, freeing the reader state and the bitmap's memory.
            multiFormatReader.reset();
            if (scanBitmap != null && !scanBitmap.isRecycled()) {
                scanBitmap.recycle();
            }
        }
        // A non-null result means at least one supported code was decoded.
        if(rawResult != null) {
            isZxingImage = true;
        }
        return isZxingImage;

    }
}

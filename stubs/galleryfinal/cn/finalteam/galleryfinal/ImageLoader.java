/*
 * Stands in for cn.finalteam.galleryfinal.ImageLoader of GalleryFinal 1.4.8 (not served by the
 * registry): the app's image loader, handed over through CoreConfig.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void clearMemoryCache();
}

/*
 * Stands in for cn.finalteam.galleryfinal.widget.GFImageView of GalleryFinal 1.4.8 (not served by
 * the registry): the ImageView that an ImageLoader draws into.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GFImageView extends ImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

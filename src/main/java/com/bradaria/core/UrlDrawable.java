/*
 * Stands in for an inline image in a TextView's text. It draws nothing until the bitmap loaded
 * through BitmapLoader arrives. It then takes the scaled size as its own bounds and resets the
 * TextView's text, so the layout measures it again.
 */
package com.bradaria.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradaria.core.utils.BitmapLoader;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * A drawable for an image inside rich text. It is empty at first; {@link #load} fetches the
 * image, scales it to fit the text width (or to {@code dimen} pixels wide when that is set), and
 * makes the TextView lay out its text again.
 */
public class UrlDrawable extends BitmapDrawable {

    private final TextView view;
    private Drawable drawable;
    private int position;

    @SuppressWarnings("deprecation")
    public UrlDrawable(TextView view) {
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    /**
     * position is stored even when source is empty. In that case no load starts and the drawable
     * stays blank with its current bounds.
     */
    public void load(String source, int position, int dimen) {
        this.position = position;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        BitmapLoader.load(source, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                // Copies the bitmap because the one passed in stays owned by the image pipeline.
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                BitmapDrawable image = new BitmapDrawable(view.getResources(), copy);
                // Scales down only. With a 1080 px view and 30 px padding on each side the limit
                // is 1020, so a 2040x800 image becomes 1020x400. Narrower images keep their size,
                // and before layout (width 0) no limit applies.
                int maxWidth = dimen > 0 ? dimen
                        : view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                int width = copy.getWidth();
                int height = copy.getHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                image.setBounds(0, 0, width, height);
                // The outer bounds are what the text layout reserves, so they must match the inner
                // image.
                setBounds(0, 0, width, height);
                drawable = image;
                view.setText(view.getText());
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}

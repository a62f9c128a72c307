package com.bradaria.bbs.binding2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image helpers used by the generated bindings.
 */
public final class ImageBindingAdapters {

    private ImageBindingAdapters() {
    }

    /**
     * Loads the picture at url, decoded at about width x height pixels; the placeholder shows
     * while it loads and when url is empty.
     */
    public static void setImageUrl(SimpleDraweeView view, String url, float width, float height, Drawable placeholder) {
        if (view == null) {
            return;
        }
        if (placeholder != null) {
            view.getHierarchy().setPlaceholderImage(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions((int) width, (int) height));
        }
        ImageRequest request = builder.build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }
}

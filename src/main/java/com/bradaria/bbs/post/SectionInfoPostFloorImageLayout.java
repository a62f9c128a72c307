/*
 * Shows at most one network image for a post floor and opens a photo viewer over all of the post's
 * image URLs when it is tapped. setList records the URLs and clears old children. The next
 * onMeasure sets the spacing and image dimensions, then lazily calls loadImages, which adds one
 * Fresco SimpleDraweeView only when there is a single URL or showOnPostFloor is set. When Fresco
 * delivers the final image, computeImageWidth resizes that view to a fixed height with a clamped
 * width. For several URLs, a cached bitmap showing the image count is set as its overlay.
 */
package com.bradaria.bbs.post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.LogUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionInfoPostFloorImageLayout extends ViewGroup {
    private static final String TAG = SectionInfoPostFloorImageLayout.class.getSimpleName();

    private int spacing;
    private int padding;
    private int imageHeight;
    private int maxImageWidth;
    private int minImageWidth;
    /**
     * Set once loadImages has run for the current list, even when it added nothing, so later
     * measure passes do not rebuild children; setList resets it.
     */
    private boolean hasLoaded = false;
    private Context context;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private List<com.bradaria.core.greendao.entity.ImageLink> entities = new ArrayList<>();
    /**
     * Count-badge cache, reused while the bitmap width and the URL count stored in lastImageCount
     * are unchanged.
     */
    private List<Drawable> countDrawables;
    private Bitmap countBitmap;
    private Canvas countCanvas;
    private int lastImageCount;
    /**
     * When false, a list with more than one URL gets no image view at all.
     */
    private boolean showOnPostFloor;
    private int postId;
    private Drawable placeHolder;

    public SectionInfoPostFloorImageLayout(Context context) {
        this(context, null);
    }

    public SectionInfoPostFloorImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionInfoPostFloorImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The application context is kept, so dimensions, images, tracking and the photo viewer
        // all use it.
        this.context = context.getApplicationContext();
    }

    private void initDimensions(int screenWidth) {
        spacing = (int) DensityUtils.dpToPx(context, 5);
        padding = 2 * spacing;
        imageHeight = (int) DensityUtils.dpToPx(context, 160);
        maxImageWidth = (int) DensityUtils.dpToPx(context, 285);
        minImageWidth = (int) DensityUtils.dpToPx(context, 89);
    }

    /**
     * Used when the parent imposes no exact width: returns the screen width and initialises the
     * dimensions along the way.
     */
    private int defaultImageWidth() {
        final int[] screen = DensityUtils.screenSize(context);
        initDimensions(screen[0]);
        return screen[0];
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Children are placed left to right from the padding corner, three per row: after every
        // third child (i % 3 == 2), x returns to the padding and y moves down by that child's
        // height plus spacing. With 10px padding, 5px spacing and 100px children, the fourth child
        // lands at (10, 115).
        int childLeft = padding;
        int childTop = padding;

        String log;
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            final int w = view.getMeasuredWidth();
            final int h = view.getMeasuredHeight();

            int childBottom = childTop + h;
            int childRight = childLeft + w;
            log = "view.layout(" + childLeft + ", " + childTop + ", " + childRight + ", " + childBottom + ");";
            view.layout(childLeft, childTop, childRight, childBottom);
            childLeft += w + spacing;

            if (i % 3 == 2) {
                childLeft = padding;
                childTop += h + spacing;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Dimensions are set here, ahead of loadImages, because addImageView reads maxImageWidth
        // and imageHeight for its initial layout params and decode size.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            initDimensions(widthSize);
        } else {
            widthSize = defaultImageWidth();
        }

        // Images are created lazily, on the first measure after setList, not in setList itself.
        if (getChildCount() < 1 && !hasLoaded) {
            loadImages();
        }

        // Children carry pixel layout params, so measureChildren gives them exactly those sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 计算总体大小
        int childCount = getChildCount();
        int actualHeight;
        int actualWidth;
        // No children collapse the view to 0x0. One child takes the full width and its own height
        // plus padding above and below, e.g. a 160dp image gives 180dp. More children take the
        // parent's height size unchanged.
        if (childCount == 0) {
            actualWidth = 0;
            actualHeight = 0;
        } else if (childCount == 1) {
            actualWidth = widthSize;
            actualHeight = getChildAt(0).getMeasuredHeight() + padding * 2;
        } else {
            actualWidth = widthSize;
            actualHeight = heightSize;
        }


        String log = "onMeasure: widthSize=" + actualWidth + ", heightSize=" + actualHeight;
        setMeasuredDimension(actualWidth, actualHeight);
    }

    private int computeImageWidth(int originWidth, int originHeight) {
        if (getChildCount() == 0) {
            return 0;
        }

        // 按固定高度换算宽度：超过上限时缩小，低于下限时放大
        SimpleDraweeView imageView = (SimpleDraweeView) getChildAt(0);
        ViewGroup.LayoutParams p = imageView.getLayoutParams();

        int imageHeight = this.imageHeight;
        // Width keeps the source aspect ratio at the fixed height, then is clamped. At a 160dp
        // height, 1200x800 gives 240dp, 2000x500 gives 640 clamped to 285dp, and 100x400 gives 40
        // raised to 89dp. originHeight must be non-zero for this integer division.
        int imageWidth = imageHeight * originWidth / originHeight;
        if (imageWidth > maxImageWidth) {
            imageWidth = maxImageWidth;
        } else if (imageWidth < minImageWidth) {
            imageWidth = minImageWidth;
        }
        p.width = imageWidth;
        p.height = imageHeight;

        // New layout params request a layout, so the parent remeasures with the real image size.
        imageView.setLayoutParams(p);
        String log = "setImageViewDimension: p.width=" + p.width + ", p.height=" + p.height;

        return imageWidth;
    }

    public void setList(List<com.bradaria.core.greendao.entity.ImageLink> entities) {
        // A null or empty list clears views, entities and URLs at once; hasLoaded is not reset,
        // and with no URLs nothing would load anyway.
        if (entities == null || entities.isEmpty()) {
            removeAllViews();
            this.entities = new ArrayList<>();
            imageUrls.clear();
            return;
        }

        // An equal list (List.equals, element by element) keeps the current views and any loaded
        // image.
        if (this.entities == null || entities.equals(this.entities)) {
            return;
        }

        // removeAllViews also requests a new layout, so the next onMeasure sees no children with
        // hasLoaded false and calls loadImages for the new URLs.
        hasLoaded = false;
        removeAllViews();
        this.entities = entities;
        imageUrls.clear();
        if (entities != null) {
            int count = entities.size();
            if (count == 0) {
                return;
            }

            for (int i = 0; i < count; i++) {
                ImageLink entity = entities.get(i);
                // Null entries are skipped, so imageUrls can be shorter than the list and the
                // badge counts only non-null entries.
                if (entity == null) {
                    continue;
                }

                imageUrls.add(entity.getLinkUrl());
            }

            invalidate();
        }
    }

    private void loadImages() {
        if (imageUrls != null) {
            final int count = imageUrls.size();
            if (count > 0) {
                // Only the first URL ever gets a view. With several URLs it appears only when
                // showOnPostFloor is true; otherwise the layout stays empty and measures 0x0.
                if (count == 1) {
                    addImageView(imageUrls.get(0));
                } else {
                    // 帖子列表中只显示一张图片
                    if (showOnPostFloor) {
                        addImageView(imageUrls.get(0));
                    }
                }
            }
        }

        // Marked loaded even when nothing was added, so measure passes do not retry.
        hasLoaded = true;
    }

    private void addImageView(final String imageUrl) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        final String url = DensityUtils.normalizeUrl(imageUrl);
        SimpleDraweeView imageView = new SimpleDraweeView(context);

        // Starts at the maximum width and the fixed height until the real image size is known in
        // onFinalImageSet.
        LayoutParams layoutParams = new LayoutParams(maxImageWidth, imageHeight);
        imageView.setLayoutParams(layoutParams);

        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                LogUtils.log("onIntermediateImageSet", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Without image info, the view keeps its initial size and gets no badge.
                if (imageInfo == null) {
                    return;
                }

                final int imageWidth = computeImageWidth(imageInfo.getWidth(), imageInfo.getHeight());
                // 对于多张图片显示图片总数
                if (imageUrls != null && imageUrls.size() > 1) {
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                    hierarchy.setOverlayImage(buildCountOverlay(imageWidth).get(0));
                }
            }
        };
        Uri uri = Uri.parse(url);
        String log = "initSoloImage:" + uri.toString();

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(maxImageWidth, imageHeight))
                .setProgressiveRenderingEnabled(true)
                .build();

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setControllerListener(listener);
        imageView.setController(controllerBuilder
                .setImageRequest(request)
                .setUri(uri)
                .build());

        // The default placeholder is loaded once and kept; setPlaceHolder replaces it for views
        // added afterwards.
        if (placeHolder == null) {
            placeHolder = ResourcesCompat.getDrawable(getResources(), R.drawable.logo_drawable_placeholder_650_321, null);
        }
        builder.setPlaceholderImage(placeHolder);
        imageView.setHierarchy(builder.build());

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the full URL list, read from the field at tap time and starting
                // at index 0, and the tap is tracked with the current postId.
                if (imageUrls == null) {
                    return;
                }

                PostNavigator.openPhotoViewer(context, imageUrls, 0);
                EventTracker.trackEvent(context, "view_picture",
                        UserUtils.getUserChannel(context), postId);
            }
        });
        addView(imageView);
    }

    public void setPlaceHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
    }

    /**
     * 创造图片数量显示层
     */
    private List<Drawable> buildCountOverlay(int width) {
        // 如果图片数量没有变化，重用图层
        if (countDrawables != null && countDrawables.size() > 0
                && countBitmap != null && countBitmap.getWidth() == width
                && imageUrls != null && imageUrls.size() == lastImageCount) {
            return countDrawables;
        }

        if (countDrawables == null) {
            countDrawables = new ArrayList<>();
        } else {
            countDrawables.clear();
        }

        lastImageCount = imageUrls.size();
        // Text reads 共N张, e.g. 共3张 for three URLs.
        String imageCount = "共" + lastImageCount + "张";

        // The previous bitmap is recycled before a new one replaces it.
        if (countBitmap != null) {
            countBitmap.recycle();
        }
        // The bitmap spans the whole image area but stays transparent except for the badge.
        countBitmap = Bitmap.createBitmap(width, imageHeight, Bitmap.Config.ARGB_4444);
        countCanvas = new Canvas(countBitmap);
        countCanvas.drawColor(Color.TRANSPARENT);

        Paint bgPaint = new Paint();
        // 154 out of 255 gives a black background at about 60% opacity.
        int alpha = 154;
        bgPaint.setARGB(alpha, 0, 0, 0);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dpToPx(context, 9));
        textPaint.setTextAlign(Paint.Align.CENTER);

        int radius = (int) DensityUtils.dpToPx(context, 2);
        // The badge runs from 37dp left of the right edge to 2dp inside it, and from 17dp above
        // the bottom to 2dp above it; the 2dp corner radius doubles as the inset.
        int left = (int) (width - DensityUtils.dpToPx(context, 37));
        int top = (int) (imageHeight - DensityUtils.dpToPx(context, 17));
        int right = width - radius;
        int bottom = imageHeight - radius;

        RectF rectf = new RectF(left, top, right, bottom);
        countCanvas.drawRoundRect(rectf, radius, radius, bgPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres the glyphs vertically: the midpoint of the rectangle, shifted by
        // half of the font's top plus bottom metrics.
        int baseline = (int) ((rectf.bottom + rectf.top - fontMetrics.bottom - fontMetrics.top) / 2);
        countCanvas.drawText(imageCount, rectf.centerX(), baseline, textPaint);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), countBitmap);
        // The list always holds a single drawable; the caller uses element 0 as the overlay.
        countDrawables.add(drawable);

        return countDrawables;
    }

    /**
     * Sent with the tracking event when the image is tapped.
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }

    /**
     * Read only by loadImages, so it takes effect when set before the list is first measured.
     */
    public void setShowOnPostFloor(boolean showOnPostFloor) {
        this.showOnPostFloor = showOnPostFloor;
    }
}

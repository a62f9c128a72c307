/*
 * Shows a post's images as thumbnails. One URL becomes a single large image sized to its aspect
 * ratio. Several become square cells: up to three in one row in three-cell mode, or up to nine in
 * rows of three in nine-cell mode. setList stores the URLs and invalidates; the next onMeasure
 * computes sizes from the width, builds the SimpleDraweeView children once per list and sets the
 * total height, and onLayout places them. Fresco loads the images, and tapping a cell opens the
 * preview at that cell's index with every URL. The mode setters only affect children built after
 * they are called.
 */
package com.bradaria.bbs.section;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.core.ImagePreviewLauncher;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.utils.AppUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionInfoPostImageLayout extends ViewGroup{

    private static final String TAG = SectionInfoPostImageLayout.class.getSimpleName();

    /**
     * 边框间距
     */
    private int spacing;
    /**
     * 一边的padding值
     */
    private int sidePadding;
    /**
     * 内容宽度
     */
    private int contentWidth;
    /**
     * 一张大图的最大显示高度
     */
    private int singleImageHeight;
    /**
     * 宫式显示时，每张图显示的宽度，高度
     */
    private int groupImageWidth;
    /**
     * Kept equal to groupImageWidth by setupDimensions, so grid cells are square.
     */
    private int groupImageHeight;
    /**
     * 表示列表所展示的图片的个数
     * 可取值包含9和3
     */
    private int displayMode = DISPLAY_MODE_GRID;
    /**
     * 渲染的图片是否已经加载到imageView中
     */
    private boolean imagesLoaded = false;

    /**
     * URLs of the ImageLink entries in list order, with null entries dropped. Cell positions index
     * this list, not images, and the click handlers pass this list to the preview.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * The last list given to setList, kept so that an equal list on the next call can skip
     * rebuilding the children.
     */
    private List<ImageLink> images = new ArrayList<>();
    /**
     * 占位图。
     */
    private Drawable placeHolder;
    /**
     * 最后一张图的覆盖数字
     */
    private List<Drawable> countDrawables;
    /**
     * Pixels of the count overlay; recycled and replaced each time getCountDrawable redraws it.
     */
    private Bitmap countBitmap;
    private Canvas countCanvas;
    /**
     * Application context taken in the constructor; the children, dimension conversions, event
     * tracking and preview launch all use it.
     */
    private Context context;
    /**
     * 缓存的已经绘制了文本的图片所对应的imageUrl数目
     * 用于记录缓存的图片与imageUrl是否匹配
     */
    private int countedImageCount;

    /**
     * 当前组件所属的帖子Id
     */
    private int postId;

    public SectionInfoPostImageLayout(Context context) {
        this(context, null);
    }

    public SectionInfoPostImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionInfoPostImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The application context is stored instead of the one passed in, and every child view is
        // created with it.
        this.context = context.getApplicationContext();
    }

    /**
     * 设置图片集
     *
     * @param imageList
     */
    public void setList(List<ImageLink> imageList) {
        // A null or empty list clears the children and both lists at once, without waiting for a
        // measure pass.
        if (imageList == null || imageList.isEmpty()) {
            removeAllViews();
            this.images = new ArrayList<>();
            this.imageUrls.clear();
            return;
        }

        // List.equals compares element by element through ImageLink.equals. An equal list keeps
        // the existing children and their loaded images.
        boolean isEqual = (imageList != null
                           && images != null
                           && imageList.equals(images));
        if (isEqual || images == null) {
            return;
        }

        // Resetting the flag and removing the children makes the next onMeasure rebuild the views
        // from the new URLs.
        imagesLoaded = false;
        removeAllViews();

        // 初始化变量
        this.images = imageList;
        this.imageUrls.clear();

        if (imageList == null) {
            return;
        }

        int size = imageList.size();
        if (size == 0) {
            return;
        }

        // 收集图片Url集合
        for (int i = 0; i < size; i++) {
            ImageLink img = imageList.get(i);
            // Skipping a null entry shifts every later URL down one index in imageUrls.
            if (img == null) {
                continue;
            }
            this.imageUrls.add(img.getLinkUrl());
        }
        // No views are created here. They are added on the next onMeasure, which finds no children
        // and imagesLoaded false.
        invalidate();
    }

    public void setPlaceHolder(Drawable placeHolder) {
        // Used by views built after this call. When unset, the first view built loads the logo
        // placeholder resource into this field, and later views share it.
        this.placeHolder = placeHolder;
    }

    /**
     * 设置组件所属的帖子Id
     *
     * @param postId
     */
    public void setPostId(int postId) {
        // Only reported with the view_picture tracking event when an image is tapped.
        this.postId = postId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from an EXACTLY spec, otherwise from the screen width. Either way
        // setupDimensions recomputes spacing and cell sizes before any child is built.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (modeWidth == MeasureSpec.EXACTLY && widthSize > 0) {
            setupDimensions(widthSize);
        } else {
            widthSize = resolveScreenWidth();
        }

        // Children are built once per setList. imagesLoaded stays true even for an empty list, so
        // an empty list is not retried on every pass.
        if (getChildCount() < 1 && !imagesLoaded) {
            addImageViews();
        }

        // Each child carries fixed pixel LayoutParams, so measureChildren gives it exactly that
        // size whatever the parent specs are.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int total = getChildCount();
        if (total == 0) {
            // With no children the view takes no space in either direction.
            heightSize = widthSize = 0;
        } else if (total == 1) {
            // One child is the single image. Its height may have been changed by updateImageSize
            // after Fresco reported the real size.
            heightSize = getChildAt(0).getMeasuredHeight() + sidePadding * 2;
        } else if (displayMode == DISPLAY_MODE_SINGLE) {
            // Nine-cell mode stacks rows of three. For example, 7 cells give line = 6/3+1 = 3, so
            // height = 2*spacing + 3*groupImageHeight + 2*sidePadding.
            int line = (total - 1) / 3 + 1;
            heightSize = spacing * (line - 1) + line * groupImageHeight + sidePadding * 2;
        } else if (displayMode == DISPLAY_MODE_GRID) {
            // Three-cell mode never holds more than three children, so the height is one row of
            // cells plus top and bottom padding.
            heightSize = groupImageHeight + sidePadding * 2;
        }

        String logs = "onMeasure: widthSize=" + widthSize + ", heightSize=" + heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are computed from sidePadding inside this view; l, t, r and b are not used.
        // Each child goes right of the previous one with spacing between. After indexes 2, 5 and 8
        // (i % 3 == 2), x returns to sidePadding and y moves down by the row height plus spacing.
        int childCount = getChildCount();
        int currentWidth = sidePadding;
        int currentHeight = sidePadding;
        for (int i = 0; i < childCount; i++) {

            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int right = currentWidth + width;
            int bottom = currentHeight + height;
            String logs = "view.layout(" + currentWidth + ", " + currentHeight + ", " + right + ", " + bottom + ");";
            view.layout(currentWidth, currentHeight, right, bottom);

            currentWidth += width + spacing;
            if ((i % 3) == 2) {
                currentWidth = sidePadding;
                currentHeight += height + spacing;
            }
        }
    }

    /**
     * 初始化组件的尺寸
     */
    private void setupDimensions(int widthSize) {
        // Worked example: if dp2px gives 15 for 5dp and the width is 1080, then sidePadding = 30,
        // contentWidth = 1080 - 60 = 1020, and each cell is (1020 - 30) / 3 = 330 pixels square,
        // leaving two spacings between three cells.
        spacing = (int) DensityUtils.dp2px(context, 5.0F);
        // 左右边框间距置为图片间间距的2倍
        sidePadding = spacing << 1;
        singleImageHeight = (int) DensityUtils.dp2px(context, 200.0F);
        contentWidth = widthSize - (sidePadding << 1);
        groupImageWidth = (contentWidth - (spacing << 1)) / 3;
        // 保持宽高一致
        groupImageHeight = groupImageWidth;
    }

    /**
     * 从configuration中获取屏幕尺寸
     *
     * @return
     */
    private int resolveScreenWidth() {
        int screenWidth;
        // Index 0 of the returned array is taken as the width, and the dimensions are derived from
        // it exactly as for an exact width.
        int[] dimens = DensityUtils.getScreenSize(context);
        screenWidth = dimens[0];
        setupDimensions(screenWidth);
        return screenWidth;
    }

    /**
     * 新增图片集合
     */
    private void addImageViews() {
        ArrayList<String> imageUrls = this.imageUrls;
        // A null or empty URL list still marks the images as loaded, so onMeasure stops trying
        // until setList resets the flag.
        if (imageUrls == null) {
            imagesLoaded = true;
            return;
        }
        int urlsSize = imageUrls.size();
        if (urlsSize <= 0) {
            imagesLoaded = true;
            return;
        }
        // 创建单图
        if (urlsSize == 1) {
            addSingleImage(this.imageUrls.get(0));
            // 创建多图
        } else {
            // displayMode doubles as the cell limit, so total = min(displayMode, urlsSize). For
            // example, 5 URLs in three-cell mode build 3 cells.
            int maxChildCount = displayMode;
            int total = maxChildCount > urlsSize ? urlsSize : maxChildCount;
            for (int i = 0; i < total; i++) {
                // The count is shown only in three-cell mode, and only on the third cell when some
                // URLs are not shown. With 5 URLs the third cell gets a "共5张图" overlay. Nine-cell
                // mode never draws the count.
                boolean showCount = ((displayMode == DISPLAY_MODE_GRID) && (urlsSize > total && i == 2));
                addGroupImage(this.imageUrls.get(i), showCount, i);
            }
        }
        // Set after building so that later measure passes reuse these children.
        imagesLoaded = true;
    }

    /**
     * 更新缓存的Drawable集合
     *
     * @return
     */
    private List<Drawable> getCountDrawable() {
        // The overlay is cached. It is redrawn only when none exists or when the URL count, which
        // is the number the text shows, has changed since the last draw.
        boolean needUpdate = (countDrawables == null
                              || countDrawables.size() <= 0
                              || imageUrls == null
                              || countedImageCount != imageUrls.size());

        if (!needUpdate) {
            return countDrawables;
        }

        if (countDrawables == null) {
            countDrawables = new ArrayList<>();
        } else {
            countDrawables.clear();
        }

        countedImageCount = imageUrls.size();
        String count = "共" + imageUrls.size() + "张图";

        if (countBitmap != null) {
            // Recycling frees the pixels of the previous overlay before a new bitmap is allocated.
            // The list holding its drawable was cleared just above.
            countBitmap.recycle();
        }

        // The bitmap is exactly one cell in size, so the overlay covers the cell. It stays
        // transparent except for the badge.
        countBitmap = Bitmap.createBitmap(groupImageWidth, groupImageHeight, Bitmap.Config.ARGB_4444);
        countCanvas = new Canvas(countBitmap);
        countCanvas.drawColor(Color.TRANSPARENT);
        Paint bgPaint = new Paint();
        // Black at alpha 154 of 255, about 60% opaque, behind the white text.
        bgPaint.setARGB(154, 0, 0, 0);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(DensityUtils.dp2px(context, 12.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textWidth = textPaint.measureText(count);
        float padding = spacing;
        // The badge sits in the cell's bottom-right corner. Its width is the text width plus one
        // spacing on each side and its height is 23dp, so the rect runs from (cell - bgWidth, cell
        // - bgHeight) to the cell's corner.
        float bgWidth = textWidth + padding * 2;
        float bgHeight = DensityUtils.dp2px(context, 23.0F);
        Rect rect = new Rect((int) (groupImageWidth - bgWidth), (int) (groupImageHeight - bgHeight), groupImageWidth,
                groupImageHeight);
        countCanvas.drawRect(rect, bgPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centers the text vertically by placing the baseline so that the midpoint between the
        // font's top and bottom metrics falls on the rect's center. Horizontal centering comes
        // from Align.CENTER at centerX.
        int baseLine = (int) ((rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2);
        countCanvas.drawText(count, rect.centerX(), baseLine, textPaint);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), countBitmap);
        countDrawables.add(bitmapDrawable);
        return countDrawables;
    }

    /**
     * 添加单张图片
     *
     * @param imgUrl
     */
    private void addSingleImage(String imgUrl) {

        // The view loads the URL as transformed by getSmallImageUrl. It starts at full content
        // width by singleImageHeight until the real image size is known.
        String imageUrl = DensityUtils.getSmallImageUrl(imgUrl);

        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(contentWidth, singleImageHeight));

        // Only the final-image callback changes anything, by resizing the view. The intermediate
        // and failure callbacks just log.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                LogUtils.log("onIntermediateImageSet", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // Without ImageInfo there are no dimensions to size by, so the starting size
                // stays.
                if (imageInfo == null) {
                    return;
                }
                // 设置宽高
                updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
            }
        };

        Uri uri = Uri.parse(imageUrl);
        String logs = "";
        logs += ("initSoloImage:" + uri.toString());

        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        request.setResizeOptions(new ResizeOptions(groupImageWidth, groupImageHeight));
        // 开启渐进式加载
        request.setProgressiveRenderingEnabled(true);

        ImageRequest imageRequest = request.build();
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        draweeControllerBuilder.setControllerListener(controllerListener);
        draweeControllerBuilder.setImageRequest(imageRequest);
        DraweeController controller = draweeControllerBuilder.setUri(uri).build();
        imageView.setController(controller);
        // Loaded once and kept in the field, so every later view shares this Drawable.
        if (placeHolder == null) {
            placeHolder = ResourcesCompat.getDrawable(getResources(), R.drawable.logo_drawable_placeholder_650_321, null);
        }
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        hierarchyBuilder.setPlaceholderImage(placeHolder);
        imageView.setHierarchy(hierarchyBuilder.build());
        // A tap opens the preview at index 0 with every URL and records a view_picture event with
        // the post id.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageUrls == null) {
                    return;
                }
                ImagePreviewLauncher.launch(context, imageUrls, 0);
                EventTracker.trackEvent(context, "view_picture",
                        AppUtils.getEventLabel(context),
                        postId);
            }
        });
        addView(imageView);
    }

    /**
     * 添加九宫格图片
     *
     * @param imgUrl
     * @param showCount 是否显示覆盖在最后一张图的数字
     */
    private void addGroupImage(String imgUrl, boolean showCount, int position) {

        String logs = "";
        logs += ("initGroupImage: groupImageWidth=" + groupImageWidth + ", groupImageHeight=" + groupImageHeight);
        // Each cell is a fixed groupImageWidth by groupImageHeight square, and its decode is
        // resized to the same size.
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(groupImageWidth, groupImageHeight);
        imageView.setLayoutParams(layoutParams);

        String smallUrl = DensityUtils.getSmallImageUrl(imgUrl);
        logs += ("initGroupImage: smallUrl: " + smallUrl);

        Uri uri = Uri.parse(smallUrl);

        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        request.setResizeOptions(new ResizeOptions(groupImageWidth, groupImageHeight));
        // 开启渐进式加载
        request.setProgressiveRenderingEnabled(true);

        ImageRequest imageRequest = request.build();

        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        draweeControllerBuilder.setOldController(imageView.getController());
        draweeControllerBuilder.setImageRequest(imageRequest);
        imageView.setController(draweeControllerBuilder.build());

        if (placeHolder == null) {
            placeHolder = ResourcesCompat.getDrawable(getResources(), R.drawable.logo_drawable_placeholder_650_321, null);
        }

        // Only the overlay cell gets a built hierarchy with the placeholder and the count badge.
        // The other cells keep the hierarchy the view was constructed with.
        if (showCount) {

            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
            hierarchyBuilder.setPlaceholderImage(placeHolder);
            hierarchyBuilder.setOverlays(getCountDrawable());
            imageView.setHierarchy(hierarchyBuilder.build());
        }

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageUrls == null) {
                    return;
                }
                // position is the cell's index. It matches imageUrls because cells are built from
                // that list in order.
                ImagePreviewLauncher.launch(context, imageUrls, position);
                EventTracker.trackEvent(context, "view_picture",
                        AppUtils.getEventLabel(context),
                        postId);
            }
        });
        addView(imageView);
    }

    /**
     * 根据传入图片的宽高更新单图的显示尺寸
     *
     * @param width
     * @param height
     */
    private void updateImageSize(int width, int height) {
        String logs = "";
        // Called from the Fresco callback. If setList has cleared the children in the meantime,
        // there is nothing to size.
        if (getChildCount() == 0) {
            return;
        }
        SimpleDraweeView imageView = (SimpleDraweeView) getChildAt(0);
        LayoutParams p = imageView.getLayoutParams();
        // Landscape or square images take the full content width and portrait ones half of it. The
        // height follows the aspect ratio, capped at singleImageHeight. With a content width of
        // 1020, an 800x600 image gives 1020x765 and a 600x900 image gives 510x765, and either
        // height is cut to singleImageHeight if that is smaller.
        int scaledWidth = (width >= height) ? contentWidth : (contentWidth / 2);
        int scaledHeight = scaledWidth * height / width;
        if (scaledHeight > singleImageHeight) {
            scaledHeight = singleImageHeight;
        }
        p.width = scaledWidth;
        p.height = scaledHeight;
        // setLayoutParams requests a new layout, so onMeasure runs again and adds the new child
        // height into the total.
        imageView.setLayoutParams(p);
        logs += ("setImageViewDimension: p.width=" + p.width + ", p.height=" + p.height);
    }

    /**
     * 默认以组合宫式图的形式显示图片列表
     */
    private static final int DISPLAY_MODE_GRID = 3;
    /**
     * 以九宫格的形式显示图片列表
     */
    private static final int DISPLAY_MODE_SINGLE = 9;

    /**
     * 设置图片的显示模式
     * 默认为三宫格显示
     */
    public void setThreeGridMode() {
        // Three-cell mode: at most three cells in one row, with a count overlay when more images
        // exist. Applies only to children built after this call.
        displayMode = DISPLAY_MODE_GRID;
    }

    /**
     * 设置九宫格显示模式
     */
    public void setNineGridMode() {
        // Nine-cell mode: at most nine cells in rows of three, with no count overlay. Applies only
        // to children built after this call.
        displayMode = DISPLAY_MODE_SINGLE;
    }

}

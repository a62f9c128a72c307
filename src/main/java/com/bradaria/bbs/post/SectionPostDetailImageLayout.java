/*
 * A ViewGroup that stacks a post's images vertically, one Fresco drawee per URL, with a 10dp gap
 * around each. setImageList empties the URL list and the views, refills the list and builds a
 * drawee for every URL. Views are added and removed through Activity.runOnUiThread, so the list
 * can be set from any thread. Each drawee starts at the full item width and is resized once its
 * image loads. The parent is then asked to re-lay out, and onMeasure sums the child heights and
 * gaps while onLayout places the children top to bottom.
 */
package com.bradaria.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.PostImageEntity;
import com.bradaria.core.ui.gallery.ImageClickHandler;
import com.bradaria.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionPostDetailImageLayout extends ViewGroup {

    /**
     * The click handler receives this same list object, which setImageList clears and refills in
     * place.
     */
    private ArrayList<String> imageUrls;
    private int space;//间距
    /**
     * Screen width minus one gap on each side; for example, a 1080px screen with 10dp equal to
     * 30px gives 1020.
     */
    private int itemWidth;
    /**
     * Used only as the decode size hint in ResizeOptions, not as a view height.
     */
    private int itemHeight;
    private ImageClickHandler imageClickHandler;
    private Context context;
    private Activity activity;

    public SectionPostDetailImageLayout(Context context) {
        this(context, null);
    }

    public SectionPostDetailImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionPostDetailImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Throws ClassCastException unless the view is created with an Activity, which is needed
        // to post view changes to the UI thread.
        activity = (Activity) context;
        initSize();
        // Must run before setImageList, because setImageList adds to imageUrls without a null
        // check; at construction the list is empty, so bindImages adds nothing.
        initData();
        bindImages();
    }

    private void initSize() {
        space = (int) AppUtils.dp2px(context, 10f);
        int[] screenSize = AppUtils.getScreenSize(context);
        itemHeight = (int) AppUtils.dp2px(context, 200f);
        itemWidth = screenSize[0] - space * 2;
    }

    private void bindImages() {
        ArrayList<String> urls = imageUrls;
        if (urls != null) {
            int size = urls.size();
            if (size >= 1) {
                for (int i = 0; i < size; i++) {
                    addImageView(imageUrls.get(i), i);
                }
            }
        }
    }

    /**
     * 设置图片列表
     *
     * @param list
     */
    public void setImageList(List<PostImageEntity> list) {
        if (imageUrls != null && imageUrls.size() > 0) {
            imageUrls.clear();
        }
        // runOnUiThread runs this at once on the UI thread and queues it otherwise; the addView
        // calls posted later queue behind it, so the old views go before the new ones arrive.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
            }
        });
        // A null list leaves the layout empty, with zero measured height.
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            imageUrls.add(list.get(i).getUrl());
        }
        bindImages();
    }

    public void setImageHandleClick(ImageClickHandler handler) {
        imageClickHandler = handler;
    }

    private void addImageView(String url, final int index) {
        final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        // Height starts as WRAP_CONTENT. It is replaced with the real size once the image
        // loads.
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load only logs, so the view keeps its placeholder and its wrap-content
                // height.
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable final ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                final int widht = imageInfo.getWidth();
                final int height = imageInfo.getHeight();
                // The view gets its final size from the loaded image's dimensions, which is what
                // lets the stack grow as images arrive.
                resizeImageView(simpleDraweeView, widht, height);
            }
        };
        Uri parse = Uri.parse(AppUtils.formatImageUrl(url));// 链接转化处理
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(parse)
                        .setResizeOptions(new ResizeOptions(itemWidth, itemHeight))
                        .build();
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener)
                        .setImageRequest(imageRequest)
                        .build();
        simpleDraweeView.setController(controller);
        GenericDraweeHierarchy hierarchy =
                new GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_drawable_placeholder_650_321, null)).build();
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controller);
        simpleDraweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickHandler != null) {
                    // Passes the whole URL list and this view's position, so the handler can start
                    // from the tapped image.
                    imageClickHandler.handleClick(imageUrls, index);
                }
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views are appended in call order, which matches the URL order because bindImages
                // adds them sequentially.
                addView(simpleDraweeView);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Children are measured from their own layout params: item width, and either wrap-content
        // or the size set after loading.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int count = getChildCount();
        if (count == 0) {
            heightSize = 0;
        } else if (count > 0 && heightSize == 0 || mode == MeasureSpec.AT_MOST) {
            // The total is a gap, then each child plus a gap; for example, two 300px children with
            // a 30px gap give 30+300+30+300+30 = 690.
            int childHeight = this.space;
            for (int i = 0; i < count; i++) {
                final View childAt = getChildAt(i);
                childHeight += childAt.getMeasuredHeight();
                childHeight += this.space;
            }
            heightSize = childHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Every child starts at the left gap, so images narrower than itemWidth sit left-aligned
        // rather than centred.
        int childLeft = this.space;
        int childTop = this.space;
        for (int j = 0; j < count; j++) {
            final View childAt = getChildAt(j);

            // calculate and layout child of this group
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();
            int childRight = childLeft + childWidth;
            int childBottom = childTop + childHeight;
            childAt.layout(childLeft, childTop, childRight, childBottom);

            // The next child starts one gap below the bottom of this one, matching the sum in
            // onMeasure.
            childTop += childHeight + this.space;
        }
    }

    private void resizeImageView(final SimpleDraweeView imageview, final int imagewidth, final int imageheight) {
        if (imageview == null) {
            return;
        }
        ViewGroup.LayoutParams lp = imageview.getLayoutParams();
        int height;
        int width;
        // Images up to half the item width keep their own size, and wider ones are scaled to fill
        // it; with itemWidth 1020, a 400x300 image stays 400x300, while an 800x600 image becomes
        // 1020 by 600*1020/800 = 765.
        if (imagewidth <= itemWidth / 2) {
            //不超过一半宽度时使用图片原宽，高度等比
            width = imagewidth;
            height = imageheight * width / imagewidth;
        } else {
            //否则填满宽度，高度等比
            width = itemWidth;
            // Multiplying before dividing keeps integer precision, so the aspect ratio is
            // preserved up to rounding down.
            height = imageheight * width / imagewidth;
        }
        lp.width = width;
        lp.height = height;
        imageview.setLayoutParams(lp);
        // The parent is asked to re-lay out so that whatever contains this layout picks up the new
        // total height.
        if (getParent() != null) {
            getParent().requestLayout();
        }
    }

    private void initData() {
        imageUrls = new ArrayList<>();
    }
}

/*
 * Lays out the chosen post photos as a four-column grid of fixed-size squares, followed by an add
 * button that opens a GalleryFinal multi-picker. chosenPhotos is the single source of truth.
 * refreshViews rebuilds the preview URLs and every child view from it after a pick, a delete or a
 * draft restore. onMeasure and onLayout then size and place the children, expecting the add button
 * to be the last child. uploadPhotos turns that list into ImageLink objects: it keeps http entries
 * as they are and uploads local files on background threads. A data-binding attribute, picsNum,
 * exposes the photo count and reports changes through the pics-change listener.
 */
package com.bradaria.bbs.send;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.zhy.http.okhttp.request.RequestCall;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.ui.GalleryImageLoader;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ExecutorProvider;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.image.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class SectionSendPostImageLayout extends ViewGroup {

    /**
     * These two are static, so every constructor overwrites them from its own XML attributes, and
     * the last layout built sets the limit and start mode for all instances.
     */
    public static int maxPhotoCount = 9;
    public static boolean showAddAtStart = false;//是否添加之初显示添加图片的按钮
    private Context context;
    private SectionSendPostActivity activity;//选择图片后用于校验页面内容
    private ImageView addButton;//添加图片的view
    private int gridSpacing;
    private int horizontalPadding;
    private OnPicsChangeListener picsChangeListener;

    /**
     * Holds both remote entries (paths starting with "http") and local file paths. The order here
     * fixes the order of the grid, of photoUrls and of the uploaded links.
     */
    private List<PhotoInfo> chosenPhotos = new ArrayList<>();// 维护一条图片地址列表

    /**
     * Index-aligned with chosenPhotos, so a thumbnail's index opens the matching image in the
     * viewer.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();//图片浏览路径

    private int itemWidth;
    private int itemHeight;

    public SectionSendPostImageLayout(Context context) {
        this(context, null);
    }

    public SectionSendPostImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionSendPostImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SectionSendPostImageLayout);
        maxPhotoCount = array.getInt(R.styleable.SectionSendPostImageLayout_maxCount, 9);
        showAddAtStart = array.getBoolean(R.styleable.SectionSendPostImageLayout_showAddStart, false);
        array.recycle();
        this.context = context;
        // The item size has to be computed before initAddButton, because the button's layout
        // params use itemWidth and itemHeight.
        computeItemSize();
        initAddButton();
        if (showAddAtStart) {
            addView(addButton);
        }
    }

    private void computeItemSize() {
        int[] size = DensityUtils.getScreenSize(context);
        gridSpacing = (int) DensityUtils.dp2px(context, 10);
        horizontalPadding = (int) DensityUtils.dp2px(context, 15);
        // Four columns share the screen width after two side paddings and three gaps. For example,
        // on a 1080px screen where 15dp is 45px and 10dp is 30px: (1080 - 90 - 90) / 4 = 225px
        // squares.
        itemWidth = itemHeight = (size[0] - horizontalPadding * 2 - gridSpacing * 3) / 4;
    }

    private void initAddButton() {
        addButton = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        addButton.setLayoutParams(params);
        addButton.setImageResource(R.drawable.viewstub_section_post_editlayout_drawable_addimage);
        addButton.setOnClickListener(view -> {
            openGallery();
            EventTracker.onEvent(context, "addpicture", "postpage");
            if (context instanceof SectionSendPostActivity) {
                EventTracker.onEvent(context, "Click_picture", "Postpage");
            }
        });

    }

    /**
     * 打开相册
     */
    public void openGallery() {

        // 选择配置
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        // The picker's limit is the full maximum, not the remaining slots, because the current
        // selection is handed in through setSelected.
        builder.setMutiSelectMaxSize(maxPhotoCount);
        builder.setEnableRotate(true);// 是否可以旋转
        builder.setRotateReplaceSource(true);// 配置选择图片时是否替换原始图片
        builder.setEnableCamera(true);// 是否在选择界面显示相机按钮
        builder.setSelected(chosenPhotos);
        builder.setSelectOriginPic(selectOrigin);
        // Originals are disabled in the picker, so selectOrigin normally comes back false, and
        // uploadImage then compresses each file.
        builder.setEnableOrigin(false);//禁用选择原图功能

        FunctionConfig functionConfig = builder.build();
        GalleryFinal.init(new CoreConfig.Builder(context, new GalleryImageLoader(context),
                ExecutorProvider.get()).setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(null).setNoAnimcation(true).build());
        // Re-initializing GalleryFinal on every open lets the config carry the current
        // chosenPhotos and maxPhotoCount.
        GalleryFinal.openGalleryMuti(1001, functionConfig, mBaseCallbackHandler);
    }

    /**
     * Updated from each successful pick and copied by uploadPhotos when it starts uploads. It
     * decides whether uploadImage sends the file as it is or compressed.
     */
    private boolean selectOrigin;
    /**
     * listener of gallery finnl selector
     */
    private GalleryFinal.OnHanlderResultCallback mBaseCallbackHandler = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.show(context, errorMsg);
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList,
                                     boolean selectOrigin) {
            if (resultList != null) {
                // 移除本地图片，只保留网络图片
                for (int i = chosenPhotos.size() - 1; i >= 0; i--) {
                    PhotoInfo photoInfo = chosenPhotos.get(i);
                    if (photoInfo != null) {
                        String path = photoInfo.getPhotoPath();
                        if (path == null || !path.startsWith("http")) {
                            chosenPhotos.remove(photoInfo);
                        }
                    }
                }
                SectionSendPostImageLayout.this.selectOrigin = selectOrigin;

                // 将所有的图片信息全部添加到已选列表中
                chosenPhotos.addAll(resultList);
                refreshViews();
            }
            // The activity revalidates even when resultList is null, so its state is refreshed
            // after any successful callback.
            if (activity != null) {
                activity.validateContent(false);
            }
        }

    };

    private void rebuildPhotoUrls() {
        photoUrls = new ArrayList<>();
        if (chosenPhotos == null) {
            return;
        }
        for (int i = 0; i < chosenPhotos.size(); i++) {
            if (chosenPhotos.get(i).getPhotoPath().startsWith("http")) {
                photoUrls.add(chosenPhotos.get(i).getPhotoPath());
            } else {
                photoUrls.add("file://" + chosenPhotos.get(i).getPhotoPath());
            }
        }

    }

    private void refreshViews() {
        rebuildPhotoUrls();
        int photoCount = chosenPhotos != null ? chosenPhotos.size() : 0;
        if (!showAddAtStart) {
            // Without showAddAtStart, the whole grid is hidden when there are no photos, and the
            // add button appears only once something is chosen.
            setVisibility(photoCount == 0 ? GONE : VISIBLE);
        }
        removeAllViews();
        // The add button is added first and the photos are inserted at positions 0, 1, …, which
        // pushes it to the end. onLayout relies on it being the last child.
        addView(addButton);
        if (photoCount == 0) {
            // With no photos the method returns before notifying the listener. The delete callback
            // notifies it separately, so removing the last photo is still reported.
            return;
        }
        int position = 0;//添加子view的顺序
        for (int i = 0; i < photoCount; i++) {
            PhotoInfo photoInfo = chosenPhotos.get(i);
            addView(createPhotoItem(photoInfo, i), position++);
        }
        // Once the limit is reached, for example 9 of 9, the add button is hidden. onLayout
        // repeats this check when it places the children.
        if (chosenPhotos.size() >= maxPhotoCount) {
            addButton.setVisibility(GONE);
        } else {
            addButton.setVisibility(VISIBLE);
        }
        if (picsChangeListener != null) {
            picsChangeListener.onChange();
        }

    }

    /**
     * 创建某张图片的单独view
     */
    private SectionAddImageView createPhotoItem(PhotoInfo info, final int index) {

        if (info == null) {
            return null;
        }
        // 创建一个图片显示的view，并设置其删除方式
        SectionAddImageView photoView = buildPhotoView(info, photo -> {
            // Removal is by object, not by index, so it removes the exact PhotoInfo this view was
            // built from. refreshViews then rebuilds the grid with new indices.
            if (chosenPhotos != null) {
                chosenPhotos.remove(photo);
            }
            if (picsChangeListener != null) {
                picsChangeListener.onChange();
            }
            refreshViews();
            if (context instanceof SectionSendPostActivity) {
                EventTracker.onEvent(context, "Delete_picture", "Postpage");
            }

        });

        photoView.setOnClickListener(view -> {
            // The index is captured when the view is built, and refreshViews rebuilds all views
            // after every change, so the index matches the photoUrls list read at click time.
            PostNavigator.openPhotoViewer(context, photoUrls, index);
        });

        return photoView;
    }

    public int getImgCount() {
        return chosenPhotos == null ? 0 : chosenPhotos.size();
    }

    /**
     * 回显到编辑状态
     */
    public void setPhotoList(String... photos) {
        // An empty array returns without refreshing the grid. A null array skips the loop but
        // still calls refreshViews.
        if (photos != null && photos.length < 1) {
            return;
        }
        if (photos != null) {
            // Paths are appended to the existing selection, not swapped in, and empty strings are
            // skipped.
            for (String photoPath : photos) {
                if (!TextUtils.isEmpty(photoPath)) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(photoPath);
                    chosenPhotos.add(photoInfo);
                }
            }
        }
        refreshViews();
    }

    /**
     * 回显到编辑状态，只添加本地存在的图片
     */
    public void setPhotoList(List<PhotoInfo> photos) {
        if (CollectionUtils.isEmpty(photos)) {
            return;
        }
        for (PhotoInfo photoInfo : photos) {
            if (photoInfo == null) {
                continue;
            }
            // Only paths that exist as local files are kept. A remote http path never exists as a
            // File, so it is dropped here, while the String overload keeps it.
            File f = new File(photoInfo.getPhotoPath());
            if (f.exists()) {
                chosenPhotos.add(photoInfo);
            }
        }
        refreshViews();
    }

    private SectionAddImageView buildPhotoView(PhotoInfo photo,
                                               PhotoDeleteListener listener) {
        SectionAddImageView itemContainer = new SectionAddImageView(context);
        if (listener != null) {
            itemContainer.setOnPhotoDeleteListner(listener);
        }
        itemContainer.setSize(itemWidth, itemHeight, horizontalPadding);
        itemContainer.setImageInfo(photo);
        return itemContainer;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        if (count == 0) {
            return;
        }

        // Children are placed row by row from the left padding. Photos wrap after every fourth
        // item, at indices 3, 7, and so on, and each gap is gridSpacing.
        int left = horizontalPadding;
        int top = 0;
        if (count == 1) {
            //没有选择任何图片，把添加按钮放到最前面
            placeAddButton(left, top);
            return;
        }

        // Only the first count - 1 children are photos; the last one is the add button, which is
        // placed afterwards at the next free slot. With 4 photos, index 3 wraps, so the button
        // starts the second row.
        for (int i = 0; i < count - 1; i++) {
            View v = getChildAt(i);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            v.layout(left, top, left + width, top + height);
            if (i % 4 != 3) {
                left += width + gridSpacing;
            } else {
                left = horizontalPadding;
                top += height + gridSpacing;
            }
        }

        // The photo count here is count - 1. At the maximum the button is hidden instead of being
        // given a slot.
        if (count - 1 < maxPhotoCount) {
            placeAddButton(left, top);
        } else {
            addButton.setVisibility(GONE);
        }
    }

    private void placeAddButton(int left, int top) {
        if (addButton == null) {
            return;
        }
        addButton.setVisibility(VISIBLE);
        layoutView(addButton, left, top);
    }

    private void layoutView(View v, int l, int t) {
        if (v == null) {
            return;
        }
        v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();

        // The height is computed only when the parent gives none or gives an AT_MOST bound. Any
        // other spec uses the parent's size as it is.
        if (height == 0
                || modeHeight == MeasureSpec.AT_MOST) {
            int add = 1;
            // Rows are (children - 1) / 4 + 1, counting the add button. For example, 4 photos plus
            // the button gives 5 children, which is 2 rows and an height of itemHeight * 2 +
            // gridSpacing. 9 photos plus the hidden button gives 3 rows.
            int line = (childCount - add) / 4 + 1;
            height = itemHeight * line + (line > 1 ? gridSpacing * (line - 1) : 0);
        }

        setMeasuredDimension(width, height);
    }

    public void setActivity(SectionSendPostActivity activity) {
        this.activity = activity;
    }

    public List<PhotoInfo> getChosePhotoList() {
        return chosenPhotos;
    }

    /**
     * Blocking work: the compression and the request setup run on the caller's thread, which
     * uploadPhotos makes a new background thread for each local photo.
     */
    private void uploadImage(String path, JsonArrayCallback callback, boolean isOrigin) {
        String filePath;
        if (isOrigin) {
            filePath = path;
        } else {
            // Unless originals were chosen, a compressed copy is uploaded instead of the source
            // file.
            filePath = new ImageCompressor.Builder(path).build().compress().getPath();
        }

        UploadRequestBuilder uploadRequestBuilder = HttpClient.newUploadRequest();
        uploadRequestBuilder.addCommonParams();
        uploadRequestBuilder.url(ApiUrls.UPLOAD_PICTURE);
        uploadRequestBuilder.addFile("data", "picture", new File(filePath));
        RequestCall httpCall = uploadRequestBuilder.build();
        // All three timeouts are 5 * 60 * 1000 = 300000 ms, which is five minutes, to allow for
        // large image uploads.
        httpCall.readTimeOut(5 * 60 * 1000);
        httpCall.writeTimeOut(5 * 60 * 1000);
        httpCall.connTimeOut(5 * 60 * 1000);
        httpCall.execute(callback);

    }

    public void uploadPhotos(PhotoUploadCallback callback) {
        if (callback == null) {
            return;
        }
        // The callback gets onSuccess(null) right away when there are no photos. The loop below
        // then does nothing, because the arrays are empty.
        final int allCount = getImgCount();
        if (allCount < 1) {
            callback.onSuccess(null);
        }

        // links is index-aligned with chosenPhotos. The one-element arrays give the lambdas a
        // shared counter and a shared failure flag that they can change.
        final ImageLink[] links = new ImageLink[allCount];
        final int[] count = new int[]{0};
        final boolean[] failed = new boolean[]{false};
        for (int i = 0; i < allCount; i++) {
            final int position = i;
            final String url = chosenPhotos.get(i).getPhotoPath();
            // Remote images need no upload and count as done at once. With 3 photos where only the
            // first is http, the counter reaches 1 immediately, and the third completion of the
            // two uploads triggers onSuccess.
            if (url != null && url.startsWith("http")) {
                ImageLink imageLink = new ImageLink();
                imageLink.setRealUrl(url);
                imageLink.setLinkUrl(url);
                links[i] = imageLink;
                count[0]++;
                if (count[0] == allCount) {
                    callback.onSuccess(links);
                }
            } else {
                JsonArrayCallback callback1 = new JsonArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        List<ImageLink> imageLinks = ImageLink.parseList(response);
                        // Each upload stores the first parsed link at its own index, so the result
                        // keeps the grid's order whatever order the uploads finish in.
                        links[position] = imageLinks.get(0);
                        count[0]++;
                        if (count[0] == allCount) {
                            callback.onSuccess(links);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The failure flag makes the caller's onError fire at most once, even when
                        // several uploads fail.
                        if (callback != null && !failed[0]) {
                            failed[0] = true;
                            callback.onError();
                        }
                    }
                };
                // The origin flag is copied before the thread starts, so each upload uses the
                // value from the time uploadPhotos was called.
                boolean origin = selectOrigin;
                new Thread(() ->
                        uploadImage(url, callback1, origin)).start();


            }

        }

    }

    /**
     * There is only one listener slot. The picsNumAttrChanged binding adapter sets it too, so the
     * listener set last replaces the earlier one.
     */
    public void setOnPicsChangeListner(OnPicsChangeListener listner) {
        picsChangeListener = listner;
    }

    public boolean isSelectOrigin() {
        return selectOrigin;
    }

    /**
     * The setter for picsNum is a no-op. The count comes only from chosenPhotos, so binding values
     * flow from the layout out, never into it.
     */
    @BindingAdapter("picsNum")
    public static void setPicsNum(
            SectionSendPostImageLayout layout, int value) {

    }

    @InverseBindingAdapter(attribute = "picsNum", event = "picsNumAttrChanged")
    public static int getPicsNum(
            SectionSendPostImageLayout layout) {
        return layout.getImgCount();
    }

    @BindingAdapter(value = "picsNumAttrChanged")
    public static void setPicsNumChangedListener(
            SectionSendPostImageLayout layout,
            final InverseBindingListener attrChange) {
        // Every onChange from refreshViews or from a delete becomes an inverse-binding event, and
        // the binding then reads getImgCount through getPicsNum.
        layout.setOnPicsChangeListner(() -> attrChange.onChange());
    }

    public interface OnPicsChangeListener {
        void onChange();
    }

    public interface PhotoUploadCallback {
        void onSuccess(ImageLink[] imageLinks);

        void onError();
    }

}

/*
 * Builds the body of a post as a vertical stack of child views and lays them out itself.
 * setContent clears the children and picks one of two paths: a rich path that adds a highlighted
 * HTML text view plus an optional topic text, or a plain path that splits the text at image
 * placeholders. The plain path interleaves text views with Fresco image views and appends any
 * unused images at the end. onMeasure and onLayout stack the children top to bottom with margin
 * between them, and each image view resizes itself and requests a new layout once its picture
 * loads. Link taps in the text go through one shared listener that opens a web page or a topic.
 */
package com.bradaria.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.textstyle.highlight.TextHighlighter;
import com.bradaria.core.rich.RichHtml;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;
import com.bradaria.core.ui.customView.weiboview.LinkInfo;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionPostDetailHeaderContentView extends ViewGroup {

  private PostDetailEntity postDetail;
  private Context context;
  private Activity activity;
  private String content;
  /**
   * Images of the current plain post. setNormalContent replaces this with the entity's list, and
   * layoutContent checks it for null before use.
   */
  private List<ImageLink> pictures = new ArrayList<>();
  private String[] contentParts;
  private int[] screenSize;

  // 帖子正文可用宽度
  private int contentWidth;
  // 正文间隔
  private int margin;
  // 图片最大高度
  private int maxImageHeight;

  private GalleryListener imageClickListener;
  /**
   * URLs handed to the image click listener together with the tapped index. The list is rebuilt in
   * layoutContent, so a click after a newer post is set sees the newer list.
   */
  private ArrayList<String> imageUrls = new ArrayList<>();

  public SectionPostDetailHeaderContentView(Context context) {
    this(context, null);
  }

  public SectionPostDetailHeaderContentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SectionPostDetailHeaderContentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // The cast throws ClassCastException unless the view is created with an Activity context.
    this.activity = (Activity) context;
    initDimensions();
  }

  private void initDimensions() {
    screenSize = DensityUtils.getScreenSize(context);
    margin = (int) DensityUtils.dp2px(context, 15f);
    maxImageHeight = (int) DensityUtils.dp2px(context, 200f);
    // Example: on a 1080 px wide screen at density 3, margin is 45 px, contentWidth is 990 px and
    // maxImageHeight is 600 px.
    contentWidth = screenSize[0] - margin * 2;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are measured against this view's own specs, and each child's width comes from its
    // LayoutParams: contentWidth, or the size set after an image loads.
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    final int childCount = getChildCount();
    int height = 0;
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child == null) {
        break;
      }
      // Each child adds its height plus one margin, so the total carries a trailing margin.
      // Children of 100 and 50 px with a 45 px margin give 100+45+50+45 = 240.
      height += child.getMeasuredHeight() + margin;
    }
    // Width is taken straight from the spec whatever its mode; height is the computed sum.
    setMeasuredDimension(width, height);

  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {

    int childCount = getChildCount();

    // Each child starts at x = margin, so content is inset on the left. Its right edge is margin
    // plus the child's measured width.
    int paddingLeft = margin;
    int lastCometOffsetY = 0;
    int lastCometOffsetX = paddingLeft;

    for (int i = 0; i < childCount; i++) {
      View childView = getChildAt(i);
      if (childView == null) {
        break;
      }
      int width = childView.getMeasuredWidth();
      int height = childView.getMeasuredHeight();

      int offsetYRight = lastCometOffsetY;
      int offsetXLeft = lastCometOffsetX;
      int offsetXRight = offsetXLeft + width;

      offsetYRight += height;

      // 子 View 自上而下依次排列，彼此间隔 margin
      childView.layout(offsetXLeft, lastCometOffsetY, offsetXRight, offsetYRight);
      // The next child starts one margin below this one; with the numbers above, the second
      // child's top is 145.
      lastCometOffsetY = offsetYRight + margin;
      lastCometOffsetX = paddingLeft;
    }

  }

  public void setContent(final PostDetailEntity postDetail) {
    this.postDetail = postDetail;
    // On the UI thread, runOnUiThread runs this at once, so the old children are gone before new
    // ones are added below. From another thread the clear is posted and runs later.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        removeAllViews();
      }
    });
    // A null post clears the view and stops; the field has already been overwritten with null.
    if (postDetail == null) {
      return;
    }
    // Style type 2 selects the rich HTML path; every other value uses the placeholder-splitting
    // path.
    if (postDetail.getPostStyleType() == 2) {
      setRichContent(postDetail);
    } else {
      setNormalContent(postDetail);
    }
  }

  private void setRichContent(final PostDetailEntity entity) {
    // 文本内容
    if (!TextUtils.isEmpty(entity.getRichText())) {
      final TextView textView = getRichTextView();
      // RichHtml renders the HTML into the view. Its callback receives a string, which is matched
      // against the images' real URLs to pick the start index, and then the photo viewer opens
      // over the post's links.
      textView.setText(RichHtml.fromHtml(textView, entity.getRichText(), new RichHtml.TextCallback() {
        @Override
        public void onTextReady(final String content) {
          final List<ImageLink> pictures = new ArrayList<>();
          // With no links the callback returns early, so the viewer is not opened.
          if (CollectionUtils.isEmpty(entity.getPostLinkList())) {
            return;
          }
          pictures.addAll(entity.getPostLinkList());
          // For type-2 posts the first link is removed before the URL list is built, so the index
          // from indexOfAtUser counts from the second link.
          if (entity.getPostStyleType() == 2) {
            if (!CollectionUtils.isEmpty(pictures)) {
              pictures.remove(0);
            }
          }
          ArrayList<String> urls = new ArrayList<>();
          for (ImageLink link : pictures) {
            urls.add(link.getLinkUrl());
          }
          // The viewer gets link URLs, while the start index is found by comparing real URLs with
          // the callback's string.
          PostNavigator.openPhotoViewer(context, urls, indexOfAtUser(pictures, content));
        }
      }));
      addView(textView);
    }
    if (!TextUtils.isEmpty(entity.getTopicText())) {
      // The topic text becomes a second child below the rich text, built with the entity's user
      // info list.
      addWeiboText(entity.getTopicText(), entity.getUserInfoList());
    }

  }

  /**
   * Returns the position of the first picture whose real URL equals url. It returns 0 when the
   * list or url is empty or nothing matches, so a miss still opens the first image. Null entries
   * are skipped but keep their slot: for [A, null, B] and B's real URL the result is 2.
   */
  private int indexOfAtUser(List<ImageLink> pictures, String url){
    int firstImageIndex = 0;
    if (CollectionUtils.isEmpty(pictures) || TextUtils.isEmpty(url)) {
      return firstImageIndex;
    }
    int listSize = CollectionUtils.size(pictures);
    ImageLink imageLink;
    for (int i = 0; i < listSize; i++) {
      imageLink = pictures.get(i);
      if (imageLink == null) {
        continue;
      }
      if (TextUtils.equals(imageLink.getRealUrl(), url)){
        return i;
      }
    }
    return firstImageIndex;
  }


  private void setNormalContent(final PostDetailEntity entity) {
    // Rich text wins over plain content when non-empty. If both are empty, content becomes "" and
    // only the leftover-image loop in layoutContent adds views.
    content = !TextUtils.isEmpty(entity.getRichText()) ? entity.getRichText() : entity.getContent();

    content = TextUtils.isEmpty(content) ? "" : content;
    pictures = entity.getPostLinkList();

    layoutContent();
  }

  public void setImageHandleClick(GalleryListener imageHandleClick) {
    this.imageClickListener = imageHandleClick;
  }

  private TextView getRichTextView() {
    TextView tvRich = new AppCompatTextView(context);
    tvRich.setIncludeFontPadding(false);
    // Sized to contentWidth like the other children, so onLayout's margin inset keeps it inside
    // the screen width.
    tvRich.setLayoutParams(new LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT));
    tvRich.setTextColor(Color.parseColor("#323232"));
    tvRich.setTextSize(15);
    tvRich.setLineSpacing(DensityUtils.dp2px(context, 3f), 1f);
    TextHighlighter textHighlighter = new TextHighlighter(tvRich);
    textHighlighter.setBackgroundColor(Color.parseColor("#CFE2F6"));
    textHighlighter.setRadius(20f);
    textHighlighter.setHighlightColor(Color.parseColor("#0D7AFF"));
    textHighlighter.apply();
    return tvRich;
  }

  // ---------- 文字+图片布局 ---------- //
  private void layoutContent() {

    imageUrls = new ArrayList<>();
    if (pictures != null && pictures.size() > 0) {
      // Rebuilt for each post. The whole list goes to the click listener along with the clicked
      // index.
      if (imageUrls == null || imageUrls.size() < 1) {
        for (int i = 0; i < pictures.size(); i++) {
          imageUrls.add(pictures.get(i).getLinkUrl());
        }
      }
    }

    // 按图片占位符拆分正文，文字段与图片交替排列
    contentParts = null;
    if (content != null && content.length() > 0) {
      // The placeholder's brackets are escaped because split takes a regex. String.split drops
      // trailing empty parts, so text ending in a placeholder yields no empty final part, while a
      // leading placeholder gives an empty first part that is skipped below.
      contentParts = content.split("\\[L图片Y\\]");
    }

    int imageCount = 0;
    int partLength = contentParts != null ? contentParts.length : 0;

    // Each part is followed by the next unused picture, so text and images alternate. For
    // "a<placeholder>b" with three pictures the order is a, image 0, b, image 1, and the loop
    // below adds image 2.
    for (int i = 0; i < partLength; i++) {
      String part = contentParts[i];

      if (!TextUtils.isEmpty(part)) {
        // postDetail here is the field assigned in setContent before this method runs.
        addWeiboText(part, postDetail.getUserInfoList());
      }

      if (pictures != null && imageCount < pictures.size()) {
        ImageLink image = pictures.get(imageCount);

        if (image != null) {
          // The click index passed is the part index i. It equals imageCount only until a null
          // picture is met, since a null entry is not counted and is retried on each later part.
          addImageView(image, i);
          imageCount++;
        }
      }
    }

    // 有些图片没有显示
    if (pictures != null && imageCount < pictures.size()) {
      // Images beyond the number of parts are appended in order, each with its own picture index
      // as click index. addImageView ignores null entries.
      for (int i = imageCount; i < pictures.size(); i++) {
        addImageView(pictures.get(i), i);
      }
    }

  }

  private void addWeiboText(String contentTag, List<AtUserEntity> list) {
    if (contentTag == null) {
      return;
    }

    WeiboTextView tv = new WeiboTextView(context);
    tv.setIncludeFontPadding(false);
    tv.setLayoutParams(new LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT));
    tv.setTextColor(Color.parseColor("#323232"));
    tv.setTextSize(15);
    tv.setLineSpacing(DensityUtils.dp2px(context, 3f), 1f);
    tv.setMaxWeiboLength(Integer.MAX_VALUE);
    tv.setAutolinkType(Linkify.ALL);
    // All text views share urlClickListener, which acts only on link and user types.
    tv.setOnUrlClickListner(urlClickListener);
    tv.setWeiboText(contentTag, list);

    // Added directly, while images are added through runOnUiThread. On the UI thread both run at
    // once, so the children keep content order.
    addView(tv);

    TextHighlighter textHighlighter = new TextHighlighter(tv);
    textHighlighter.setBackgroundColor(Color.parseColor("#CFE2F6"));
    textHighlighter.setRadius(20f);
    textHighlighter.setHighlightColor(Color.parseColor("#0D7AFF"));
    textHighlighter.apply();

  }

  private void addImageView(final ImageLink imageLink, final int index) {
    if (imageLink == null)
      return;

    final SimpleDraweeView imageView = new SimpleDraweeView(context);

    // Width starts at contentWidth with wrapped height; resizeImageView replaces both once the
    // image size is known.
    LayoutParams params = new LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT);
    imageView.setLayoutParams(params);
    BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
      @Override
      public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        if (imageInfo == null) {
          return;
        }
        // Only the final image triggers a resize. Intermediate images and load failures, which are
        // just logged, leave the initial size.
        resizeImageView(imageView, imageInfo.getWidth(), imageInfo.getHeight());
      }

      @Override
      public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

      }

      @Override
      public void onFailure(String id, Throwable throwable) {
        FLog.e(getClass(), throwable, "Error loading %s", id);
      }
    };

    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(DensityUtils.getImageUrl(imageLink.getLinkUrl())));
    // Asks Fresco to decode at roughly contentWidth by maxImageHeight to limit memory. The view's
    // own size is set separately in resizeImageView.
    builder.setResizeOptions(new ResizeOptions(contentWidth, maxImageHeight));
    ImageRequest request = builder.build();
    DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(listener).setImageRequest(request).build();
    imageView.setController(controller);

    GenericDraweeHierarchy mView = new GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_drawable_placeholder_650_321, null))
            .build();
    imageView.setHierarchy(mView);

    imageView.setController(controller);
    imageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        if (imageClickListener != null) {
          imageClickListener.onImageClick(imageUrls, index);
        }
        // The view event is tracked on every tap, even when no listener is set.
        EventTracker.trackEvent(context, "view_picture", UserUtils.getUserId(context));
      }
    });
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        addView(imageView);
      }
    });

  }

  private void resizeImageView(SimpleDraweeView imageView, int width, int height) {
    if (imageView == null)
      return;
    LayoutParams params = imageView.getLayoutParams();

    // Images wider than 355 px fill contentWidth, narrower ones take half of it, and height keeps
    // the aspect ratio with integer division. For example, 800x600 at contentWidth 990 gives
    // 990x742, and 300x400 gives 495x660.
    int calWidth = width > 355 ? contentWidth : contentWidth / 2;
    int calHeight = height * calWidth / width;

    params.width = calWidth;
    params.height = calHeight;
    imageView.setLayoutParams(params);
    // The parent is asked to lay out again so that it re-measures this view with the new image
    // height.
    if (getParent() != null) {
      getParent().requestLayout();
    }
  }

  /**
   * One listener shared by every WeiboTextView created here; link types other than 1 and 3 are
   * ignored.
   */
  private OnUrlClickListener urlClickListener = new OnUrlClickListener() {
    @Override
    public void onUrlClick(LinkInfo linkInfo) {
      if (linkInfo == null) {
        return;
      }
      // 1：链接，3：@用户
      switch (linkInfo.type) {
        case 1:
          handleUrlClick(linkInfo);
          break;
        case 3:
          handleAtClick(linkInfo);
          break;
        default:
          break;
      }
    }
  };

  private void handleUrlClick(LinkInfo linkInfo) {
    if (linkInfo == null) {
      return;
    }
    if (linkInfo.url == null || linkInfo.url.length() < 1) {
      return;
    }
    // The type is checked again, so a direct call with any other type opens nothing.
    if (linkInfo.type == 1) {
      Navigator.openWebPage(linkInfo.url, true, "", true);
    }
  }

  private void handleAtClick(LinkInfo linkInfo) {
    if (linkInfo == null) {
      return;
    }
    if (TextUtils.isEmpty(linkInfo.text)) {
      return;
    }
    String temp = linkInfo.text;
    // Drops the first and last character of the tapped text and opens the topic named by the rest,
    // so a five-character text yields its middle three. The text must have at least two
    // characters, or substring throws.
    PostNavigator.openTopic(temp.substring(1, temp.length() - 1), "");
  }

  /**
   * Data-binding adapter for the "post" attribute. A null post is ignored here, so the previous
   * children stay, whereas setContent(null) would clear them.
   */
  @BindingAdapter("post")
  public static void bindPost(SectionPostDetailHeaderContentView sectionPostDetailHeaderContentView,
      PostDetailEntity postDetail) {
    if (postDetail == null) {
      return;
    }
    sectionPostDetailHeaderContentView.setContent(postDetail);

  }

}

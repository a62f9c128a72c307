/*
 * Feeds a ListView-style list with one row per PostDetailEntity: getView recycles row views
 * through a tag-held ViewHolder, fills the avatar, VIP badges, nickname, section and HTML title
 * and content, and routes clicks to a PostActionListener. The post list and the listener are both
 * injected through setters; rows read the list directly, so callers replace it with setPosts and
 * then call notifyDataSetChanged. Every click handler checks for a null listener, so clicks are
 * simply ignored until one is set.
 */
package com.bradaria.bbs.search;

import android.app.Activity;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActionListener;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class SearchPostAdapter extends BaseAdapter {

  /**
   * Held by reference; null is treated as an empty list by getCount and getItem.
   */
  private List<PostDetailEntity> posts;
  private LayoutInflater inflater;
  private PostActionListener listener;
  /**
   * Avatar decode size in pixels, 35dp converted once; for example 105 on a density-3 screen.
   */
  private int iconSize;

  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  private static SimpleDateFormat dateDayFormat = new SimpleDateFormat("yyyy-MM-dd");

  public SearchPostAdapter(Activity activity) {
    inflater = LayoutInflater.from(activity);
    // The float result is truncated by the cast, so fractional pixels are dropped.
    iconSize = (int) DensityUtils.dpToPx(activity, 35);
  }

  @Override
  public int getCount() {
    // A null list yields zero rows, which also keeps getView from being called on it.
    if (posts == null) {
      return 0;
    }
    return posts.size();
  }

  @Override public Object getItem(int position) {
    if (posts == null) {
      return null;
    }
    return posts.get(position);
  }

  @Override public long getItemId(int position) {
    // Row ids are positions, so they are not stable across list changes.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated only when nothing is recycled; the holder rides on the view's tag so
    // recycled rows skip the id lookups.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_post_search, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The divider is hidden only on the first row, so separators appear between rows but not above
    // the list.
    if (position == 0) {
      holder.margin.setVisibility(View.GONE);
    } else {
      holder.margin.setVisibility(View.VISIBLE);
    }
    // Safe only because getCount returned a size above zero, meaning posts is non-null here.
    final PostDetailEntity post = posts.get(position);

    //设置item点击事件(帖子详情页面)
    convertView.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        if (listener != null) {
          listener.openPostDetail(post.getPostMasterId());
        }
      }
    });

    // A user id of 0 means no avatar; clearing the controller stops a recycled row from showing
    // the previous user's picture.
    if (post.getUserId() != 0) {

      ImageRequestBuilder requestBuilder =
          ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarUrl(post.getUserId())));
      // Resizing to iconSize makes the pipeline decode a small bitmap instead of the full-size
      // avatar.
      requestBuilder.setResizeOptions(new ResizeOptions(iconSize, iconSize));
      requestBuilder.setProgressiveRenderingEnabled(true);
      ImageRequest request = requestBuilder.build();
      PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
      controllerBuilder.setImageRequest(request);
      AbstractDraweeController controller = controllerBuilder.build();
      holder.ivAvatar.setController(controller);
    } else {
      holder.ivAvatar.setController(null);
    }

    // The two checks combine: VIP alone shows ivVip; super VIP always hides ivVip and shows
    // ivTeacher, even when isVip is also true.
    boolean isVip = post.isVip();
    boolean isSuperVip = post.isSuperVip();
    if (isVip) {
      holder.ivVip.setVisibility(View.VISIBLE);
    } else {
      holder.ivVip.setVisibility(View.GONE);
    }
    if (isSuperVip) {
      holder.ivVip.setVisibility(View.GONE);
      holder.ivTeacher.setVisibility(View.VISIBLE);
    } else {
      holder.ivTeacher.setVisibility(View.GONE);
    }

    //显示用户昵称
    if (post.getUserNickname() != null) {
      holder.tvName.setText(post.getUserNickname());
    } else {
      holder.tvName.setText("");
    }
    //头像点击事件
    holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null && post != null) {
          listener.openUserProfile(post.getUserId());
        }
      }
    });
    //名字点击事件
    holder.tvName.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null && post != null) {
          listener.openUserProfile(post.getUserId());
        }
      }
    });
    //显示所属板块名称
    String sectionName = post.getAlbumParentName();
    holder.tvSection.setText(sectionName);
    //板块点击事件
    holder.tvSection.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        if (listener != null) {
          listener.openSection(post.getAlbumParentId(), post.getAlbumChildId());
        }
      }
    });

    //设置item点击事件(帖子详情页面)
    convertView.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        if (listener != null) {
          listener.openPostDetail(post.getPostMasterId());
        }
      }
    });

    //显示帖子内容
    if (!TextUtils.isEmpty(post.getContent())) {
      holder.tvContent.setVisibility(View.VISIBLE);
      holder.tvContent.setText(
          TextHighlighter.highlight(holder.tvContent, Html.fromHtml(post.getContent())));
      //帖子内容点击事件
      holder.tvContent.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View v) {
          if (listener != null) {
            listener.openPostDetail(post.getPostMasterId());
          }
        }
      });
    } else {
      // Only visibility is reset here; a click listener from an earlier binding stays attached but
      // the view is hidden.
      holder.tvContent.setVisibility(View.GONE);
    }

    holder.tvTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.openPostDetail(post.getPostMasterId());
        }
      }
    });
    holder.tvTitle.setText(Html.fromHtml(post.getPostSubject()));

    return convertView;
  }

  @Override public void notifyDataSetChanged() {
    System.currentTimeMillis();
    super.notifyDataSetChanged();
  }

  /**
   * Stores the list without notifying; the caller must trigger notifyDataSetChanged.
   */
  public void setPosts(List<PostDetailEntity> posts) {
    this.posts = posts;
  }

  /**
   * May be null; click handlers check it before each call.
   */
  public void setListener(PostActionListener listener) {
    this.listener = listener;
  }

  /**
   * Fields are package-visible so the ButterKnife binding class can assign them.
   */
  static class ViewHolder {
    View margin;
    SimpleDraweeView ivAvatar;
    ImageView ivVip;
    ImageView ivTeacher;
    TextView tvName;
    TextView tvSection;
    TextView tvTitle;
    TextView tvContent;

    ViewHolder(View view) {
      // ButterKnife finds the class named after this holder with the _ViewBinding suffix and
      // throws if a required view is missing.
      butterknife.ButterKnife.bind(this, view);
    }
  }
}

/*
 * Feeds an adapter view with posts by expanding each post into four consecutive rows: user header,
 * title and content, images, and like and comment bar. Row position p maps to post p / 4 and row
 * type p % 4, and getView hands each type to its own builder. Each builder reuses a convertView
 * only when its tags mark the same type, binds the post's data, and reattaches click listeners
 * that forward to the PostActions listener and log tracking events. Like toggling updates the
 * entity and the status row in place, while relative times are measured from the moment of the
 * last notifyDataSetChanged.
 */
package com.bradaria.bbs.rob;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostTagSpans;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoboSofaAdapter extends BaseAdapter {

    /**
     * Post times are parsed as full date-time strings; times a day or more old are shown with the
     * date-only format.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Row types within one post's block of rows, in the order they appear; VIEW_TYPE_COUNT (4) is
     * both the number of rows per post and the stride used for position arithmetic.
     */
    private static int USER_TYPE = 0;
    private static int CONTENT_TYPE = USER_TYPE + 1;
    private static int IMAGE_TYPE = CONTENT_TYPE + 1;
    private static int STATUS_TYPE = IMAGE_TYPE + 1;
    private static int VIEW_TYPE_COUNT = STATUS_TYPE + 1;

    /**
     * The adapter's own list; setPosts replaces its contents rather than the reference.
     */
    private List<PostDetailEntity> posts = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Wall-clock millis of the latest notifyDataSetChanged, used by formatTime as the current
     * time.
     */
    private long lastNotifyTime;
    /**
     * Package-private so UnfoldListener can reach the listener and activity; with a null listener
     * the navigation clicks do nothing beyond their tracking events.
     */
    PostActions listener;
    Activity activity;
    /**
     * Avatar edge in pixels (35dp), used as the Fresco resize target for both width and height.
     */
    private int avatarSize;
    /**
     * Set by enableSection; makes the section label appear on any post with a section name, not
     * only global posts.
     */
    private boolean sectionEnabled = false;

    //帖子列表页ADapter，拆分为4种item,
    // 用户信息（头像昵称之类），内容（标题内容等）,帖子配图，点赞评论等信息

    public RoboSofaAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        avatarSize = (int) DensityUtils.dpToPx(activity, 35.0F);
    }

    @Override
    public int getCount() {
        if (posts == null) {
            return 0;
        }
        // Each post contributes four rows, e.g. 3 posts give 12 rows.
        return posts.size() * VIEW_TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Four rows return the same post: positions 4 to 7 all map to post 1.
        return posts.get(position / VIEW_TYPE_COUNT);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 9 gives 9 % 4 = 1, the content row of post 9 / 4 = 2.
        return position % VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == USER_TYPE) {
            return getUserView(getItem(position), convertView, position);
        } else if (type == CONTENT_TYPE) {
            return getContentView(getItem(position), convertView);
        } else if (type == IMAGE_TYPE) {
            return getImageView(getItem(position), convertView);
        } else {
            // Type 3, the last one, goes to the status row.
            return getStatusView(getItem(position), convertView);
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recorded before the base call so rows rebound after this refresh measure their age from
        // this moment.
        lastNotifyTime = System.currentTimeMillis();
        super.notifyDataSetChanged();
    }

    //点赞评论栏
    private View getStatusView(Object o, View convertView) {
        StatusViewHolder viewHolder;
        // A view is reused only if its type tag says status; otherwise a fresh row is inflated and
        // its holder stored in the tags.
        if (convertView == null || !Integer.valueOf(STATUS_TYPE).equals(convertView.getTag(R.id.section_info_post_adapter_item_type))) {
            convertView = inflater.inflate(R.layout.robo_sofo_section_post_detail, null);
            viewHolder = new StatusViewHolder(convertView);
            setViewTag(convertView, STATUS_TYPE, viewHolder);
        } else {
            viewHolder = (StatusViewHolder) convertView.getTag(R.id.section_info_post_adapter_item_holder);
        }
        if (o != null) {
            final PostDetailEntity post = (PostDetailEntity) o;

            // Listeners are reassigned on every bind because recycled views keep those of the post
            // they last showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                    EventTracker.trackEvent(activity, "clickpost", "rodsofa_list", post.getPostMasterId());

                }
            });

            // Final copy so the anonymous listeners can capture the holder.
            final StatusViewHolder holder = viewHolder;
            // The count text, the surrounding layout and the thumb icon all toggle the like; only
            // the layout click also records the praise event.
            viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(holder, post);
                }
            });
            viewHolder.tvlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(holder, post);
                    EventTracker.trackEvent(activity, "postpraise", "rodsofa_list", post.getPostMasterId());

                }
            });

            viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(holder, post);
                }
            });

            viewHolder.ivMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                    EventTracker.trackEvent(activity, "commentpost", "rodsofa_list", post.getPostMasterId());
                }
            });



            // The comment counter always shows this fixed label rather than a number.
            viewHolder.tvMsgCount.setText("抢沙发");
            viewHolder.tvMsgCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                    EventTracker.trackEvent(activity, "commentpost", "rodsofa_list", post.getPostMasterId());
                }
            });

            //点赞
            if (post.getPraiseFlag() == 1) {
                // Flag 1 means the current user already liked the post; any other value shows the
                // unliked icon.
                viewHolder.ivShare.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                StatService.trackCustomEvent(activity, "homepage_release_thumb");
            } else {
                viewHolder.ivShare.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
            }


            // A zero or negative count shows the placeholder label instead of a number; e.g. 0
            // shows the label, 7 shows "7".
            if (post.getPraiseCount() > 0) {
                viewHolder.tvShare.setText(post.getPraiseCount() + "");
            } else {
                viewHolder.tvShare.setText("赞");
            }



        }
        return convertView;

    }

    /**
     * 显示帖子配图信息
     */
    private View getImageView(Object o, View convertView) {
        SectionInfoPostImageLayout imageLayout;
        // Reuses convertView only when it carries the image type tag; otherwise a new
        // SectionInfoPostImageLayout is built in code.
        if (convertView == null || !Integer.valueOf(IMAGE_TYPE).equals(convertView.getTag(R.id.section_info_post_adapter_item_type))) {
            imageLayout = new SectionInfoPostImageLayout(activity);
        } else {
            imageLayout = (SectionInfoPostImageLayout) convertView;
        }
        if (o != null) {
            final PostDetailEntity post = (PostDetailEntity) o;

            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                }
            });
            // Visibility is reset here because the null-post branch below hides the layout.
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setList(post.getPostLinkList());
            imageLayout.setPostId(post.getPostMasterId());
            return imageLayout;
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        return imageLayout;
    }

    public void setPosts(List<PostDetailEntity> posts) {
        // Clearing then copying keeps the adapter's own list, so later changes to the caller's
        // list don't show; posts must not be null, since addAll would then throw after the clear.
        this.posts.clear();
        this.posts.addAll(posts);
        // Goes through the override so lastNotifyTime is refreshed too.
        notifyDataSetChanged();
    }

    /**
     * Type and holder go under two separate ids so a builder can check the type before casting the
     * holder; a null view is ignored.
     */
    private void setViewTag(View view, Integer type, Object holder) {
        if (view == null) {
            return;
        }

        view.setTag(R.id.section_info_post_adapter_item_type, type);
        view.setTag(R.id.section_info_post_adapter_item_holder, holder);
    }

    /**
     * Requires a logged-in user; otherwise the login dialog is shown and nothing changes. The
     * listener's onPostSelected is called before the local state flips.
     */
    public void toggleLike(final StatusViewHolder holder, final PostDetailEntity post) {
        if (activity == null) {
            return;
        }
        if (!UserUtils.isLoggedIn(activity)) {
            com.bradaria.core.utils.DialogUtils.showLoginDialog(activity);
            return;
        }
        if (listener != null) {
            listener.onPostSelected(post);
        }
        // The entity and the holder's views are updated in place, not through
        // notifyDataSetChanged. Example: flag 0 and count 5 become flag 1 and count 6, showing
        // "6"; toggling again gives flag 0 and count 5.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //点赞
                if (post.getPraiseFlag() == 0) {
                    post.setPraiseFlag(1);
                    post.setPraiseCount(post.getPraiseCount() + 1);
                    holder.ivShare.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                    holder.tvShare.setText(post.getPraiseCount() + "");
                }
                //取消点赞
                else {
                    post.setPraiseFlag(0);
                    holder.ivShare.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
                    // Dropping from 1 goes to 0 and shows the placeholder label, matching how
                    // getStatusView renders a zero count.
                    if (post.getPraiseCount() == 1) {
                        post.setPraiseCount(0);
                        holder.tvShare.setText("赞");
                    } else {
                        post.setPraiseCount(post.getPraiseCount() - 1);
                        holder.tvShare.setText(post.getPraiseCount() + "");
                    }
                }
            }
        });
    }

    //计算时间
    private String formatTime(String time, boolean b) {
        // The prefix is used only when b is false; getUserView passes true, so its times carry no
        // prefix.
        String s = "";
        if (!b) {
            s = "最新回复：";
        }
        Date createDate;
        try {
            // An unparseable time gives an empty string rather than an error.
            createDate = dateTimeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long createLong = createDate.getTime();
        // A time later than the last refresh yields an empty string.
        if (lastNotifyTime - createLong < 0) {
            return "";
        }
        // Example: 90,000 ms is at least a minute but under an hour, so it shows 90000 / 60000 = 1
        // minute; integer division truncates every unit.
        if (lastNotifyTime - createLong < 1000 * 60) {
            return s + (lastNotifyTime - createLong) / 1000 + "秒前";
        } else if (lastNotifyTime - createLong < 1000 * 60 * 60) {
            return s + (lastNotifyTime - createLong) / (1000 * 60) + "分钟前";
        } else if (lastNotifyTime - createLong < 1000 * 60 * 60 * 24) {
            return s + (lastNotifyTime - createLong) / (1000 * 60 * 60) + "小时前";
        } else {
            // A day or older switches to the absolute date in yyyy-MM-dd.
            return s + dateFormat.format(createLong);
        }
    }

    //显示内容区（标题内容信息）
    private View getContentView(Object o, View convertView) {
        ContentViewHolder viewHolder;
        // Same tag-checked reuse as the other row builders.
        if (convertView == null || !Integer.valueOf(CONTENT_TYPE).equals(convertView.getTag(R.id.section_info_post_adapter_item_type))) {
            convertView = inflater.inflate(R.layout.item_section_info_post_content, null);
            viewHolder = new ContentViewHolder(convertView);
            setViewTag(convertView, CONTENT_TYPE, viewHolder);
        } else {
            viewHolder = (ContentViewHolder) convertView.getTag(R.id.section_info_post_adapter_item_holder);
        }
        if (o != null) {
            final PostDetailEntity post = (PostDetailEntity) o;

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                }
            });

            // Empty or null content hides the content view; the title is still bound.
            if (!TextUtils.isEmpty(post.getContent())) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                // The favorite flag serves as the unfolded marker: UnfoldListener sets it on an
                // unfold click for content of at most 400 characters, after which binds use
                // setText instead of setWeiboText.
                if (!post.isFavorite()){
                    viewHolder.tvContent.setWeiboText(TextHighlighter.highlight((TextView) viewHolder.tvContent, (CharSequence) post.getContent()));
                } else {
                    viewHolder.tvContent.setText(TextHighlighter.highlight((TextView) viewHolder.tvContent, (CharSequence) post.getContent()));
                }
                viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.openPostDetail(post.getPostMasterId());
                        }
                        EventTracker.trackEvent(activity, "clickpost", "rodsofa_list", post.getPostMasterId());
                    }
                });

                // UnfoldListener either opens the detail page for content over 400 characters or
                // marks the post and re-renders this holder.
                viewHolder.tvContent.setOnUnfoldClickListner(new UnfoldListener(this, viewHolder, post));
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
            }
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                    EventTracker.trackEvent(activity, "clickpost", "rodsofa_list", post.getPostMasterId());
                }
            });
            // The subject text is set before tags are appended, so the essence and global tags
            // follow the highlighted subject.
            viewHolder.tvTitle.setText(TextHighlighter.highlight(viewHolder.tvTitle, (CharSequence) post.getPostSubject()));
            if (post.isPostStar()) {
                PostTagSpans.appendEssenceTag(viewHolder.tvTitle);
            }
            if (post.isPostGlobal()) {
                PostTagSpans.appendGlobalTag(viewHolder.tvTitle);
            }
        } else {
            // A null post hides the whole row.
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    //用户相关信息，如头像、姓名、所属班群等信息
    private View getUserView(Object o, View convertView, int postion) {
        UserViewHolder viewHolder;
        // Tag-checked reuse, as in the other row builders.
        if (convertView == null || !Integer.valueOf(USER_TYPE).equals(convertView.getTag(R.id.section_info_post_adapter_item_type))) {
            convertView = inflater.inflate(R.layout.item_rob_sofa_post_user, null);
            viewHolder = new UserViewHolder(convertView);
            setViewTag(convertView, USER_TYPE, viewHolder);
        } else {
            viewHolder = (UserViewHolder) convertView.getTag(R.id.section_info_post_adapter_item_holder);
        }
        if (o != null) {
            final PostDetailEntity post = (PostDetailEntity) o;

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPostDetail(post.getPostMasterId());
                    }
                }
            });

            // User id 0 clears the controller so a recycled avatar doesn't keep the previous
            // user's image.
            if (post.getUserId() != 0) {
                // The request decodes at avatarSize on both sides and renders progressively.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarUrl(post.getUserId()))).setResizeOptions(new ResizeOptions(avatarSize, avatarSize)).setProgressiveRenderingEnabled(true).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
                viewHolder.ivAvatar.setController(controller);
            } else {
                viewHolder.ivAvatar.setController(null);
            }
            if (post.getCreateTime() != null) {
                // Passing true leaves out the reply prefix, so only the relative time or the date
                // shows.
                viewHolder.tvTime.setText(formatTime(post.getCreateTime(), true));
            }
            // A null nickname becomes an empty string so the recycled name is overwritten.
            if (post.getUserNickname() != null) {
                viewHolder.tvName.setText(post.getUserNickname());
            } else {
                viewHolder.tvName.setText("");
            }

            viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && post != null) {
                        listener.openUserProfile(post.getUserId());
                    }
                    EventTracker.trackEvent(activity, "clickavatar", "rodsofa_list", post.getUserId());
                }
            });
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && post != null) {
                        listener.openUserProfile(post.getUserId());
                    }
                    EventTracker.trackEvent(activity, "clicknickname", "rodsofa_list", post.getUserId());
                }
            });

            // isVip is checked first, so a post flagged both ways shows the VIP icon.
            if (post.isVip()) {
                viewHolder.ivIdentity.setVisibility(View.VISIBLE);
                viewHolder.ivIdentity.setImageResource(R.drawable.sunland_vip);
            } else if (post.isSuperVip()) {
                viewHolder.ivIdentity.setVisibility(View.VISIBLE);
                viewHolder.ivIdentity.setImageResource(R.drawable.teacher);
            } else {
                viewHolder.ivIdentity.setVisibility(View.GONE);
            }

            String sectionName = post.getAlbumParentName();
            // The section label needs a non-null name and either a global post or a prior
            // enableSection call.
            if ((post.isPostGlobal() || sectionEnabled) && sectionName != null) {
                viewHolder.tvSection.setVisibility(View.VISIBLE);
                viewHolder.tvSection.setText(sectionName);
                viewHolder.tvSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.openSection(post.getAlbumParentId(), post.getAlbumChildId());
                        }

                        EventTracker.trackEvent(activity, "click_fathersection", "rodsofa_list", post.getAlbumParentId());

                    }
                });
            } else {
                viewHolder.tvSection.setVisibility(View.GONE);
            }
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Read at bind time, so it affects only rows bound afterwards; visible rows change once the
     * adapter is notified.
     */
    public void enableSection() {
        sectionEnabled = true;
    }

    /**
     * Receives navigation, like and section actions; may stay null.
     */
    public void setListener(PostActions listener) {
        this.listener = listener;
    }

    //控件实例化，这里使用的是ButterKnife框架
    static class UserViewHolder {
        /**
         * Filled by the matching ViewBinding class through ButterKnife.bind; the fields are
         * package-private so that class can assign them.
         */
        SimpleDraweeView ivAvatar;
        TextView tvName;
        TextView tvSection;
        TextView tvTime;
        ImageView ivIdentity;

        UserViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Title and content views of the content row, assigned by its ViewBinding class.
     */
    static class ContentViewHolder {
        TextView tvTitle;
        WeiboTextView tvContent;

        ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the status row; ivShare and tvShare show the like icon and count, not a share
     * action.
     */
    static class StatusViewHolder {
        ImageView ivMsg;
        TextView tvMsgCount;
        ImageView ivShare;
        TextView tvShare;
        RelativeLayout tvlayout;

        StatusViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

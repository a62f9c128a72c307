/*
 * Feeds a ListView either the floors of a post detail or the users who praised it, chosen by
 * showPraise. In floor mode each Post fills ITEMS_PER_POST consecutive rows, content, images and
 * replies, so position / ITEMS_PER_POST picks the post and position % ITEMS_PER_POST the row type;
 * in praise mode each TypedEntry is one row. getView hands each row to a holder that reuses a
 * recycled view when its tag check matches, and the holders report taps through the shared
 * PostDetailCallback with a postSlaveId or user id. setPosts, setShowPraise and setCallback do not
 * refresh the list; only addPraises calls notifyDataSetChanged.
 */
package com.bradaria.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.floor.FeedBackItemView;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.Post;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.greendao.entity.TypedEntry;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.ui.customView.weiboview.LinkInfo;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class SectionPostDetailAdapter extends BaseAdapter {
    /**
     * 每个item 的类型
     */
    private static Integer ITEM_TYPE_CONTENT = 0;
    /**
     * The type values double as row offsets inside a post, content 0, images 1 and replies 2, and
     * they are Integer objects so equals can compare them with the type tags kept on recycled
     * views.
     */
    private static Integer ITEM_TYPE_IMAGE = ITEM_TYPE_CONTENT + 1;
    private static Integer ITEM_TYPE_REPLY = ITEM_TYPE_IMAGE + 1;
    /**
     * Praise rows use 3, apart from the 0 to 2 offsets, so the list never hands a recycled floor
     * row to the praise branch.
     */
    private static Integer ITEM_TYPE_PRAISE = 3;
    /**
     * Equals 3, the number of rows each post takes in floor mode.
     */
    public static final Integer ITEMS_PER_POST = ITEM_TYPE_REPLY + 1;
    private LayoutInflater inflater;
    private Activity activity;
    private List<Post> posts = new ArrayList<>();
    private Drawable placeholder;
    private boolean showPraise;
    private List<TypedEntry> praises = new ArrayList<>();
    private PostDetailCallback callback;

    public SectionPostDetailAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        Resources res = activity.getResources();
        placeholder = ResourcesCompat.getDrawable(res, R.drawable.logo_drawable_placeholder_650_321, null);
    }

    public boolean isShowPraise() {
        return showPraise;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the type values 0 to 3; every value getItemViewType returns has to stay below
        // this count.
        return 4;
    }

    @Override
    public int getCount() {
        // Example: two posts give 6 rows in floor mode; in praise mode the count is the number of
        // entries, and a null list gives 0 in either mode.
        return showPraise ? (praises == null ? 0 : praises.size()) : (posts == null ? 0 : posts.size() * ITEMS_PER_POST);
    }

    @Override
    public Object getItem(int position) {
        // All three rows of a post return the same Post: position 4 gives posts.get(1), and its
        // type is 4 % 3 = 1, the image row.
        return showPraise ? (praises == null ? null : praises.get(position)) : (posts == null ? null : posts.get(position / ITEMS_PER_POST));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return showPraise ? ITEM_TYPE_PRAISE : (position % ITEMS_PER_POST);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bind helpers may return a different view than convertView; praise rows are inflated
        // against parent without attaching, so the list itself adds them.
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_CONTENT) {
            return bindContent(convertView, getItem(position), position);
        } else if (viewType == ITEM_TYPE_REPLY) {
            return bindReplies(convertView, getItem(position));
        } else if (viewType == ITEM_TYPE_IMAGE) {
            return bindImage(convertView, getItem(position));
        } else if (viewType == ITEM_TYPE_PRAISE) {
            PraiseHolder praiseHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_section_post_detail_praise, parent, false);
                praiseHolder = new PraiseHolder();
                praiseHolder.bindViews(convertView);
                convertView.setTag(praiseHolder);
            } else {
                praiseHolder = (PraiseHolder) convertView.getTag();
            }
            // Indexes praises directly, which matches praise mode, where every position is one
            // entry.
            praiseHolder.bind(praises.get(position));
        }
        return convertView;
    }

    /**
     * A new SectionInfoPostFloorImageLayout is made on every call, and it goes into a fresh
     * FrameLayout unless convertView carries the image type tag.
     */
    private View bindImage(View convertView, Object item) {
        SectionInfoPostFloorImageLayout layout = new SectionInfoPostFloorImageLayout(activity);
        if (convertView == null || !ITEM_TYPE_IMAGE.equals(convertView.getTag(R.id.section_post_detail_adapter_item_type))) {
            convertView = new FrameLayout(activity);
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ((FrameLayout) convertView).addView(layout);
        }
        // A null item hides the wrapper and skips the image binding and click listener.
        if (item == null) {
            if (convertView != null) {
                convertView.setVisibility(View.GONE);
            }
            return convertView;
        }
        final Post post = (Post) item;
        layout.setPlaceHolder(this.placeholder);
        layout.setList(post.getPostLinks());
        // The cast holds because addView on the FrameLayout gave the child
        // FrameLayout.LayoutParams; the margins indent it 50dp left and 10dp right, and the -10dp
        // top margin shifts it 10dp up inside the wrapper.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins((int) DensityUtils.dip2px(activity, 50.0f), (int) DensityUtils.dip2px(activity, -10.0f), (int) DensityUtils.dip2px(activity, 10.0f), 0);
        layout.setLayoutParams(lp);
        layout.setShowOnPostFloor(true);
        // A tap anywhere on the wrapper reports this post's postSlaveId; callback is read at tap
        // time, so a later setCallback still takes effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SectionPostDetailAdapter.this.callback != null && post != null) {
                    SectionPostDetailAdapter.this.callback.onTabSelected(post.getPostSlaveId());
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps the caller's list object, so clear() later empties that same list; nothing is redrawn
     * until notifyDataSetChanged runs.
     */
    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    /**
     * Switching mode changes what every position means, so rows only match the new mode after the
     * list is refreshed.
     */
    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    /**
     * The holder is stored as the plain tag of its own root and is read back from there. A
     * null item hides that root with GONE.
     */
    private View bindReplies(View convertView, Object item) {
        RepliesHolder tag;
        // A new holder, with its own root, is built unless convertView carries the reply type
        // tag.
        if (convertView == null || !ITEM_TYPE_REPLY.equals(convertView.getTag(R.id.section_post_detail_adapter_item_type))) {
            tag = new RepliesHolder(activity);
        } else {
            tag = (RepliesHolder) convertView.getTag();
        }
        if (item == null) {
            if (tag.root != null) {
                tag.root.setVisibility(View.GONE);
            }
            return tag.root;
        }
        // Rebinding replaces the holder's post and callback, which the more button and reply
        // listeners read later.
        tag.bind((Post) item, callback);
        return tag.root;
    }


    private View bindContent(View convertView, Object item, int position) {
        if (item == null) {
            return convertView;
        }
        Post post = (Post) item;
        // obtain reuses the holder stored on convertView or inflates a new row; setPost and
        // setCallback run first because the holder's click listeners read those fields when
        // tapped.
        ContentViewHolder holder = ContentViewHolder.obtain(activity, convertView, inflater);
        holder.setPost(post);
        holder.setCallback(callback);
        holder.setGrade(activity, post);
        holder.setName(callback, post.getUserNickname(), post.getUserId());
        // Rich text wins; TextUtils.isEmpty treats null and "" alike, so either falls back to the
        // plain content.
        String str = post.getRichText();
        if (TextUtils.isEmpty(post.getRichText())) {
            str = post.getContent();
        }
        holder.setContent(activity, callback, str, post.getAtUsers(), post.getPostSlaveId());
        // setVip has to run before setTeacher: a teacher post hides the vip badge, and the reverse
        // order would let setVip show it again.
        holder.setVip(post.isVip());
        holder.setTeacher(post.isSvip());
        // Only position 0, the first post's content row, hides its divider; the next post's
        // content row is position 3 and keeps it.
        holder.setDivider(position);
        holder.setAvatar(activity, callback, post.getUserId());
        holder.setPraise(activity, callback, post.getIsPraise() == 1, post.getPraiseCount());
        holder.setTime(post.getPostFloor(), post.getPostTime());
        return holder.rootView;
    }

    /**
     * Appends to the current entries rather than replacing them, then refreshes the list at once.
     */
    public void addPraises(List<TypedEntry> praises) {
        this.praises.addAll(praises);
        notifyDataSetChanged();
    }

    public void setCallback(PostDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Empties both lists in place and does not notify the list; posts is the list passed to
     * setPosts.
     */
    public void clear() {
        if (posts != null) {
            posts.clear();
        }
        if (praises != null) {
            praises.clear();
        }
    }

    // Stores the new reply list of the post at this list position and counts one more reply.
    public void updateReplies(int position, List<TopicReply> replies) {
        // Any of a post's three positions maps to it, e.g. position 5 updates posts.get(1); the
        // reply count rises by one however many replies the new list holds.
        posts.get(position / ITEMS_PER_POST).setReplies(replies);
        posts.get(position / ITEMS_PER_POST).setReplyCount(posts.get(position / ITEMS_PER_POST).getReplyCount() + 1);
    }

    public void setGalleryListener(GalleryListener listener) {
    }


    /**
     * Builds the reply preview under a post in code: root is the list row, repliesContainer holds
     * up to three reply views plus an optional more button, and bind has to run before onClick
     * because onClick reads post and replies.
     */
    static class RepliesHolder implements View.OnClickListener {
        Context context;
        FrameLayout root;
        LinearLayout repliesContainer;
        private Post post;
        private List<TopicReply> replies;
        TextView moreButton;
        private PostDetailCallback callback;

        public RepliesHolder(Context context) {
            this.context = context;
            this.root = new FrameLayout(context);
            // AbsListView.LayoutParams because root is returned straight to the ListView as a row.
            AbsListView.LayoutParams rootParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(rootParams);
            root.setTag(this);

            repliesContainer = new LinearLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Indents the grey box 60dp left and 15dp right with a 10dp gap below.
            params.setMargins((int) DensityUtils.dip2px(context, 60), 0, (int) DensityUtils.dip2px(context, 15), (int) DensityUtils.dip2px(context, 10));
            repliesContainer.setLayoutParams(params);
            repliesContainer.setBackgroundColor(Color.parseColor("#f7f7f7"));
            repliesContainer.setOrientation(LinearLayout.VERTICAL);
        }

        @Override
        public void onClick(final View v) {

            // Only a tap on the more button acts, matched by the id given when it was created.
            // More than 8 replies leaves the preview and sends the post's postSlaveId to
            // onTabSelected; 8 or fewer are expanded in place.
            if (moreButton != null && moreButton.getId() == v.getId()) {
                if (post.getReplyCount() > 8) {
                    if (this.callback != null) {
                        this.callback.onTabSelected(this.post.getPostSlaveId());
                    }
                } else {
                    // removeAllViews also drops the more button, so after expanding all held
                    // replies show with no button below; each reply's links report that reply's
                    // postSlaveId, a tap elsewhere on it the post's.
                    repliesContainer.removeAllViews();
                    for (int i = 0; i < replies.size(); i++) {
                        final int index = i;
                        WeiboTextView weiboTextView = new FeedBackItemView(context, replies.get(i), new OnUrlClickListener() {
                            @Override
                            public void onUrlClick(LinkInfo uri) {
                                if (RepliesHolder.this.callback != null) {
                                    RepliesHolder.this.callback.onTabSelected(replies.get(index).getPostSlaveId());
                                }
                            }
                        });
                        weiboTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (RepliesHolder.this.callback != null) {
                                    RepliesHolder.this.callback.onTabSelected(post.getPostSlaveId());
                                }
                            }
                        });
                        final TextView textView = weiboTextView;
                        repliesContainer.addView(textView);
                    }
                }
            }
        }

        public void bind(final Post post, final PostDetailCallback callback) {
            this.post = post;
            this.callback = callback;
            Context context = this.context.getApplicationContext();
            replies = post.getReplies();
            // A post with no replies hides the container and returns before any views or listeners
            // change.
            if (replies == null || replies.size() == 0) {
                this.repliesContainer.setVisibility(View.GONE);
                return;
            }
            repliesContainer.removeAllViews();
            int size = replies.size();
            // At most three previews: 5 replies give 3 views, 2 replies give 2.
            if (size > 3) {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                final int index = i;
                WeiboTextView weiboTextView = new FeedBackItemView(context, replies.get(i), new OnUrlClickListener() {
                    @Override
                    public void onUrlClick(LinkInfo uri) {
                        if (callback != null) {
                            callback.onTabSelected(replies.get(index).getPostSlaveId());
                        }
                    }
                });
                final WeiboTextView textView = weiboTextView;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onTabSelected(post.getPostSlaveId());
                        }
                    }
                });
                repliesContainer.addView(textView);
            }
            // Taken when this holder already made its more button or the post has at most three
            // replies; the button is not appended again here.
            if (moreButton != null || post.getReplyCount() <= 3) {
                this.root.addView(repliesContainer);
                this.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onTabSelected(post.getPostSlaveId());
                        }
                    }
                });
                if (post.getReplyCount() > 3) {
                    // The label counts replies beyond the three previews from getReplyCount, e.g.
                    // 10 gives 7.
                    moreButton.setText("查看其他" + (post.getReplyCount() - 3) + "条回复 >");
                    moreButton.setOnClickListener(this);
                } else if (moreButton != null) {
                    moreButton.setVisibility(View.GONE);
                }
                return;
            }
            // Reached on the first bind of a post with more than three replies: the button gets a
            // generated id, which onClick uses to recognise it, and is appended after the
            // previews.
            if (moreButton == null) {
                moreButton = new TextView(context);
                moreButton.setId(DensityUtils.generateViewId());
            }
            moreButton.setPadding((int) DensityUtils.dip2px(context, 10), (int) DensityUtils.dip2px(context, 7.5f), (int) DensityUtils.dip2px(context, 10), (int) DensityUtils.dip2px(context, 7.5f));
            moreButton.setTextSize(13);
            moreButton.setTextColor(Color.parseColor("#5D637B"));
            repliesContainer.addView(moreButton);
            this.root.addView(repliesContainer);
            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTabSelected(post.getPostSlaveId());
                    }
                }
            });
            if (post.getReplyCount() > 3) {
                moreButton.setText("查看其他" + (post.getReplyCount() - 3) + "条回复 >");
                moreButton.setOnClickListener(this);
            } else if (moreButton != null) {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one praise row. Type 1 shows the vip badge and type 2 the teacher badge. Other types
     * show no badge.
     */
    static class PraiseHolder {
        private SimpleDraweeView avatar;
        private TextView nameView;
        private ImageView identityView;

        public void bindViews(View rootView) {
            avatar = (SimpleDraweeView) rootView.findViewById(R.id.siv_avater_item_section_praise);
            nameView = (TextView) rootView.findViewById(R.id.tv_name_item_section_praise);
            identityView = (ImageView) rootView.findViewById(R.id.iv_identity_item_section_praise);
        }

        /**
         * A null entry returns at once and leaves whatever the recycled row showed. The badge is
         * cleared before the type check so a recycled row never keeps the previous user's badge;
         * avatar and name both open the user page for the entry's id.
         */
        public void bind(final TypedEntry entry) {
            if (entry == null) {
                return;
            }
            avatar.setImageURI(entry.getValue());
            nameView.setText(entry.getName());
            identityView.setImageDrawable(null);
            if (entry.getType() != 0) {
                if (entry.getType() == 1) {
                    identityView.setImageResource(R.drawable.sunland_vip);
                } else if (entry.getType() == 2) {
                    identityView.setImageResource(R.drawable.teacher);
                }
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Navigator.openUserPage(entry.getId());
                }
            });
            nameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Navigator.openUserPage(entry.getId());
                }
            });
        }
    }

    /**
     * Holds one content row; the root, praise and comment listeners are set once in the
     * constructor and read post and callback at tap time, so a recycled row acts on whatever
     * setPost and setCallback last stored.
     */
    static class ContentViewHolder implements View.OnClickListener {

        SimpleDraweeView ivAvatar;

        ImageView btnFeed;

        TextView tvName;

        TextView tvTime;

        WeiboTextView tvContent;

        TextView tvPraiseCount;

        ImageView imVip;

        ImageView imTeacher;

        TextView tvGrade;

        RelativeLayout rlComment;

        View vDivider;

        RelativeLayout rlPraise;
        private View rootView;
        Post post;
        PostDetailCallback callback;

        ContentViewHolder(Context context, View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null && post != null) {
                        callback.onTabSelected(post.getPostSlaveId());
                    }
                }
            });
            // One PraiseClickListener serves the counter text, the praise area and the button, so
            // a tap on any of them toggles the same post.
            PraiseClickListener praiseClickListener = new PraiseClickListener(this, context);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvPraiseCount.setOnClickListener(praiseClickListener);
            rlPraise.setOnClickListener(praiseClickListener);
            btnFeed.setOnClickListener(praiseClickListener);
            rlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor's context is cast to Activity here and 6 goes in as the
                    // request code, so rows must be built with an Activity context.
                    if (callback != null && post != null) {
                        // opens the floor page with the keyboard already shown
                        ARouter.getInstance().build("/bbs/floor")
                            .withInt("postSlaveId", post.getPostSlaveId())
                                .withBoolean("showKeyBoardFromPostDetail", true).navigation((Activity) context, 6);
                    }
                }
            });

        }

        public void setPost(Post post) {
            this.post = post;
        }

        public void setVip(boolean isVip) {
            imVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }

        public void setCallback(PostDetailCallback callback) {
            this.callback = callback;
        }

        /**
         * Reuse needs both keyed tags: the type tag marks a content row and the holder tag returns
         * its holder; any other view, or null, leads to a fresh inflate with both tags set.
         */
        public static ContentViewHolder obtain(Context context, View convertView, LayoutInflater inflater) {
            ContentViewHolder holder;
            if (convertView == null || !ITEM_TYPE_CONTENT.equals(convertView.getTag(R.id.section_post_detail_adapter_item_type))) {
                convertView = inflater.inflate(R.layout.item_section_post_detail_content_bbs, null);
                holder = new ContentViewHolder(context, convertView);
                convertView.setTag(R.id.section_post_detail_adapter_item_type, ITEM_TYPE_CONTENT);
                convertView.setTag(R.id.section_post_detail_adapter_item_holder, holder);
            } else {
                holder = (ContentViewHolder) convertView.getTag(R.id.section_post_detail_adapter_item_holder);
            }
            return holder;
        }

        /**
         * A null name returns before text and listener are set, so a recycled row keeps its
         * previous name. A tap reports the user id through onCountChanged and logs the post's
         * master id.
         */
        public void setName(final PostDetailCallback postDetailCallback, String name, final int userId) {
            if (name == null) {
                return;
            }
            tvName.setText(name);
            tvName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (postDetailCallback != null) {
                        postDetailCallback.onCountChanged(userId);
                    }
                    EventTracker.trackEvent(tvName.getContext(), "clicknickname", "bbs_postdetail", post.getPostMasterId());
                }
            });
        }

        /**
         * Empty content hides the text view, yet its tap listener is still set below.
         */
        public void setContent(Context context, final PostDetailCallback callback, String content, List<AtUserEntity> atUsers, final int postSlaveId) {
            if (content == null || content.equals("")) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMaxLines(6);
                tvContent.setAutolinkType(13);
                tvContent.setTextWithAtUsers(content, atUsers);
                // More than five laid-out lines are cut at the end of the fifth line, index 4,
                // trading its last three characters for "...": if that line ends at offset 200,
                // characters 0 to 196 remain plus "...".
                if (tvContent.getLineCount() > 5) {
                    int end = tvContent.getLayout().getLineEnd(4);
                    tvContent.setText(tvContent.getText().subSequence(0, end - 3) + "...");
                }
            }
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTabSelected(postSlaveId);
                    }
                }
            });

        }

        public void setTeacher(boolean isTeacher) {
            if (isTeacher) {
                imTeacher.setVisibility(View.VISIBLE);
                imVip.setVisibility(View.GONE);
            } else {
                imTeacher.setVisibility(View.GONE);
            }
        }


        /**
         * Loads the avatar for userId with a 35dp square resize; passing the old controller lets
         * Fresco reuse it when the row is recycled.
         */
        public void setAvatar(final Activity activity, final PostDetailCallback callback, final int userId) {
            int avatarRadius = (int) DensityUtils.dip2px(activity, 35);
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarUrl(userId)));
            imageRequestBuilder.setResizeOptions(new ResizeOptions(avatarRadius, avatarRadius));
            ImageRequest request = imageRequestBuilder.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setOldController(ivAvatar.getController());
            controllerBuilder.setImageRequest(request);
            DraweeController controller = controllerBuilder.setUri(Uri.parse(UserUtils.getAvatarUrlById(String.valueOf(userId)))).build();
            ContentViewHolder.this.ivAvatar.setController(controller);
            // The page source is set only when a callback exists, while the click event is logged
            // either way.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCountChanged(userId);
                        AppState.userPageSource = 0;
                    }
                    EventTracker.trackEvent(activity, "clickavatar", "bbs_postdetail", post.getPostMasterId());
                }
            });
        }

        /**
         * Praised rows send a StatService event on every bind, not only on a tap. The count text
         * follows PraiseRunnable: above 99 shows "99+", e.g. 150, and 0 shows "0".
         */
        public void setPraise(Activity activity, PostDetailCallback callback, boolean isPraise, int praiseCount) {
            if (isPraise) {
                btnFeed.setBackgroundResource(R.drawable.post_more_thumb_up_clicking_new);
                tvPraiseCount.setTextColor(Color.parseColor("#CE0000"));
                StatService.trackCustomEvent(activity, "bbs_postfloor_thumb");
            } else {
                btnFeed.setBackgroundResource(R.drawable.post_more_thumb_up_unclick_new);
                tvPraiseCount.setTextColor(Color.parseColor("#666666"));
            }
            if (praiseCount != 0) {
                tvPraiseCount.setText(praiseCount > 99 ? "99+" : "" + praiseCount);
            } else {
                tvPraiseCount.setText("0");
            }
        }

        public void setTime(int position, String time) {
            tvTime.setText(time);
        }

        public void setGrade(Activity activity, Post post) {
            // 0 and 8 are View.VISIBLE and View.GONE: the grade label shows only when this floor's
            // author is the post's master user.
            tvGrade.setVisibility(post.getUserId() == post.getPostMasterUserId() ? 0 : 8);
        }

        @Override
        public void onClick(View v) {

        }

        public void setDivider(int position) {
            if (position == 0) {
                vDivider.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Binds search-result posts into a RecyclerView list and handles the actions on each row: opening
 * the post or its author, sharing, and liking. The adapter only sizes the list and hands each
 * entity and the source code to PostHolder.bind. bind fills the views and attaches click listeners
 * that record a tracking event and then navigate, share or call togglePraise. Liking runs through
 * sendPraise, which allows one request per holder at a time. On success it updates the visible
 * row, or only the original entity if the holder was rebound in the meantime.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemSearchResultPostBinding;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.CryptoUtils;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.ActivityEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultChildPostAdapter extends BaseRecyclerAdapter<SearchResultChildPostAdapter.PostHolder> {
    /**
     * May be null, in which case getContentItemCount reports zero; setPosts replaces it wholesale.
     */
    private List<ActivityEntity> posts;
    private Context context;
    /**
     * A value of 0 selects the Searchresultpage event label and enables the avatar and nickname
     * events; any other value uses Searchresult_postpage for the events that always fire.
     */
    private final int source;

    public SearchResultChildPostAdapter(Context context, int source, List<ActivityEntity> posts) {
        this.context = context;
        this.source = source;
        this.posts = posts;
    }

    @Override
    public int getContentItemCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public PostHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        ItemSearchResultPostBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_result_post, parent, false);

        // The holder receives the adapter's context rather than the parent's; it uses it for
        // tracking, toasts, the share dialog and request tags.
        return new PostHolder(binding, context);
    }

    @Override
    public void onBindContentViewHolder(PostHolder holder, int position) {
        holder.bind(posts.get(position), source);
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller has to refresh the adapter
     * itself.
     */
    public void setPosts(List<ActivityEntity> posts) {
        this.posts = posts;
    }

    public static class PostHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemSearchResultPostBinding binding;
        /**
         * The entity last bound; sendPraise compares it with the entity it captured to tell
         * whether the holder was rebound while a request was pending.
         */
        private ActivityEntity post;
        /**
         * Set while a praise request is in flight so repeated taps send nothing; both the error
         * and the response callback clear it.
         */
        private boolean praiseInProgress;

        public PostHolder(ItemSearchResultPostBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * Builds the share dialog for a post. postId and userId go into the extra JSON, the title
         * and content are stripped of HTML and replaced by fixed texts when empty, and the link
         * comes from buildShareUrl.
         */
        private void sharePost(ActivityEntity post) {
            if (post == null) {
                return;
            }

            JSONObject extra = new JSONObject();
            // Each put has its own try, so a failure on postId still lets userId be added.
            try {
                extra.put("postId", post.getMaxCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                extra.put("userId", post.getSequence());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            String title = post.getLocation();
            title = stripHtml(title);
            String content = post.getStartDate();
            content = stripHtml(content);

            // stripHtml returns null for null input and an empty string when it fails;
            // TextUtils.isEmpty treats both as empty, so either falls back to the fixed default.
            title = TextUtils.isEmpty(title) ? "虎硕教育" : title;
            content = TextUtils.isEmpty(content) ? "学习是一种信仰" : content;


            SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(context);
            builder.setTitle(title);
            builder.setContent(content);
            builder.setShareUrl(buildShareUrl(context, post));
            builder.setExtraData(extra, 5);
            builder.build().show();
        }

        /**
         * Listeners are reattached on every bind and capture this post and source, so a recycled
         * holder acts on the post it currently shows.
         */
        public void bind(ActivityEntity post, int source) {

            if (post == null) {
                return;
            }

            // Stored so that sendPraise and updatePraiseState act on the entity currently shown.
            this.post = post;

            binding.postTitle.setText(Html.fromHtml(post.getLocation()));
            // A non-empty getSubtitle puts a fixed bracketed marker in front of the body before
            // the HTML is parsed.
            if (post.getSubtitle() != null && !post.getSubtitle().equals("")) {
                binding.postContent.setText(Html.fromHtml("[图片]" + post.getStartDate()));
            } else {
                binding.postContent.setText(Html.fromHtml(post.getStartDate()));
            }

            //显示头像
            binding.avatar.setImageURI(post.getTitle());
            //显示用户名
            binding.userName.setText(post.getSummary());
            binding.postTime.setText(post.getEndDate());

            // The section icon and name are shown together only when getImageUrl is non-empty, and
            // both are hidden otherwise, so a recycled row never keeps the previous post's
            // section.
            if (post.getImageUrl() != null && !post.getImageUrl().equals("")) {
                binding.sectionIcon.setVisibility(View.VISIBLE);
                binding.sectionName.setVisibility(View.VISIBLE);
                binding.sectionName.setText(post.getImageUrl());
            } else {
                binding.sectionIcon.setVisibility(View.GONE);
                binding.sectionName.setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns the numbers into text; passing an int
            // straight to setText would be read as a string resource id.
            binding.shareCount.setText("" + post.getEnrolled());
            binding.commentCount.setText("" + post.getStatus());

            // getJoinCount 1 means the user has liked the post; any other value shows the unliked
            // icon.
            if (post.getJoinCount() == 1) {
                binding.praiseIcon.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
            } else {
                binding.praiseIcon.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
            }

            //点赞数
            if (post.getCapacity() > 0) {
                binding.praiseCount.setText("" + post.getCapacity());
            } else {
                binding.praiseCount.setText("赞");
            }

            //点赞
            binding.praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = source == 0 ? "Searchresultpage" : "Searchresult_postpage";
                    EventTracker.track(context, "Click_post_praise", type);
                    togglePraise(post);
                }
            });

            //头像点击事件
            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Avatar and nickname taps are tracked only when source is 0; the profile
                    // opens either way.
                    if (source == 0) {
                        EventTracker.track(context, "Click_headportrait", "Searchresultpage");
                    }

                    Navigator.openUserProfile(post.getSequence());
                }
            });

            //用户名点击事件
            binding.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (source == 0) {
                        EventTracker.track(context, "Click_nickname", "Searchresultpage");
                    }

                    Navigator.openUserProfile(post.getSequence());
                }
            });

            //贴子点击事件
            binding.postTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String type = source == 0 ? "Searchresultpage" : "Searchresult_postpage";
                    EventTracker.track(context, "Click_Post", type);

                    PostNavigator.openPost(post.getMaxCount());
                }
            });

            // Tapping the body does exactly what tapping the title does.
            binding.postContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String type = source == 0 ? "Searchresultpage" : "Searchresult_postpage";
                    EventTracker.track(context, "Click_Post", type);

                    PostNavigator.openPost(post.getMaxCount());
                }
            });

            //分享点击事件
            binding.shareCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String type = source == 0 ? "Searchresultpage" : "Searchresult_postpage";
                    EventTracker.track(context, "Click_post_share", type);

                    sharePost(post);
                }
            });

            //评论点击事件
            binding.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String type = source == 0 ? "Searchresultpage" : "Searchresult_postpage";
                    EventTracker.track(context, "Click_post_commit", type);

                    PostNavigator.openPost(post.getMaxCount());
                }
            });

        }

        /**
         * Removes script and style blocks together with their contents, then every remaining tag,
         * all case-insensitively; e.g. "<b>Hi</b><script>x</script>" becomes "Hi". HTML entities
         * are left as they are. Null input returns null, and any exception returns an empty string
         * because textStr starts empty.
         */
        private String stripHtml(String htmlStr) {
            if (htmlStr == null) {
                return null;
            }

            String textStr = "";
            try {

                Pattern p_script;
                Matcher m_script;
                Pattern p_style;
                Matcher m_style;
                Pattern p_html;
                Matcher m_html;

                String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
                String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
                String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式  

                // Script and style blocks are removed before generic tags; stripping only the tags
                // would leave their inner code behind as text.
                p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
                m_script = p_script.matcher(htmlStr);
                htmlStr = m_script.replaceAll(""); // 过滤script标签  

                p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
                m_style = p_style.matcher(htmlStr);
                htmlStr = m_style.replaceAll(""); // 过滤style标签  

                p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
                m_html = p_html.matcher(htmlStr);
                htmlStr = m_html.replaceAll(""); // 过滤html标签  

                textStr = htmlStr;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return textStr;// 返回文本字符串  
        }

        /**
         * The base is the post URL with getMaxCount appended, passed to DensityUtils.buildUrl with
         * the param, pagedetail, userid and shorturl parts. The user id is encrypted with the
         * default key; if encryption throws, the plain id is used, so a link is still produced.
         */
        private String buildShareUrl(Context context, ActivityEntity post) {
            String userId = null;
            try {
                userId = "userid=" + CryptoUtils.encrypt(UserUtils.getUserId(context), CryptoUtils.DEFAULT_KEY);
            } catch (Exception e) {
                userId = "userid=" + UserUtils.getUserId(context);
            }

            String param = "param=" + post.getMaxCount();
            return DensityUtils.buildUrl((UrlConfig.getPostUrl() + post.getMaxCount()),
                    param,
                    "pagedetail=postdetail",
                    userId,
                    "shorturl=Acw9");
        }

        /**
         * getJoinCount 1 sends an unlike (-1) and 0 sends a like (1); any other value sends
         * nothing.
         */
        private void togglePraise(ActivityEntity post) {
            if (post.getJoinCount() == 1) {
                sendPraise(post.getMaxCount(), -1, UserUtils.getUserIdInt(context));
            } else if (post.getJoinCount() == 0) {
                sendPraise(post.getMaxCount(), 1, UserUtils.getUserIdInt(context));
            }
        }

        /**
         * Nothing changes locally until the server answers, so an error only shows a toast and
         * resets the in-flight flag.
         */
        public void sendPraise(int postMasterId, final int isPraise, int userId) {
            if (praiseInProgress) return;
            praiseInProgress = true;
            // Captures the entity at send time, because by the time the response arrives the
            // holder may be bound to another post.
            final ActivityEntity praised = post;

            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.POST_PRAISE);
            builder.addParam("postMasterId", postMasterId);
            builder.addParam("userId", userId);
            builder.addParam("isPraise", isPraise);
            builder.tag(context);
            builder.build().execute(new JsonCallback3() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(context, "点赞失败");
                    praiseInProgress = false;
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    praiseInProgress = false;
                    // If the same entity is still bound, the views are updated through
                    // updatePraiseState. Otherwise the row now shows another post, so only the
                    // captured entity's fields change and the views are left alone; e.g. a like on
                    // capacity 4 leaves it at 5 with joinCount 1.
                    if (praised == post) {
                        updatePraiseState(isPraise);
                    } else {
                        praised.setJoinCount(isPraise == 1 ? 1 : 0);
                        praised.setCapacity(praised.getCapacity() + (isPraise == 1 ? 1 : -1));
                    }
                }
            });
        }

        /**
         * isPraise 1 marks the post liked, adds one and plays animation 0; any other value marks
         * it unliked, subtracts one and plays animation 1.
         */
        private void updatePraiseState(int isPraise) {
            if (isPraise == 1) {
                post.setJoinCount(1);
                post.setCapacity(post.getCapacity() + 1);
                binding.praiseIcon.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                binding.praiseCount.setText("" + post.getCapacity());

                DensityUtils.animatePraise(0, context, binding.praiseIcon);

            } else {
                post.setJoinCount(0);
                binding.praiseIcon.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);

                // Dropping from 1 to 0 shows the fixed word, matching bind, instead of a 0; e.g.
                // capacity 3 becomes 2 and shows 2.
                if (post.getCapacity() == 1) {
                    post.setCapacity(0);
                    binding.praiseCount.setText("赞");
                } else {
                    post.setCapacity(post.getCapacity() - 1);
                    binding.praiseCount.setText("" + post.getCapacity());
                }

                DensityUtils.animatePraise(1, context, binding.praiseIcon);
            }
        }
    }
}

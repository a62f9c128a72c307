/*
 * Drives one post item in a list through data binding: a view model per bound post holds
 * observable flags for the follow button, footer and bottom bar, and routes praise, comment and
 * delete-from-collection actions to a PostActions listener or to the server. PostHolder builds a
 * fresh view model on every bind, applies its own flags to it, and hands both model and entity to
 * the generated binding. Static binding adapters render grade badges, images, tags and post text.
 * The text adapter parses links and @-mentions, then shows or hides a "whole text" view by
 * estimating the line count with a Paint-based wrap against one static text width shared by every
 * binding.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.app.PostAdapterBinding;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.bbs.collection.MyCollectionsPostAty;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.span.at.AtUserLink;
import com.bradaria.core.span.at.AtUserSpans;
import com.bradaria.core.text.highlight.TextHighlighter;
import com.bradaria.core.ui.customView.weiboview.LinkParser;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;
import com.bradaria.core.ui.decor.SpanDecorator;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 贴子集合的Adapter的ViewModel
 */
public class PostAdapterViewModel implements BaseViewModel {

    private static final String TAG = PostAdapterViewModel.class.getSimpleName();

    private Context context;
    private PostDetailEntity entity;
    private PostActions listener;

    /**
     * Plain fields, not observables: PostHolder.bind sets them after construction, so layout
     * expressions do not see later changes to them.
     */
    public boolean visible = true;
    public String source = null;

    public ObservableField<PostActions> listenerField = new ObservableField<>();

    public ObservableBoolean showFooter = new ObservableBoolean(false);

    /**
     * Stays -1 until PostHolder.bind stores the adapter position.
     */
    public ObservableInt position = new ObservableInt(-1);

    public ObservableBoolean showFollow = new ObservableBoolean(true);
    public ObservableBoolean showBottomBar = new ObservableBoolean(true);

    public PostAdapterViewModel(Context context, PostDetailEntity entity, String source) {
        this.context = context;
        bindEntity(entity);
    }

    private void hideBottomBar() {
        showBottomBar.set(false);
    }

    public void hideFollow() {
        showFollow.set(false);
    }

    public void expandFooter() {
        showFooter.set(true);
    }

    /**
     * Hands the current entity to the listener's praise toggle and does nothing while no listener
     * is attached.
     */
    public void notifyEntityChanged() {
        if (listener == null) {
            return;
        }

        listener.togglePraise(entity);
    }

    /**
     * The plain field serves this class's click handlers, while the observable copy lets layout
     * expressions reach the same listener.
     */
    public void setListener(PostActions listener) {
        this.listener = listener;
        listenerField.set(listener);
    }

    /**
     * The follow button is hidden for the viewer's own post (author id equals the logged-in id)
     * and for authors already in a relation with the viewer; otherwise it is shown.
     */
    private void bindEntity(PostDetailEntity entity) {
        this.entity = entity;
        if (entity.getUserId() == UserUtils.getIntUserId(context)) {
            showFollow.set(false);
        } else {
            if (entity.isRelation()) {
                showFollow.set(false);
            } else {
                showFollow.set(true);
            }
        }
    }

    /**
     * Recycled holder for one post row; its option flags are set once by the adapter and applied
     * to every view model it creates.
     */
    public static class PostHolder extends RecyclerView.ViewHolder {

        private PostAdapterBinding binding;

        private Context context;

        private PostActions listener;

        /**
         * These flags are never reset by this holder, so once set they apply to every later bind.
         */
        private boolean hideFooter;
        private boolean hideFollowButton = false;
        private boolean expandFooterFlag = false;


        public PostHolder(PostAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        public void setListener(PostActions listener) {
            this.listener = listener;
        }

        public void setHideFooter() {
            hideFooter = true;
        }

        public void setHideFollow() {
            hideFollowButton = true;
        }

        public void setExpandFooter(boolean state) {
            expandFooterFlag = state;
        }

        /**
         * A new view model is built per call, so no praise or flag state carries over from the
         * previously bound post. The listener and options are applied before setViewModel, and
         * executePendingBindings pushes them into the views at once instead of on the next frame.
         */
        public void bind(PostDetailEntity entity, int position, String wholeText, boolean visible, String source) {
            PostAdapterViewModel adapterViewModel = new PostAdapterViewModel(context, entity, wholeText);
            adapterViewModel.setListener(listener);
            adapterViewModel.position.set(position);
            adapterViewModel.visible = visible;
            adapterViewModel.source = source;
            if (expandFooterFlag) {
                adapterViewModel.expandFooter();
            }
            if (hideFollowButton) {
                adapterViewModel.hideFollow();
            }
            if (hideFooter) {
                adapterViewModel.hideBottomBar();
            }
            binding.setViewModel(adapterViewModel);
            binding.setEntity(entity);
            binding.executePendingBindings();
        }

        /**
         * The JSON is parsed even when the holder is not a PostHolder; in that case the result is
         * dropped and nothing is bound.
         */
        public static void bindFromJson(RecyclerView.ViewHolder holder, JSONObject postObject, int position, String wholeText, boolean visible, String source) {
            PostDetailEntity postDetailEntity = PostDetailEntity.parseEntity(postObject);
            if (holder != null && holder instanceof PostHolder) {
                ((PostHolder) holder).bind(postDetailEntity, position, wholeText, visible, source);
            }
        }
    }

    /**
     * Picks a badge background by grade band: 5 or below is low, 6 to 10 is mid, above 10 is high;
     * for example, grade 7 gets the mid drawable.
     */
    @BindingAdapter("bind:setGradeBcg")
    public static void setGradeBackground(View view, int grade) {
        Drawable drawable;
        if (grade <= 5) {
            drawable = ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.item_section_info_post_user_background_grade_low, null);
        } else if (grade > 5 && grade <= 10) {
            drawable = ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.item_section_info_post_user_background_grade_mid, null);
        } else {
            drawable = ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.item_section_info_post_user_background_grade_high, null);
        }
        view.setBackground(drawable);
    }

    @BindingAdapter("bind:setGradeName")
    public static void setGradeName(TextView textView, int grade) {
        // The grade is turned into a string and inserted into the localized grade format.
        String string = textView.getContext().getString(R.string.mine_grade_code, "" + grade);
        textView.setText(string);
    }


    /**
     * A null entity leaves the layout untouched, which keeps a recycled layout showing its
     * previous images.
     */
    @BindingAdapter("post")
    public static void bindPostImages(SectionInfoPostImageLayout layout, PostDetailEntity entity) {
        if (entity == null) {
            return;
        }
        layout.setList(entity.getPostLinkList());
        layout.setPostId(entity.getPostMasterId());
    }


    /**
     * Only the first link in the post's link list is shown as the cover; with a null entity or an
     * empty list the view keeps whatever image it had.
     */
    @BindingAdapter("bind:postcover")
    public static void bindPostCover(SimpleDraweeView view, PostDetailEntity entity) {
        if (entity == null || CollectionUtils.isEmpty(entity.getPostLinkList())) {
            return;
        }

        view.setImageURI(entity.getPostLinkList().get(0).getLinkUrl());

    }

    /**
     * The listener is notified before the praise state flips. Flag 0 becomes 1 and the count rises
     * by one (5 becomes 6); flag 1 becomes 0 and the count falls by one. Any other flag value
     * changes nothing but is still tracked.
     */
    public void onPraiseClick(View view) {
        if (listener == null) {
            return;
        }
        //赞
        listener.onPostSelected(entity);
        if (entity.getPraiseFlag() == 0) {
            entity.setPraiseFlag(1);
            entity.setPraiseCount(entity.getPraiseCount() + 1);
            DensityUtils.playPraiseAnimation(0, context, view);
        } else if (entity.getPraiseFlag() == 1) {
            entity.setPraiseFlag(0);
            if (entity.getPraiseCount() == 1) {
                entity.setPraiseCount(0);
            } else {
                entity.setPraiseCount(entity.getPraiseCount() - 1);
            }
            DensityUtils.playPraiseAnimation(1, context, view);
        }
        EventTracker.track(context, "postpraise", UserUtils.getAccount(context), entity.getPostMasterId());
    }

    public void openComments() {
        if (listener == null) {
            return;
        }
        // Only the post id reaches the listener, which then opens the post detail.
        listener.openPostDetail(entity.getPostMasterId());
    }


    // 已测量的文本宽度，供后续计算行数复用
    private static int cachedTextWidth;

    /**
     * requireAll is false, so this adapter also runs for layouts that set only "post"; then
     * wholeText is null and only the text is rendered.
     */
    @BindingAdapter(value = {"post", "wholeText"}, requireAll = false)
    public static void bindPostText(PostTextView textView, PostDetailEntity entity, View wholeText) {
        TextHighlighter highlighter = new TextHighlighter(textView);
        highlighter.setTextColor(Color.parseColor("#3B7BE9"));
        highlighter.setCornerRadius(20.0F);//圆角
        highlighter.setBackgroundColor(Color.parseColor("#F0F5FF"));//btn bcg color (strok and bcg)
        highlighter.apply();
        Context context = textView.getContext();
        if (entity == null) {
            return;
        }
        //没有 subject
        int linesLimit;                             // 全文限制内容的行数
        if (TextUtils.isEmpty(entity.getPostSubject())) {
            linesLimit = 5;                     //没有内容
        } else {
            linesLimit = 3;                     //有内容
        }
        // Branches are tested in order, so a link with type 1 or 3 never reaches the @-user
        // branch. For topics the first and last characters are dropped, so the text "xabcx" opens
        // topic "abc".
        OnUrlClickListener listener = link -> {
            //关闭临时添加的标红
            textView.clearHighlight();
            if (link.type == 1) {
                Navigator.openWebPage(link.url, "");
            } else if (link.type == 3) {
                if (link == null || TextUtils.isEmpty(link.text)) {
                    return;
                }
                String s = link.text;
                PostNavigator.openTopic(s.substring(1, s.length() - 1), "");

            } else if (link instanceof AtUserLink) {
                Navigator.openUserProfile(((AtUserLink) link).user.userId);
            }
        };

        // Style type 1 always shows the plain content; any other style prefers the rich text and
        // falls back to the content when the rich text is empty.
        String text = TextUtils.isEmpty(entity.getRichText()) ? entity.getContent() : entity.getRichText();
        SpannableStringBuilder context2 = SpannableStringBuilder.valueOf(entity.getPostStyleType() == 1 ? entity.getContent() : text);
        SpannableStringBuilder span = LinkParser.parse(context2, 3, listener, Color.parseColor("#3B7BE9"));

        //加高亮显示
        Spannable spannable = AtUserSpans.apply(SpanDecorator.decorate(textView, span), entity.getUserInfoList(), listener);
        textView.setText(spannable);

        // Without a wholeText view there is no line-limit check and no click-to-open.
        if (wholeText == null) {
            return;
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostNavigator.openPost(entity.getPostMasterId());
            }
        });
        int finalLinesLimit = linesLimit;
        // The width is static, so the first binding measures it once the view is laid out, and
        // every later binding reuses it synchronously for all post text views. If the measured
        // width is still 0 when the posted task runs, nothing is cached and the next bind posts
        // again.
        if (cachedTextWidth > 0) {
            Log.d(TAG, "renderPost: textWidth=" + cachedTextWidth + ", content=" + spannable);
            if (countLines(textView, spannable, cachedTextWidth) > finalLinesLimit) {
                wholeText.setVisibility(View.VISIBLE);
            } else {
                wholeText.setVisibility(View.GONE);
            }
        } else {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getMeasuredWidth() > 0) {
                        cachedTextWidth = textView.getMeasuredWidth();
                    }
                    Log.d(TAG, "renderPost: textWidth=" + cachedTextWidth + ", content=" + spannable);
                    if (countLines(textView, spannable, cachedTextWidth) > finalLinesLimit) {
                        wholeText.setVisibility(View.VISIBLE);
                    } else {
                        wholeText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * A fresh Paint copies only the view's text size and typeface, so span styling is not
     * measured; the count estimates the lines the view will render.
     */
    public static int countLines(TextView textView, CharSequence text, int widthPixels) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());


        List<String> strings = wrapText(text, widthPixels, paint);
        return strings.size();
    }

    /**
     * Splits on newlines; String.split drops trailing empty parts, so trailing newlines add no
     * lines, while an inner blank paragraph counts as one line. Each paragraph is wrapped on its
     * own, and its leftover buffer is flushed before the next starts.
     */
    public static List<String> wrapText(CharSequence text, float widthPixels, Paint paint) {
        String[] paragraphs = text.toString().split("\n");
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> wordsBuf = new ArrayList<>();
        for (String p : paragraphs) {
            if ("".equals(p)) {
                p = "";
            }
            float width = paint.measureText(p);
            if (width < widthPixels) {
                appendLine(widthPixels, paint, result, wordsBuf, p);
            } else {
                List<String> strings = splitByWidth(p, widthPixels, paint);
                for (String string : strings) {
                    appendLine(widthPixels, paint, result, wordsBuf, string);
                }
            }
            result.addAll(wordsBuf);
            wordsBuf.clear();
        }
        return result;
    }

    /**
     * Grows a substring one character at a time and cuts just before the character that reaches
     * the width. With 10-pixel characters and a width of 25, "abcdef" gives "ab", "cd", "ef".
     */
    private static List<String> splitByWidth(String string, float widthPixels, Paint paint) {
        if (TextUtils.isEmpty(string) || paint.measureText(string) <= widthPixels) {
            return Arrays.asList(string);
        }
        ArrayList<String> ls = new ArrayList<>();
        int current = 0;
        for (int i = 1; i <= string.length(); i++) {
            if (paint.measureText(string.substring(current, i)) >= widthPixels) {
                ls.add(string.substring(current, i - 1));
                current = i - 1;
            }
            if (i == string.length()) {
                ls.add(string.substring(current, i));
            }
        }
        return ls;
    }

    /**
     * Pieces are joined with spaces when measured, so the spaces count toward the width.
     * Continuing the example, "ab" then "cd" measures over 25, so "ab" becomes a line and "cd"
     * starts the buffer.
     */
    private static void appendLine(float widthPixels, Paint paint, ArrayList<String> result, ArrayList<String> wordsBuf, String word) {
        wordsBuf.add(word);
        if (paint.measureText(TextUtils.join(" ", wordsBuf)) >= widthPixels || "\n".equals(word)) {
            // delete appended lastWord, and put line back to result
            wordsBuf.remove(wordsBuf.size() - 1);
            result.add(TextUtils.join(" ", wordsBuf));
            // reset tmp stored word, add lastWord to next line
            wordsBuf.clear();
            // add back the word that is removed
            wordsBuf.add(word);
        }
    }




    /**
     * 针对全局的贴子上的tag
     */
    @BindingAdapter("isPostGlobal")
    public static void setPostGlobal(TextView textView, boolean isGlobal) {
        // A false value appends nothing and leaves any tag appended earlier.
        if (isGlobal) {
            PostTagSpans.appendGlobalTag(textView);
        }
    }


    /**
     * 针对特殊贴子上的tag
     */
    @BindingAdapter("isSpecial")
    public static void applySpecialStyle(TextView textView, boolean isSpecial) {
        if (isSpecial) {
            PostTagSpans.appendEssenceTag(textView);
        }
    }

    /**
     * The request runs only after the user confirms; cancelling sends nothing.
     */
    public void onClickDelete(PostDetailEntity entity) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.setMessage("删除收藏帖子？");
        builder.setConfirmText("");
        builder.setCancelText("");
        builder.setOnConfirmListener(v ->
                removeFollow(entity.getPostMasterId())
        );
        builder.create().show();
    }


    public void removeFollow(int postMasterId){
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.POST_COLLECTION);
        builder.addParam("postMasterId", postMasterId);
        // The post id and collection flag -1 are sent to the collection endpoint; the request is
        // tagged with the context.
        builder.addParam("isCollection", -1);
        builder.tag(context);
        builder.setContext(context);
        builder.build()
                .execute(new StringCallback(){

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(context,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //通知list删除
                        MyCollectionsPostAty.RefreshEvent event = new MyCollectionsPostAty.RefreshEvent();
                        EventBus.getDefault().post(event);
                    }
                });

    }

}

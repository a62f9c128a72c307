/*
 * Builds a bottom share sheet whose entries come from a channel bit mask set through
 * ShareDialogBuilder, and sends a tapped entry to the matching share call. The builder collects
 * the title, description, link, pictures, group card data and listeners. create() hands the
 * builder itself to the dialog, which reads it when onCreate builds the sheet and again on each
 * tap. A tap runs share, which takes the first picture, performs the channel's action, notifies
 * the action callback and then the share listener; the dialog dismisses after that.
 */
package com.bradaria.bbs.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.CryptoHelper;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Bottom share sheet. Channels are bit flags: CHANNEL_GROUP shares a card into an in-app group
 * chat, CHANNEL_WECHAT and CHANNEL_MOMENTS share the link to a WeChat chat or to Moments, and
 * CHANNEL_COPY copies the link. The chosen channel is reported to the listener after the share
 * has been handed off.
 */
public class SunlandShareDialog extends Dialog implements ShareClickHandler {

    /**
     * Each channel is a distinct bit, so a set of channels fits in one int; for example
     * CHANNEL_WECHAT | CHANNEL_COPY is 2 | 8 = 10.
     */
    public static final int CHANNEL_GROUP = 1;
    public static final int CHANNEL_WECHAT = 2;
    public static final int CHANNEL_MOMENTS = 4;
    public static final int CHANNEL_COPY = 8;

    /**
     * Used when setShareChannels is never called: 1 | 2 | 4 = 7, so copying the link stays off
     * unless asked for.
     */
    private static final int DEFAULT_CHANNELS = CHANNEL_GROUP | CHANNEL_WECHAT | CHANNEL_MOMENTS;

    /**
     * Receives the same channel value as OnShareListener. It is set only by setPost and is called
     * before the share listener.
     */
    public interface ShareActionCallback {
        void onShareTargetSelected(int dialogCode);
    }

    public interface OnShareListener {
        void onShare(int shareChannel);
    }

    /**
     * The builder is held by reference, not copied, so setters called on it after create() still
     * change what a later tap shares.
     */
    private final ShareDialogBuilder params;

    private SunlandShareDialog(ShareDialogBuilder params) {
        super(params.context, R.style.shareDialogTheme);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Entries are added in a fixed order (group, chat, moments, copy), whatever order the bits
        // were combined in.
        ArrayList<SunlandShareAdapter.SunlandShareItem> items = new ArrayList<>();
        int channels = params.channels;
        if ((channels & CHANNEL_GROUP) != 0) items.add(new SunlandShareAdapter.SunlandShareItem("班级群", R.drawable.app_icon_share, CHANNEL_GROUP));
        if ((channels & CHANNEL_WECHAT) != 0) items.add(new SunlandShareAdapter.SunlandShareItem("微信好友", R.drawable.app_icon_share, CHANNEL_WECHAT));
        if ((channels & CHANNEL_MOMENTS) != 0) items.add(new SunlandShareAdapter.SunlandShareItem("朋友圈", R.drawable.app_icon_share, CHANNEL_MOMENTS));
        if ((channels & CHANNEL_COPY) != 0) items.add(new SunlandShareAdapter.SunlandShareItem("复制链接", R.drawable.app_icon_share, CHANNEL_COPY));
        RecyclerView targets = new RecyclerView(context);
        // One grid column per entry keeps all entries in a single row. Math.max keeps the span
        // count at one when the mask selects nothing, because GridLayoutManager rejects a span
        // count below one.
        targets.setLayoutManager(new GridLayoutManager(context, Math.max(1, items.size())));
        // The dialog itself is the click handler, so taps arrive at onShareClick.
        targets.setAdapter(new SunlandShareAdapter(items, this));
        root.addView(targets);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#333333"));
        // Adds 14dp above and below the cancel label, converted to pixels by dp().
        cancel.setPadding(0, dp(14), 0, dp(14));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        // Pins the sheet to the bottom edge at full width, only as tall as its rows.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onShareClick(View view, SunlandShareAdapter.SunlandShareItem item) {
        // share runs before dismiss, so both listeners are called while the dialog is still
        // showing.
        share(item.getChannel());
        dismiss();
    }

    private void share(int channel) {
        Context context = getContext();
        // A null title or description becomes an empty string, so every channel gets non-null
        // text; the link is passed as it stands.
        String title = params.title == null ? "" : params.title;
        String description = params.description == null ? "" : params.description;
        // Only the first picture is shared; a null or empty list gives no picture.
        String imageUrl = params.imageUrls == null || params.imageUrls.isEmpty() ? null : params.imageUrls.get(0);
        switch (channel) {
            case CHANNEL_GROUP:
                // The group card receives the extra data as a JSON string, or an empty string when
                // none was set.
                String raw = params.extraData == null ? "" : params.extraData.toString();
                PostNavigator.shareToGroupChat(title, description, raw, imageUrl, "");
                break;
            case CHANNEL_WECHAT:
                ShareHelper.shareToSession(context, title, description, params.shareUrl, null);
                break;
            case CHANNEL_MOMENTS:
                ShareHelper.shareToTimeline(context, title, description, params.shareUrl, null);
                break;
            case CHANNEL_COPY:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no link or no clipboard service, nothing is copied and no toast appears,
                // but the listeners below still run.
                if (clipboard != null && params.shareUrl != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", params.shareUrl));
                    ToastUtils.showToast(context, "链接已复制");
                }
                break;
        }
        // Listeners hear of the channel even when the switch did nothing, such as a copy without a
        // link or a value that matches no case.
        if (params.actionCallback != null) {
            params.actionCallback.onShareTargetSelected(channel);
        }
        if (params.shareListener != null) {
            params.shareListener.onShare(channel);
        }
    }

    /**
     * Converts density-independent pixels to whole pixels by truncation; at density 3, dp(14)
     * gives 42.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Collects the share data. Every setter returns the builder so calls can be chained, and
     * create() passes this same object to the dialog.
     */
    public static class ShareDialogBuilder {
        private final Context context;
        private String title;
        private String description;
        private String shareUrl;
        private ArrayList<String> imageUrls;
        private JSONObject extraData;
        /**
         * Starts at DEFAULT_CHANNELS until setShareChannels replaces it.
         */
        private int channels = DEFAULT_CHANNELS;
        private ShareActionCallback actionCallback;
        private OnShareListener shareListener;

        public ShareDialogBuilder(Context context) {
            this.context = context;
        }

        public ShareDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareDialogBuilder setContent(String content) {
            // Alias of setDescription. Whichever of the two runs last wins, and setPost also
            // overwrites the description.
            return setDescription(content);
        }

        public ShareDialogBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ShareDialogBuilder setImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        /**
         * Card data for the group chat channel, with the card type stored under "shareType".
         */
        public ShareDialogBuilder setExtraData(JSONObject data, int type) {
            // A null object is replaced by a new one so the type can always be stored. A non-null
            // object is changed in place, so the caller's own object gains the "shareType" key.
            this.extraData = data == null ? new JSONObject() : data;
            try {
                this.extraData.put("shareType", type);
            } catch (JSONException ignored) {
            }
            return this;
        }

        /**
         * weChatChannels selects the WeChat channels; extraChannels adds the others.
         */
        public ShareDialogBuilder setShareChannels(int weChatChannels, JSONObject platforms, int extraChannels) {
            // Only the chat and moments bits of weChatChannels are kept, while extraChannels is
            // added unmasked. For arguments 7 and 8 this gives (7 & 6) | 8 = 14: the group entry
            // is dropped and copy is added.
            this.channels = (weChatChannels & (CHANNEL_WECHAT | CHANNEL_MOMENTS)) | extraChannels;
            // platforms becomes the extra data only if none was set yet; a later setExtraData or
            // setPost replaces it.
            if (platforms != null && extraData == null) {
                this.extraData = platforms;
            }
            return this;
        }

        public ShareDialogBuilder setOnShareListener(OnShareListener listener) {
            this.shareListener = listener;
            return this;
        }

        /**
         * Fills title, description, link, first picture and group card from the post.
         */
        public ShareDialogBuilder setPost(PostDetailEntity post, ShareActionCallback callback) {
            // Replaces any title, description, link and extra data set before it, and also the
            // picture list when the post has links.
            this.actionCallback = callback;
            String subject = post.getPostSubject();
            String content = post.getContent() == null ? "" : post.getContent();
            // A null or empty subject falls back to the content, which is non-null here, so
            // subject is never null at the length check below.
            if (TextUtils.isEmpty(subject)) {
                subject = content;
            }
            // The title keeps at most the first 32 chars and the description the first 50; for a
            // 40-char subject the title is chars 0 to 31. Empty content gives a fixed fallback
            // description.
            title = subject.length() > 32 ? subject.substring(0, 32) : subject;
            description = TextUtils.isEmpty(content) ? "学习是一种信仰"
                    : (content.length() > 50 ? content.substring(0, 50) : content);
            shareUrl = buildPostUrl(post);
            if (post.getPostLinkList() != null && !post.getPostLinkList().isEmpty()) {
                // A fresh one-element list holds the first link's URL. Without links, any list set
                // earlier is left as it was.
                imageUrls = new ArrayList<>();
                imageUrls.add(post.getPostLinkList().get(0).getLinkUrl());
            }
            // A new object discards anything given earlier by setExtraData or setShareChannels,
            // and it carries no "shareType" key.
            extraData = new JSONObject();
            try {
                extraData.put("postId", post.getPostMasterId());
                extraData.put("userId", post.getUserId());
            } catch (JSONException ignored) {
            }
            return this;
        }

        private String buildPostUrl(PostDetailEntity post) {
            // The post id is appended directly to the configured post address and is also sent as
            // the "param" query value.
            String baseUrl = UrlConfig.getPostUrl() + post.getPostMasterId();
            String userId;
            try {
                // The current user's id is encrypted for the link. If encryption throws, the plain
                // id is used instead, so a link is still built.
                userId = "userid=" + CryptoHelper.encrypt(UserUtils.getUserIdString(context), CryptoHelper.key);
            } catch (Exception e) {
                userId = "userid=" + UserUtils.getUserIdString(context);
            }
            // Each query part is passed already in key=value form.
            return DensityUtils.buildUrl(baseUrl, "param=" + post.getPostMasterId(),
                    "pagedetail=postdetail", userId, "shorturl=Acw9");
        }

        public SunlandShareDialog create() {
            return new SunlandShareDialog(this);
        }

        /**
         * Same as create(); each call makes a new dialog over this same builder.
         */
        public SunlandShareDialog build() {
            return create();
        }
    }
}

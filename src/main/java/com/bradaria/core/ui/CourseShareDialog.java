package com.bradaria.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradaria.ucapp.R;

/**
 * Bottom sheet for sharing a post or a result: to a WeChat chat, to the WeChat timeline, or
 * into the community as a new post. The choices are reported to the listeners; the dialog closes
 * after each.
 */
public class CourseShareDialog extends Dialog {

    /**
     * Told when the user chooses to share as a new post of the community.
     */
    public interface ShareResultListener {
        default void onPostShareClick() {
        }
    }

    /**
     * Told when the user shares to WeChat or closes the sheet.
     */
    public interface ShareActionListener {
        default void onShareToChat(String title, String content, String url, Bitmap bitmap) {
        }

        default void onShareToTimeline(String title, String content, String url, Bitmap bitmap) {
        }

        void onCancel();
    }

    private final ShareResultListener resultListener;
    private final ShareActionListener actionListener;
    private final Bitmap icon;
    private final int shareType;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private int postId;
    private CharSequence chatOptionText;
    private TextView tvChat;

    /**
     * @param icon      the picture sent with the share; null uses the app icon
     * @param shareType what is shared (0 a post, 3 a practice result); it decides whether the
     *                  "post to community" choice is offered
     */
    public CourseShareDialog(Context context, int themeResId, ShareResultListener resultListener,
                             ShareActionListener actionListener, Bitmap icon, int shareType) {
        super(context, themeResId);
        this.resultListener = resultListener;
        this.actionListener = actionListener;
        this.icon = icon;
        this.shareType = shareType;
    }

    public void setShareContent(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getPostId() {
        return postId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The label of the "share to chat" choice.
     */
    public void setChatOptionText(CharSequence text) {
        chatOptionText = text;
        if (tvChat != null && !TextUtils.isEmpty(text)) {
            tvChat.setText(text);
        }
    }

    public void setShareTitle(CharSequence text) {
        setChatOptionText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_core_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        tvChat = findViewById(R.id.tv_core_share_chat);
        if (!TextUtils.isEmpty(chatOptionText)) {
            tvChat.setText(chatOptionText);
        }
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onShareToChat(title, content, url, shareIcon());
                }
            }
        });
        findViewById(R.id.tv_core_share_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onShareToTimeline(title, content, url, shareIcon());
                }
            }
        });
        View post = findViewById(R.id.tv_core_share_post);
        post.setVisibility(resultListener != null && shareType != 0 ? View.VISIBLE : View.GONE);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                resultListener.onPostShareClick();
            }
        });
        findViewById(R.id.tv_core_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setOnCancelListener(dialog -> {
            if (actionListener != null) {
                actionListener.onCancel();
            }
        });
    }

    private Bitmap shareIcon() {
        if (icon != null) {
            return icon;
        }
        return BitmapFactory.decodeResource(getContext().getResources(), getContext().getApplicationInfo().icon);
    }
}

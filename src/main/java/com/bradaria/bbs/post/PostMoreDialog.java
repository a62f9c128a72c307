/*
 * Builds a bottom sheet of text items in code. Three labels flip with the post's state: collected,
 * poster-only and reverse order. The report or delete item depends on whether the current user
 * wrote the post. Every item closes the sheet before it runs its action, and the last item, "取消",
 * only closes it.
 */
package com.bradaria.bbs.post;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.UserUtils;

/**
 * The post detail's "more" sheet: share, collect, only the poster's replies, reply order, and
 * report (others' posts) or delete (own posts). Each item closes the sheet and tells the listener.
 */
public class PostMoreDialog extends Dialog {

    public interface Listener {
        void onShareClick();

        void onCollectClick();

        void onOnlyPosterClick();

        void onSortClick();

        void onReportClick();

        void onDeleteClick();
    }

    public PostMoreDialog(Context context, int theme, Listener listener, PostDetailEntity post) {
        super(context, theme);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        addItem(items, "分享", listener::onShareClick);
        // A collection flag of 1 means the post is already collected, so the item offers to undo
        // that. Any other value offers to collect.
        addItem(items, post.getCollectionFlag() == 1 ? "取消收藏" : "收藏", listener::onCollectClick);
        addItem(items, post.isOnlyPoster() ? "查看全部" : "只看楼主", listener::onOnlyPosterClick);
        addItem(items, post.isReverseSort() ? "正序查看" : "倒序查看", listener::onSortClick);
        // The post's user id is compared with the logged-in user's id as ints. On a match the
        // sheet shows delete, otherwise report, never both.
        if (post.getUserId() == UserUtils.getUserIdInt(context)) {
            addItem(items, "删除", listener::onDeleteClick);
        } else {
            addItem(items, "举报", listener::onReportClick);
        }
        // This action does nothing. Picking the item only closes the sheet, through addItem's
        // dismiss.
        addItem(items, "取消", () -> {
        });
        setContentView(items);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height keeps the sheet along the screen's
            // bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addItem(LinearLayout items, String text, Runnable action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics());
        item.setPadding(0, padding, 0, padding);
        // dismiss runs before the action, so the listener's code runs with the sheet already
        // closing.
        item.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        items.addView(item);
    }
}

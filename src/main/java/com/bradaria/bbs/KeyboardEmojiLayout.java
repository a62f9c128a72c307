/*
 * Lays out one page of an emoji keyboard: a delete button plus up to seventeen emoji cells in a
 * six-column grid of square cells. The constructor works out cell, gap and padding sizes from dp
 * values and the screen width, then adds the delete button. addEmojiView then appends emoji cells
 * after it. onLayout relies on that child order: it puts child 0 at the end of the third row and
 * the rest in row-major order. Clicks are reported to an EmojiClickListener that can be set or
 * replaced at any time.
 */
package com.bradaria.bbs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.utils.DensityUtils;

public class KeyboardEmojiLayout extends ViewGroup {
    private int[] screenSize;
    private int cellSize;
    private int verticalGap;
    private int horizontalGap;
    private int topPadding;
    private int sidePadding;
    private Context context;
    private Activity activity;

    private void initDimensions() {
        cellSize = (int) DensityUtils.dpToPx(context, 37.5f);
        verticalGap = (int) DensityUtils.dpToPx(context, 15f);
        topPadding = (int) DensityUtils.dpToPx(context, 18f);
        sidePadding = (int) DensityUtils.dpToPx(context, 20f);
        screenSize = DensityUtils.getScreenSize(context);
        // Spreads the width left over after the side padding and six cells across the five gaps
        // between the cells. With a 112 px cell, 60 px side padding and a 1080 px screen: (1080 -
        // 120 - 672) / 5 = 57 px. Screens too narrow for six cells clamp the gap to zero, and the
        // cells then touch.
        horizontalGap = (screenSize[0] - (sidePadding * 2) - (cellSize * 6)) / 5;
        if(horizontalGap < 0) {
            horizontalGap = 0;
        }
    }

    public KeyboardEmojiLayout(Context context) {
        this(context, null);
    }

    public KeyboardEmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardEmojiLayout(
            Context context,
            AttributeSet attrs,
            int style) {
        super(context, attrs, style);

        this.context = context;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        // The Activity is used only to route view additions through runOnUiThread.
        this.activity = (Activity) context;

        initDimensions();
        // Adding the delete button before any emoji makes it child 0, which onLayout assumes.
        addDeleteButton();
    }

    /**
     * Read when a click happens, not captured when the view is built, so setting it after the
     * cells exist still reaches every cell; while it is null, clicks are ignored.
     */
    private EmojiClickListener clickListener;

    public void setEmojiClickListner(EmojiClickListener listener) {
        this.clickListener = listener;
    }

    private void addDeleteButton() {
        final ImageView view = new ImageView(context);
        view.setLayoutParams(new LayoutParams(cellSize, cellSize));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(R.drawable.layout_keyboard_emoji_drawable_delete);
        // Both this Runnable and the one in postAddView go through runOnUiThread. On the UI thread
        // each runs at once, so the view is attached before the method returns and the children
        // keep call order.
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postAddView(view);
                }
            });
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onDeleteClick();
                }
            }
        });
    }

    /**
     * Appends one emoji cell that shows drawable resource res and reports key on click. Only
     * children 1 to 17 are positioned by onLayout; emoji added beyond those are measured but never
     * laid out.
     */
    public void addEmojiView(final String key, int res) {
        final SimpleDraweeView view = new SimpleDraweeView(context);
        view.setLayoutParams(new LayoutParams(cellSize, cellSize));
        // Builds a URI with scheme res and path "/" + res, e.g. id 42 gives res:/42, which
        // SimpleDraweeView loads as a local resource.
        view.setImageURI(new Uri.Builder().scheme("res").path("/" + res).build());
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postAddView(view);
                }
            });
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onEmojiClick(key);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if(childCount == 0) return;

        int col = 0;
        int row = 0;
        // The cap keeps the grid to three rows: the delete button plus 17 emoji fill 6 + 6 + 5
        // cells, with the button in the sixth cell of row three.
        if(childCount > 18) {
            childCount = 18;
        }

        // The delete button is the first child and sits at the right end of the third row
        View deleteButton = getChildAt(0);
        int w = deleteButton.getMeasuredWidth();
        int h = deleteButton.getMeasuredHeight();
        // The top of the third row is topPadding + 2 * (cellSize + verticalGap). The button is
        // right-aligned against the screen width minus the side padding, not against this view's
        // own bounds.
        int y = topPadding + ((cellSize + verticalGap) * 2);
        deleteButton.layout(screenSize[0] - sidePadding - w, y, screenSize[0] - sidePadding, h + y);

        for(int i = 1; i < childCount; ++i) {
            View child = getChildAt(i);

            // Child i takes grid slot i - 1 in row-major order; e.g. i = 7 is the seventh emoji at
            // col 0, row 1, so x = sidePadding and y = topPadding + cellSize + verticalGap.
            int x = sidePadding + ((cellSize + horizontalGap) * col);
            y = topPadding + ((cellSize + verticalGap) * row);

            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());

            ++col;
            if(col >= 6) {
                col = 0;
                ++row;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size the parent offers in both directions, whatever the spec mode. Each
        // child is measured from its LayoutParams, which are cellSize square.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                w,
                h
        );
    }

    private void postAddView(final View view) {
        // Without an Activity nothing is attached, so the view is silently dropped.
        if(view != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addView(view);
                }
            });
        }
    }
}

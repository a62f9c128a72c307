/*
 * Shows a horizontally scrolling strip of sub-album tags: a "全部" button first, then one button per
 * sub-album, inside an inner LinearLayout. setAlbumTag and selectAlbumTag hide the strip for an
 * empty list. Otherwise they rebuild the buttons through runnables on the Activity's UI thread,
 * styling the one matching selectedTag, or "全部" when none does, in red with a tag background. A
 * tap moves that styling, updates selectedTag and notifies the PostActions handler, and each inner
 * layout pass scrolls the selected button toward the screen center. The context must be an
 * Activity.
 */
package com.bradaria.bbs.section;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bradaria.bbs.PostActions;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.ui.customView.TagBackgroundDrawable;
import com.bradaria.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionSubAlbumLayout extends HorizontalScrollView {

    private Context context;
    private Activity activity;

    /**
     * 代表的是-所有的子专辑的父专辑Id, 而不是示区的所属Id
     */
    private int allAlbumId = 0;
    /**
     * Sub-albums from the last non-empty setAlbumTag, in the order their buttons follow "全部".
     */
    private List<AlbumChild> albumTags = new ArrayList<AlbumChild>();
    /**
     * 选中的标签
     */
    private AlbumChild selectedTag = null;
    /**
     * Text color of the selected button. The normal color below is for the others.
     */
    private int selectedColor = Color.parseColor("#CE0000");
    private int normalColor = Color.parseColor("#323232");
    private int dividerColor = Color.parseColor("#d9d9d9");

    private int dividerHeight;
    private int tagPadding;

    private AlbumTagContainer tagContainer;
    private PostActions clickHandler;
    /**
     * Button currently styled as selected. createTagButton sets it during a rebuild and the click
     * handler moves it.
     */
    private Button selectedButton;
    /**
     * The "全部" button of the latest rebuild; resetToAll restores the selection to it.
     */
    private Button allButton;

    public SectionSubAlbumLayout(Context context) {
        this(context, null);
    }

    public SectionSubAlbumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionSubAlbumLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // A non-Activity context makes this cast throw; every UI change in this class is posted
        // through the Activity.
        activity = (Activity) context;

        initViews();
    }

    private void resetTagContainer() {

        // Clears the strip and re-adds "全部". It is posted like the album buttons, so off the UI
        // thread it is queued ahead of them.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                tagContainer.removeAllViews();
                Button allBtn = createTagButton(null);
                tagContainer.addView(allBtn);
            }
        });
    }

    class AlbumTagContainer extends LinearLayout {

        public AlbumTagContainer(Context context) {
            super(context);
        }

        public void scrollToStart() {
            ((HorizontalScrollView) getParent()).smoothScrollTo(0, 0);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            // Runs after every layout, so adding buttons or changing the selection re-centers the
            // strip.
            int childCount = getChildCount();
            // 根据focused Button滚动自身
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child == selectedButton) {
                    int left = (int) selectedButton.getX();
                    int[] dimen = DensityUtils.getScreenSize(context);
                    int centerLeft = left + selectedButton.getWidth() / 2;
                    // Centers the selected button on the screen. With a 1080 screen and a button
                    // at x=900 that is 200 wide, the center is 1000 > 540, so it scrolls to 460. A
                    // center left of the middle scrolls back to 0, and an exact middle leaves the
                    // scroll unchanged.
                    if (centerLeft > (dimen[0] / 2)) {
                        ((HorizontalScrollView) getParent()).smoothScrollTo(centerLeft - (dimen[0] / 2), 0);
                    } else if (centerLeft < (dimen[0] / 2)) {
                        ((HorizontalScrollView) getParent()).smoothScrollTo(0, 0);
                    }
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initViews() {
        initDimensions();
        addTagContainer();
    }

    private void addTagContainer() {
        tagContainer = new AlbumTagContainer(context);
        tagContainer.setHorizontalGravity(Gravity.NO_GRAVITY);
        addView(tagContainer);
        // addView has just given the container default layout params, which are changed in place
        // to fill the height and wrap the tags' width.
        ViewGroup.LayoutParams p = tagContainer.getLayoutParams();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //根据tag集合的宽度确定
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void initDimensions() {
        int[] dimen = DensityUtils.getScreenSize(context);
        int screenWidth = dimen[0];
        int screenHeight = dimen[1];
        // Both sizes are converted from dp once, in the constructor.
        dividerHeight = (int) DensityUtils.dp2px(context, 12.0F);
        tagPadding = (int) DensityUtils.dp2px(context, 20.0F);
    }

    /**
     * 设置标签
     */
    public void setAlbumTag(List<AlbumChild> subAlbums) {

        // Empty input hides the strip and resets allAlbumId, but leaves the old buttons and
        // albumTags in place.
        if (subAlbums == null || subAlbums.isEmpty()) {
            // 取消自身显示
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            });
            allAlbumId = 0;
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setVisibility(View.VISIBLE);
            }
        });
        // The parent id is read from the first entry, so that entry must not be null. The "全部"
        // button reports this id.
        allAlbumId = subAlbums.get(0).getAlbumParentId();
        // 1.更新标签数据
        this.albumTags = subAlbums;
        // 2.初始化标签
        addAlbumButtons();
    }

    /**
     * 初始化子专辑集合
     */
    private void addAlbumButtons() {
        // Posts the reset, then one runnable per album, so the buttons appear in list order after
        // "全部".
        resetTagContainer();
        if (albumTags == null || albumTags.size() < 1) {
            return;
        }
        for (final AlbumChild album : albumTags) {
            if (album == null) {
                // A null entry is skipped, so albums after it still get a button.
                continue;
            }
            // The button is created inside the runnable, so its selected styling reflects
            // selectedTag at the moment the runnable runs.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Button btn = createTagButton(album);
                    tagContainer.addView(btn);
                    if (btn != selectedButton) {
                        Log.e("duoduo", "btn width:" + btn.getMeasuredWidth());
                    }
                }
            });
        }
    }

    /**
     * 为专辑设置一个选中的Tag
     *
     * @param albumTags
     * @param albumId
     */
    public void selectAlbumTag(List<AlbumChild> albumTags, int albumId) {

        // selectedTag is set before the rebuild so that createTagButton styles the match. When no
        // child id matches, the previous selectedTag stays.
        if (albumTags != null) {
            for (AlbumChild albumChild : albumTags) {
                if (albumChild == null) {
                    continue;
                }
                if (albumChild.getAlbumChildId() == albumId) {
                    this.selectedTag = albumChild;
                    break;
                }
            }
        }
        setAlbumTag(albumTags);
    }

    /**
     * 根据一个专辑创建一个Tag
     *
     * @param album
     * @return
     */
    private Button createTagButton(final AlbumChild album) {

        final Button btn = new Button(context);
        // Both branches give a wrap-content width and full height, so every tag fills the strip's
        // height.
        ViewGroup.LayoutParams params = btn.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        btn.setLayoutParams(params);
        int padding = tagPadding;
        btn.setPadding(padding, 0, padding, 0);
        btn.setGravity(Gravity.CENTER);
        // "全部" is selected only when no tag is selected, and an album button is selected when it
        // equals selectedTag through AlbumChild.equals. Both "全部" branches record allButton.
        if (album == null && selectedTag == null) {
            selectedButton = btn;
            btn.setTextColor(selectedColor);
            setBackgroundCompat(btn, new TagBackgroundDrawable(activity));
            btn.setText("全部");
            allButton = btn;
        } else if (album == null) {
            btn.setTextColor(normalColor);
            setBackgroundCompat(btn, null);
            btn.setText("全部");
            allButton = btn;
        } else if (album.equals(selectedTag)) {
            selectedButton = btn;
            btn.setTextColor(selectedColor);
            setBackgroundCompat(btn, new TagBackgroundDrawable(activity));
            btn.setText(album.getAlbumName());
        } else {
            btn.setTextColor(normalColor);
            setBackgroundCompat(btn, null);
            btn.setText(album.getAlbumName());
        }
        btn.setTextSize(14.0F);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the album already selected does nothing. The check needs both values
                // non-null, so tapping "全部" while it is selected still restyles it and notifies
                // the handler again.
                if (selectedTag != null && album != null && selectedTag.equals(album)) {
                    return;
                }
                // The old selection loses its background and red text before the tapped button
                // gains them.
                setBackgroundCompat(selectedButton, null);
                setBackgroundCompat(btn, new TagBackgroundDrawable(activity));

                if (selectedButton != null) {
                    selectedButton.setTextColor(normalColor);
                }
                if (btn != null) {
                    btn.setTextColor(selectedColor);
                }
                selectedTag = album;
                selectedButton = btn;
                if (clickHandler == null) {
                    return;
                }
                if (album != null) {
                    clickHandler.onItemSelected(album);
                } else { // 点击'全部'
                    // "全部" is reported as a new AlbumChild built from allAlbumId, the parent of
                    // all the sub-albums.
                    clickHandler.onItemSelected(new AlbumChild(allAlbumId));
                }
            }
        });
        return btn;
    }

    /**
     * 更改View的背景样式 方法名保持与系统一致
     *
     * @param view
     * @param d
     */
    private void setBackgroundCompat(View view, Drawable d) {
        if (view == null) {
            return;
        }
        // setBackground exists from API 16 (JELLY_BEAN); older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(d);
        } else {
            view.setBackgroundDrawable(d);
        }
    }

    /**
     * 设置点击回调事件
     *
     * @param handler
     */
    public void setHandleClick(PostActions handler) {
        this.clickHandler = handler;
    }

    /**
     * 恢复选中的button到'全部' 同时将自身滚动恢复到原点
     */
    public void resetToAll() {

        // This scrolls to the start, restyles the previous button, clears selectedTag and makes
        // allButton the selected button.
        if (tagContainer != null) {
            tagContainer.scrollToStart();
        }
        // allButton is skipped here because it is restyled as selected just below. resetToAll does
        // not notify the click handler.
        if (selectedButton != null && selectedButton != allButton) {
            setBackgroundCompat(selectedButton, null);
            selectedButton.setTextColor(normalColor);
        }
        selectedTag = null;
        selectedButton = allButton;
        if (allButton != null) {
            setBackgroundCompat(allButton, new TagBackgroundDrawable(activity));
            allButton.setTextColor(selectedColor);
        }
    }

    /**
     * 分隔线
     *
     * @return
     */
    private View getDivider() {
        View divider = new View(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(1, dividerHeight);
        divider.setLayoutParams(p);
        p.gravity = Gravity.CENTER_VERTICAL;
        divider.setBackgroundColor(dividerColor);
        return divider;
    }

}

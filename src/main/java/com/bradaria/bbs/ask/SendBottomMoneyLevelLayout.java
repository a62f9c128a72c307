/*
 * Lays out a horizontal row of reward-level items built from a JSON array of objects with
 * scoreImage and scores. Each item inflates a binding that gets its own LevelItemModel and the
 * shared AskInputViewModel. Item width is fixed at construction so that four items plus padding
 * and gaps fill one screen width. The group measures itself as wide as all its items, so more than
 * four make it wider than the screen. Data binding fills it through the levels/model adapter,
 * which rebuilds every child.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.bbs.databinding.ItemMoneyLevelBinding;
import com.bradaria.core.utils.DensityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendBottomMoneyLevelLayout extends ViewGroup
{

    /**
     * Hosts the root view of one inflated ItemMoneyLevelBinding and forwards data to it.
     */
    public static class MoneyItemView extends FrameLayout
    {
        private ItemMoneyLevelBinding binding;

        public MoneyItemView(@NonNull Context context) {
            this(context, null);
        }

        private void initBinding(Context context) {
            binding = ItemMoneyLevelBinding.inflate(LayoutInflater.from(context));
            addView(binding.getRoot());
        }

        public MoneyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MoneyItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initBinding(context);
        }

        /**
         * Builds a new LevelItemModel on each call rather than updating the old one.
         */
        public void bindData(String scoreImage, int scores) {
            LevelItemModel model = new LevelItemModel(scores, scoreImage);
            binding.setLevelData(model);
        }

        public void setVmodel(AskInputViewModel model) {
            binding.setLevelItem(model);
        }
    }

    /**
     * Exposes one level's score and image URL as observables for the item layout.
     */
    public static class LevelItemModel
    {
        public final ObservableInt score = new ObservableInt();
        public final ObservableField<String> scoreImage = new ObservableField<>();

        public LevelItemModel(int score, String url) {
            this.score.set(score);
            this.scoreImage.set(url);
        }
    }
    /**
     * The pixel sizes below are computed once, in the constructor.
     */
    private int screenWidth;
    private int itemWidth;
    private float itemSpacing;
    private float edgePadding;

    public JSONArray levels;
    private Context context;

    public SendBottomMoneyLevelLayout(Context context) {
        this(context, null);
    }

    public SendBottomMoneyLevelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendBottomMoneyLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachContext(context);
    }

    private void attachContext(Context context) {
        this.context = context;
        computeSizes();
    }

    /**
     * Example with a 1080 px screen at density 3: spacing is 30 and padding is 45, so the item
     * width is (1080 - 90 - 90) / 4 = 225.
     */
    private void computeSizes() {
        screenWidth = DensityUtils.getScreenWidth(context);
        itemSpacing = DensityUtils.dp2px(context, 10f);
        edgePadding = DensityUtils.dp2px(context, 15f);
        // 一屏宽度内放下四个子项
        itemWidth = (int)((screenWidth - edgePadding * 2 - itemSpacing * 3) / 4);
    }

    /**
     * Replaces the array and rebuilds every child from it.
     */
    public void setLevels(JSONArray levels, AskInputViewModel model) {
        this.levels = levels;
        populateLevels(model);
    }

    private void populateLevels(AskInputViewModel model) {
        removeAllViews();
        // A null or empty array leaves the group with no children.
        if (this.levels != null && this.levels.length() >= 1) {
            int len = this.levels.length();
            for (int index = 0; index < len; index++) {
                try
                {
                    // A level whose scoreImage or scores is missing throws and is skipped, and the
                    // rest are still added.
                    JSONObject data = this.levels.getJSONObject(index);
                    if (data != null) {
                        MoneyItemView item = createItem(
                                model,
                                data.getString("scoreImage"),
                                data.getInt("scores")
                        );
                        addView(item);
                    }
                }
                catch (JSONException e) {}
            }
        }
    }

    private MoneyItemView createItem(AskInputViewModel model, String url, int score) {
        MoneyItemView item = new MoneyItemView(context);
        item.bindData(url, score);
        item.setVmodel(model);
        // Width is the computed item width; height follows the parent.
        LayoutParams params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        item.setLayoutParams(params);
        return item;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children left to right from edgePadding, each at the top edge, advancing by width
        // plus spacing; the compound assignment truncates the float spacing to int at each step.
        int left = (int)edgePadding;
        int len = getChildCount();
        for (int index = 0; index < len; index ++)
        {
            View item = getChildAt(index);
            int width = item.getMeasuredWidth();
            item.layout(left, 0, left + width, item.getMeasuredHeight());
            left += width + itemSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // With the example sizes, 5 items give 5*225 + 4*30 + 90 = 1335. With no children, the
        // count - 1 term is -1, giving 0 - 30 + 90 = 60.
        int _Width = (int)(itemWidth * count + itemSpacing * (count - 1) + edgePadding * 2);
        int _WidthMeasureSpec = MeasureSpec.makeMeasureSpec(_Width, MeasureSpec.EXACTLY);
        measureChildren(_WidthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(_WidthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both the levels and model attributes must be set for binding to call this.
     */
    @BindingAdapter(value = {"levels", "model"})
    public static void bindMoneyLevels(SendBottomMoneyLevelLayout view, JSONArray levels, AskInputViewModel model) {
        view.setLevels(levels, model);
    }
}

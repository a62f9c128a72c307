/*
 * Shows a heading for one category of search results: a fixed label picked from a numeric type
 * code, followed by the result count in brackets. The layout is inflated and data-bound once in
 * the constructor, and setTypeAndCount can then be called any number of times to relabel it.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.HeaderviewSearchResultChildBinding;

public class SearchResultChildHeaderView extends FrameLayout {
    private HeaderviewSearchResultChildBinding binding;

    public SearchResultChildHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SearchResultChildHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultChildHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //加载布局（数据绑定）
        View view = LayoutInflater.from(context).inflate(R.layout.headerview_search_result_child, null);
        binding = DataBindingUtil.bind(view);

        addView(view);
    }

    public void setTypeAndCount(int currentType, int size) {

        // Codes 1 to 4 each pick a label; any other code keeps the previous label, but the count
        // below is still updated.
        switch (currentType) {
            case 1:
                binding.tvType.setText("老师同学");
                break;
            case 2:
                binding.tvType.setText("讲座");
                break;
            case 3:
                binding.tvType.setText("问答");
                break;
            case 4:
                binding.tvType.setText("帖子");
                break;
            default:
                break;
        }

        // Full-width brackets surround the count, e.g. size 12 gives （12）.
        binding.tvCount.setText("（" + size + "）");

    }
}

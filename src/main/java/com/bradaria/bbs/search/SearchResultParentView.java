/*
 * Acts as the header of one search result section. It inflates a title and a more-count label into
 * this vertical layout and appends a thin divider below them. setSearchType stores the type and
 * picks the section title, and a tap on the more label passes that stored type to the registered
 * listener. setMoreCount and hideMoreCount show or hide the label, so callers choose per section
 * whether more results are offered.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.core.utils.DensityUtils;

public class SearchResultParentView extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView moreCountView;

    /**
     * Stays 0 until setSearchType is called, and that 0 is what the listener receives if the label
     * is tapped first.
     */
    private int searchType;

    private OnMoreClickListener moreClickListener;

    public interface OnMoreClickListener {
        void onMoreClick(int searchType);
    }

    public SearchResultParentView(Context context) {
        this(context, null);
    }

    public SearchResultParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the header views directly to this layout before the
        // divider is added.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_search_result_header, this);
        titleView = inflate.findViewById(R.id.tv_search_result_title);
        moreCountView = inflate.findViewById(R.id.tv_search_result_more_count);
        moreCountView.setOnClickListener(this);

        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#EFEFF4"));
        // The divider is 0.5 dp high with a 15 dp top margin, each converted to pixels through
        // DensityUtils.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(context, 0.5f));
        layoutParams.topMargin = (int) DensityUtils.dpToPx(context, 15);
        addView(view, layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_result_more_count) {
            // Without a listener, taps are ignored.
            if (moreClickListener != null) {
                moreClickListener.onMoreClick(searchType);
            }
        }
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
        String title;
        switch (searchType) {
            case 1:
                title = "老师同学";
                break;
            case 2:
                title = "讲座";
                break;
            case 3:
                title = "问答";
                break;
            case 4:
                title = "帖子";
                break;
            // Types outside 1 to 4 get an error title rather than throwing.
            default:
                title = "错误的搜索type";
                break;
        }
        titleView.setText(title);
    }

    public void setMoreCount(int count) {
        moreCountView.setVisibility(View.VISIBLE);
        moreCountView.setText("更多(" + count + ")");
    }

    public void hideMoreCount() {
        moreCountView.setVisibility(View.GONE);
    }

    public void setOnMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}

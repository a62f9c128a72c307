/*
 * Footer under the rank list that holds a single tip text: the activity sets the text through
 * setFooterView and shows or hides it with setFooterViewIsDisplay after each page. Every
 * constructor inflates the same layout into this view.
 */
package com.bradaria.message.ui.grouprank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.message.R;

public class GroupRankFooterView extends RelativeLayout {
    TextView tvTips;

    public GroupRankFooterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching, bound so tvTips is found inside it, then added as this
        // view's child.
        View convert = LayoutInflater.from(context).inflate(R.layout.group_rank_footerview, this, false);
        ButterKnife.bind(this, convert);
        addView(convert);

    }

    public void setFooterView(String tips) {
        this.tvTips.setText(tips);
    }

    public void setFooterViewIsDisplay(boolean isComplete) {
        if (isComplete) {
            tvTips.setVisibility(VISIBLE);
        } else {
            tvTips.setVisibility(GONE);
        }
    }


    public GroupRankFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupRankFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}

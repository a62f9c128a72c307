/*
 * Header for the subject detail list; it inflates and binds its own layout and shows a cover image
 * and a title passed in through setHeaderInfo. Every constructor delegates to the three-argument
 * one, which adds the inflated layout as a child.
 */
package com.bradaria.bbs.event;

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
import com.bradaria.bbs.databinding.HeaderviewNiceChoiceDetailBinding;

public class NiceChoiceDetailHeaderView extends FrameLayout {
    private HeaderviewNiceChoiceDetailBinding binding;

    public NiceChoiceDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public void setHeaderInfo(String title, String imageUrl) {
        binding.cover.setImageURI(imageUrl);
        binding.title.setText(title);
    }

    public NiceChoiceDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceChoiceDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated without a parent, so the layout parameters on the root of the
        // layout file are not applied when addView attaches it.
        View v = LayoutInflater.from(context).inflate(R.layout.headerview_nice_choice_detail, null);
        binding = (HeaderviewNiceChoiceDetailBinding) DataBindingUtil.bind(v);

        // The three init hooks have empty bodies and run before the layout is attached.
        initListeners();
        initData();
        initViews();
        addView(v);
    }

    private void initViews() {
    }

    private void initListeners() {
    }

    private void initData() {
    }
}

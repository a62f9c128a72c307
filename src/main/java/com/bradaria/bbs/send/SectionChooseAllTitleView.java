/*
 * A FrameLayout that, in each of its constructors, inflates the common section title layout and
 * adds its root as its only child.
 */
package com.bradaria.bbs.send;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.databinding.TitleviewChooseSectionCommonBinding;

public class SectionChooseAllTitleView extends FrameLayout {

    private TitleviewChooseSectionCommonBinding binding;

    public SectionChooseAllTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SectionChooseAllTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SectionChooseAllTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as parent but without attaching gives the root layout
        // parameters from its XML, made for a FrameLayout; addView then attaches it.
        binding = TitleviewChooseSectionCommonBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }
}

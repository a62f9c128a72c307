/*
 * A FrameLayout that inflates the common section title layout once per construction, whichever
 * constructor is used, and keeps the binding for it.
 */
package com.bradaria.bbs.send;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.databinding.TitleviewChooseSectionCommonBinding;

public class SectionChooseCommonUsageTitleView extends FrameLayout {

    private TitleviewChooseSectionCommonBinding binding;

    public SectionChooseCommonUsageTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SectionChooseCommonUsageTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SectionChooseCommonUsageTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this view as parent without attaching lets the inflated root keep layout
        // parameters suited to a FrameLayout; addView then makes it the only child.
        binding = TitleviewChooseSectionCommonBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }
}

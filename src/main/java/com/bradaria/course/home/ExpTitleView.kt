/*
 * A LinearLayout that shows one title string from ViewExpTitleBinding, set at construction and
 * replaceable through setTitle.
 */
package com.bradaria.course.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bradaria.course.databinding.ViewExpTitleBinding

class ExpTitleView(context: Context?, var titleStr: String) : LinearLayout(context) {
    var binding: ViewExpTitleBinding

    init {
        binding = ViewExpTitleBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        setTitle(titleStr)
    }

    /**
     * Only the bound text changes here; the titleStr property keeps its constructor value.
     */
    fun setTitle(title: String) {
        binding.title.text = title
    }
}

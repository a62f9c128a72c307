package com.bradaria.app.ui.learn

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * LearnTask基类
 *
 */
abstract class LearnTaskBaseHolder<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
}

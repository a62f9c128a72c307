/*
 * Feeds a RecyclerView from the shared CommonQlistVmodel. The row count and each bound row are
 * read straight from vmodel.questions, so the adapter keeps no copy of the list and its owner must
 * call notifyDataSetChanged after the list grows.
 */
package com.bradaria.mall.question

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils

class CommonQlistAdapter(private val context: Context, private val vmodel: CommonQlistVmodel) :
    BaseRecyclerAdapter<CommonQlistAdapter.ViewHolder>() {

    /**
     * An empty question list gives zero content rows.
     */
    override fun getContentItemCount(): Int {
        if (CollectionUtils.isEmpty(vmodel.questions)) {
            return 0
        }
        return vmodel.questions.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(CommonQuestionItemView(context))
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.view?.let {
            // The position is used directly as an index into vmodel.questions, so it must be a
            // content position below getContentItemCount.
            val question = vmodel.questions[position]
            it.setQuestion(question)
        }
    }

    class ViewHolder(val view: CommonQuestionItemView) : RecyclerView.ViewHolder(view)
}

/*
 * Shows the user's questions as one list in two sections. The first is an unreplied header
 * followed by the unreplied questions, and the second is a replied header followed by the replied
 * questions. A section's header appears only when its list is not empty. All positions are worked
 * out from the two lists in MyAskListViewModel. Header types become TitleVH rows with a fixed
 * label, and type 0 becomes a NormalVH row bound to an entity.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bradaria.bbs.databinding.ItemMyaskNormalBinding
import com.bradaria.bbs.databinding.ItemMyaskTitleBinding
import com.bradaria.core.greendao.entity.AskTeacherEntity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils

class MyAskAdapter(private val context: Context, private val viewModel: MyAskListViewModel) :
    BaseRecyclerAdapter<ViewHolder>() {

    // 0: question item, 1: unreplied header, 2 and 3: replied header
    override fun getContentItemViewType(position: Int): Int {
        // Example with 2 unreplied and 3 replied: position 0 gives 1, positions 1–2 give 0,
        // position 3 gives 2, and positions 4–6 give 0.
        if (!CollectionUtils.isEmpty(viewModel.unrepliedList)) {
            if (position == 0) {
                return 1
            } else {
                if (!CollectionUtils.isEmpty(viewModel.repliedList)
                    && position == viewModel.unrepliedList.size + 1
                ) {
                    return 2
                }
            }
            return 0
        }

        // With no unreplied questions, position 0 is the replied header (type 3). If the replied
        // list is also empty, the count is 0, so this is never asked for.
        if (position == 0) {
            return 3
        }
        return 0
    }

    /**
     * Each non-empty list adds its size plus one header row. For example, 2 unreplied and 3
     * replied give 7 rows, and two empty lists give 0.
     */
    override fun getContentItemCount(): Int {
        var size = viewModel.unrepliedList.size
        if (!CollectionUtils.isEmpty(viewModel.unrepliedList)) {
            size++
        }
        size += viewModel.repliedList.size
        if (!CollectionUtils.isEmpty(viewModel.repliedList)) {
            size++
        }
        return size
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            ItemMyaskNormalBinding.inflate(inflater, parent as ViewGroup, false)
                .let { binding ->
                    NormalVH(
                        binding,
                        viewModel
                    )
                }
        } else {
            // The view type is passed on so the header can pick its label.
            ItemMyaskTitleBinding.inflate(inflater, parent as ViewGroup, false)
                .let { TitleVH(it, viewType) }
        }
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        if (holder is TitleVH) {
            return
        }
        // Header rows returned early above, so position unrepliedList.size + 1 never gets here.
        // With 2 unreplied, positions 1–2 map to unreplied 0–1, and position 4 maps to replied[4 -
        // 2 - 2] = replied[0]. With no unreplied, replied[p - 1] skips the header at 0.
        val ask = if (!CollectionUtils.isEmpty(viewModel.unrepliedList)) {
            if (position <= viewModel.unrepliedList.size + 1) {
                viewModel.unrepliedList[position - 1]
            } else {
                viewModel.repliedList[position - viewModel.unrepliedList.size - 2]
            }
        } else {
            viewModel.repliedList[position - 1]
        }
        holder as NormalVH
        holder.bind(ask)
    }

    class TitleVH(private val binding: ItemMyaskTitleBinding, type: Int) :
        ViewHolder(binding.root) {

        init {
            // Types 2 and 3 both mean the replied header, so they share its label; every other
            // header type gets the unreplied label.
            binding.titleText = when (type) {
                2, 3 ->
                    "已回复问题"
                else -> "未回复问题"
            }
        }
    }

    class NormalVH(
        private val binding: ItemMyaskNormalBinding,
        private val viewModel: MyAskListViewModel
    ) : ViewHolder(binding.root) {

        fun bind(entity: AskTeacherEntity) {
            binding.askEntry = entity
            binding.viewModel = viewModel
        }
    }
}

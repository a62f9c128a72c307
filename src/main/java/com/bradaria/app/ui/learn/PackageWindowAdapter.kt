/*
 * Adapter for a list of StatEntity packages. Each row shows the name, a divider and a red-point
 * marker. A tap reports the package's name, totals and row position to the optional
 * PackageSelectListener. A null list shows no rows. BaseRecyclerAdapter calls the content methods
 * for the package rows.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.StatEntity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.package_item_widow.view.*

class PackageWindowAdapter(mContext: Context, listener: PackageSelectListener?, packages_new: List<StatEntity>?, currentPackageId: Int) : BaseRecyclerAdapter<PackageWindowAdapter.MyHolder>() {
    private val context: Context = mContext
    private val packages: List<StatEntity>? = packages_new
    private var currentPackageId = currentPackageId
    private val listener: PackageSelectListener? = listener

    override fun getContentItemCount(): Int {
        // A null list counts as zero rows.
        return if (packages == null) 0 else packages.size
    }

    override fun onCreateContentViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(context).inflate(R.layout.package_item_widow, group, false)
        return MyHolder(view)
    }

    override fun onBindContentViewHolder(holder: MyHolder?, position: Int) {
        // position is below getContentItemCount, so the get stays within the list.
        holder?.bind(packages?.get(position), position)
    }

    interface PackageSelectListener {
        fun onPackageSelected(name: String?, totalNum: Int, doneNum: Int, position: Int)
    }

    // Inner class, so it reads the adapter's listener and currentPackageId.
    inner class MyHolder(private val item: View) : RecyclerView.ViewHolder(item) {
        fun bind(statEntity: StatEntity?, position: Int) {
            if (statEntity == null) {
                return
            }
            // The divider is hidden only on the first row, e.g. position 0 is INVISIBLE and 1 and
            // later are VISIBLE.
            item.line.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            item.iv_red_point_home_learn.visibility = if (statEntity.wrongNum == 0 || statEntity.totalNum == currentPackageId) View.INVISIBLE else View.VISIBLE
            // A null name shows as empty text.
            item.tv_item_name.text = statEntity.name ?: ""
            // With a null listener, the tap does nothing.
            item.setOnClickListener { listener?.onPackageSelected(statEntity.name, statEntity.totalNum, statEntity.doneNum, position) }

        }
    }
}

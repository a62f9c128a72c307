/*
 * Shows a focusable dropdown listing StatEntity packages. The popup is built once in init, where
 * PackageWindowAdapter receives the listener, the list and selectedIndex, so the highlighted entry
 * is fixed when the window is made.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.StatEntity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.ucapp.R

class PackagePopupWindow(
    mContext: Context,
    private var listener: PackageWindowAdapter.PackageSelectListener?,
    private var packages: List<StatEntity>?,
    private var selectedIndex: Int
) : PopupWindow(mContext) {

    private var context: Context = mContext

    init {
        initViews()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.select_package_window, null)
        contentView = view
        view.findViewById<RecyclerView>(R.id.rv_package_list)
            .layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_package_list).adapter =
            PackageWindowAdapter(context, listener, packages,selectedIndex)
        setBackgroundDrawable(context.resources.getDrawable(R.drawable.window_package_bg))
        // Together with the background drawable set above, outside touches close the popup, and
        // focus lets it take key events such as back.
        isOutsideTouchable = true
        isFocusable = true
    }

    fun showAsAnchored(parentView: View) {
        // The guard keeps repeated taps from calling showAsDropDown on a popup that is already
        // showing. It is placed 10dp left of and 5dp below the anchor's bottom-left corner.
        if (!isShowing) {
            showAsDropDown(
                parentView,
                -DensityUtils.dp2px(context, 10f).toInt(),
                DensityUtils.dp2px(context, 5f).toInt()
            )
        }
    }
}

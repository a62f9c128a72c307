/*
 * Binds a list of MajorDetail entries to RecyclerView cards. Each card shows a name, a buy count,
 * an optional minimum price, one of five rotating images and up to three tip labels in a
 * FlowLayout. The init block measures a padded tip view first, so the itemHeight it records is
 * ready before any bind builds fixed-height tip views. Tip TextViews move through one pool shared
 * by every holder: each bind returns a row's current tips to the pool, then takes views from it
 * before making new ones. Clicks go to the listener with the tapped entry and the whole list.
 */
package com.bradaria.mall.mall

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.ui.FlowLayout
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.MajorDetail
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import java.math.BigDecimal

class MallAdapter(private val commodities: List<MajorDetail>,
                  private val context: Context)
    : BaseRecyclerAdapter<MallAdapter.ViewHolder>() {

    /**
     * Set by the owner after construction; a click with no listener set does nothing.
     */
    var listener: OnCommodityClickListener? = null
    private val typeface: Typeface
    /**
     * Detached tip views waiting for reuse, filled and drained only inside
     * onBindContentViewHolder.
     */
    private val tipTextViews = mutableListOf<TextView>()
    private val resourceHelper = MallResourceHelper.INSTANCE
    /**
     * Height of a tip view with vertical padding, given to tip views built without vertical
     * padding so both kinds end up the same height.
     */
    private val itemHeight: Int

    init {
        typeface = Typeface.createFromAsset(context.assets, "Helvetica LT Condensed Black.ttf")
        // Measure a padded tip view once; its height is reused for the tip views shown in the list
        val view = createTipView(false)
        // A width spec of 0 is UNSPECIFIED, so the text decides the width, and the AT_MOST height
        // bound lets the view report its natural height.
        view.measure(0, View.MeasureSpec.makeMeasureSpec(1 shl 29, View.MeasureSpec.AT_MOST))
        itemHeight = view.measuredHeight
    }

    override fun getContentItemCount(): Int {
        return commodities.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mall, parent, false)
        return ViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder, position: Int) {
        val commodityEntity = commodities[position]
        holder.nameView.text = commodityEntity.major
        holder.joinCountView.text = "已有${commodityEntity.buyCount}人报名"
        val minPrice = commodityEntity.majorMinPrice
        // An empty price hides the whole price area instead of showing a bare currency sign.
        if (minPrice.isNotEmpty()) {
            holder.moneyLayout.visibility = View.VISIBLE
            try {
                // For example "128.50" shows as ¥128.5 and "100.00" as ¥100, because toPlainString
                // avoids the 1E+2 form that stripTrailingZeros produces.
                holder.moneyView.text = "¥${BigDecimal(minPrice).stripTrailingZeros().toPlainString()}"//去掉小数点后面的零0
            } catch (e: NumberFormatException) {
                // Text that BigDecimal cannot parse is shown unchanged after the sign.
                holder.moneyView.text = "¥$minPrice"
            }
            holder.moneyView.setTypeface(typeface, Typeface.NORMAL)
        } else {
            holder.moneyLayout.visibility = View.GONE
        }
        holder.imageView.setActualImageResource(resourceHelper.getResourceId(position))
        val tips = commodityEntity.oneWordInstuction.split(";")
        //移除所有的TextView
        val flowLayout = holder.tipLayout
        // Children are cast to TextView, so the FlowLayout must hold only tip views added here;
        // they go to the pool before removal so the loop below can reuse them.
        for (index in 0 until flowLayout.childCount) {
            val view = flowLayout.getChildAt(index) as TextView
            tipTextViews.add(view)
        }
        flowLayout.removeAllViews()
        tips.forEachIndexed { index, tip ->
            if (tip.isNotEmpty() && index < 3) {
                val view = if (tipTextViews.isNotEmpty()) tipTextViews.removeAt(0) else createTipView(true)
                view.text = tip
                // Tips longer than four characters drop to 10sp so the label stays compact.
                view.textSize = if (tip.length > 4) 10f else 12f
                flowLayout.addView(view)
            }
        }

        // A new listener is set on each bind, capturing this position's entry and replacing the
        // one from the view's earlier use.
        holder.itemView.setOnClickListener {
            listener?.onCommodityClick(commodityEntity, commodities)
        }
    }

    private fun createTipView(isHorizontal: Boolean): TextView {
        val textView = TextView(context)
        textView.includeFontPadding = false
        val horizontalPadding = DensityUtils.dp2px(context, 6.5f).toInt()
        val verticalPadding = DensityUtils.dp2px(context, 1.5f).toInt()
        if (isHorizontal) {
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        textView.textColor = context.resources.getColor(R.color.color_value_bdbdbd)
        textView.textSize = 12f
        textView.backgroundResource = R.drawable.shape_10_corner_fafafa_with_e5e5e5_stoke
        textView.gravity = Gravity.CENTER_VERTICAL
        val width = wrapContent
        // Tips made for the list take itemHeight; the init measurement builds the other kind,
        // which reads wrapContent and not the still unset itemHeight.
        val params = ViewGroup.MarginLayoutParams(width, if (isHorizontal) itemHeight else wrapContent)
        params.marginEnd = DensityUtils.dp2px(context, 3.5f).toInt()
        textView.layoutParams = params

        return textView
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val joinCountView: TextView = itemView.findViewById(R.id.joinCount)
        val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)
        val tipLayout: FlowLayout = itemView.findViewById(R.id.tipLayout)
        val moneyView: TextView = itemView.findViewById(R.id.money)
        val moneyLayout: View = itemView.findViewById(R.id.moneyLayout)
    }

    interface OnCommodityClickListener {
        fun onCommodityClick(commodityEntity: MajorDetail, commodities: List<MajorDetail>)
    }
}

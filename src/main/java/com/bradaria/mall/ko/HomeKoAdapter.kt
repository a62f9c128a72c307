/*
 * Adapts a list of KoGoodsEntity to item_home_ko rows in a RecyclerView. Each row shows the title,
 * a struck-through price in a condensed font loaded from assets, and a status image. Status 1
 * marks a good as free: its row shows the price and opens KoClassDetailActivity on click, while
 * any other status shows no price and only a toast. style selects the tracking names, and style 2
 * also sets edge margins for the horizontal home-page list. updateGoods swaps the list without
 * notifying.
 */
package com.bradaria.mall.ko

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.KoGoodsEntity
import com.bradaria.mall.ko.detail.KoClassDetailActivity

class HomeKoAdapter(
    private val context: Context,
    goods: List<KoGoodsEntity>,
    val style: Int
) : BaseRecyclerAdapter<HomeKoAdapter.ViewHolder>() {
    private var goods: List<KoGoodsEntity> = goods
    /**
     * The font is loaded once per adapter and reused for every bound row.
     */
    private val typeface: Typeface = Typeface.createFromAsset(context.assets, "Helvetica LT Condensed Black.ttf")
    override fun getContentItemCount(): Int {
        return goods.size
    }

    /**
     * Replaces only the backing list, so the caller must trigger the redraw, as HomeKoLayout does
     * with notifyDataSetChanged.
     */
    fun updateGoods(goods: List<KoGoodsEntity>) {
        this.goods = goods
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_ko, parent, false)
        return ViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder, position: Int) {
        // Style 2 is the horizontal list on the home page: only the outer items get edge margins
        if (style == 2) {
            val layoutParams = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
            // Margins are set on every branch because holders are recycled across positions. With
            // a single item, position 0 wins, so it gets the 10dp start margin and no end margin.
            if (position == 0) {
                layoutParams?.marginStart = DensityUtils.dip2px(context, 10f).toInt()
                layoutParams?.marginEnd = 0
            } else if (position == getContentItemCount() - 1) {
                layoutParams?.marginStart = 0
                layoutParams?.marginEnd = DensityUtils.dip2px(context, 15f).toInt()
            } else {
                layoutParams?.marginStart = 0
                layoutParams?.marginEnd = 0
            }
        }
        val good = goods[position]
        holder.nameView.text = good.title
        // Assigning flags makes strike-through the paint's only flag.
        holder.moneyView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.moneyView.setTypeface(typeface, Typeface.NORMAL)
        val free = good.status == 1
        holder.markView.setImageResource(if (free) R.drawable.ko_free_tip else R.drawable.ko_no_open_tip)
        holder.moneyView.text = if (free) "${good.price}" else ""
        holder.itemView.setOnClickListener { v ->
            val evn = if (style == 2) "click_ko_item" else "click_goods"
            val from = if (style == 2) "newhomepage" else "kogoodslist_page"
            EventTracker.track(context, evn, from, good.productNo)
            if (free) {
                // activityId is passed in its string form.
                context.startActivity(KoClassDetailActivity.createIntent(context, good.productNo, good.activityId.toString()))
            } else {
                ToastUtils.show(context, "稍后开放，敬请期待")
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder. The !! makes holder creation fail if the layout
         * lacks any of these ids.
         */
        val nameView = itemView.findViewById<TextView>(R.id.majorName)!!
        val moneyView = itemView.findViewById<TextView>(R.id.majorMoney)!!
        val markView = itemView.findViewById<ImageView>(R.id.mark)!!
    }

    companion object {

    }

}

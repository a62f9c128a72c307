/*
 * Home-page header section that lists KO goods horizontally. The constructor inflates the layout,
 * binds a KoPresenterImpl to this view and immediately calls loadGoods(false); loadData later
 * calls loadGoods(true). The presenter reports back through KoView: showGoods makes the section
 * visible and creates or refreshes the adapter, and hideLayout removes the section with GONE.
 * onDetach detaches the presenter.
 */
package com.bradaria.mall.ko

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.HeaderViewImpl
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.R
import com.bradaria.mall.entity.KoGoodsEntity

class HomeKoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HeaderViewImpl(context), KoView {
    private var presenter: KoPresenter? = null
    private val container: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_ko, this, true)
        container = findViewById(R.id.home_ko_layout)
        presenter = KoPresenterImpl(this)
        presenter?.loadGoods(false)
        // The slide event is tracked each time scrolling settles to idle, not on every scroll
        // step.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.track(context, "slide_ko_item", "newhomepage")
                }
            }
        })
    }

    override fun hideLayout() {
        container.visibility = GONE
    }

    override fun onDetach() {
        super.onDetach()
        presenter?.detach()
    }

    override fun loadData() {
        presenter?.loadGoods(true)
    }

    override fun showGoods(goods: List<KoGoodsEntity>) {
        container.visibility = VISIBLE
        val context = context
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter
        // The first call creates the style-2 adapter and a horizontal LinearLayoutManager. Later
        // calls reuse that adapter and swap in the new list.
        if (adapter == null) {
            // Style 2: horizontal list shown on the home page
            val koAdapter = HomeKoAdapter(context, goods, 2)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = koAdapter
        } else {
            val posterAdapter = adapter as HomeKoAdapter
            // updateGoods does not notify by itself, hence the explicit notifyDataSetChanged.
            posterAdapter.updateGoods(goods)
            posterAdapter.notifyDataSetChanged()
        }
        // The listener is replaced on each call, so "more" opens KoCommodityListActivity with the
        // most recent goods list.
        findViewById<LinearLayout>(R.id.goodsLayout).setOnClickListener {
            EventTracker.track(context, "click_ko_more", "newhomepage")
            KoCommodityListActivity.start(context, goods)
        }
    }

}

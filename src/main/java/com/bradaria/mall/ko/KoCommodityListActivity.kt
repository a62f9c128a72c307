/*
 * Receives the goods list through the launching Intent as a serializable extra and shows it in a
 * two-column grid through HomeKoAdapter. The back tap on the title bar only records a tracking
 * event here.
 */
package com.bradaria.mall.ko

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.R
import com.bradaria.mall.entity.KoGoodsEntity
import java.util.ArrayList

/**
 * All free KO classes that the home page strip was given, two per row.
 */
class KoCommodityListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_GOODS = "goods"

        fun start(context: Context, goods: List<KoGoodsEntity>) {
            val intent = Intent(context, KoCommodityListActivity::class.java)
            // Copied into an ArrayList because the extra must be Serializable, and ArrayList is,
            // whatever List type the caller passed.
            intent.putExtra(EXTRA_GOODS, ArrayList(goods))
            if (context !is android.app.Activity) {
                // Starting an activity from a context that is not an Activity needs the new task
                // flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ko_commodity_list)
        super.onCreate(savedInstanceState)
        setToolbarTitle("免费课")
        // A missing extra, or one of another type, gives an empty grid instead of a crash.
        @Suppress("UNCHECKED_CAST")
        val goods = intent.getSerializableExtra(EXTRA_GOODS) as? List<KoGoodsEntity> ?: emptyList()
        val recyclerView = findViewById<RecyclerView>(R.id.ko_goods_list)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = HomeKoAdapter(this, goods, 1)
    }

    override fun onTitleBackClick() {
        EventTracker.track(this, "click_back", "kogoodslist_page")
    }
}

/*
 * Feeds a list of InfoBanner items into a BannerV banner. Each page shows the item's image through
 * Fresco. Tapping a page navigates using the item's skip fields and logs a click event carrying
 * the item's id. getItemCount and onBindViewHolder both read items, so the page count and the
 * bound positions come from whichever list is currently assigned.
 */
package com.bradaria.app.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.ActivityNavigator
import com.bradaria.core.greendao.entity.InfoBanner
import com.bradaria.core.ui.BannerV
import com.bradaria.core.utils.slog.ParamMap
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil
import com.bradaria.ucapp.R

class MineAdsAdapter : BannerV.BaseBannerAdapter<MineAdsAdapter.AdViewHolder>() {
    /**
     * Set from outside; an empty list gives zero pages.
     */
    var items: List<InfoBanner> = emptyList()

    class AdViewHolder(parent: ViewGroup?) : BannerV.BannerViewHolder(
        LayoutInflater.from(parent?.context).inflate(R.layout.home_mine_ads_item, parent, false)
    ) {
        // Image view from the inflated home_mine_ads_item layout.
        val imageView: SimpleDraweeView = itemView.findViewById(R.id.mine_ads_item_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AdViewHolder {
        return AdViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AdViewHolder?, position: Int) {
        // The position must be within items, otherwise the index throws.
        val item = items[position]
        val controller =
            Fresco.newDraweeControllerBuilder().setUri(item.infoImage).setAutoPlayAnimations(true).build()
        holder?.imageView?.controller = controller

        // The listener captures this item, and rebinding the holder replaces it.
        holder?.itemView?.setOnClickListener {
            ActivityNavigator.navigate(
                it.context,
                item.skipType,
                item.skipName,
                item.skipId,
                item.name,
                item.pagePath,
                item.originalId
            )

            // The logged event carries only the ad_id key.
            var params = ParamMap().apply {
                put("ad_id", item.infoId)
            }
            SlogUserActionStatisticUtil.logAction(it.context,
                "click_mypage_ad", params)

        }

    }
}

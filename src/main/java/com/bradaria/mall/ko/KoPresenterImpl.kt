/*
 * Posts the province id to the goods endpoint and hands the reply to the attached KoView, which
 * either shows or hides the strip. detach drops the view reference, after which replies and errors
 * that still arrive do nothing.
 */
package com.bradaria.mall.ko

import com.bradaria.core.ProvinceManager
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes.RequestBodyType
import com.bradaria.core.api.http.callback.FormResultCallback
import com.bradaria.mall.entity.KoGoodsEntity
import okhttp3.Call

/**
 * Loads the free KO classes of the user's province. An empty list or a failed first load hides
 * the strip; a failed refresh keeps what is shown.
 */
class KoPresenterImpl(view: KoView) : KoPresenter {
    /**
     * Nullable so detach can cut the link to the view while a request is still running.
     */
    private var view: KoView? = view

    override fun loadGoods(refresh: Boolean) {
        HttpClient.post().apply {
            url(NetEnv.getApiUrl(), "/bit16/thor/sunland/app/getKoGoodsList")
            addParam("provinceId", ProvinceManager.getInstance().getProvinceId())
            sign()
            bodyType(RequestBodyType.MultipartFormType)
        }.build().execute(object : FormResultCallback<List<KoGoodsEntity>>() {
            override fun onResponse(result: List<KoGoodsEntity>?, id: Int) {
                // A reply that arrives after detach is dropped here, before the list is looked at.
                val v = view ?: return
                if (result.isNullOrEmpty()) {
                    v.hideLayout()
                } else {
                    v.showGoods(result)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                if (!refresh) {
                    view?.hideLayout()
                }
            }
        })
    }

    override fun detach() {
        view = null
    }
}

/*
 * Presenter for the KO class detail screen: it fetches the product detail and places a sign-up
 * order, both as signed multipart form posts, and reports results to the single view passed to its
 * constructor. loadDetail hands a parsed entity to the view. signUp moves a loading dialog through
 * success, already-signed-up or failure states according to the response's rs code. After a
 * successful order it invalidates the account cache, waits two seconds and refreshes the account;
 * only after that refresh do the dialog and the view's loading state close. Every delayed step
 * runs through one Handler owned by the presenter.
 */
package com.bradaria.mall.ko.detail

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.bradaria.core.ProvinceManager
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.ResultCallback
import com.bradaria.core.api.http.callback.FormResultCallback
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes.RequestBodyType
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.KoClassDetailEntity
import com.bradaria.mall.ko.dialog.WaitForLoadingDialogFragment
import okhttp3.Call
import org.json.JSONObject

class DetailPresenterImpl(val view: KoClassDetailView) : KoClassDetailPresenter {
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter, and that thread must have one.
     */
    private val handler = Handler()

    // The view is bound once, through the constructor.
    override fun attachView(view: KoClassDetailView) {}

    override fun detachView() {}

    /**
     * A null entity is dropped without telling the view, so the screen keeps whatever it showed
     * before.
     */
    override fun loadDetail(productNo: String, activityId: String) {
        HttpClient.post().apply {
            url(NetEnv.getApiUrl(), "/bit16/thor/sunland/app/getKoGoodsDetail")
            addParam("productNo", productNo)
            addParam("activityId", activityId)
            sign()
            bodyType(RequestBodyType.MultipartFormType)
        }.build().execute(object : FormResultCallback<KoClassDetailEntity>() {
            override fun onResponse(result: KoClassDetailEntity?, id: Int) {
                if (result == null) {
                    return
                }

                view.showClassDetail(result)
            }
        })
    }

    override fun signUp(productNo: String, activityId: String) {
        val process = WaitForLoadingDialogFragment()
        // Any exception from showing the dialog is swallowed, so the order request is still sent.
        try {
            process.show(view.getHostFragmentManager(), "progress")
        } catch (e: Exception) {
        }
        val context = view.getHostContext()
        HttpClient.post().apply {
            url(NetEnv.getApiUrl(), "/bit16/thor/sunland/app/koPlaceOrder")
            addParam("productNo", productNo)
            addParam("activityId", activityId)
            addParam("provinceId", ProvinceManager.getInstance().getProvinceId())
            addParam("sunlandUid", AccountUtils.getUserId(context));
            sign()
            bodyType(RequestBodyType.MultipartFormType)
        }.build().execute(object : JsonCallback2() {
            override fun onResponse(json: JSONObject?, id: Int) {
                if (json == null) {
                    process.dismissAllowingStateLoss()
                    ToastUtils.showError(context, R.string.net_error)
                    return
                }
                // optInt returns 0 when rs is missing, and 0 falls through to the failure branch.
                val rs = json.optInt("rs")
                val msg = json.optString("resultMessage")

                // 1 means the order was placed and -1 that the user had already signed up; any
                // other value shows failure, then the server's message if it is non-empty.
                if (rs == 1) {
                    // The invalidation request goes out first, and the account refresh runs 2000
                    // ms later on the handler.
                    clearAccountCache(context)
                    postDelayed(2000, Runnable {
                        com.bradaria.core.AccountSync.refresh(context, object : ResultCallback<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                process.showSuccess()
                                // The success state stays visible for 500 ms before the dialog and
                                // the view's loading state close.
                                postDelayed(500, Runnable {
                                    process.dismissAllowingStateLoss()
                                    view.dismissLoading()
                                })
                            }

                            override fun onFailure(e: Exception) {
                                process.dismissAllowingStateLoss()
                                view.dismissLoading()
                            }
                        })
                    })
                } else if (rs == -1) {
                    process.dismissAllowingStateLoss()
                    view.showAlreadySignedUp()
                } else {
                    process.showFailure()
                    postDelayed(500, Runnable {
                        process.dismissAllowingStateLoss()
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(context, msg)
                        }
                    })
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                process.dismissAllowingStateLoss()
                ToastUtils.showError(context, R.string.net_error)
            }
        })
    }

    /**
     * Nothing waits on this request, so its outcome does not change the sign-up result.
     */
    private fun clearAccountCache(context: Context) {
        // execute(null) sends the request and ignores its result.
        HttpClient.newRequest().apply {
            url("login/account/invalidCache")
            setContext(context)
        }.build().execute(null)
    }

    /**
     * Puts the delay first, the reverse of Handler.postDelayed's argument order.
     */
    private fun postDelayed(delay: Long, task: Runnable) {
        handler.postDelayed(task, delay)
    }
}

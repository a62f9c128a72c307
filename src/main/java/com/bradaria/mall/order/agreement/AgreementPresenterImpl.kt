/*
 * Loads the rights list and then the agreement text through AgreementModel, caching each result so
 * a retry fetches only what is still missing. The view is held as a nullable field that detach
 * clears, so callbacks arriving after detach do nothing.
 */
package com.bradaria.mall.order.agreement

import com.bradaria.core.api.ResultCallback
import com.bradaria.mall.entity.AgreementItem

class AgreementPresenterImpl(view: AgreementView) : AgreementPresenter {

    private var view: AgreementView? = view
    private val model: AgreementModel = AgreementModelImpl()
    /**
     * Set only on success. It stays null after a failure, so the next loadAgreement fetches it
     * again.
     */
    private var agreementList: List<AgreementItem>? = null
    private var agreementText: String? = null

    // 先获取权益列表，成功后再获取协议正文
    override fun loadAgreement(itemNo: String, provinceId: Int) {
        view?.showLoading()
        // When both values are already cached, loadAgreement only calls showLoading and makes no
        // request.
        if (agreementList == null)
            fetchAgreementList(itemNo, provinceId)
        else
            if (agreementText == null)
                fetchAgreementText(itemNo, provinceId)
    }

    override fun detach() {
        view = null
    }

    private fun fetchAgreementList(itemNo: String, provinceId: Int) {
        model.fetchAgreementList(itemNo, provinceId, object : ResultCallback<List<AgreementItem>> {
            override fun onSuccess(result: List<AgreementItem>) {
                agreementList = result
                // The text request starts only after the list arrives, so both results are present
                // when the view is updated.
                fetchAgreementText(itemNo, provinceId)
            }

            override fun onFailure(e: Exception) {
                view?.hideLoading()
                view?.showError()
            }
        })
    }

    private fun fetchAgreementText(itemNo: String, provinceId: Int) {
        model.fetchAgreementText(itemNo, provinceId, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                view?.hideLoading()
                // The text goes to the page first, then the list opens as a dialog over it.
                view?.showAgreementText(result)
                view?.showAgreementList(agreementList!!)
            }

            override fun onFailure(e: Exception) {
                view?.hideLoading()
                view?.showError()
            }
        })
    }
}

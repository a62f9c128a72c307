/*
 * Shows the instalment channels for an order and opens the confirmation screen for the channel the
 * user picks. The list comes ready-made in the injected instalmentParam or, when that list is null
 * or empty, from InstalmentListViewModel.checkLoans using the param's itemNo and the stored phone
 * number. In both cases the rows go into InstalmentListAdapter, which sends clicks back here
 * through OnItemClickListener.
 */
package com.bradaria.mall.order.instalment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.ui.OnItemClickListener
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.UserUtils
import com.bradaria.core.utils.pay.PayReqParam
import com.bradaria.mall.R
import com.bradaria.mall.order.instalment.entity.InstalmentParam
import com.bradaria.mall.order.instalment.entity.isMobileEnabled

@Route(path = "/mall/InstalmentListActivity")
class InstalmentListActivity: BaseActivity(), OnItemClickListener {

    lateinit var viewModel: InstalmentListViewModel
    lateinit var mAdapter: InstalmentListAdapter

    /**
     * Filled from the "instalmentParam" extra by the ARouter injector; createIntent writes the
     * extra under the same key.
     */
    @Autowired @JvmField var instalmentParam: InstalmentParam? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_instalment_list)
        super.onCreate(savedInstanceState)
        setupRecyclerView()
        // A non-empty list in the param skips the network request. On that path viewModel is never
        // assigned, so reading it elsewhere would throw.
        if(!(instalmentParam?.instalmentList?.isNotEmpty() ?:false)){
            observeViewModel()
        }else{
            instalmentParam?.instalmentList?.let {
                mAdapter.setData(it)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        setToolbarTitle("教育分期")
        mAdapter = InstalmentListAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.instalment_recyclerview)
        recyclerView.adapter = mAdapter
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(InstalmentListViewModel::class.java)
        // Null or empty results leave the adapter's current rows as they are.
        viewModel.instalmentList.observe(this, Observer {
            if(!it.isNullOrEmpty()){
                mAdapter.setData(it)
                mAdapter.notifyDataSetChanged()
            }

        })
        // Without an itemNo no request is sent, and the list stays empty.
        instalmentParam?.itemNo?.let {
            viewModel.checkLoans(it, UserUtils.getPhoneNum(this))
        }
    }

    /**
     * A row whose channel is not mobile-enabled only gets a non-cancelable dialog whose button
     * records an event. An enabled row with a non-null itemNo builds a PayReqParam carrying the
     * order number and the row's coupon code, then opens InstalmentConfirmActivity with the
     * param's userName. A row with a null itemNo does nothing.
     */
    override fun onItemClick(view: View, position: Int) {
        val item = mAdapter.getItem(position)
        if(!item.isMobileEnabled()){
            val bd = BaseDialog.DialogBuilder(this)
            bd.setTitle("通知")
            bd.setMessage("该渠道暂未手机端开通，请前往星桥官网分期或联系咨询师更换渠道")
            bd.setPositiveText("知道了")
            bd.setPositiveClickListener{
                EventTracker.trackEvent(this@InstalmentListActivity,
                        "click_loan_iknow", "loan_select_page")
            }
            bd.setCancelable(false)
            bd.create().show()
        }else{
            item.itemNo?.let{ itemNo->
                EventTracker.trackEventWithValue(this,
                        "click_loan_apply", "loan_select_page",
                        item.itemNo)
                val param = PayReqParam.buildPayParam(this, itemNo)
                param.orderNumber = instalmentParam?.orderNumber
                param.newLoanCouponCode = item.couponCode
                startActivity(InstalmentConfirmActivity
                        .createIntent(this, param,
                                instalmentParam?.userName, item))
            }
        }
    }

    companion object {

        /**
         * Puts the param under "instalmentParam", the key the injector reads back.
         */
        fun createIntent(mContext: Context, instalmentParam: InstalmentParam) =
                Intent(mContext, InstalmentListActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putParcelable("instalmentParam", instalmentParam)
                    })
                }
    }

}

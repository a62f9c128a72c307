/*
 * Shows insurance details for one item. onCreate reads itemNo, insuranceNo and regionId from the
 * launching Intent, builds an InsuranceViewModel that fetches the detail, and binds it to the
 * layout. When the view model's loaded flag changes, one subject row per loaded subject is
 * inflated into the layout's container. start writes the three extras under the same keys that
 * onCreate reads.
 */
package com.bradaria.mall.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.mall.R
import com.bradaria.mall.databinding.ActivityInsuranceBinding
import com.bradaria.mall.databinding.ItemInsuranceSubjectBinding
import com.bradaria.mall.entity.SubjectResultEntity

class InsuranceInfoActivity : BaseActivity() {
    var viewModel : InsuranceViewModel? = null
        private set
    private var binding: ActivityInsuranceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance)

        // itemNo may stay null, while insuranceNo falls back to an empty string and regionId to 0
        // when their extras are absent.
        val itemNo = intent.getStringExtra("itemNo")
        val insuranceNo = intent.getStringExtra("insuranceNo") ?: ""
        val regionId = intent.getIntExtra("regionId", 0)

        // The view model is created before super.onCreate, so the binding already has it when the
        // base class runs.
        viewModel = InsuranceViewModel(this, itemNo, regionId, insuranceNo)
        binding?.viewModel = viewModel

        super.onCreate(savedInstanceState)
        setToolbarTitle("")
        observeSubjects()

    }

    private fun observeSubjects() {
        // This callback fires on every change of loaded, and each time it appends rows for the
        // whole subjects list.
        viewModel?.loaded!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                viewModel!!.subjects.forEach {
                    inflateSubject(it)
                }
            }
        })
    }

    private fun inflateSubject(entity: SubjectResultEntity) {
        val inflater = LayoutInflater.from(this)
        // attachToRoot is false, so the row is attached by the explicit addView below.
        val binding = ItemInsuranceSubjectBinding.inflate(inflater, this.binding!!.container, false)
        binding.title = entity.subjectName
        this.binding!!.container.addView(binding.root)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, itemNo: String, regionId: Int, insuranceNo: String) {
            val intent = Intent()
            intent.setClass(context, InsuranceInfoActivity::class.java)
            intent.putExtra("itemNo", itemNo);
            intent.putExtra("regionId", regionId)
            intent.putExtra("insuranceNo", insuranceNo)
            context.startActivity(intent)
        }
    }
}

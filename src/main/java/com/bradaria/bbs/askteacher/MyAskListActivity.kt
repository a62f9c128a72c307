/*
 * Hosts the My Questions list. It creates the list view model, binds it to the layout and attaches
 * MyAskAdapter. When the view model reports that a load has finished, it redraws the whole
 * adapter.
 */
package com.bradaria.bbs.askteacher

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bradaria.bbs.R
import com.bradaria.bbs.databinding.ActivityMyAsklistBinding
import com.bradaria.core.ui.base.BaseActivity

class MyAskListActivity : BaseActivity() {

    lateinit var adapter: MyAskAdapter
    lateinit var binding: ActivityMyAsklistBinding
    lateinit var vModel: MyAskListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_asklist)
        // The view model is created directly, not through a ViewModelProvider. Each onCreate
        // therefore makes a new instance, and that instance's init starts a new load.
        vModel = MyAskListViewModel(applicationContext)
        binding.viewModel = vModel
        super.onCreate(savedInstanceState)
        setToolbarTitle("我的提问")

        adapter = MyAskAdapter(this, vModel)
        binding.recyclerView.adapter = adapter

        vModel.loadedEvent.observe(this, Observer {
            // After redrawing, the event is set back to false to consume it. That change calls the
            // observer again, but this check skips it.
            if (vModel.loadedEvent.value == true) {
                adapter.notifyDataSetChanged()
                vModel.loadedEvent.value = false
            }
        })
    }
}

/*
 * Shows a guide screen for one paper before practice starts: it asks GuideViewModel for the paper
 * summary by paperCode, then shows either an error view with retry or the filled-in guide. The
 * routed fields are copied from intent extras of the same names by the Autowired syringe class in
 * this package. paperCode is read when onCreate starts the fetch, so it has to be set by then.
 * Results arrive through the view model's state LiveData: 1 reads paperEntity and 0 shows the
 * error view. Both start actions pass the paper name to navigateToPractice, which opens group or
 * single practice depending on fromGroup and then closes this screen.
 */
package com.bradaria.course.questionbank.groupguide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.Navigator
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamSummary

/**
 * 小组作业引导activity
 * */
@Route(path = "/course/GroupWorkGuideActivity")
class GroupWorkGuideActivity : BaseActivity() {

    /**
     * Assigned in onCreate before observeViewModel runs; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var viewModel: GuideViewModel
    //试卷编码
    @Autowired
    @JvmField
    var paperCode: String = ""
    /**
     * roundId and groupId are passed on only when fromGroup is true; teachUnitId is passed on only
     * when it is false.
     */
    @Autowired
    @JvmField
    var roundId: Int = 0
    @Autowired
    @JvmField
    var groupId: Int = 0
    @Autowired
    @JvmField
    var teachUnitId = 0
    /**
     * Passed unchanged to both practice routes.
     */
    @Autowired
    @JvmField
    var flag = 0
    /**
     * When true, navigateToPractice takes the group practice route; otherwise it takes the single
     * practice route.
     */
    @Autowired
    @JvmField
    var fromGroup: Boolean = false

    //返回键
    private fun setBackClickListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_homework_guide)
        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes together with its state and paperEntity.
        viewModel = ViewModelProviders.of(this).get(GuideViewModel::class.java)
        observeViewModel()
        setBackClickListener()
    }
    //监听viewModel
    private fun observeViewModel() {
        // The loading indicator stays up until the observer receives its first 0 or 1.
        showLoading()
        viewModel.state.observe(this, Observer<Int> { integer ->
            if (integer == null) {
                return@Observer
            }
            when (integer) {
                0 -> {
                    hideLoading()
                    showErrorView()
                }
                1 -> {
                    hideLoading()
                    // The !! depends on GuideViewModel assigning paperEntity before it sets state
                    // to 1.
                    bindPaperInfo(viewModel.paperEntity!!)
                }
            }
        })
        // The fetch starts only after the observer is registered, so its result cannot be missed;
        // LiveData also hands a new observer any value already held, e.g. after recreation.
        viewModel.fetchExerciseGuide(paperCode)
    }

    //设置错误布局
    private fun showErrorView() {
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.normalView).visibility = View.GONE
        findViewById<ImageView>(R.id.bottom_bg).visibility = View.GONE
        // Retry sends the same paperCode request again, and the observer registered in
        // observeViewModel then swaps in the normal or the error view.
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.fetchExerciseGuide(paperCode)
            }
        })
    }

    //正常布局
    private fun bindPaperInfo(paper: ExamSummary) {
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.normalView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bottom_bg).visibility = View.VISIBLE
        // Each text view takes one summary field directly, and score and rate go through
        // DensityUtils.formatScore first.
        findViewById<TextView>(R.id.paperName).text = paper.name
        findViewById<TextView>(R.id.paperCount).text = paper.title
        findViewById<TextView>(R.id.paperScore).text = DensityUtils.formatScore(paper.score)
        findViewById<TextView>(R.id.hasDoneCount).text = paper.status
        findViewById<TextView>(R.id.averageScore).text = DensityUtils.formatScore(paper.rate)

        findViewById<ImageView>(R.id.iv_help).setOnClickListener(object : View.OnClickListener {
           override fun onClick(v: View) {
               // The tip toggles between VISIBLE and INVISIBLE; any other state, including GONE,
               // becomes INVISIBLE on the first tap.
               if (findViewById<ImageView>(R.id.practice_mode_tip).visibility == View.INVISIBLE) {
                   findViewById<ImageView>(R.id.practice_mode_tip).visibility = View.VISIBLE
               } else {
                   findViewById<ImageView>(R.id.practice_mode_tip).visibility = View.INVISIBLE
               }
           }
       })

        // This layout opens practice with needSwitch set to false, while the start button below
        // passes true.
        findViewById<LinearLayout>(R.id.switchPracticeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigateToPractice(false, paper.name)
            }
        })

        findViewById<TextView>(R.id.start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigateToPractice(true, paper.name)
            }
        })
    }

    /**
     * needSwitch is forwarded unchanged to whichever route is taken, and the literal false goes to
     * both routes as well.
     */
    private fun navigateToPractice(needSwitch: Boolean, name: String) {
        if (fromGroup) {
            Navigator.startGroupWorkPractice(this, roundId, paperCode, name, groupId, false, needSwitch, flag)
        } else {
            Navigator.startSingleWorkPractice(this, paperCode, teachUnitId, flag, false, needSwitch)
        }
        // Finishing removes the guide from the back stack, so leaving the practice screen does not
        // return here.
        finish()
    }
}

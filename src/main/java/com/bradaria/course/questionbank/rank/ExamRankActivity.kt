/*
 * Shows the ranking screen for one exam record. It reads `recordId` from the launching intent and
 * gets an `ExamRankModel`. It registers observers on the model's LiveData fields, then asks the
 * model to load. The observers fill in the current student's row, a top-three podium and a
 * RecyclerView for the remaining entries. Scrolling the outer scroll view fades the title bar from
 * transparent to opaque and swaps the back icon and title colour.
 */
package com.bradaria.course.questionbank.rank

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.TimeUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import kotlinx.android.synthetic.main.activity_exam_rank.*
import org.jetbrains.anko.textColorResource

class ExamRankActivity : BaseActivity() {

    /**
     * Scroll distance in pixels, from 30dp, at which the title bar becomes fully opaque; also the
     * divisor for the partial alpha.
     */
    private var scrollThreshold: Float = 0f
    private lateinit var model: ExamRankModel
    /**
     * Stays -1 when the extra is absent and is passed to `loadRankList` unchanged.
     */
    private var recordId = -1

    private fun setupViews() {
        model = ViewModelProviders.of(this)[ExamRankModel::class.java]
        val din_condensed = Typeface.createFromAsset(assets, "din_condensed_bold_woff.ttf")
        scrollThreshold = DensityUtils.dp2px(this, 30f)
        // `mutate()` gives this view its own drawable state, so setting alpha to 0 here does not
        // change other users of the same background resource.
        val bd = rl_title.background.mutate()
        bd.alpha = 0
        recordId = intent?.getIntExtra("recordId", -1)?: -1
        // Each observer turns null fields into blanks or 0, so a partly filled entity still
        // renders.
        model.totalNum.observe(this, Observer {
            tv_total_num.text = "本次共${it}人参加考试"
        })
        model.mineEntity.observe(this, Observer {
            tv_mine_rank.text = "${it?.stuRank ?: ""}"
            tv_mine_name.text = it?.stuName ?: ""
            tv_mine_score.text = DensityUtils.formatScore(it?.stuScore ?: 0.0)
            // Seconds are scaled by `1000L`, so the multiplication runs in Long before reaching
            // `formatDuration`.
            tv_mine_time.text = "${TimeUtils.formatDuration((it?.stuAnswerTime ?: 0) * 1000L)}"
            tv_mine_score.typeface = din_condensed
            tv_mine_time.typeface = din_condensed
        })
        model.firstEntity.observe(this, Observer {
            tv_nick_name_1.text = it?.stuName ?: ""
            tv_score_1.text = DensityUtils.formatScore(it?.stuScore ?: 0.0)
            // A missing `stuId` falls back to 0 for the avatar lookup.
            sd_first.setImageURI(UserUtils.getAvatarUrl(it?.stuId ?: 0).toString())
            tv_score_1.typeface = din_condensed
        })
        model.secondEntity.observe(this, Observer {
            tv_nick_name_2.text = it?.stuName ?: ""
            tv_score_2.text = DensityUtils.formatScore(it?.stuScore ?: 0.0)
            sd_second.setImageURI(UserUtils.getAvatarUrl(it?.stuId ?: 0).toString())
            tv_score_2.typeface = din_condensed
        })
        model.thirdEntity.observe(this, Observer {
            tv_nick_name_3.text = it?.stuName ?: ""
            tv_score_3.text = DensityUtils.formatScore(it?.stuScore ?: 0.0)
            sd_third.setImageURI(UserUtils.getAvatarUrl(it?.stuId ?: 0).toString())
            tv_score_3.typeface = din_condensed
        })
        // The model sets `showList` to true only after filling `rankList` with the entries from
        // index 4 on, so the list is built only when there are at least five entries.
        model.showList.observe(this, Observer {
            if (it != true || model.rankList.isEmpty()) {
                return@Observer
            }
            rv_rank_list.layoutManager = LinearLayoutManager(this@ExamRankActivity)
            rv_rank_list.adapter = RankAdapter(model.rankList)
            // The list scrolls with the enclosing NestedScrollView instead of on its own, so the
            // header fade keeps tracking the whole page.
            rv_rank_list.isNestedScrollingEnabled = false
            // Divider of 1dp between rows, not drawn after the last row.
            val decoration = SimpleItemDecoration.Builder().apply {
                setColor(Color.parseColor("#f2f2f2"))
                setDrawLast(false)
                setDividerHeight(DensityUtils.dp2px(this@ExamRankActivity, 1f).toInt())
            }.build()
            rv_rank_list.addItemDecoration(decoration)
        })
        iv_back.setOnClickListener {
            finish()
        }
        sv_rank.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY >= scrollThreshold) {
                iv_back.setImageResource(R.drawable.back_black)
                tv_title.textColorResource = R.color.color_value_323232
                val drawable = rl_title.background.mutate()
                drawable.alpha = 255
            } else {
                iv_back.setImageResource(R.drawable.back_white)
                tv_title.textColorResource = R.color.white
                val drawable = rl_title.background.mutate()
                // The integer product is divided by a Float, and `toInt()` truncates the result
                // into 0..254 for this branch.
                drawable.alpha = (scrollY * 255 / scrollThreshold).toInt()
            }
        }
        // Called after every observer is attached, so the values posted by the response are
        // rendered.
        model.loadRankList(recordId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before `setupViews`, so the synthetic view properties it uses resolve
        // to inflated views.
        setContentView(R.layout.activity_exam_rank)
        super.onCreate(savedInstanceState)
        setupViews()
    }

    companion object Launcher {

        /**
         * Builds an explicit intent whose `recordId` extra uses the same key that `setupViews`
         * reads.
         */
        fun createIntent(context: Context, recordId: Int): Intent {
            val intent = Intent()
            intent.setClass(context, ExamRankActivity::class.java)
            intent.putExtra("recordId", recordId)
            return intent
        }

    }

}

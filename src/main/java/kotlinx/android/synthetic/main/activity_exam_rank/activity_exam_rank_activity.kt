/*
 * Looks up views in the current Activity content by id on every read, searching the window's view
 * tree each time without caching. A missing id throws NullPointerException through !!, and a view
 * of another class under the id throws ClassCastException when the result is cast to the declared
 * type. Callers should read these only once setContentView has installed a matching layout.
 */
package kotlinx.android.synthetic.main.activity_exam_rank

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.ucapp.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Views of the activity_exam_rank layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.rl_title: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_title)!!

/**
 * Reading in a loop or a frequent callback repeats the tree search, so keep the result in a local
 * when it is used several times.
 */
val Activity.tv_total_num: TextView
    get() = findViewById<TextView>(R.id.tv_total_num)!!

val Activity.tv_mine_rank: TextView
    get() = findViewById<TextView>(R.id.tv_mine_rank)!!

val Activity.tv_mine_name: TextView
    get() = findViewById<TextView>(R.id.tv_mine_name)!!

val Activity.tv_mine_score: TextView
    get() = findViewById<TextView>(R.id.tv_mine_score)!!

val Activity.tv_mine_time: TextView
    get() = findViewById<TextView>(R.id.tv_mine_time)!!

val Activity.tv_nick_name_1: TextView
    get() = findViewById<TextView>(R.id.tv_nick_name_1)!!

val Activity.tv_score_1: TextView
    get() = findViewById<TextView>(R.id.tv_score_1)!!

val Activity.sd_first: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.sd_first)!!

val Activity.tv_nick_name_2: TextView
    get() = findViewById<TextView>(R.id.tv_nick_name_2)!!

val Activity.tv_score_2: TextView
    get() = findViewById<TextView>(R.id.tv_score_2)!!

val Activity.sd_second: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.sd_second)!!

val Activity.tv_nick_name_3: TextView
    get() = findViewById<TextView>(R.id.tv_nick_name_3)!!

val Activity.tv_score_3: TextView
    get() = findViewById<TextView>(R.id.tv_score_3)!!

val Activity.sd_third: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.sd_third)!!

val Activity.rv_rank_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_rank_list)!!

/**
 * activity_new_course_list also declares Activity.iv_back and Activity.tv_title. Importing both
 * packages by wildcard makes unqualified use ambiguous, so import one by name or alias it.
 */
val Activity.iv_back: ImageView
    get() = findViewById<ImageView>(R.id.iv_back)!!

val Activity.sv_rank: NestedScrollView
    get() = findViewById<NestedScrollView>(R.id.sv_rank)!!

val Activity.tv_title: TextView
    get() = findViewById<TextView>(R.id.tv_title)!!

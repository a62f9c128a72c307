/*
 * Resolves each property by a findViewById on the Activity's window at the moment it is read, so
 * the value always reflects the current content view and nothing is cached. Reading before
 * setContentView, or with a layout lacking the id, throws NullPointerException via !!. A view of
 * another class under an id throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_new_course_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Views of the activity_new_course_list layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.iv_back: ImageView
    get() = findViewById<ImageView>(R.id.iv_back)!!

/**
 * activity_exam_rank declares Activity.tv_title and Activity.iv_back with the same types, so
 * wildcard imports of both packages clash on these names.
 */
val Activity.tv_title: TextView
    get() = findViewById<TextView>(R.id.tv_title)!!

val Activity.iv_download: ImageView
    get() = findViewById<ImageView>(R.id.iv_download)!!

val Activity.layout_has_data: View
    get() = findViewById<View>(R.id.layout_has_data)!!

/**
 * fragment_home_learn declares app_bar on a Fragment receiver instead. Inside an Activity only
 * this one applies, and inside a Fragment only that one does.
 */
val Activity.app_bar: AppBarLayout
    get() = findViewById<AppBarLayout>(R.id.app_bar)!!

val Activity.ll_card: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_card)!!

val Activity.ll_current_package: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_current_package)!!

val Activity.tv_current_package: TextView
    get() = findViewById<TextView>(R.id.tv_current_package)!!

val Activity.iv_pull_icon: ImageView
    get() = findViewById<ImageView>(R.id.iv_pull_icon)!!

val Activity.tv_study_day_count: TextView
    get() = findViewById<TextView>(R.id.tv_study_day_count)!!

val Activity.tv_pass_count: TextView
    get() = findViewById<TextView>(R.id.tv_pass_count)!!

val Activity.iv_study_plan_help: ImageView
    get() = findViewById<ImageView>(R.id.iv_study_plan_help)!!

val Activity.tv_entry_change_exam: TextView
    get() = findViewById<TextView>(R.id.tv_entry_change_exam)!!

val Activity.ll_has_plan: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_has_plan)!!

val Activity.tv_has_plan_term_tip: TextView
    get() = findViewById<TextView>(R.id.tv_has_plan_term_tip)!!

val Activity.rl_tab_layout: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_tab_layout)!!

val Activity.tab_layout: TabLayout
    get() = findViewById<TabLayout>(R.id.tab_layout)!!

val Activity.view_divider: View
    get() = findViewById<View>(R.id.view_divider)!!

/**
 * The lookup only searches views already in the tree; it never creates or inflates a ViewPager.
 */
val Activity.vp_course_pager: ViewPager
    get() = findViewById<ViewPager>(R.id.vp_course_pager)!!

val Activity.layout_empty_below: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.layout_empty_below)!!

/**
 * activity_free_course_list declares Activity.layout_no_data with the same type, so wildcard
 * imports of both packages make this name ambiguous.
 */
val Activity.layout_no_data: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.layout_no_data)!!

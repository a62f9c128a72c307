/*
 * Looks up views under a Fragment's root view by id on each read. requireView() throws
 * IllegalStateException when the fragment has no view, which is the case before onCreateView
 * returns and after onDestroyView. Reads therefore belong between those callbacks, and a missing
 * id then throws NullPointerException via !!.
 */
package kotlinx.android.synthetic.main.fragment_home_learn

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bradaria.ucapp.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Views of the fragment_home_learn layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Fragment.smart_refresh: SmartRefreshLayout
    get() = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)!!

/**
 * The Fragment receiver keeps this apart from Activity.app_bar in activity_new_course_list. The
 * same holds for tab_layout, which shares its name with an Activity property there.
 */
val Fragment.app_bar: AppBarLayout
    get() = requireView().findViewById<AppBarLayout>(R.id.app_bar)!!

val Fragment.tv_course_package_name_home_learn: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_course_package_name_home_learn)!!

val Fragment.iv_course_package_name_home_learn: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_course_package_name_home_learn)!!

val Fragment.iv_red_point_home_learn: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_red_point_home_learn)!!

val Fragment.tv_progress_home_learn: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_progress_home_learn)!!

/**
 * Only the fragment's root view and its descendants are searched. An id present only in the host
 * activity's layout throws here.
 */
val Fragment.tab_layout: TabLayout
    get() = requireView().findViewById<TabLayout>(R.id.tab_layout)!!

val Fragment.tab_top: TabLayout
    get() = requireView().findViewById<TabLayout>(R.id.tab_top)!!

val Fragment.vp_home_learn: ViewPager
    get() = requireView().findViewById<ViewPager>(R.id.vp_home_learn)!!

val Fragment.rl_empty_home_learn: RelativeLayout
    get() = requireView().findViewById<RelativeLayout>(R.id.rl_empty_home_learn)!!

val Fragment.tv_empty_calendar_home_learn: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_empty_calendar_home_learn)!!

val Fragment.ll_load_home_learn: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_load_home_learn)!!

/**
 * Typed as ImageView, so the view under this id must be an ImageView or a subclass, or the read
 * throws ClassCastException.
 */
val Fragment.pb_home_learn: ImageView
    get() = requireView().findViewById<ImageView>(R.id.pb_home_learn)!!

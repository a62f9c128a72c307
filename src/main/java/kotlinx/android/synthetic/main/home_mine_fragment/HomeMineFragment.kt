/*
 * Exposes views of a Fragment's root view as properties, each read doing requireView() and then
 * findViewById, with no caching. A read before the fragment's view is created, or after it is
 * destroyed, throws IllegalStateException. An id absent from that view throws NullPointerException
 * through !!. Each read walks the view tree again, so code that touches the same view many times,
 * as in a scroll listener, is better served by holding it in a local.
 */
package kotlinx.android.synthetic.main.home_mine_fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.bradaria.core.ui.BannerV
import com.bradaria.ucapp.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Views of the home_mine_fragment layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Fragment.scroll_view: NestedScrollView
    get() = requireView().findViewById<NestedScrollView>(R.id.scroll_view)!!

/**
 * No result is kept between reads. After the fragment's view is recreated, the next read finds the
 * new instance, not one from the destroyed view.
 */
val Fragment.tv_toolbar: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_toolbar)!!

val Fragment.ll_head_top: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_head_top)!!

/**
 * Cast to SimpleDraweeView at the read. If the layout places another class under this id, the read
 * throws ClassCastException rather than returning null.
 */
val Fragment.home_mine_sd_avatar: SimpleDraweeView
    get() = requireView().findViewById<SimpleDraweeView>(R.id.home_mine_sd_avatar)!!

val Fragment.tv_nick_name: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_nick_name)!!

val Fragment.iv_gender: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_gender)!!

val Fragment.tv_sunland_id: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_sunland_id)!!

val Fragment.iv_home_tag: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_home_tag)!!

val Fragment.tv_mine_level: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_mine_level)!!

/**
 * The search covers only the fragment's root view and its descendants. An id that exists only in
 * the host activity's layout throws here.
 */
val Fragment.rl_sign: RelativeLayout
    get() = requireView().findViewById<RelativeLayout>(R.id.rl_sign)!!

val Fragment.tv_sign: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_sign)!!

val Fragment.iv_sign: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_sign)!!

val Fragment.ll_collection: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_collection)!!

val Fragment.tv_collection_count: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_collection_count)!!

val Fragment.ll_follow: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_follow)!!

val Fragment.tv_follow_count: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_follow_count)!!

val Fragment.ll_follower: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_follower)!!

val Fragment.tv_follower_count: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_follower_count)!!

val Fragment.tv_follower_add_count: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_follower_add_count)!!

val Fragment.ll_vip: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_vip)!!

/**
 * Count fields like this are plain TextView lookups. Any text set on them lives in the view, not
 * in the property, and is lost when the view is rebuilt.
 */
val Fragment.tv_attend_count: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_attend_count)!!

val Fragment.tv_study_time: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_study_time)!!

val Fragment.tv_study_vip_trip: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_study_vip_trip)!!

val Fragment.tv_teacher: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_teacher)!!

val Fragment.tv_study_plan: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_study_plan)!!

val Fragment.tv_question_bank: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_question_bank)!!

val Fragment.tv_report_paper: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_report_paper)!!

val Fragment.tv_download: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_download)!!

val Fragment.mine_banner_clyt: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.mine_banner_clyt)!!

/**
 * Cast to com.bradaria.core.ui.BannerV. The layout must hold that class or a subclass under this
 * id.
 */
val Fragment.mine_banner: BannerV
    get() = requireView().findViewById<BannerV>(R.id.mine_banner)!!

val Fragment.mine_banner_indicator: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.mine_banner_indicator)!!

val Fragment.ll_my_order: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_my_order)!!

val Fragment.tv_order_red_point: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_order_red_point)!!

val Fragment.ll_my_coupons: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_my_coupons)!!

val Fragment.iv_go_coupons: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_go_coupons)!!

/**
 * line_coupons and line_mba_school are typed View, so any widget class under those ids reads
 * without a cast failure; only a missing id throws.
 */
val Fragment.line_coupons: View
    get() = requireView().findViewById<View>(R.id.line_coupons)!!

val Fragment.ll_place_manager: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_place_manager)!!

val Fragment.ll_cv: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_cv)!!

val Fragment.iv_go_cv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_go_cv)!!

val Fragment.ll_mba_school: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_mba_school)!!

val Fragment.line_mba_school: View
    get() = requireView().findViewById<View>(R.id.line_mba_school)!!

val Fragment.ll_myask: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_myask)!!

val Fragment.ll_my_viewing_history: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_my_viewing_history)!!

val Fragment.ll_advice: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_advice)!!

val Fragment.ll_setting: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_setting)!!

val Fragment.iv_new_version: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_new_version)!!

/**
 * Like every property here, this throws if its id is absent. A layout variant that omits the id
 * cannot be read through it.
 */
val Fragment.ll_test: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_test)!!

/**
 * The properties are independent: reading one never triggers lookups of the others, so their order
 * in this file has no effect.
 */
val Fragment.tv_version: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_version)!!

/*
 * Each property looks its view up by id in the activity's window on every read, with no caching.
 * The !! makes a read throw NullPointerException when the activity's current layout lacks that id,
 * so these properties may be read only after the activity's content holds these views.
 */
package kotlinx.android.synthetic.main.item_video_new_quizzes_dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradaria.course.newExamlibrary.NewExamTitleView
import com.bradaria.course.ui.vip.homework.HomeworkQuestionViewPager
import com.bradaria.ucapp.R

/**
 * Views of the item_video_new_quizzes_dialog layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.dialog_new_quizzes_title: NewExamTitleView
    get() = findViewById<NewExamTitleView>(R.id.dialog_new_quizzes_title)!!

val Activity.dialog_new_quizzes_viewpager: HomeworkQuestionViewPager
    get() = findViewById<HomeworkQuestionViewPager>(R.id.dialog_new_quizzes_viewpager)!!

/**
 * Typed as plain View, so callers get only the general View operations, such as visibility,
 * without a cast.
 */
val Activity.activity_new_homework_nodata_layout: View
    get() = findViewById<View>(R.id.activity_new_homework_nodata_layout)!!

val Activity.iv_no_network_picture: ImageView
    get() = findViewById<ImageView>(R.id.iv_no_network_picture)!!

val Activity.tv_no_network_tips: TextView
    get() = findViewById<TextView>(R.id.tv_no_network_tips)!!

val Activity.dialog_new_quizzes_one: View
    get() = findViewById<View>(R.id.dialog_new_quizzes_one)!!

val Activity.dialog_new_quizzes_two: View
    get() = findViewById<View>(R.id.dialog_new_quizzes_two)!!

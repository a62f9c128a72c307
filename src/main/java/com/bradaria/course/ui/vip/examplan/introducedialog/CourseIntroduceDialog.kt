/*
 * Shows a full-screen dialog with two course group lists under a heading built from the area and
 * project names. onCreate sets the layout, sizes the window, wires the confirm button, fills the
 * views from the entity, and then logs a show event. Any dismissal posts a refresh action on the
 * default EventBus.
 */
package com.bradaria.course.ui.vip.examplan.introducedialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.R
import com.bradaria.course.ui.vip.examplan.ActionConstants
import org.greenrobot.eventbus.EventBus

class CourseIntroduceDialog(mContext: Context, private val entity: CourseIntroduceEntity) :
    Dialog(mContext, R.style.examChangeTheme) {
    private val context = mContext
    /**
     * Posting here rather than in the click listener means the refresh event fires no matter what
     * dismisses the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        // ask the exam plan screen to refresh the course status
        EventBus.getDefault().post(ActionConstants.ActionRefreshCourseStatify)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before setupWindow and bindEntity, since both look up views that
        // only exist once this layout is inflated.
        setContentView(R.layout.dialog_exam_introduce)
        setupWindow()
        bindEntity(entity)
        EventTracker.trackEvent(context, "subjectintro_popup_show", "subjectintro_popup")
    }

    private fun setupWindow() {
        val window = window
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        findViewById<TextView>(R.id.tv_time_confirm).setOnClickListener {
            EventTracker.trackEvent(context, "subjectinro_popup_close", "subjectintro_popup")
            this.dismiss()
        }


    }

    private fun bindEntity(entity: CourseIntroduceEntity) {
        // Null names become empty strings, so an areaName of "North" with no project name gives
        // the heading "North " with a trailing space.
        findViewById<TextView>(R.id.tv_place_package).text = (entity.areaName
                ?: "") + " " + (entity.projectSecondName ?: "")
        findViewById<RecyclerView>(R.id.rv_introduce_list).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_introduce_list).adapter =
            ExamIntroduceItemAdapter(context, entity.examCourseGroupList, false)
        findViewById<RecyclerView>(R.id.rv_introduce_list).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.rv_introduce_add).layoutManager =
            LinearLayoutManager(context)
        // The second list's adapter gets true where the first gets false, and only this adapter
        // has a footer from white_introduce_space added after its items.
        var adapter = ExamIntroduceItemAdapter(context, entity.addedExamCourseGroup, true)
        findViewById<RecyclerView>(R.id.rv_introduce_add).adapter = adapter
        adapter.addFooter(
            LayoutInflater.from(context).inflate(R.layout.white_introduce_space, null, false)
        )
        findViewById<RecyclerView>(R.id.rv_introduce_add).isNestedScrollingEnabled = false
    }

}

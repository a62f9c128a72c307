/*
 * Row for a mock-exam entry. bind only sets a click listener. The click checks the entry's package
 * with ConsultEntryHelper.checkPackageFrozen and, only when that returns true, records a tracking
 * event and opens the entry through LessonPlayHelper. subjectEntity is set from outside and
 * supplies the update time, which is 0L when it is null.
 */
package com.bradaria.app.ui.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.utils.EventTracker
import com.bradaria.ucapp.R

class MockExamHolder(private val parent: ViewGroup) : LearnTaskBaseHolder<MockOrTikuEntity?>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_mock_exam, parent, false)
) {
    /**
     * Read only when a click happens, so it can be assigned after bind.
     */
    var subjectEntity: SubjectEntityNew? = null

    private fun handleItemClick(mockOrTiku: MockOrTikuEntity) {
        val context = itemView.context
        // A missing detail gives package id 0 and an empty name.
        val curPackageId = mockOrTiku.detail?.packageId ?: 0
        val curPackageName = mockOrTiku.detail?.packageName ?: ""
        val updateTime = subjectEntity?.updateTime ?: 0L
        if (ConsultEntryHelper.checkPackageFrozen(context, curPackageId, curPackageName, updateTime)) {
            EventTracker.trackEventWithValue(itemView.context, "click_test", "study_page", mockOrTiku.detail?.id ?: 0)
            LessonPlayHelper.handleMockOrTiku(mockOrTiku, parent.context)
        }
    }

    /**
     * A null entity sets no listener, so a recycled view keeps the listener from its earlier
     * binding.
     */
    override fun bind(mockOrTky: MockOrTikuEntity?) {
        mockOrTky?.let {
            mockOrTky.detail?.imageUrl
            itemView.setOnClickListener {
                handleItemClick(mockOrTky)
            }
        }
    }
}

/*
 * Callbacks for the exam result screen: a context for requests, plus success and failure
 * notifications.
 */
package com.bradaria.course.newExamlibrary.questionResult

import android.content.Context
import com.bradaria.core.ui.base.BaseView
import com.bradaria.course.entity.IntelliPushResultEntity

interface ExamResultView : BaseView {
 val context: Context?

 fun onResultLoaded(resultEntity: IntelliPushResultEntity)

 fun onLoadFailed()
}

/*
 * Presenter contract for the exam result screen, typed to ExamResultView.
 */
package com.bradaria.course.newExamlibrary.questionResult

import com.bradaria.core.ui.base.BasePresenter2

interface ExamResultPresenter : BasePresenter2<ExamResultView>

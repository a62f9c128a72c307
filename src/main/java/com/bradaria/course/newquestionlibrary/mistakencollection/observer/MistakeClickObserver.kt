/*
 * Callbacks for a course row's exercise and analysis controls, each given the row view, the course
 * item and its group.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.observer

import android.view.View

import com.bradaria.course.entity.CurrentTermItemEntity
import com.bradaria.course.entity.TitledGroup

interface MistakeClickObserver {
    fun onExerciseClicked(subItemView: View, innerData: CurrentTermItemEntity, outerData: TitledGroup)
    fun onAnalysisClicked(subItemView: View, innerData: CurrentTermItemEntity, outerData: TitledGroup)
}

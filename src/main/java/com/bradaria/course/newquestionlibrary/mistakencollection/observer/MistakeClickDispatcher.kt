/*
 * Sends click events from mistake list rows to every registered MistakeClickObserver. This
 * singleton holds the one shared list, so an observer must add itself to get clicks and remove
 * itself when done. Each notify call walks the list in registration order.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.observer

import android.view.View

import com.bradaria.course.entity.CurrentTermItemEntity
import com.bradaria.course.entity.TitledGroup

object MistakeClickDispatcher : MistakeObservable {
    private val observers = ArrayList<MistakeClickObserver>()

    fun addObserver(observer: MistakeClickObserver) {
        // Duplicates are ignored, so an observer is called once per click however often it
        // registers.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun removeObserver(observer: MistakeClickObserver) {
        if (observers.contains(observer)) observers.remove(observer)
    }

    fun notifyAnalysisClicked(subItemView: View, innerData: CurrentTermItemEntity, outerData: TitledGroup) {
        if (observers.isNotEmpty()) {
            observers.forEach { it.onAnalysisClicked(subItemView, innerData, outerData) }
        }
    }

    fun notifyExerciseClicked(subItemView: View, innerData: CurrentTermItemEntity, outerData: TitledGroup) {
        if (observers.isNotEmpty()) {
            observers.forEach { it.onExerciseClicked(subItemView, innerData, outerData) }
        }
    }
}

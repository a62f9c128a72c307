package com.bradaria.course.questionbank.baseview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Night mode of the answering screen, shared by its views through the activity. */
class DayNightModel : ViewModel() {
    val nightMode: MutableLiveData<Boolean> = MutableLiveData(false)

    fun isNightMode(): MutableLiveData<Boolean> = nightMode
}

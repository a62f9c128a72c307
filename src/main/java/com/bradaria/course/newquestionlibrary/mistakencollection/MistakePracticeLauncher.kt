package com.bradaria.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.content.Intent
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity

/**
 * Starts the practice of a subject's mistakes or favourites; sortNo is the package (ordDetailId)
 * or the term the subject belongs to.
 */
class MistakePracticeLauncher(private val context: Context, private val subjectId: Int, private val type: String,
                              private val sortNo: Int) {

    fun show() {
        val status = if (type == HomeMistakeNCollectionActivity.mistakeType) "MISTAKE_EXERCISE" else "COLLECTION_EXERCISE"
        val intent = NewHomeworkActivity.createQuestionIntent(context, -1, 1, status, -1)
            .putExtra("subjectId", subjectId)
            .putExtra("ordDetailId", sortNo)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

package com.bradaria.course.newquestionlibrary.mistakencollection

import android.os.Bundle
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.LayoutIds

/**
 * The mistake book and the favourites of the question bank, one tab each. "type" in the arguments
 * and extras of its pages tells the two apart.
 */
class HomeMistakeNCollectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_new_homework)
        super.onCreate(savedInstanceState)
        setToolbarTitle("错题本")
    }

    companion object {
        const val mistakeType = "MISTAKE"
        const val favoriteType = "FAVORITE"

        @JvmStatic
        fun mistakeType(): String = mistakeType

        @JvmStatic
        fun favoriteType(): String = favoriteType
    }
}

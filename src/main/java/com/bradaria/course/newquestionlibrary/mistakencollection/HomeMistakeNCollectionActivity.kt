package com.bradaria.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bradaria.core.ui.base.BaseActivity

/**
 * The mistake book of the question bank's home page: the subjects with mistakes of the current
 * terms, each with its practice and analysis. "type" in the arguments of its page tells the mistake
 * book from the favourites.
 */
class HomeMistakeNCollectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(pageContainer(this))
        super.onCreate(savedInstanceState)
        setToolbarTitle("错题本")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(PAGE_ID, page(intent.getStringExtra("type") ?: mistakeType, true))
                .commit()
        }
    }

    companion object {
        const val mistakeType = "MISTAKE"
        const val favoriteType = "FAVORITE"
        internal val PAGE_ID = View.generateViewId()

        @JvmStatic
        fun mistakeType(): String = mistakeType

        @JvmStatic
        fun favoriteType(): String = favoriteType

        internal fun pageContainer(context: Context): View = FrameLayout(context).apply { id = PAGE_ID }

        /** A page shown on its own counts as visible, so it loads once resumed. */
        @Suppress("DEPRECATION")
        internal fun page(type: String, visible: Boolean): Fragment = MistakeFragment().apply {
            arguments = Bundle().apply { putString("type", type) }
            userVisibleHint = visible
        }
    }
}

/*
 * Shows a single MistakeFragment page for the mistakes or favourites picked by the "type" extra.
 * It reuses HomeMistakeNCollectionActivity's container and page factory, and only the toolbar
 * title differs by type.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection

import android.os.Bundle
import com.bradaria.core.ui.base.BaseActivity

/**
 * The mistakes or favourites ("type") of all subjects of all terms, on one page.
 */
class AllMistakeNCollectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(HomeMistakeNCollectionActivity.pageContainer(this))
        super.onCreate(savedInstanceState)
        // A missing extra falls back to the mistake type, so any value other than "MISTAKE" gets
        // the favourites title.
        val type = intent.getStringExtra("type") ?: HomeMistakeNCollectionActivity.mistakeType
        setToolbarTitle(if (type == HomeMistakeNCollectionActivity.mistakeType) "全部错题" else "全部收藏")
        // After recreation the fragment manager restores the page itself, so adding it again would
        // stack a second page in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(HomeMistakeNCollectionActivity.PAGE_ID, HomeMistakeNCollectionActivity.page(type, true))
                .commit()
        }
    }
}

/*
 * Row showing a question-bank image loaded from the entity's url. A tap sends a tracking event and
 * then picks a destination from detail.title: "H5" opens SunlandWebActivity with detail.linkUrl,
 * and anything else opens the question bank through Navigator.
 */
package com.bradaria.app.ui.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.app.ui.web.SunlandWebActivity
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.utils.EventTracker
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.item_question_bank.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class QuestionBankHolder(parent: ViewGroup) : LearnTaskBaseHolder<MockOrTikuEntity?>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_question_bank, parent, false)
) {

    override fun bind(mockOrTiky: MockOrTikuEntity?) {
        mockOrTiky?.let {
            // A null entity leaves the image and click handler as they were.
            itemView.bg_img.setImageURI(mockOrTiky.url)
            itemView.bg_img.onClick {
                EventTracker.trackEvent(itemView.context, "click_itembank_flex", "study_page")
                val type = mockOrTiky.detail?.title
                // Any title other than exactly "H5", including a null detail, goes to
                // Navigator.toQuestionBank.
                if (type == "H5") {
                    // The second argument passed to newIntent is an empty string.
                    itemView.context.startActivity(SunlandWebActivity.newIntent(itemView.context, mockOrTiky.detail?.linkUrl, ""))
                } else {
                    Navigator.toQuestionBank()
                }
            }
        }
    }
}

/*
 * Fills the layout with exam subjects in two sections, required first and then selected, placing
 * two subjects in each item built by ExamSubjectViews.factory. When collapsed, the required
 * section stops after four subjects. A more button then replaces the rest of that section and the
 * whole selected section. Pressing the button calls setSubjects again with expanded true, which
 * rebuilds all child views.
 */
package com.bradaria.mall.mall.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.bradaria.mall.entity.Note

class ExamSubjectLayout : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * Each call starts by clearing all children, so it can be run again safely, including from its
     * own more button.
     */
    fun setSubjects(
        requireExam: List<Note>,
        select: List<Note>,
        expanded: Boolean
    ) {
        removeAllViews()
        val context = context
        removeAllViews()
        val requiredCount = requireExam.size
        // A short required list with no selected subjects is shown in full. For example, 3
        // required and 0 selected gives true even when expanded is false.
        val effectiveExpanded = expanded || requiredCount <= MAX_EXPANDED_SUBJECTS && select.isEmpty()
        var truncated = false

        if (requireExam.isNotEmpty()) {
            addView(ExamSubjectViews.factory.requiredHeader(context, requiredCount))
            var i = 0
            // The loop steps by two and pairs subject i with subject i+1. For an odd count the
            // last subject is paired with "", so 5 subjects give the pairs (0,1), (2,3) and
            // (4,"").
            while (i < requiredCount) {
                addView(
                    ExamSubjectViews.factory.subjectItem(
                        context,
                        requireExam[i].text,
                        if (i == requiredCount - 1) "" else requireExam[i + 1].text
                    )
                )
                i += 2
                // This is checked after each item. With 6 required subjects while collapsed, the
                // pairs (0,1) and (2,3) are added, i becomes 4, and the button follows. With 3
                // required subjects, i also reaches 4 after the pair (2,"").
                if (i >= MAX_EXPANDED_SUBJECTS && !effectiveExpanded) {
                    truncated = true
                    val moreButton = ExamSubjectViews.factory
                        .moreButton(context)
                    addView(moreButton)
                    moreButton.setOnClickListener {
                        setSubjects(
                            requireExam,
                            select,
                            true
                        )
                    }
                    break
                }
            }
        }
        // This covers a collapsed layout whose loop ended before i reached 4: 0 to 2 required
        // subjects together with selected ones. The button is added after the required items, and
        // the selected section is hidden.
        if (requiredCount <= MAX_EXPANDED_SUBJECTS && !truncated && !effectiveExpanded) {
            truncated = true
            val moreButton = ExamSubjectViews.factory
                .moreButton(context)
            addView(moreButton)
            moreButton.setOnClickListener {
                setSubjects(
                    requireExam,
                    select,
                    true
                )
            }
        }

        // The selected section appears only when nothing was cut off, and it uses the same pairing
        // as the required section.
        if (!truncated && select.isNotEmpty()) {
            addView(ExamSubjectViews.factory.selectedHeader(context, select.size))
            var i = 0
            while (i < select.size) {
                addView(
                    ExamSubjectViews.factory.subjectItem(
                        context,
                        select[i].text,
                        if (i == select.size - 1) "" else select[i + 1].text
                    )
                )
                i += 2
            }
        }
    }

    companion object {
        private const val MAX_EXPANDED_SUBJECTS = 4
    }
}

/*
 * Supplies a ViewPager with one fragment per exam question, picking the fragment class from each
 * question's type string. getItem builds each page, applies read-only mode, record id and
 * listener, and records it by position in a sparse array that destroyItem clears and getFragment
 * reads. updateQuestions replaces the inputs and calls notifyDataSetChanged, and because
 * getItemPosition reports every page as gone, all pages are rebuilt from the new data. Only the
 * first comprehensive or cloze page built after construction or an update receives the start
 * index.
 */
package com.bradaria.course.newExamlibrary.homework

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import butterknife.Unbinder

import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.exam.ExamBaseFragment
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.newExamlibrary.NewClozeQuestionFragment
import com.bradaria.course.newExamlibrary.NewExamFillBlankFragment
import com.bradaria.course.newExamlibrary.NewExamSynthesiseQuestionFragment
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener
import com.bradaria.course.newExamlibrary.question.ChoiceQuestionOldFragment
import com.bradaria.course.newExamlibrary.question.NewDiscussQuestionFragment

import java.util.HashMap

class ExamPagerAdapter(questions: List<ExamQuestionEntity>, type: Int, status: Int, index: Int, recordId: Int, listener: ExamQuizzesListener, fm: FragmentManager, questionStatus : String)
    : FragmentStatePagerAdapter(fm) {
    private var questions = questions
    private var type = type
    private var status = status
    private var index = index
    private var recordId = recordId
    private var listener = listener
    private var questionStatus = questionStatus
    /**
     * Holds only the pages that exist between getItem and destroyItem, keyed by pager position.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    /**
     * When nothing is recorded at the position, returns a new empty Fragment that is not attached
     * to the pager, so callers never get null.
     */
    fun getFragment(position: Int): Fragment {
        return if (fragments.size() == 0 || fragments[position] == null) {
            Fragment()
        } else fragments[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Removing the entry stops getFragment from returning a page the state adapter has already
        // destroyed.
        fragments.remove(position)
    }

    override fun getCount(): Int {
        return questions.size
    }

    override fun getItem(position: Int): ExamBaseFragment {
        if (CollectionUtils.isEmpty(questions)) {
            return SpaceFragment()
        }
        // A null entry in the list also yields a blank page instead of failing.
        val questionEntity: ExamQuestionEntity = questions.get(position) ?: return SpaceFragment()
        val fragment: ExamBaseFragment = when (questionEntity.questionType) {
            "SINGLE_CHOICE", "MULTI_CHOICE", "JUDGE_CHOICE" -> ChoiceQuestionOldFragment.newInstance(questionEntity, type, status == 2 || status == 3)
            "DISORDER_FILL_BLANK", "ORDER_FILL_BLANK" -> NewExamFillBlankFragment.newInstance(questionEntity, type, status == 2 || status == 3)
            "JUDGE_ESSAY", "ESSAY" -> NewDiscussQuestionFragment.newInstance(questionEntity, type, status == 2 || status == 3,recordId, questionStatus)
            "COMPREHENSIVE" -> {
                val newExamSynthesiseQuestionFragment: NewExamSynthesiseQuestionFragment = NewExamSynthesiseQuestionFragment.newInstance(questionEntity, type, index, status == 2 || status == 3,
                    questionStatus)
                // the start index is only handed to the first such fragment
                index = -1
                newExamSynthesiseQuestionFragment
            }
            "READING_COMPREHENSION", "MANY_TO_MANY" -> {
                // Reading and many-to-many pages share one index field with comprehensive pages,
                // so whichever is built first gets the start index. For example, index 3 goes to
                // that page and every later one gets -1.
                val clozeQuestionFragment: NewClozeQuestionFragment = NewClozeQuestionFragment.newInstance(questionEntity, type, index, status == 2 || status == 3)
                index = -1
                clozeQuestionFragment
            }
            else -> SpaceFragment()
        }
        // This runs for every type, blank pages included, so a status of 2 or 3 always makes the
        // page read-only.
        fragment.setReadOnly(status==2||status==3)
        fragment.setRecordId(recordId)
        fragment.setListener(listener)
        fragments.put(position, fragment)
        return fragment
    }

    fun updateQuestions(questions: List<ExamQuestionEntity>, type: Int, status: Int, index: Int, recordId: Int) {
        this.questions = questions
        this.type = type
        this.status = status
        this.index = index
        this.recordId = recordId

        // Because getItemPosition returns POSITION_NONE, this drops every page and runs getItem
        // again, which lets the restored index reach a new first comprehensive or cloze page.
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Blank page used for an empty list, a null entry or an unrecognised question type. It creates
     * no view binder.
     */
    class SpaceFragment : ExamBaseFragment() {
        private var viewCache: HashMap<Any, Any>? = null

        override fun createUnbinder(): Unbinder? {
            return null
        }

        fun clearCache() {
            viewCache?.clear()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            clearCache()
        }
    }
}

/*
 * Feeds the answering pager one fragment per question, chosen by questionType. It keeps a map from
 * position to each live page so the screen can reach a page through getFragment.
 * FragmentStatePagerAdapter builds pages through getItem and may destroy or restore them as the
 * user pages. instantiateItem and destroyItem keep the map in step with that. Every page's
 * arguments gain questionCount, which BaseWorkFragment.isLastPage compares with the question's
 * sequence.
 */
package com.bradaria.course.questionbank

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bradaria.core.utils.AppCache
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.questionfragments.JudgeFragment
import com.bradaria.course.questionbank.questionfragments.JudgmentDiscussionWorkFragment
import com.bradaria.course.questionbank.questionfragments.MultiChoiceWorkFragment
import com.bradaria.course.questionbank.questionfragments.SingleChoiceWorkFragment
import com.bradaria.course.questionbank.questionfragments.SpaceFragment

/**
 * One page per question, by its type. questionCount tells each page whether it holds the last
 * question. Types whose page is not in the build get the empty SpaceFragment.
 */
class ExamWorkAdapter(
    private val questions: List<ExamQuestionEntity>,
    private val questionCount: Int,
    fm: FragmentManager,
    private val startSubPosition: Int,
    private val parentSequence: Int,
    private val focusPosition: Int
) : FragmentStatePagerAdapter(fm) {

    /**
     * Holds only pages between instantiateItem and destroyItem, so getFragment returns null for a
     * position that has no live page.
     */
    private val fragments = SparseArray<BaseWorkFragment>()

    override fun getCount(): Int = questions.size

    override fun getItem(position: Int): Fragment {
        val question = questions[position]
        val fragment: BaseWorkFragment = when (question.questionType) {
            "SINGLE_CHOICE" -> SingleChoiceWorkFragment.newInstance(question, 0)
            "MULTI_CHOICE" -> MultiChoiceWorkFragment.newInstance(question, 0)
            "JUDGE_CHOICE" -> JudgeFragment.newInstance(question, 0)
            "JUDGE_ESSAY" -> JudgmentDiscussionWorkFragment.newInstance(question, 0, position)
            else -> spaceFragment(question)
        }
        // For example, with questionCount 20, the page whose question has sequence 20 reports
        // isLastPage true and all the others false.
        fragment.requireArguments().putInt("questionCount", questionCount)
        return fragment
    }

    private fun spaceFragment(question: ExamQuestionEntity): SpaceFragment {
        // The key joins the question id, its sequence and the object's identity hash. Two question
        // objects with the same id and sequence still get separate cache entries, and the page
        // reads its question back through this key.
        val key = ExamCacheKeyFactory.create(question)
        AppCache.CacheManager.getInstance().put(key, question)
        AppCache.CacheManager.getInstance().register("ExamWorkActivity", key)
        val fragment = SpaceFragment()
        fragment.arguments = Bundle().apply { putString("bundleDataExt3", key) }
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back a restored fragment without calling getItem, so the map is filled
        // here, where restored pages also pass.
        val fragment = super.instantiateItem(container, position)
        if (fragment is BaseWorkFragment) {
            fragments.put(position, fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Dropped from the map so getFragment no longer returns a page the adapter has released.
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    fun getFragment(position: Int): BaseWorkFragment? = fragments.get(position)
}

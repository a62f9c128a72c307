/*
 * Feeds the homework detail pager one fragment per question of the paper. Each question's type
 * string chooses the fragment class, and the finished flag is passed to every page. setDetail
 * swaps in a new paper. Because getItemPosition returns POSITION_NONE, the pager then rebuilds its
 * pages from the new paper.
 */
package com.bradaria.course.ui.vip.homework;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.core.greendao.entity.QuestionDetail;

/**
 * One page per homework question, by question type; finished papers show their pages with the
 * answers.
 */
public class HomeworkDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private QuestionDetail paper;
    private final boolean finished;

    public HomeworkDetailFragmentPagerAdapter(FragmentManager fm, QuestionDetail paper, boolean finished) {
        super(fm);
        this.paper = paper;
        this.finished = finished;
    }

    public void setDetail(QuestionDetail paper) {
        this.paper = paper;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null paper or a null question list gives zero pages, so getItem is never asked for a
        // page in that case.
        return paper == null || paper.getQuestionList() == null ? 0 : paper.getQuestionList().size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        String questionType = paper.getQuestionList().get(position).getQuestionType();
        if ("JUDGE_CHOICE".equals(questionType)) {
            return HomeworkJudgmentQuestionFragment.newInstance(paper, position, finished);
        } else if ("SHORT_ANSWER".equals(questionType) || "FILLIN_BLANKS".equals(questionType)) {
            return HomeworkShortAnswerFragment.newInstance(paper, position, finished);
        }
        // Any other type, including a null type, falls back to the single-selection page.
        return HomeworkSingleSelectionFragment.newInstance(paper, position, finished);
    }
}

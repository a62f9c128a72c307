/*
 * Builds one pager page per question and picks the fragment by question type: the three choice
 * types get ChoiceQuestionOldFragment, the two fill-blank types get NewExamFillBlankFragment, and
 * the two essay types get NewDiscussQuestionFragment. Each page it creates receives the adapter's
 * amount, analysis flag and listener, plus the position last given to setPosition.
 */
package com.bradaria.course.newExamlibrary;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener;
import com.bradaria.course.newExamlibrary.question.ChoiceQuestionOldFragment;
import com.bradaria.course.newExamlibrary.question.NewDiscussQuestionFragment;

import java.util.List;

public class NewExamSynthesiseQuestionAdapter extends FragmentStatePagerAdapter {

    private List<ExamQuestionEntity> questions;
    private int amount;
    private boolean analysis;
    private ExamQuizzesListener listener;
    /**
     * A single value shared by every page created after setPosition is called. It is not the page
     * index that getItem receives, and pages already built keep the value they were given.
     */
    private int position;
    private String sourceId;

    public NewExamSynthesiseQuestionAdapter(FragmentManager fm, Context context,
                                            List<ExamQuestionEntity> questions,
                                            int amount, boolean analysis,
                                            ExamQuizzesListener listener, String sourceId) {
        super(fm);
        this.questions = questions;
        this.amount = amount;
        this.analysis = analysis;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return this.questions == null ? 0 : this.questions.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // An empty page for an index past the list, a null entry, a null type, or any type not
        // matched below.
        if (this.questions != null && position < questions.size()) {
            ExamQuestionEntity question = this.questions.get(position);
            if (question == null) {
                return new Fragment();
            }
            String questionType = question.questionType;
            if (questionType == null) {
                return new Fragment();
            }
            // Type strings are matched exactly and are case-sensitive.
            if (questionType.equals("SINGLE_CHOICE") || questionType.equals("MULTI_CHOICE")
                    || questionType.equals("JUDGE_CHOICE")) {
                ExamBaseFragment f = ChoiceQuestionOldFragment.newInstance(question, this.amount, this.analysis);
                f.setPosition(this.position);
                f.setListener(this.listener);
                return f;
            }
            if (questionType.equals("DISORDER_FILL_BLANK") || questionType.equals("ORDER_FILL_BLANK")) {
                ExamBaseFragment f = NewExamFillBlankFragment.newInstance(question, this.amount, this.analysis);
                f.setPosition(this.position);
                f.setListener(this.listener);
                return f;
            }
            if (questionType.equals("JUDGE_ESSAY") || questionType.equals("ESSAY")) {
                // Only essay pages also receive the position and sourceId through newInstance, in
                // addition to setPosition.
                ExamBaseFragment f = NewDiscussQuestionFragment.newInstance(question, this.amount, this.analysis, this.position, sourceId);
                f.setPosition(this.position);
                f.setListener(this.listener);
                return f;
            }
        }
        return new Fragment();
    }

}

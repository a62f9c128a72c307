/*
 * Pager adapter for reading comprehension that creates one ChoiceQuestionNewFragment for each
 * sub-question; FragmentStatePagerAdapter saves and removes pages that move out of range. getItem
 * copies selectedIndex into each new page, so setSelectedIndex must be called before the pager
 * asks for pages, and later changes reach only pages created afterwards. Every page gets the same
 * exam index, read-only flag, quizzes callback and reading comprehension title string.
 */
package com.bradaria.course.newExamlibrary;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener;
import com.bradaria.course.newExamlibrary.question.ChoiceQuestionNewFragment;

import java.util.ArrayList;
import java.util.List;

public class NewClozeQuestionFragmentAdapter extends FragmentStatePagerAdapter {
    private List<ExamQuestionEntity> entities;
    private int examIndex;
    private Context context;
    private int selectedIndex;
    private boolean readOnly;
    private ExamQuizzesListener quizzesCallback;

    public NewClozeQuestionFragmentAdapter(Context context, FragmentManager fm, List<ExamQuestionEntity> entities,
                                           int examIndex, boolean readOnly, ExamQuizzesListener quizzesCallback) {
        super(fm);
        this.context = context;
        this.examIndex = examIndex;

        // A null list becomes an empty one, so getCount returns 0 and getItem is never asked for a
        // page.
        if (entities == null) {
            this.entities = new ArrayList<>();
        } else {
            this.entities = entities;
        }
        this.readOnly = readOnly;
        this.quizzesCallback = quizzesCallback;
    }

    public void setSelectedIndex(int selectIndex){
        this.selectedIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(entities) ? 0 : entities.size();
    }

    /**
     * Called by the pager only when no page exists for this position, so each call builds a fresh
     * page from the sub-question at the same index.
     */
    @Override
    public Fragment getItem(int position) {
        ExamBaseFragment fragment = ChoiceQuestionNewFragment.newInstance(entities.get(position), examIndex, readOnly,
                context.getResources().getString(R.string.question_type_reading_comprehension_title), true);
        fragment.setSelectedIndex(selectedIndex);
        fragment.setQuizzesCallback(quizzesCallback);
        return fragment;
    }
}

package com.bradaria.course.newExamlibrary;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener;

import java.util.List;

/**
 * One option page (NewManyToManyOptionFragment) a blank of a many-to-many question.
 */
public class NewManyToManyQuestionFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<ExamQuestionEntity> entities;
    private final int examIndex;
    private final boolean readOnly;
    private final ExamQuizzesListener quizzesCallback;
    private int selectedIndex;

    public NewManyToManyQuestionFragmentAdapter(Context context, FragmentManager fm, List<ExamQuestionEntity> entities,
                                                int examIndex, boolean readOnly, ExamQuizzesListener quizzesCallback) {
        super(fm);
        this.entities = entities;
        this.examIndex = examIndex;
        this.readOnly = readOnly;
        this.quizzesCallback = quizzesCallback;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Fragment getItem(int position) {
        ExamBaseFragment fragment = NewManyToManyOptionFragment.newInstance(entities.get(position), examIndex, readOnly);
        fragment.setSelectedIndex(selectedIndex);
        fragment.setQuizzesCallback(quizzesCallback);
        return fragment;
    }
}

/*
 * Supplies the reading comprehension pager with one ChoiceQuestionFragment per sub-question, in
 * list order, so a page index equals the blank index in the parent fragment. A null list becomes
 * an empty one, which gives zero pages.
 */
package com.bradaria.course.exam.question;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.R;

import java.util.ArrayList;
import java.util.List;

public class ClozeQuestionFragmentAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<ExamQuestionEntity> questions;
    private boolean flag;
    private int dataExt;
    /**
     * Read in getItem, so only pages created after setSelectId see a new value.
     */
    private int selectId;

    public ClozeQuestionFragmentAdapter(Context context, FragmentManager fm, List<ExamQuestionEntity> questions,int dataExt,boolean flag) {
        super(fm);
        this.context = context;
        this.dataExt = dataExt;
        if (questions == null) {
            this.questions = new ArrayList<>();
        } else {
            this.questions = questions;
        }
        this.flag = flag;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(questions) ? 0 : questions.size();
    }

    /**
     * The state adapter may call this again for a page that was destroyed, building a fresh
     * fragment from the same settings: dataExt as the total, flag as show-answer, the body hidden
     * and the reading comprehension title as the name.
     */
    @Override
    public Fragment getItem(int position) {
        ChoiceQuestionFragment.Builder builder = new ChoiceQuestionFragment.Builder();
        builder.setQuestion(questions.get(position));
        builder.setTotal(dataExt);
        builder.setName(context.getResources().getString(R.string.question_type_reading_comprehension_title));
        builder.setShowAnswer(flag);
        builder.setHideBody(true);
        ExamBaseFragment choiceQuestionFragment = builder.build();
        choiceQuestionFragment.setSelectedIndex(selectId);
        return choiceQuestionFragment;
    }
}

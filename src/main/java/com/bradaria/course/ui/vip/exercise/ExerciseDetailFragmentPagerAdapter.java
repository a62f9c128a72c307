/*
 * Maps each question in a sheet to a pager page, choosing the fragment class from the question's
 * type string. Unknown types fall back to the single-selection fragment. getItemPosition always
 * returns POSITION_NONE, so every notifyDataSetChanged discards all pages and calls getItem again,
 * and each call re-caches the current sheet through the fragment's newInstance.
 * clearCachedQuestions deletes those per-position cache keys for indices 0 up to the list size
 * minus one.
 */
package com.bradaria.course.ui.vip.exercise;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.AppCache.CacheManager;

import java.util.ArrayList;

/**
 * viewpage适配器实现<br>
 * 以适配器的方式配置Fragment
 */
public class ExerciseDetailFragmentPagerAdapter extends
		FragmentStatePagerAdapter {

	private ArrayList<QuestionDetail.QuestionListItem> questions;// 试题对象列表
	private QuestionDetail exerciseSheet; // 试卷

	public ExerciseDetailFragmentPagerAdapter(FragmentManager fm,
			QuestionDetail exerciseSheet) {
		super(fm);
		this.exerciseSheet = exerciseSheet;
		if (exerciseSheet != null) {
			this.questions = exerciseSheet.getQuestionList();
		}
	}

	/**
	 * 更新试题数据
	 * 
	 * @param exerciseSheet
	 *            最新试卷
	 */
	public void updateData(QuestionDetail exerciseSheet) {
        // Old keys are removed while questions still holds the previous list. exerciseSheet must
        // not be null, because getQuestionList is called on it directly.
        clearCachedQuestions();
		this.exerciseSheet = exerciseSheet;
		this.questions = exerciseSheet.getQuestionList();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// 根据问题类型取获取实例
		String questionType = questions.get(position).getQuestionType();
		if ("SINGLE_CHOICE".equals(questionType)) {
			return ExerciseSingleSelectionFragment.newInstance(exerciseSheet,
					position);
		} else if ("FILLIN_BLANKS".equals(questionType)) {
			return ExerciseFillInBlankFragment.newInstance(exerciseSheet,
					position);
		} else if("MULTI_CHOICE".equals(questionType) || "UNCERTAIN_CHOICE".equals(questionType)) {
			return ExerciseMultipleSelectionFragment.newInstance(exerciseSheet,
					position);
		} else if ("JUDGE_CHOICE".equals(questionType)) {
			return ExerciseJudgmentQuestionFragment.newInstance(exerciseSheet,
					position);
		} else if ("ACCOUNTING_ENTRY".equals(questionType)){
			return ExerciseAccounttingEntryFragment.newInstance(exerciseSheet,position);
		} else if ("SHORT_ANSWER".equals(questionType)){
			return ExerciseShortAnswerFragment.newInstance(exerciseSheet,position);
		}else {
			return ExerciseSingleSelectionFragment.newInstance(exerciseSheet,
					position);
		}
	}

    void clearCachedQuestions()
    {
        if ( questions != null )
        {
            CacheManager cacheManager = CacheManager.getInstance();
            // Keys match the newInstance scheme, so with 4 questions the keys P0 through P3 are
            // removed.
            for ( int i = 0; i < questions.size(); i++ )
            {
                cacheManager.remove( "ExerciseDetailFragmentP" + i );
            }
        }
    }
}

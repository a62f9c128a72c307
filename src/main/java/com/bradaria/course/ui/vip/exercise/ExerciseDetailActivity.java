/*
 * Hosts the exercise pager for one question sheet, using the quiz mode stored in preferences to
 * decide where the sheet comes from and which answer card to load. onCreate loads the sheet, wraps
 * it in the fragment pager adapter, moves to the starting page and asks the presenter for cards.
 * The cards come back through onAnswerCardsLoaded, which stores them on the sheet and refreshes
 * every page. Removing a question shrinks the list and rebuilds the adapter, and the activity
 * finishes once no question remains. The destroyed flag stops late callbacks from touching the
 * adapter after onDestroy has cleared its cache.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.course.R;

import java.util.ArrayList;

/**
 * 试卷详情<br>
 */
public class ExerciseDetailActivity extends BaseActivity implements QuestionViewPager.ChangeViewCallback, ExerciseCallback {

	private TextView titleView;
	private ImageView backButton;
	private QuestionViewPager viewPager; // 翻页

	private ExerciseDetailFragmentPagerAdapter pagerAdapter;// viewPager适配器
	private QuestionDetail exerciseSheet; // 当前试卷

	private ArrayList<QuestionDetail.QuestionListItem> questions; // 问题列表
	private QuestionCardPresenter presenter;
	
	private LinearLayout emptyView;
	private int startIndex = 0; //起始题目位置
	private boolean destroyed;

	/**
	 * 根据答题模式跳转到对应题目并加载答题卡
	 */
	private void restoreViewPosition() {
		// The mode defaults to fast-question when none is stored, matching loadQuestionData so
		// both methods take the same branch. A mode matching none of the four branches leaves the
		// pager at page 0 and requests no answer card.
		String strPosition = PreferenceUtils.getInstance(this).getString(AppState.QUIZMODE,
				AppState.FASTQUESTION);
		if(strPosition.equals(AppState.FAVORITE)){ //收藏
			// Favourite mode resumes from a page index saved in preferences rather than from
			// startIndex.
			int viewPos = PreferenceUtils.getInstance(this).getInt(AppState.CACHEPOS, 0);
			viewPager.setCurrentItem(viewPos);
			presenter.loadFavoriteCard(exerciseSheet);
		}else if(strPosition.equals(AppState.FASTQUESTION)){ //快速答题
			viewPager.setCurrentItem(startIndex);
			presenter.loadFastQuestionCard(exerciseSheet);
		}else if(strPosition.equals(AppState.CHAPTEREXERCISE)){ //章节练习
			// Only chapter mode reads startIndex from the intent, so the fast and wrong-question
			// modes start from the field's initial 0.
			startIndex = getIntent().getIntExtra("startIndex", 0);
			viewPager.setCurrentItem(startIndex);
			presenter.loadChapterCard(exerciseSheet);
		}else if(strPosition.equals(AppState.WRONGQUESTION)){ //错题
			viewPager.setCurrentItem(startIndex);
			presenter.loadWrongCard(exerciseSheet);
		}
	}

	/**
	 * Package-private accessor for the sheet this activity loaded.
	 */
	QuestionDetail getExerciseSheet() {
		return exerciseSheet;
	}

	/**
	 * 注册viewPager的翻页回调
	 */
	private void registerChangeCallback() {
		viewPager.setChangeViewCallback(this);
	}

	/****** fragment之间传值信息处理 *****/

	/**
	 * 把参数保存到intent中
	 */
	public static Intent newIntent(Context context, QuestionDetail exerciseDetail) {
		Intent intent = new Intent(context, ExerciseDetailActivity.class);
		intent.putExtra("intent_key", exerciseDetail);
		return intent;
	}
	
	/**
	 * 把参数和起始题目位置保存到intent中
	 */
	public static Intent newIntent(Context context, QuestionDetail exerciseDetail, int startIndex) {
		// Carries the sheet as a serializable extra plus the page to start from; only chapter mode
		// reads that page.
		Intent intent = new Intent(context, ExerciseDetailActivity.class);
		intent.putExtra("intent_key", exerciseDetail);
        intent.putExtra("startIndex", startIndex);
		return intent;
	}

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.custom_actionbar_exercise;
	}

	@Override
	protected void initActionBar(View actionBarView) {
		if (actionBarView == null) {
			return;
		}
		titleView = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
		// The title comes from preferences with an empty default, so a missing name shows a blank
		// title.
		String name = PreferenceUtils.getInstance(this).getString(
				AppState.EXERCISENAME,"");
		titleView.setText(name);

		backButton = (ImageView) actionBarView.findViewById(R.id.actionbarButtonBack);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExerciseDetailActivity.this.finish();
			}
		});
	}
	
	public void loadQuestionData(){
		String strPosition = PreferenceUtils.getInstance(this).getString(AppState.QUIZMODE,
				AppState.FASTQUESTION);
		if(strPosition.equals(AppState.FASTQUESTION)){ //快速答题
			// Fast and chapter modes read the sheet from JSON cached in preferences. An empty
			// string returns early, leaving exerciseSheet and questions null, which gives the
			// adapter a count of 0.
			String localJson = PreferenceUtils.getInstance(this).getString("mobile_uc/my_tiku/retrieveFastQuestionDetailList", "");
			if (TextUtils.isEmpty(localJson)) {
				return;
			}
			exerciseSheet = new Gson().fromJson(localJson, QuestionDetail.class);
			if (exerciseSheet != null) {
				questions = exerciseSheet.getQuestionList();
			}
		}else if(strPosition.equals(AppState.CHAPTEREXERCISE)){ //章节练习
			String localJson = PreferenceUtils.getInstance(this).getString("mobile_uc/my_tiku/retrieveQuestionDetailList", "");
			if (TextUtils.isEmpty(localJson)) {
				return;
			}
			exerciseSheet = new Gson().fromJson(localJson, QuestionDetail.class);
			if (exerciseSheet != null) {
				questions = exerciseSheet.getQuestionList();
			}
			// The chapter and intent-based modes show emptyView when the list is null or empty.
			if(questions==null || questions.size()==0){
				emptyView.setVisibility(View.VISIBLE);
			}
		} else { //错题 收藏
			Intent intent = getIntent();
			if (intent != null) {
				exerciseSheet = (QuestionDetail) intent.getSerializableExtra("intent_key");
				if (exerciseSheet != null) {
					questions = exerciseSheet.getQuestionList();
				}
				if(questions==null || questions.size()==0){
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// emptyView must be looked up before loadQuestionData, which may change its visibility.
		// The adapter must be set before restoreViewPosition calls setCurrentItem.
		setContentView(R.layout.activity_exercise_detail);
		super.onCreate(savedInstanceState);
		presenter = new QuestionCardPresenter( this );
		viewPager = findViewById(R.id.exercise_detail_viewPager);
		emptyView = findViewById(R.id.emptyView);
			
		loadQuestionData();
		
		pagerAdapter = new ExerciseDetailFragmentPagerAdapter(
				getSupportFragmentManager(), exerciseSheet);
		viewPager.setAdapter(pagerAdapter);

		restoreViewPosition();

		registerChangeCallback();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the cache is cleared, so a presenter callback that arrives later
        // skips updateData.
        destroyed = true;
        if ( pagerAdapter != null )
        {
            pagerAdapter.clearCachedQuestions();
        }
    }

	@Override
	public void onQuestionSelected(int position) {
	}

	@Override
	public void jumpToQuestion(int position) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onOptionChanged(int position) {

	}

	public void onQuestionFinished(int position) {
		removeQuestion(position);
	}

	/**
	 * 删除指定位置的题目
	 *
	 * @param position 当前题目的位置
     */
	@Override
	public void onQuestionRemoved(int position) {
		removeQuestion(position);
	}

	/**
	 * position must be a valid index. The updated sheet is pushed to the adapter, which recreates
	 * every page, and when the last question goes the activity finishes.
	 */
	public void removeQuestion(int position) {
		if (questions != null && questions.size() > 0) {
			questions.remove(position);
			exerciseSheet.setQuestionList(questions);
			pagerAdapter.updateData(exerciseSheet);
			if (questions.size() == 0) {
				finish();
			}
		}
	}

	@Override
	public void onAnswerCardsLoaded(ArrayList<QuestionDetail.QuestionCard> cards) {
		// Cards are stored on the sheet before updateData re-caches it, so the recreated fragments
		// pick them up as their answers list.
		if (null != exerciseSheet) {
			exerciseSheet.setQuestionCards(cards);
			if ( !destroyed )
            {
                pagerAdapter.updateData( exerciseSheet );
            }
		}
	}

	public void onMainViewChanged(boolean isMainShow, boolean isOption) {
	}
}

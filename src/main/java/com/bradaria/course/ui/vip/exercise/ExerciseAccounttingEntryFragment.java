/*
 * Shows one accounting-entry question inside the exercise pager and handles the local controls
 * under it: favourite, remove, the answer card and the submit button. The pager adapter creates it
 * through newInstance, which keeps only the page position in the arguments and parks the whole
 * question sheet in the shared CacheManager. onActivityCreated later reads the sheet back with the
 * same position-based key and fills the title. The click handler routes to markAnswered, which
 * locks the input and reveals the answer panel, or to toggleAnswerCard, which builds the grid
 * adapter and plays the bottom-bar slide animation.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.AppCache.CacheManager;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;

import java.util.ArrayList;

public class ExerciseAccounttingEntryFragment extends Fragment implements View.OnClickListener {

	private ExerciseDetailActivity activity;
	ImageTextLayout quesType;
	EditText etFirst;
	View viewAnswerDetail;
	LinearLayout llAnswerRight;
	LinearLayout llAnswerError;
	ImageTextLayout tvAnswer;
	ImageTextLayout tvExamPoint;
	ImageTextLayout tvAnalysis;
	View bottomBar;
	LinearLayout llNoFavor;
	LinearLayout llFavorited;
	LinearLayout llRemoveClose;
	LinearLayout llRemoveOpen;
	RelativeLayout rl_BottomMiddle;
	LinearLayout llAnsCardNormal;
	LinearLayout llAnsCardSelected;
	Button btnSubmit;
	GridView gridView;
	/**
	 * Whole sheet read back from CacheManager; currentQuestion and answers are both taken from it
	 * in onActivityCreated.
	 */
	private QuestionDetail exerciseSheet;//当前试卷

	private QuestionDetail.QuestionListItem currentQuestion; // 当前正在显示的试题

	private ArrayList<QuestionDetail.QuestionCard> answers = new ArrayList<>(); // 答题卡详细信息
	private ArrayList<String> answerResultList = new ArrayList<>();
	/**
	 * Index of this page in the sheet's question list; it is also the suffix of the cache key.
	 */
	private int position;

	private Animation slideAnimation;

	private void showQuestionTitle() {
		// position+1 is evaluated as an int sum before the string concatenation, so position 0 in
		// a 5-question sheet gives "1/5" followed by the type label.
		String title = position+1 + "/" + exerciseSheet.getQuestionList().size() + "(会计计算分析题)";
		String content = title + currentQuestion.getTitle();
		quesType.setContent(title, content, "nameTitle");
		btnSubmit.setText("不可作答");
	}

	/**
	 * Makes the answer panel visible and fills the answer, exam point and analysis rows with fixed
	 * strings rather than fields of currentQuestion.
	 */
	private void showAnswerDetail() {
		viewAnswerDetail.setVisibility(View.VISIBLE);
		String answer = "答案:";
		String answerResult = "答案:A";
		tvAnswer.setContent(answer, answerResult, "analysis");
		String examPoint="考点:";
		String exam="考点:把来吧来吧来吧把来吧来吧来吧";
		tvExamPoint.setContent(examPoint, exam, "analysis");
		String analysis = "解析:";
		String result = "解析:把来吧来吧来吧把来吧来吧来吧";
		tvAnalysis.setContent(analysis, result, "analysis");
	}

	private void setupAnswerCard(){
		// A new adapter is built every time the card is opened, so the grid reflects the current
		// answers list and this page's position.
		AnswerCardAdapter mAdapter = new AnswerCardAdapter(activity, answers, position);
		gridView.setAdapter(mAdapter);
		startBottomBarAnimation();
	}

	/******
	 * Fragment之间传值信息处理
	 ****/

	public static ExerciseAccounttingEntryFragment newInstance(QuestionDetail exerciseSheet, int position) {

		// Only the position travels in the Bundle, and the sheet is stored under
		// "ExerciseDetailFragmentP" plus position. For example, page 3 uses the key
		// "ExerciseDetailFragmentP3", which the adapter's clearCachedQuestions later removes.
		Bundle args = new Bundle();
		ExerciseAccounttingEntryFragment fragment = new ExerciseAccounttingEntryFragment();
		CacheManager.getInstance().put("ExerciseDetailFragmentP" + position,
				exerciseSheet);
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// If the cache entry has already been removed, exerciseSheet comes back null and the
			// page keeps no question or title.
			position = bundle.getInt("position", 0);
			exerciseSheet = (QuestionDetail) CacheManager.getInstance()
					.get("ExerciseDetailFragmentP" + position);
			if (exerciseSheet != null) {
				// Requires position to be within the sheet's question list, or get throws.
				currentQuestion = exerciseSheet.getQuestionList().get(position);
				answers = exerciseSheet.getQuestionCards();
				showQuestionTitle();
			}
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// When the host is a different activity, the field stays null, and that null is later
		// passed to the toasts, the adapter and the animation loader.
		if (activity instanceof ExerciseDetailActivity) {
			this.activity = (ExerciseDetailActivity) activity;
		}
	}

	@Override
	public void onClick(View v){
		int id = v.getId();
		// The two favourite layouts are swapped and a toast is shown, and only the local view
		// state changes here.
		if(id == R.id.ll_no_favorited){
			ToastUtils.showToast(activity,getResources().getString(R.string.question_favorite_success));
			llNoFavor.setVisibility(View.GONE);
			llFavorited.setVisibility(View.VISIBLE);
		}else if(id == R.id.ll_favorited){
			ToastUtils.showToast(activity,getResources().getString(R.string.question_cancel_favorite));
			llFavorited.setVisibility(View.GONE);
			llNoFavor.setVisibility(View.VISIBLE);
		}else if(id == R.id.ll_remove_close){
			llRemoveClose.setVisibility(View.GONE);
			llRemoveOpen.setVisibility(View.VISIBLE);
			llRemoveOpen.setVisibility(View.GONE);
			llRemoveClose.setVisibility(View.VISIBLE);
			ToastUtils.showToast(activity,getResources().getString(R.string.question_remove_error));
		}else if (id == R.id.rl_bottom_middle){
			toggleAnswerCard();
		}else if(id == R.id.btn_submit_answer){
			markAnswered();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View exerciseAccounttingEntry = inflater.inflate(R.layout.accounting_entry, container, false);
		// bind must run before the listeners are attached, because it is what fills these view
		// fields; until then they are null.
		ButterKnife.bind(this,exerciseAccounttingEntry);
		llNoFavor.setOnClickListener(this);
		llFavorited.setOnClickListener(this);
		llRemoveClose.setOnClickListener(this);
		rl_BottomMiddle.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		return exerciseAccounttingEntry;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// currentQuestion is set only in onActivityCreated, so a visibility hint that arrives
		// earlier shows no toast.
		if (isVisibleToUser) {

			if (currentQuestion != null && currentQuestion.getIsDisable() == 1) {
				ToastUtils.showToast(activity,getString(R.string.question_no_support_answer));
			}
		}
	}


	private void markAnswered(){
		// Greys out and disables the input, then disables the submit button and reveals the answer
		// detail, so the answer cannot be edited afterwards.
		etFirst.setTextColor(getResources().getColor(R.color.color_value_888888));
		etFirst.setEnabled(false);
		setSubmitButton(getResources().getColor(R.color.question_selected_red_light), false);
		btnSubmit.setText("已完成");
		showAnswerDetail();
	}

	private void setSubmitButton(int color, boolean enabled) {
		btnSubmit.setBackgroundColor(color);
		btnSubmit.setEnabled(enabled);
	}

	private void startBottomBarAnimation() {
		slideAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.answer_card_from_bottom);
		bottomBar.startAnimation(slideAnimation);
	}


	private void toggleAnswerCard(){
		// The visibility of the normal card layout is the only record of whether the card is open
		// or closed.
		if(llAnsCardNormal.getVisibility() == View.VISIBLE){
			llAnsCardNormal.setVisibility(View.GONE);
			llAnsCardSelected.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.VISIBLE);
			setupAnswerCard();
		}else {
			llAnsCardNormal.setVisibility(View.VISIBLE);
			llAnsCardSelected.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
	}
}

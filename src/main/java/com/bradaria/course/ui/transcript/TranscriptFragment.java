/*
 * Shows the scores for one admission ticket as a page of TranscriptActivity's content pager.
 * newInstance stores the ids and page position as arguments, and onViewCreated reads them and
 * starts a TicketScorePresenter query. Each response, data or error, comes back through
 * onDataLoaded or onError. Each fragment writes its position into two shared TranscriptConfig
 * maps: selectedStates marks an in-flight request so the host's loading view hides only when every
 * page has answered, and checkedStates marks whether scores were found, which the host uses to
 * show its share action.
 */
package com.bradaria.course.ui.transcript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.course.R;
import com.bradaria.course.databinding.TscriptFragmentItemBinding;
import com.bradaria.course.databinding.TscriptFragmentListItemBinding;
import com.bradaria.course.databinding.TscriptLayoutChildViewBinding;
import com.bradaria.course.entity.TranscriptScoreModel;
import com.bradaria.course.ui.transcript.admission.TicketScorePresenter;

import java.util.List;

public class TranscriptFragment extends BaseFragment implements TranscriptMarker{
	private TranscriptActivity activity;
	private TicketScorePresenter presenter;
	private TscriptFragmentItemBinding binding;
	private SunlandNoNetworkLayout noNetworkLayout;
	private LayoutInflater inflater;
	private String ticketId;
	private int packageId, ordDetailId, position;

	/**
	 * position is the page index in the content pager. It is the key this fragment uses in both
	 * TranscriptConfig maps.
	 */
	public static TranscriptFragment newInstance(int packageId, String ticketId, int ordDetailId, int position) {
		TranscriptFragment fragment = new TranscriptFragment();
		Bundle args = new Bundle();
		args.putString("ticketId", ticketId);
		args.putInt("packageId", packageId);
		args.putInt("ordDetailId", ordDetailId);
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	private void loadArguments() {

		Bundle args = getArguments();
		if (args != null) {
			ticketId = args.getString("ticketId");
			packageId = args.getInt("packageId");
			ordDetailId = args.getInt("ordDetailId");

			position = args.getInt("position");
		}
	}



	/**
	 * Clears this page's in-flight flag, then hides loading only if no page is still marked. For
	 * example, with pages 0 and 1 both requested, page 0 finishing leaves {0:false, 1:true} and
	 * returns early. Page 1 finishing then leaves all false and hides loading.
	 */
	private void checkAllLoaded() {
		SparseBooleanArray array = TranscriptConfig.selectedStates;
		array.put(position, false);
		boolean isAllQuerry = false;
		for (int i = 0; i < array.size(); i++) {
			int key = array.keyAt(i);
			if (isAllQuerry || array.get(key)) {
				isAllQuerry = true;
			}
		}
		if (isAllQuerry) {
			return;
		}
		activity.hideLoading();

	}

	private void initNoNetworkLayout() {
		noNetworkLayout = binding.noNetworkLayout;
		noNetworkLayout.setButtonVisible(false);
		noNetworkLayout.setNoNetworkTips(getString(R.string.chapter_no_net_tips));
		noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_has_problem_pic);
	}

	/**
	 * The in-flight flag is set before the query so that checkAllLoaded on another page sees this
	 * request as pending.
	 */
	private void requestData() {
		activity.showLoading();
		TranscriptConfig.selectedStates.put(position, true);
		presenter.queryScoreByTicket(packageId, ticketId, ordDetailId);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a TranscriptActivity; any other host fails this cast. Both onAttach
		// overloads store the same reference.
		activity = ((TranscriptActivity) context);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflater is kept because renderScores inflates its score rows later, after
		// onCreateView has returned.
		inflateBinding(inflater, container);
		loadArguments();
		presenter = new TicketScorePresenter(this);
		return binding.getRoot();
	}

	/**
	 * A response can arrive after the fragment was detached, so nothing is touched then. Only a
	 * visible page hides the loading view directly. checkAllLoaded still clears this page's flag
	 * for the others.
	 */
	public void onError() {
		if (!isAdded()) {
			return;
		}
		if (isVisible()) {
			activity.hideLoading();
		}
		checkAllLoaded();
		noNetworkLayout.setVisibility(View.VISIBLE);
		binding.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initNoNetworkLayout();
		requestData();
	}

	/**
	 * data must be a TranscriptScoreModel; the cast fails for anything else.
	 */
	public <E> void onDataLoaded(E data) {
		if (!isAdded()) {
			return;
		}

		noNetworkLayout.setVisibility(View.GONE);
		binding.contentLayout.setVisibility(View.VISIBLE);
		TranscriptScoreModel scoreModel = (TranscriptScoreModel) data;
		renderScores(scoreModel.getCount(), scoreModel.getCurrentScoreList(), scoreModel.getHistoryScoreList());
		checkAllLoaded();
	}

	/**
	 * A semester code packs year and month as year*100+month. For example, 202310 gives year 2023
	 * and month 202310-202300 = 10, joined into the month-transcript title.
	 */
	private String formatTitle(int semester) {
		int year = semester / 100;
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("年").append(semester - year * 100).append("月成绩单");
		return sb.toString();
	}

	/**
	 * count codes other than 1 to 4 leave the header and tips as inflated and do not touch
	 * checkedStates. History is rendered regardless of the count.
	 */
	private void renderScores(int count, List<TranscriptScoreModel.CurrentScoreListEntity> current, List<TranscriptScoreModel.HistoryScoreListEntity> history) {
		binding.currentScoreLayout.titleText.setText(R.string.tscript_fgt_tips_current);
		// 1: scores found, 2: ticket not found, 3: scores not released yet, 4: not supported
		if (count == 1) {
			TranscriptConfig.checkedStates.put(position, true);
			binding.currentScoreLayout.tipsText.setVisibility(View.GONE);
			for (int i = 0; i < current.size(); i++) {
				TranscriptScoreModel.CurrentScoreListEntity score = current.get(i);
				if (score == null) {
					continue;
				}
				TscriptLayoutChildViewBinding childBinding = TscriptLayoutChildViewBinding.inflate(inflater, binding.currentScoreLayout.scoreContainer, false);
				childBinding.subjectText.setText(score.getSubjectName());
				String scoreValue = score.getScore();
				// Scores listed in violationKeywords are shown in grey rather than the default
				// colour. History rows use a translucent grey for the same case.
				if (TranscriptConfig.violationKeywords.contains(scoreValue)) {
					childBinding.scoreText.setTextColor(ContextCompat.getColor(activity, R.color.color_value_666666));
				}
				childBinding.scoreText.setText(scoreValue);
				binding.currentScoreLayout.scoreContainer.addView(childBinding.getRoot());
			}
		} else if (count == 2) {
			// Only count 1 marks the page as shareable. The other codes record false and replace
			// the score header with a tip.
			TranscriptConfig.checkedStates.put(position, false);
			binding.currentScoreLayout.scoreHeader.setVisibility(View.GONE);
			binding.currentScoreLayout.tipsText.setVisibility(View.VISIBLE);
			binding.currentScoreLayout.tipsText.setText(getString(R.string.tscript_fgt_tips_notfound, ticketId));
		} else if (count == 3) {
			TranscriptConfig.checkedStates.put(position, false);
			binding.currentScoreLayout.scoreHeader.setVisibility(View.GONE);
			binding.currentScoreLayout.tipsText.setVisibility(View.VISIBLE);
			binding.currentScoreLayout.tipsText.setText(R.string.tscript_fgt_tips_notcome);
		} else if (count == 4) {
			TranscriptConfig.checkedStates.put(position, false);
			binding.currentScoreLayout.scoreHeader.setVisibility(View.GONE);
			binding.currentScoreLayout.tipsText.setVisibility(View.VISIBLE);
			binding.currentScoreLayout.tipsText.setText(R.string.tscript_fgt_tips_notsupport);
		}
		// With no history the page shows only the current section.
		if (history == null || history.size() == 0) {
			return;
		}
		// Render history
		for (int i = 0; i < history.size(); i++) {
			TranscriptScoreModel.HistoryScoreListEntity historyItem = history.get(i);
			if (historyItem == null) {
				continue;
			}
			// Each semester gets its own titled list item, appended to contentLayout below the
			// current-score section in list order.
			TscriptFragmentListItemBinding listItemBinding = TscriptFragmentListItemBinding.inflate(inflater, binding.contentLayout, false);
			int semester = historyItem.getSemester();
			listItemBinding.titleText.setText(formatTitle(semester));
			List<TranscriptScoreModel.HistoryScoreListEntity.ScoreListEntity> entities = historyItem.getScoreList();
			for (int j = 0; j < entities.size(); j++) {
				TranscriptScoreModel.HistoryScoreListEntity.ScoreListEntity score = entities.get(j);
				if (score == null) {
					continue;
				}
				// This local binding shadows the field, so the fragment's own binding is reached
				// as this.binding below.
				TscriptLayoutChildViewBinding binding = TscriptLayoutChildViewBinding.inflate(inflater, listItemBinding.scoreContainer, false);
				binding.subjectText.setText(score.getSubjectName());
				String scoreValue = score.getScore();
				if (TranscriptConfig.violationKeywords.contains(scoreValue)) {
					binding.scoreText.setTextColor(Color.parseColor("#8c666666"));
				}
				binding.scoreText.setText(scoreValue);
				listItemBinding.scoreContainer.addView(binding.getRoot());
			}
			this.binding.contentLayout.addView(listItemBinding.getRoot());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Older-API overload of onAttach, kept so the activity reference is set on either callback
		// path.
		this.activity = (TranscriptActivity) activity;
	}

	private void inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
		this.inflater = inflater;
		binding = TscriptFragmentItemBinding.inflate(inflater, container, false);
	}
}

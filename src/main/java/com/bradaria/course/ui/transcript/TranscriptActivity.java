/*
 * Runs the transcript screen as two linked ViewPagers. tabPager is a strip of ticket tabs and
 * contentPager holds one TranscriptFragment page per ticket, built from the presenter's parallel
 * packageIds, ticketIds and ordDetailIds lists. Selecting a tab moves the content pager, restyles
 * the new and previous tab, and re-evaluates the toolbar share action. Share visibility comes from
 * the static TranscriptConfig maps, which are cleared on create and filled per position by the
 * fragments. setTabData, refreshTabs, showNotVip, onError and showEmptyState are the public entry
 * points for loading outcomes.
 */
package com.bradaria.course.ui.transcript;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityTranscriptBinding;
import com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter;
import com.bradaria.course.ui.transcript.adapter.TranscriptFgtAdapter;
import com.bradaria.course.ui.transcript.adapter.TranscriptTabAdapter;

/**
 * Registered under an ARouter path, so it is opened by route string rather than by an explicit
 * Intent.
 */
@Route(path = "/course/TranscriptActivity")
public class TranscriptActivity extends BaseActivity implements TranscriptMarker {
	private ActivityTranscriptBinding binding;
	private Context context;
	private TranscriptActivityPresenter viewModel;
	private ViewPager tabPager, contentPager;
	private TranscriptTabAdapter tabAdapter;
	private TranscriptFgtAdapter fragmentAdapter;
	/**
	 * Index of the selected ticket. It is used both to pick the ids handed to the share screen and
	 * as the key into TranscriptConfig.checkedStates.
	 */
	private int currentPosition;
	/**
	 * Tab index that was last styled as selected. -1 means nothing is highlighted yet, so there is
	 * no previous tab to grey out.
	 */
	private int lastPosition = -1;

	/**
	 * With no layout params yet, the tab strip gets fresh RelativeLayout params: full width and
	 * 45dp high. Existing params keep their height and only widen.
	 */
	public void expandPagerWidth() {
		ViewGroup.LayoutParams params = tabPager.getLayoutParams();
		if (params == null) {
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(context, 45));
			tabPager.setLayoutParams(relativeParams);
		} else {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			tabPager.setLayoutParams(params);
		}
	}

	private ViewPager.OnPageChangeListener createPageChangeListener() {
		return new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				TranscriptActivity.this.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		};
	}

	/**
	 * Toolbar handler. handleTap opens the share screen for the current ticket, and a plain click
	 * logs and goes back.
	 */
	public class ToolbarListener implements TranscriptClickHandler {

		@Override
		public void handleTap(View view) {
			// The non-short-circuit | evaluates all three sizes. Any empty list aborts the share.
			boolean invalid = viewModel.packageIds.size() == 0 | viewModel.ticketIds.size() == 0 | viewModel.ordDetailIds.size() == 0;
			if (invalid) {
				return;
			}
			EventTracker.track(context, "score_share", "scorepage", UserUtils.getUserId(context));
			// The three lists are read at the same index, so they must stay parallel. For example,
			// with currentPosition 1 the share gets packageIds[1], ticketIds[1] and
			// ordDetailIds[1].
			ARouter.getInstance().build("/course/TranscriptShareActivity")
					.withInt("packageId", viewModel.packageIds.get(currentPosition))
					.withString("ticketId", viewModel.ticketIds.get(currentPosition))
					.withInt("ordDetailId", viewModel.ordDetailIds.get(currentPosition))
					.navigation();
		}

		@Override
		public void onClick(View v) {
			EventTracker.track(context, "score_back", "scorepage", UserUtils.getUserId(context));
			onBackPressed();
		}

		@Override
		public boolean isActive() {
			return false;
		}
	}

	/**
	 * The share action shows only when the fragment at currentPosition recorded found scores
	 * (checkedStates true). A missing entry or any failed lookup leaves isVisible false and hides
	 * it.
	 */
	private void refreshShareVisibility() {
		boolean isVisible = false;
		try {
			isVisible = TranscriptConfig.checkedStates.get(currentPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		binding.toolbarBinding.rightContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The TranscriptConfig maps are shared statics that outlive this activity. Clearing them stops
	 * positions from an earlier visit from counting as loading or shareable.
	 */
	private void initState() {
		context = this;
		currentPosition = 0;
		TranscriptConfig.checkedStates.clear();
		TranscriptConfig.selectedStates.clear();
	}

	private void initViews() {
		tabPager = binding.tabPager;
		contentPager = binding.contentPager;
		tabAdapter = new TranscriptTabAdapter(this);
		// ViewPager raises any limit below 1 to 1. Neighbouring fragments are therefore still
		// created and each starts its own request in onViewCreated.
		contentPager.setOffscreenPageLimit(0);
		tabPager.setAdapter(tabAdapter);
		tabPager.addOnPageChangeListener(createPageChangeListener());
		// onPageSelected looks up tabs with getChildAt(position), treating the child index as the
		// page index. That only holds while every tab page stays attached, so refreshTabs raises
		// this limit to the tab count.
		tabPager.setOffscreenPageLimit(10);
		lastPosition = -1;
	}

	private void onPageSelected(int position) {
		// currentPosition is refreshed from the content pager before comparing. A tab move to a
		// higher index logs a right swipe and to a lower index a left swipe.
		currentPosition = contentPager.getCurrentItem();
		if (position > currentPosition) {
			EventTracker.track(context, "score_rightticket", "scorepage", UserUtils.getUserId(context));
		} else if (position < currentPosition) {
			EventTracker.track(context, "score_leftticket", "scorepage", UserUtils.getUserId(context));
		}
		// Restyling runs only when the pick differs from the content pager's page. The content
		// pager is then moved to match, so the two stay in sync.
		if (currentPosition != position) {
			EventTracker.track(context, "score_play", "scorepage", UserUtils.getUserId(context));
			currentPosition = position;
			contentPager.setCurrentItem(position);
			// The ticket number stays grey when no ticket ids are loaded, even on the selected
			// tab.
			View view = tabPager.getChildAt(position);
			TextView ticket = view.findViewById(R.id.tscript_ticket);
			TextView ticketNumber = view.findViewById(R.id.tscript_ticket_number);
			View indicator = view.findViewById(R.id.tscript_indicator);
			ticket.setTextColor(ContextCompat.getColor(context, R.color.color_value_323232));
			if (viewModel.ticketIds.size() == 0) {
				ticketNumber.setTextColor(ContextCompat.getColor(context, R.color.color_value_acacac));
			} else {
				ticketNumber.setTextColor(ContextCompat.getColor(context, R.color.color_value_323232));
			}
			indicator.setVisibility(View.VISIBLE);
			// The previously selected tab is greyed and its indicator hidden but kept in layout.
			// The selected tab then becomes lastPosition for the next switch.
			if (lastPosition != -1) {
				View lastTabView = tabPager.getChildAt(lastPosition);
				TextView lastTicket = lastTabView.findViewById(R.id.tscript_ticket);
				TextView lastTicketNumber = lastTabView.findViewById(R.id.tscript_ticket_number);
				View lastIndicator = lastTabView.findViewById(R.id.tscript_indicator);
				lastTicket.setTextColor(ContextCompat.getColor(context, R.color.color_value_acacac));
				lastTicketNumber.setTextColor(ContextCompat.getColor(context, R.color.color_value_acacac));
				lastIndicator.setVisibility(View.INVISIBLE);
			}
			lastPosition = position;
		}
		refreshShareVisibility();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// initState clears the shared maps before any fragment exists. initViews runs before
		// loading starts so the pagers and tab adapter are in place for setTabData and
		// refreshTabs.
		super.onCreate(savedInstanceState);
		initState();
		binding = DataBindingUtil.setContentView(this, R.layout.activity_transcript);
		viewModel = new TranscriptActivityPresenter(this, binding);
		binding.setTranscriptState(viewModel);
		binding.setViewModel(new ToolbarListener());
		applyNotVipState(binding);
		initViews();
		viewModel.loadStuInfo();
	}

	private void applyNotVipState(ActivityTranscriptBinding binding) {
		binding.noNetworkLayout.setNoNetworkTips(getString(R.string.tscript_notvip_tips));
		binding.noNetworkLayout.setButtonVisible(false);
		binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_has_submit_pic);
	}

	/**
	 * Builds a fresh fragment adapter over the presenter's three id lists, so each content page
	 * gets the ids at its own index.
	 */
	public void setTabData(ObservableArrayList<Integer> packageIds,
	                       ObservableArrayList<String> ticketIds,
	                       ObservableArrayList<Integer> ordDetailIds) {
		FragmentManager fgtManager = getSupportFragmentManager();
		fragmentAdapter = new TranscriptFgtAdapter(fgtManager, packageIds, ticketIds, ordDetailIds);
		contentPager.setAdapter(fragmentAdapter);
	}

	/**
	 * Replaces the page with the not-VIP notice without a retry button. The toolbar back icon and
	 * title are switched to dark colours to suit the blank background.
	 */
	public void showNotVip() {
		hideLoading();
		binding.noNetworkLayout.setNoNetworkTips(getString(R.string.tscript_notvip_tips));
		binding.noNetworkLayout.setButtonVisible(false);
		binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_has_submit_pic);
		binding.noNetworkLayout.setVisibility(View.VISIBLE);
		binding.toolbarBinding.leftButton.setImageResource(R.drawable.actionbar_button_back);
		binding.toolbarBinding.titleTxtView.setTextColor(ContextCompat.getColor(context, R.color.color_value_323232));
	}

	/**
	 * Same overlay as showNotVip but with the failure picture and tips. The layout's retry button
	 * visibility is left as it was.
	 */
	public void onError() {
		hideLoading();
		binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_has_problem_pic);
		binding.noNetworkLayout.setNoNetworkTips(getString(R.string.new_question_fail_tips));
		binding.noNetworkLayout.setVisibility(View.VISIBLE);
		binding.toolbarBinding.titleTxtView.setTextColor(Color.BLACK);
		binding.toolbarBinding.leftButton.setImageResource(R.drawable.actionbar_button_back);
	}

	/**
	 * No ticket yet: the layout shows the add-ticket view, so only the loading goes away.
	 */
	public void showEmptyState() {
		hideLoading();
	}

	/**
	 * Raising the offscreen limit to at least the tab count keeps every tab view attached, so
	 * getChildAt(position) in onPageSelected finds the right tab.
	 */
	public void refreshTabs() {
		tabAdapter.refreshData(viewModel);
		tabPager.setOffscreenPageLimit(Math.max(10, tabAdapter.getCount()));
	}
}

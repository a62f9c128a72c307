/*
 * Runs a three-tab screen: the rl_left, rl_right and rl_third rows each show a different fragment
 * in fl_content and light their own indicator view. onCreate reads the subject extras written by
 * newIntent, recovers fragment references after recreation, and opens the first tab. Each tab's
 * fragment is created on first use with the same ordDetailId and subjectId arguments and added
 * once. After that it is only hidden and shown, so it keeps its state between switches. The
 * OnSelectionChangeListener callbacks write question counts into the tab labels.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;

/**
 * Function: 章节练习
 */
public class ChapterActivity extends BaseActivity implements View.OnClickListener, OnSelectionChangeListener {

    /**
     * Filled by readIntentExtras. A missing extra leaves 0 in the ids and null in subjectName.
     */
    private int ordDetailId;
    private int subjectId;
    private String subjectName;

    RelativeLayout rlLeft;
    TextView tvChapterCount;
    View viewLeft;
    RelativeLayout rlRight;
    TextView tvExamCount;
    View viewRight;
    RelativeLayout rlThird;
    TextView tvThirdCount;
    View viewThird;

    private FragmentManager fragmentManager;
    /**
     * Each stays null until its tab is first shown or restoreFragments finds it. The show methods
     * and hideFragments use that null check to know whether the fragment was added.
     */
    private ChapterLeftFragment leftFragment;
    private ExamRightFragment rightFragment;
    private ModelExamFragment thirdFragment;

    @NonNull
    private Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("subjectId", subjectId);
        return bundle;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subjectName");
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
    }

    private void showLeftFragment() {
        viewLeft.setVisibility(View.VISIBLE);
        viewRight.setVisibility(View.GONE);
        viewThird.setVisibility(View.GONE);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding only on first use keeps a single instance in fl_content. The hideFragments call
        // below also hides this fragment, but the show after it in the same transaction makes it
        // visible again.
        if (leftFragment == null) {
            leftFragment = new ChapterLeftFragment();
            Bundle bundle = createArguments();
            leftFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, leftFragment);
        }
        hideFragments(transaction);
        transaction.show(leftFragment);
        // Unlike commit, this does not throw if the activity state is already saved, but in that
        // case the change can be lost.
        transaction.commitAllowingStateLoss();
    }

    private void showRightFragment() {
        viewRight.setVisibility(View.VISIBLE);
        viewLeft.setVisibility(View.GONE);
        viewThird.setVisibility(View.GONE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (rightFragment == null) {
            rightFragment = new ExamRightFragment();
            Bundle bundle = createArguments();
            rightFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, rightFragment);
        }
        hideFragments(transaction);
        transaction.show(rightFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showThirdFragment() {
        viewThird.setVisibility(View.VISIBLE);
        viewRight.setVisibility(View.GONE);
        viewLeft.setVisibility(View.GONE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (thirdFragment == null) {
            thirdFragment = new ModelExamFragment();
            Bundle bundle = createArguments();
            thirdFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, thirdFragment);
        }
        hideFragments(transaction);
        transaction.show(thirdFragment);
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (leftFragment != null) {
            transaction.hide(leftFragment);
        }
        if (rightFragment != null) {
            transaction.hide(rightFragment);
        }
        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
    }

    private void restoreFragments() {
        // After recreation the fragment manager brings back the fragments it saved. Without
        // picking them up here, showLeftFragment would add a second ChapterLeftFragment next to
        // the restored one.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ChapterLeftFragment) {
                leftFragment = (ChapterLeftFragment) fragment;
            } else if (fragment instanceof ExamRightFragment) {
                rightFragment = (ExamRightFragment) fragment;
            } else if (fragment instanceof ModelExamFragment) {
                thirdFragment = (ModelExamFragment) fragment;
            }
        }
    }

    private void bindClickListeners() {
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlThird.setOnClickListener(this);
    }

    /**
     * The extra keys must match those read in readIntentExtras. An id passed as 0 cannot be told
     * apart from a missing one.
     */
    public static Intent newIntent(Context context, String subjectName, int ordDetailId, int subjectId) {
        Intent intent = new Intent();
        intent.setClass(context, ChapterActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("subjectId", subjectId);
        return intent;
    }

    /**
     * Shows and fills the first tab's count. onStatusChanged and onUnitSelected do the same for
     * the second and third tabs.
     */
    @Override
    public void onExerciseSelected(int count) {
        tvChapterCount.setVisibility(View.VISIBLE);
        tvChapterCount.setText(getString(R.string.chapter_exercise_count, count));
    }

    @Override
    public void onUnitSelected(int count) {
        tvThirdCount.setVisibility(View.VISIBLE);
        tvThirdCount.setText(getString(R.string.exam_exercise_count, count));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_left) {
            EventTracker.track(this, "click_chapter", "chapterPracticeList");
            showLeftFragment();
        }
        else if(viewId == R.id.rl_right) {
            EventTracker.track(this, "click_real", "chapterPracticeList");
            showRightFragment();
        }
        else if(viewId == R.id.rl_third) {
            EventTracker.track(this, "click_real", "chapterPracticeList");
            showThirdFragment();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_chapter);
        super.onCreate(savedInstanceState);
        // Fills the tab fields. bindClickListeners and showLeftFragment below would hit null
        // fields without it.
        ButterKnife.bind(this);
        readIntentExtras();
        setToolbarTitle(subjectName);
        fragmentManager = getSupportFragmentManager();
        // Only a recreated activity can already hold fragments, so a fresh start skips the lookup.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        bindClickListeners();
        // Opens the first tab on every create, including after recreation, whatever tab was
        // showing before.
        showLeftFragment();
    }

    @Override
    public void onStatusChanged(int count) {
        tvExamCount.setVisibility(View.VISIBLE);
        tvExamCount.setText(getString(R.string.exam_exercise_count, count));
    }
}

/*
 * Screen for one subject's exercises, switching between two fragments in the same container.
 * createIntent packs the subject name and three ids as extras. onCreate reads them back, binds a
 * GroupWorkPresenter to the layout, and titles the toolbar with the subject name. The fragments
 * are created lazily, each with an arguments bundle built from the same three ids. Switching hides
 * both fragments and then shows the chosen one, so at most one is visible. onCreate always ends by
 * showing the work fragment.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityExtraWorkListBinding;

public class ExtraWorkListActivity extends BaseActivity {
    private String subjectName;
    /**
     * Carried in the intent and the fragment arguments under the key ordDetailId.
     */
    private int orderDetailId;
    private int subjectId;
    /**
     * Read from the intent in readIntentExtras. Its field value before that read serves as the
     * default, and at that point it is still 0.
     */
    private int termNum;
    private GroupWorkFragment workFragment;
    private GroupLinkFragment linkFragment;
    /**
     * Taken from getSupportFragmentManager in onCreate, before either show method can run.
     */
    private FragmentManager fragmentManager;
    private ActivityExtraWorkListBinding binding;
    private GroupWorkPresenter presenter;

    /**
     * The extra keys here must match the ones readIntentExtras reads. The orderDetailId parameter
     * is stored under ordDetailId.
     */
    public static Intent createIntent(Context context, String subjectName, int orderDetailId, int subjectId, int termNum) {
        Intent intent = new Intent();
        intent.setClass(context, ExtraWorkListActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("ordDetailId", orderDetailId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("termNum", termNum);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the extras are read before the title
        // is set, because setToolbarTitle uses subjectName.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_work_list);
        super.onCreate(savedInstanceState);
        readIntentExtras();
        presenter = new GroupWorkPresenter(this);
        // The presenter is exposed to the layout as the workItem variable.
        binding.setWorkItem(presenter);
        setToolbarTitle(subjectName);
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the fragment manager are reused, not added again.
        for (Fragment fragment : fragmentManager.getFragments()) {
            // After the activity is recreated, the fragment manager already holds these fragments.
            // Adopting them keeps the show methods from adding duplicates to the container.
            if (fragment instanceof GroupWorkFragment) {
                workFragment = (GroupWorkFragment) fragment;
            } else if (fragment instanceof GroupLinkFragment) {
                linkFragment = (GroupLinkFragment) fragment;
            }
        }
        // If the link fragment was visible before recreation, workFragment is hidden, so this call
        // switches back to the work fragment.
        showWorkFragment();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subjectName");
        // A missing extra gives 0 for both ids.
        orderDetailId = intent.getIntExtra("ordDetailId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
        termNum = intent.getIntExtra("termNum", termNum);
    }

    /**
     * Only queues hide operations. The caller's later show and commit decide what is finally
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (workFragment != null) {
            transaction.hide(workFragment);
        }

        if (linkFragment != null) {
            transaction.hide(linkFragment);
        }
    }

    public void showLinkFragment() {
        // Already visible means there is nothing to do, which also avoids committing an empty
        // switch.
        if (linkFragment != null && !linkFragment.isHidden()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (linkFragment == null) {
            linkFragment = new GroupLinkFragment();
            Bundle bundle = createArguments();
            linkFragment.setArguments(bundle);
            // Added only on first use. Later calls just toggle visibility, so the fragment keeps
            // its state while hidden.
            transaction.add(binding.fragmentContainer.getId(), linkFragment);
        }
        // hideFragments also hides linkFragment. The show queued after it in the same transaction
        // leaves it visible.
        hideFragments(transaction);
        transaction.show(linkFragment);
        transaction.commit();
    }

    public void showWorkFragment() {
        // Returns early when the work fragment is already on screen, so repeated calls do nothing.
        if (workFragment != null && !workFragment.isHidden()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (workFragment == null) {
            workFragment = new GroupWorkFragment();
            Bundle bundle = createArguments();
            workFragment.setArguments(bundle);
            // Created once with the shared arguments. Afterwards it is only hidden or shown.
            transaction.add(binding.fragmentContainer.getId(), workFragment);
        }
        hideFragments(transaction);
        transaction.show(workFragment);
        transaction.commit();
    }

    /**
     * The keys match the intent extras, so both fragments receive the same ids this activity was
     * started with.
     */
    private Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", orderDetailId);
        bundle.putInt("subjectId", subjectId);
        bundle.putInt("termNum", termNum);
        return bundle;
    }
}

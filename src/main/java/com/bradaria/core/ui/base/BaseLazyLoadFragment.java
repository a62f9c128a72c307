package com.bradaria.core.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that loads its data only when it is first shown to the user (for pages of a
 * ViewPager): {@link #onLazyLoad()} runs once the view exists and the page is visible, from
 * onResume or setUserVisibleHint, so after the subclass's own onViewCreated/onActivityCreated.
 */
public class BaseLazyLoadFragment extends Fragment {

    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            onLazyLoad();
        }
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Loads the page's data; called once per created view, when the page is first visible.
     */
    protected void onLazyLoad() {
    }
}

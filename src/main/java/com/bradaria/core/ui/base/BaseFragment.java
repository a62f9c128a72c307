package com.bradaria.core.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.bradaria.core.ui.customView.SunlandLoadingDialog;

/**
 * Base of the app's fragments: injects the fragment's @Autowired extras, a loading dialog on demand and hooks for the moments the page
 * becomes visible or hidden to the user.
 */
public class BaseFragment extends Fragment {

    private SunlandLoadingDialog loadingDialog;
    private boolean fragmentVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new SunlandLoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Marks the page as seen by the user; subclasses call it when their page comes to the front.
     */
    protected void onFragmentVisible() {
        fragmentVisible = true;
    }

    /**
     * Marks the page as no longer seen by the user.
     */
    protected void onFragmentInvisible() {
        fragmentVisible = false;
    }

    protected void onPageShown() {
        onFragmentVisible();
    }

    protected void onPageHidden() {
        onFragmentInvisible();
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
    }
}

package com.bradaria.core.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.ucapp.R;

/**
 * Base of the app's screens: injects the screen's @Autowired extras, sets the custom title bar
 * ({@link #getToolbarLayoutId()}) as the action bar's view, wires its back button, and shows a
 * loading dialog on demand.
 * The title bar view is {@link #customActionBar}; {@link #initActionBar(View)} sets it up.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The title bar inflated from {@link #getToolbarLayoutId()}; null until setContentView ran.
     */
    protected View customActionBar;

    private SunlandLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        setupActionBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupActionBar();
    }

    /**
     * The layout of the title bar; 0 shows no title bar.
     */
    @LayoutRes
    protected int getToolbarLayoutId() {
        return R.layout.custom_actionbar;
    }

    /**
     * Called once the title bar exists, after its back button was made to finish the screen
     * through {@link #onBackPressed()}; a screen may set its own back here.
     */
    protected void initActionBar(View customActionBar) {
    }

    /**
     * Called when the title bar's back button is tapped, before {@link #onBackPressed()}.
     */
    protected void onTitleBackClick() {
    }

    private void setupActionBar() {
        int layoutId = getToolbarLayoutId();
        if (layoutId == 0 && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (layoutId == 0 || customActionBar != null) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        customActionBar = LayoutInflater.from(this).inflate(layoutId, null, false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customActionBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        if (customActionBar.getParent() instanceof Toolbar) {
            // The title bar spans the bar's width, without the bar's side insets.
            ((Toolbar) customActionBar.getParent()).setContentInsetsAbsolute(0, 0);
        }
        View back = customActionBar.findViewById(R.id.actionbarButtonBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBackClick();
                    onBackPressed();
                }
            });
        }
        initActionBar(customActionBar);
    }

    /**
     * Shows the title in the title bar.
     */
    public void setToolbarTitle(String title) {
        if (customActionBar == null) {
            setTitle(title);
            return;
        }
        TextView titleView = customActionBar.findViewById(R.id.actionbarTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new SunlandLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}

package com.bradaria.app.ui.signin;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.app.databinding.ActivitySignCardBinding;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.ucapp.R;

/**
 * The daily check-in card (SignCardPresenter does the work): check in today, make up missed days,
 * the days, coins and days to the next level, the rules, the day's motto and background.
 */
@Route(path = "/app/signcardactivity")
public class SignCardActivity extends BaseActivity {
    private ActivitySignCardBinding binding;
    private SignCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_card);
        setToolbarTitle(getString(R.string.mine_sign));
        presenter = new SignCardPresenter(this, binding);
        binding.setVmodel(presenter);
    }

    void replenishSign() {
        presenter.replenishSign();
    }

    public void showLoading() {
        findViewById(R.id.pb_sign_card).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        findViewById(R.id.pb_sign_card).setVisibility(View.GONE);
    }

    public void showContent() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setVisibility(View.GONE);
    }

    public void showNoNetwork() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
    }
}

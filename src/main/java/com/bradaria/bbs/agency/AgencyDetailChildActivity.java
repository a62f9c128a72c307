/*
 * Shows one child agency's icon and description, reached through the /bbs/agencychild route with
 * an id and a title as extras. onCreate sets the layout, injects the extras, binds the views and
 * fills the toolbar title. It then requests the detail, whose JSON reply is parsed and drawn by
 * showDetail.
 */
package com.bradaria.bbs.agency;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.AgencyChildDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/bbs/agencychild")
public class AgencyDetailChildActivity extends BaseActivity implements View.OnClickListener {
  @Autowired int childId;
  @Autowired String albumName;
  TextView tvContent;
  TextView mToolbarTitle;
  Toolbar mToolbar;
  SimpleDraweeView ivAgencyBackground;
  ImageView mBackBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agency_detail_child);
    // Injection must come before setupToolbar and loadDetail, which read albumName and childId.
    // Binding must follow setContentView so that the views exist.
    ARouter.getInstance().inject(this);
    ButterKnife.bind(this);
    setupToolbar();
    loadDetail();
  }

  private void loadDetail() {
    RequestBuilder request = HttpClient.newRequest();
    request.url(ApiUrls.AGENCY_CHILD_DETAIL_URL);
    request.addParam("userId", (Object) UserUtils.getUserIdText(this));
    request.addIntParam("albumChildId", childId);
    request.build()
        .execute(
            new JsonCallback3() {
              @Override
              public void onResponse(JSONObject json, int id) {
                // A null reply is ignored, and a null parse result is dropped in showDetail,
                // leaving the screen with only its title.
                if (json == null) return;
                AgencyChildDetail agencyChildDetail = AgencyChildDetail.parse(json);

                showDetail(agencyChildDetail);
              }

              @Override
              public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On failure only a toast is shown; no retry is scheduled.
                ToastUtils.showToast(AgencyDetailChildActivity.this, "请求失败");
              }
            });
  }

  private void showDetail(AgencyChildDetail agencyChildDetail) {
    if (agencyChildDetail == null) return;
    String agencyIcon = agencyChildDetail.getAgencyIcon();
    // A null or empty icon leaves whatever image the view already shows.
    if (!TextUtils.isEmpty(agencyIcon)) {
      Uri uri = Uri.parse(agencyIcon);
      ivAgencyBackground.setImageURI(uri);
    }

    String desp = agencyChildDetail.getAgencyDesp();
    tvContent.setText(desp);
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    // The title is shown in mToolbarTitle instead of in the action bar's own title.
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    mToolbarTitle.setText(albumName);

    mBackBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The back button is the only view given this listener.
    if (v.getId() == R.id.m_back_btn) finish();
  }
}

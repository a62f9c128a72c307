/*
 * Shows a parent agency's icon, its description and its child majors, reached through
 * /bbs/agencyparent with a title and a parent id as extras. onCreate injects the extras and binds
 * the views, then requests the detail. The reply fills the header and the majors list, which is
 * rendered as text chips. Tapping a chip maps its position back to the matching child and opens
 * /bbs/agencychild with that child's name and id. The majors field is shared between showMajors
 * and onItemClick and must keep the same order for that mapping to hold.
 */
package com.bradaria.bbs.agency;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bradaria.core.greendao.entity.AgencyParentDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.MultipleTextViewGroup;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/bbs/agencyparent")
public class AgencyDetailParentActivity extends BaseActivity
    implements MultipleTextViewGroup.OnItemClickListener, View.OnClickListener {
  @Autowired String albumName;
  @Autowired int parentId;
  TextView tvContent;
  TextView mToolbarTitle;
  Toolbar mToolbar;
  SimpleDraweeView ivAgencyBackground;
  ImageView mBackBtn;
  LinearLayout llMajor;
  MultipleTextViewGroup majorMultipleTv;
  /**
   * Replaced by each reply's child list, which may be null; onItemClick relies on it matching the
   * chips shown.
   */
  private List<AgencyChildDetail> majors = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_agency_detail_parent);
    super.onCreate(savedInstanceState);
    // Injection precedes setupToolbar and loadDetail, which use albumName and parentId.
    ARouter.getInstance().inject(this);
    ButterKnife.bind(this);

    setupToolbar();
    loadDetail();
  }

  private void loadDetail() {
    RequestBuilder request = HttpClient.newRequest();
    request.url(ApiUrls.AGENCY_PARENT_DETAIL_URL);
    request.addParam("userId", (Object) UserUtils.getUserIdText(this));
    request.addIntParam("albumParentId", parentId);
    request.build()
        .execute(
            new JsonCallback3() {
              @Override
              public void onResponse(JSONObject json, int id) {
                // A null reply is ignored, and a failed request only shows a toast.
                if (json == null) return;
                AgencyParentDetail agencyParentDetail = AgencyParentDetail.fromJson(json);

                showDetail(agencyParentDetail);
              }

              @Override
              public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showToast(AgencyDetailParentActivity.this, "请求失败");
              }
            });
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    mToolbarTitle.setText(albumName);

    mBackBtn.setOnClickListener(this);
  }

  private void showDetail(AgencyParentDetail agencyParentDetail) {
    if (agencyParentDetail == null) return;
    String agencyIcon = agencyParentDetail.getAgencyIcon();
    if (!TextUtils.isEmpty(agencyIcon)) {
      Uri uri = Uri.parse(agencyIcon);
      ivAgencyBackground.setImageURI(uri);
    }

    String desp = agencyParentDetail.getAgencyDesp();
    tvContent.setText(desp);

    majors = agencyParentDetail.getChildList();
    showMajors();
  }

  private void showMajors() {
    // With no child list, the whole majors section is hidden.
    if (majors == null || majors.size() == 0) {
      llMajor.setVisibility(View.GONE);
      return;
    }

    List<String> elements = new ArrayList<>();
    for (int i = 0; i < majors.size(); i++) {
      AgencyChildDetail major = majors.get(i);
      // Entries that are null or have no name get no chip, so there can be fewer chip positions
      // than list positions.
      if (major != null && !TextUtils.isEmpty(major.getAgencyName())) {
        elements.add(major.getAgencyName());
      }
    }

    MultipleTextViewGroup majorGroup = (MultipleTextViewGroup) findViewById(R.id.major_multiple_tv);
    majorGroup.setOnMultipleTVItemClickListener(this);
    majorGroup.setTextViews(elements);
  }

  @Override
  public void onItemClick(View view, int position) {
    // Stops before the stat event when no list has loaded.
    if (majors == null) return;

    /*进入专业*/
    StatService.trackCustomEvent(this, "institution-college-majorentrance");
    AgencyChildDetail major = null;
    for (AgencyChildDetail m : majors) {
      // position is decremented only for entries that pass the same filter as showMajors, because
      // && short-circuits. Example: majors [A, null, unnamed, B] show the chips A and B. Tapping
      // position 1 skips A (1 becomes 0), passes null and unnamed without decrementing, and picks
      // B.
      if (m != null && !TextUtils.isEmpty(m.getAgencyName()) && position-- == 0) {
        major = m;
        break;
      }
    }
    if (major == null) return;
    ARouter.getInstance()
        .build("/bbs/agencychild")
        .withString("albumName", major.getAgencyName())
        .withInt("albumChildId", major.getAlbumChildId())
        .navigation();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.m_back_btn) finish();
  }
}

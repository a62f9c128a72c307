/*
 * Shows the signed-in user's welfare announcements. onCreate binds the views and starts one
 * request, and the response either reveals the empty view or builds the list. Taps from
 * WelfareAdapter come back to onItemClick, which opens the target according to its link type.
 */
package com.bradaria.app.ui.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.ui.web.SunlandWebActivity;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.WelfareInfo;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class WelfareActivity extends BaseActivity implements WelfareAdapter.OnItemClickListener {

    private final static String TAG = WelfareActivity.class.getSimpleName();

    RecyclerView list;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welfare);
        super.onCreate(savedInstanceState);

        // Binding must come before the request, because the response callback writes to list and
        // emptyView.
        ButterKnife.bind(this);
        initActionBar();

        requestWelfareInfo();
    }

    private void requestWelfareInfo() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.WELFARE_INFO);
        builder.tag(this);
        builder.addParam("userId", (Object) UserUtils.getUserId(this));
        builder.addParam("annType", (Object) "WELFARE");
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray jsonArray, int id) {
                String tag = TAG;
                String message = "getWelfareInfo: " + jsonArray;
                // Null and empty arrays are treated alike, and in that case the list is never
                // given an adapter.
                if (jsonArray == null || jsonArray.length() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                List<WelfareInfo> infoList = WelfareInfo.parseList(jsonArray);
                setupList(infoList);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the base handling runs; neither the list nor the empty view is
                // changed here.
                super.onError(call, e, id);
            }
        });
    }

    private void initActionBar() {
        TextView title = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        title.setText(getString(R.string.welfare_title));
    }

    private void setupList(List<WelfareInfo> infoList) {
        // Runs once per response, and each call adds another decoration.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Every item gets 10dp below it and the first also gets 10dp above, so the gap at the top
        // and between items is an even 10dp.
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = (int) DensityUtils.dpToPx(WelfareActivity.this, 10);

                //If the position of this view is first, set the top as 10dp.
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top = (int) DensityUtils.dpToPx(WelfareActivity.this, 10);
                }
            }
        });

        WelfareAdapter adapter = new WelfareAdapter(this, infoList);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(WelfareInfo info) {
        // Link types 1 and 2 navigate through the router and leave intent null, so only type 3
        // reaches startActivity; any other type does nothing.
        Intent intent = null;

        try {
            if (info.getLinkType() == 1) {
                // A non-numeric address throws NumberFormatException, which the catch
                // logs, so the click has no effect.
                int postId = Integer.parseInt(info.getLinkAddress());
                ARouter.getInstance().build("/bbs/postdetail")
                        .withInt("postMasterId", postId)
                        .navigation();
            } else if (info.getLinkType() == 2) {
                // Opens the section with its child album fixed at 0.
                int albumId = Integer.parseInt(info.getLinkAddress());
                ARouter.getInstance().build("/bbs/section")
                        .withInt("albumId", albumId)
                        .withInt("childAlbumId", 0)
                        .navigation();
            } else if (info.getLinkType() == 3) {
                intent = SunlandWebActivity.newIntent(this, info.getLinkAddress(), "WELFARE");
            }

            if (intent == null) {
                return;
            }

            startActivity(intent);
        } catch (Exception e) {
            // Any failure while opening, including a failed startActivity, is logged and the tap
            // is dropped.
            Log.e(TAG, "onItemClick: failed to open welfare link", e);
        }
    }
}

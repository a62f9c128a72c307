/*
 * Screen routed at /gift/list that shows one user's gifts in a four-column grid. onCreate binds
 * views, sets up the action bar and adapter, then requests the list. The JSON reply is parsed with
 * Gson and handed to the adapter. The action bar's right text opens the gift ranking. The bottom
 * button and any grid cell open the send-gift screen. Both pass userId as a string.
 */
package com.bradaria.bbs.user.gift;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.GiftList;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/gift/list")
public class TeacherGiftActivity extends BaseActivity {

    /**
     * Filled from the launch intent by the generated Autowired class when injection runs; as an
     * int field it stays 0 otherwise.
     */
    @Autowired
    public int userId;

    private Context context;

    RecyclerView list;

    TeacherGiftAdapter adapter;

    /**
     * Reached through the ButterKnife binding; only the bottom_btn id acts here, and a click from
     * any other id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.bottom_btn) {
            goToSendGift();
        }
    }

    private void loadGiftList() {
        RequestBuilder request = HttpClient.newRequest();
        request.url("mobile_um/gift_system/getGiftByUserId");
        request.addParam("userId", userId);
        request.setContext(context);
        // The reply arrives asynchronously and must find adapter already built, which onCreate
        // ensures by calling initRecyclerView first.
        request.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jsonObject, int i) {
                String message = "getGiftListByUserId: " + jsonObject;
                // A null reply leaves the grid exactly as it was.
                if (jsonObject == null) {
                    return;
                }
                Gson gson = new Gson();
                GiftList giftList = gson.fromJson(jsonObject.toString(), GiftList.class);
                adapter.setGifts(giftList.getGiftList());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                String message = "getGiftListByUserId: " + e;
                Log.e("TeacherGiftActivity", message, e);
                Toast.makeText(context, "礼物列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initActionBar() {
        ((TextView)customActionBar.findViewById(R.id.actionbarTitle)).setText("礼物列表");

        TextView rightText = (TextView) customActionBar.findViewById(R.id.headerRightText);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("排行榜");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/gift/rank")
                        .withString("userId", String.valueOf(userId))
                        .navigation();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new TeacherGiftAdapter(this);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(adapter);
    }

    public void goToSendGift() {
        ARouter.getInstance().build("/gift/send")
                .withString("teacherId", String.valueOf(userId))
                .navigation();
    }

    /**
     * Order matters. The layout must be set before ButterKnife.bind can find list. context must be
     * set before the helpers use it. The adapter must exist before loadGiftList's reply calls
     * setGifts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_gift);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initActionBar();
        initRecyclerView();
        loadGiftList();
    }
}

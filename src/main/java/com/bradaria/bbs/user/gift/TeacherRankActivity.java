/*
 * Shows a gift ranking screen for one user whose id arrives as the "userId" intent extra. Two
 * separate requests run, one for the ranking list and one for the user's profile, and both results
 * feed the same TeacherGiftRankAdapter. The profile also fills the header views. As the user
 * scrolls, the bottom text switches between a note about how gift value is counted and a note
 * about the 50-entry limit. A failed ranking request replaces that text with a no-ranking message.
 */
package com.bradaria.bbs.user.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.GiftRankResponse;
import com.bradaria.core.greendao.entity.PersonDetailEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/gift/rank")
public class TeacherRankActivity extends BaseActivity {

    RecyclerView list;
    TextView bottomText;

    View headerLayout;
    TextView headerName;
    TextView headerIdentity;
    ImageView sexImage;
    SimpleDraweeView headerPortrait;

    @Autowired
    public String userId;

    private TeacherGiftRankAdapter adapter;
    private Context context;

    /**
     * Requests up to 51 ranking entries for userId, starting at offset 1, and shows the loading
     * indicator until one of the callbacks hides it.
     */
    private void loadGiftRank() {
        showLoading();
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/gift_system/getGiftRankByUserId");
        requestBuilder.addParam("userId", userId);
        requestBuilder.addIntParam("offset", 1);
        requestBuilder.addIntParam("limit", 51); //最多显示前50个
        requestBuilder.setContext(this);
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String log = "getGiftRankByUserId: " + response;
                Gson parser = new Gson();
                // The whole JSON body is parsed with Gson into GiftRankResponse, and its rank list
                // goes to the adapter with no filtering here.
                GiftRankResponse rankResponse = parser.fromJson(response.toString(), GiftRankResponse.class);
                List<GiftRankResponse.RankItem> ranks = rankResponse.getRankList();
                adapter.setRanks(ranks);
                hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String log = "getGiftRankByUserId: " + e;
                hideLoading();
                ToastUtils.show(context, "暂无排行");
                bottomText.setText("暂无排行");
                headerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the id straight from the launching intent. With no intent, userId keeps its current
     * value; a missing extra sets it to null.
     */
    private void readUserId() {
        Intent intent = getIntent();
        if(intent != null) {
            userId = intent.getStringExtra("userId");
        }
    }

    /**
     * Uses a vertical LinearLayoutManager and a scroll listener that picks the bottom note from
     * the last fully visible row.
     */
    private void setupList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeacherGiftRankAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManger = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisiblePos = layoutManger.findLastCompletelyVisibleItemPosition();
                // The limit note shows only when the last adapter item is fully visible. With 51
                // items, position 50 fully on screen gives the limit note and position 49 gives
                // the default note. With an empty adapter both sides are -1 (NO_POSITION and 0 -
                // 1), so the limit note shows too.
                if(lastCompletelyVisiblePos == layoutManger.getItemCount()-1) {
                    bottomText.setText("最多只能显示排行榜前50名");
                } else {
                    bottomText.setText("礼物所值青禾元只计算送给该老师的礼物");
                }
            }
        });
    }

    /**
     * Sets the action bar title and the default bottom note that the scroll listener later swaps.
     */
    private void initViews() {
        TextView title = customActionBar.findViewById(R.id.actionbarTitle);
        title.setText("排行榜");
        bottomText.setText("礼物所值青禾元只计算送给该老师的礼物");
    }

    /**
     * Fetches the profile for the given id without a loading indicator. The parsed user goes to
     * the adapter as its header user and also to the header views.
     */
    public void loadUserInfo(String userId) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/userManage/getPersonalInfo");
        requestBuilder.addParam("userId", userId);
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String log = "getUserInfo onError: " + e.getMessage();
                ToastUtils.show(context, "获取用户信息失败");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String log = "getUserInfo------>" + response;

                // A null or empty JSON object ends the callback silently and leaves the header
                // untouched.
                if (response == null || response.length() == 0) {
                    return;
                }
                try {
                    // getJSONObject throws JSONException when "userInfo" is missing or not an
                    // object; the catch below then shows the failure toast.
                    JSONObject userInfo = response.getJSONObject("userInfo");
                    PersonDetailEntity userEntity = PersonDetailEntity.parse(userInfo);
                    adapter.setHeaderUser(userEntity);
                    showUserHeader(userEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "获取用户信息失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, so the views exist when
        // TeacherRankActivity_ViewBinding looks them up by id.
        setContentView(R.layout.activity_gift_rank);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.context = this;

        // Order matters here. userId is read before the requests that send it, and setupList
        // creates the adapter before either request can call back into it.
        readUserId();
        initViews();
        setupList();
        loadGiftRank();
        loadUserInfo(userId);
    }

    /**
     * Fills the header from the profile; a null user leaves the header as it is.
     */
    private void showUserHeader(PersonDetailEntity user) {
        if(user == null) return;
        headerName.setText(user.getNickname());
        // The portrait URI is built from the user id through UserUtils.getImageUrl, not taken from
        // a field of the profile.
        headerPortrait.setImageURI(UserUtils.getImageUrl(user.getUserId()));
        headerIdentity.setText(user.getAscription());
        //性別
        String sex = user.getSex();
        // Any sex value other than exactly "MALE" or "FEMALE", including null, hides the icon with
        // INVISIBLE, so it still keeps its layout space.
        if ("MALE".equals(sex)) {
            sexImage.setVisibility(View.VISIBLE);
            sexImage.setImageResource(R.drawable.img_sex_man);
        } else if ("FEMALE".equals(sex)) {
            sexImage.setVisibility(View.VISIBLE);
            sexImage.setImageResource(R.drawable.img_sex_woman);
        } else {
            sexImage.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Shows one album photo page. It reads the photo entity from the arguments, sizes the image to
 * screen width once it loads, shows the update time and praise count, and fills a grid of users
 * who praised it. A tap on the praise icon reaches onClick, which sends a praise or cancel
 * request. Only when the server answers rs 1 does toggleThumbUp flip the icon and count and
 * loadPraiseList refresh the grid. praiseRequestPending keeps one praise action in flight across
 * those two requests.
 */
package com.bradaria.bbs.user.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.greendao.entity.HomeAlbumListEntity;
import com.bradaria.core.greendao.entity.VipUserInfo;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ScreenUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumDetailFragment extends BaseFragment {
    SimpleDraweeView image;
    TextView updateTime;
    ImageView thumbUpImage;
    RecyclerView protraitList;
    TextView thumbNum;
    NestedScrollView albumDetailScrollview;

    private Context context;
    private AlbumDetailAdapter adapter;
    private long currentTimeMillis;
    HomeAlbumListEntity albumEntity;
    /**
     * Set by onClick and cleared by a failed or non-1 praise reply, or by the end of the following
     * praise-list request, so a successful praise stays locked until the grid refresh finishes.
     */
    private boolean praiseRequestPending;
    private boolean thumbUpChecked;
    private int thumbUpCount;
    private List<VipUserInfo> praiseUsers;
    private Unbinder unbinder;
    /**
     * dateTimeFormat parses the entity's createTime; dateFormat prints only the day for times more
     * than 24 hours old.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void bindData() {
        // The entity arrives under "pic_data", the key AlbumFragmentAdapter.getItem writes; with
        // no arguments or no entity, bindData returns before touching any view.
        if (getArguments() != null) {
            albumEntity = getArguments().getParcelable("pic_data");
        }
        if (albumEntity == null) return;
        AbstractDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        draweeControllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Height is scaled to keep the aspect ratio at full screen width: an 800x600 image
                // on a 1080-pixel screen gets 600*1080/800 = 810 pixels. The getActivity check
                // skips the resize when the image finishes after the fragment has detached.
                if (imageInfo != null && getActivity() != null) {
                    int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                    int height = imageInfo.getHeight();
                    int width = imageInfo.getWidth();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, (int) ((float) (height * screenWidth) / width));
                    image.setLayoutParams(lp);

                }
            }
        });
        AbstractDraweeController draweeController = ((PipelineDraweeControllerBuilder) draweeControllerBuilder)
                .setUri(albumEntity.getPictureUrl())
                .build();
        image.setController(draweeController);

        updateTime.setText("更新于" + formatTime(albumEntity.getCreateTime()));
        // A negative server count is shown as 0, and a count of 0 shows the text label instead of
        // a number, the same rule toggleThumbUp follows.
        thumbUpCount = albumEntity.getPraiseCount();
        if(thumbUpCount<0){
            thumbUpCount = 0;
        }
        thumbNum.setText(thumbUpCount + "");
        if (thumbUpCount == 0)
            thumbNum.setText("赞");
        // Only isPraise 1 counts as already praised; the icon and color set here are the same
        // pairs toggleThumbUp switches between.
        thumbUpChecked = albumEntity.getIsPraise() == 1;
        if (thumbUpChecked) {
            thumbUpImage.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
            thumbNum.setTextColor(Color.parseColor("#ce0000"));
        } else {
            thumbUpImage.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
            thumbNum.setTextColor(Color.parseColor("#888888"));
        }
    }

    private void setupList() {
        adapter = new AlbumDetailAdapter(context);
        GridLayoutManager mManager = new GridLayoutManager(context, 8);
        protraitList.setLayoutManager(mManager);
        protraitList.setAdapter(adapter);
    }

    private void initViews() {
        ARouter.getInstance().inject(this);
        albumDetailScrollview.setNestedScrollingEnabled(true);
        albumDetailScrollview.scrollTo(0, 0);
        // Order matters: bindData sets albumEntity, whose ids loadPraiseList sends, and setupList
        // creates the adapter the praise-list response fills.
        bindData();
        setupList();
        loadPraiseList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_album_detail, container, false);
        // Binding must come before initViews because every step there uses the bound views;
        // unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label: seconds, minutes or hours ago
     * under a day, otherwise the plain date. An unparsable string or a future time gives an empty
     * string. Each unit is floored by integer division: 90 seconds is 90000 ms, past the minute
     * limit, so 90000/60000 gives 1 minute.
     */
    private String formatTime(String time) {
        Date date;
        try {
            date = dateTimeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long updateTime = date.getTime();
        currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - updateTime < 0) {
            return "";
        } else if (currentTimeMillis - updateTime < 60 * 1000) {
            return (currentTimeMillis - updateTime) / 1000 + "秒前";
        } else if (currentTimeMillis - updateTime < 60 * 60 * 1000) {
            return (currentTimeMillis - updateTime) / (60 * 1000) + "分钟前";
        } else if (currentTimeMillis - updateTime < 60 * 60 * 24 * 1000) {
            return (currentTimeMillis - updateTime) / (60 * 60 * 1000) + "小时前";
        } else {
            return dateFormat.format(updateTime);
        }
    }

    /**
     * Flips the local praise state after sendThumbUp gets rs 1. It updates the icon, color and
     * count, and writes isPraise and praiseCount back into albumEntity so the entity matches the
     * screen.
     */
    public void toggleThumbUp() {
        if (!isAdded()) return;
        if (thumbUpChecked) {
            thumbUpChecked = false;
            thumbUpImage.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
            thumbNum.setTextColor(Color.parseColor("#888888"));
            // Removing a praise never goes below zero: at 0 the count stays 0, and the text label
            // replaces the number.
            if (thumbUpCount <= 0) {
                thumbNum.setText(String.valueOf(0));
            } else {
                thumbUpCount--;
                thumbNum.setText(String.valueOf(thumbUpCount));
            }
            if (thumbUpCount == 0) {
                thumbNum.setText("赞");
            }
            albumEntity.setIsPraise(0);
            albumEntity.setPraiseCount(thumbUpCount);
        } else {
            thumbUpChecked = true;
            thumbUpImage.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
            thumbNum.setTextColor(Color.parseColor("#ce0000"));
            thumbUpCount++;
            thumbNum.setText(String.valueOf(thumbUpCount));
            albumEntity.setIsPraise(1);
            albumEntity.setPraiseCount(thumbUpCount);
        }
    }

    /**
     * Requests this photo's praise users, keyed by the owner's userId and the photo id, and hands
     * the parsed list to the adapter. Both outcomes clear praiseRequestPending, which releases the
     * lock a successful praise left set.
     */
    public void loadPraiseList() {
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.ALBUM_PRAISE_LIST);
        request.addIntParam("userId", albumEntity.getUserId());
        request.addIntParam("id", albumEntity.getId());
        request.addParam("channelCode", "CS_APP_ANDROID");
        request.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        request.addParam("appVersion", DensityUtils.getAppVersion(context));
        request.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                praiseRequestPending = false;
                String msg = "getPraiseListonResponse: " + response;
                praiseUsers = new Gson().fromJson(response.toString(), new TypeToken<List<VipUserInfo>>() {
                }.getType());
                adapter.setItems(praiseUsers);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                praiseRequestPending = false;
                super.onError(call, e, id);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is used by setupList and both requests; onAttach runs before
        // onCreateView, so the context is set when initViews needs it.
        this.context = context;
    }


    /**
     * Sends a praise (type 1) or a cancel (type 0) for this photo from the logged-in user to the
     * photo owner; the local state changes only on rs 1, followed by a praise-list reload.
     */
    public void sendThumbUp(int type) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ALBUM_PRAISE);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("id", albumEntity.getId());
        builder.addIntParam("bePraiseUserId", albumEntity.getUserId());
        builder.addIntParam("praiseFlag", type);
        builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.setContext(context);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    praiseRequestPending = false;
                    return;
                }
                // optInt gives 0 when rs is missing, so a reply without rs shows the failure
                // toast; values other than 0 and 1 clear the lock without any message, while rs 1
                // leaves it set for loadPraiseList to clear.
                int result = response.optInt("rs");
                if (result != 1) praiseRequestPending = false;
                if (result == 0) {
                    ToastUtils.show(context, "点赞或取消点赞失败");
                } else if (result == 1) {
                    toggleThumbUp();
                    loadPraiseList();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                praiseRequestPending = false;
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.album_detail_thumbUp) {
            // A tap while a praise or its refresh is pending is ignored; the type is 1 when the
            // photo is not yet praised and 0 to cancel.
            if (praiseRequestPending) return;
            praiseRequestPending = true;
            sendThumbUp(!thumbUpChecked ? 1 : 0);
        }
    }
}

/*
 * Lets the current user pick a gift from a grid, choose a quantity and send it to the user named
 * by teacherId, paying from the balance shown on screen. On create it fetches the gift list and
 * the balance, and the first gift is preselected with quantity one. The list callback, the grid
 * click listener and onClick all update unitPrice, giftCount and totalAmount so that totalAmount
 * stays unitPrice times giftCount. A send posts a negative balance change with a signed string,
 * then plays a fly-in animation and reloads the balance.
 */
package com.bradaria.bbs.user.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.PageResult;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/gift/send")
public class TeacherSendGiftActivity extends BaseActivity {

    RecyclerView giftList;

    SimpleDraweeView showingImage;
    SimpleDraweeView animView;
    TextView sunlandAmount;

    TextView sendButton;
    TextView giftNumber;
    TextView needAmount;
    TextView textSinglePrice;
    ImageView subButton;
    ImageView plusButton;

    /**
     * These three fields are static, so every instance of the activity shares them and they keep
     * their last values across launches within the same process.
     */
    private static int giftCount = 0;
    //单价
    private static int unitPrice = 0;
    //礼物总价
    private static int totalAmount = 0;
    /**
     * The last fetched gift page. Grid click positions index into it, so it has to match what the
     * adapter shows.
     */
    private List<PageResult.ResultItem> giftItems;
    @Autowired
    String teacherId;
    /**
     * Stays null until the list loads or an item is clicked; sendGift does nothing while it is
     * null.
     */
    private PageResult.ResultItem selectedGift;

    private Context context;
    private SendGiftAdapter giftAdapter;

    private void setSendEnabled(boolean enabled) {
        if(enabled) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    /**
     * Fetches the current user's balance into sunlandAmount. optInt yields 0 when the field is
     * missing or not a number. onError is not overridden, so failures go to JsonCallback's own
     * handler.
     */
    private void loadSunlandAmount() {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/score_system/getUserCurrentSunlandAmount");
        requestBuilder.addParam("userId", UserUtils.getUserId(context));
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                int balance = response.optInt("sunlandAmount");
                sunlandAmount.setText(String.valueOf(balance));
            }
        });
    }

    /**
     * Requests the first page of up to 50 gifts for the current user and hands the result to the
     * grid adapter.
     */
    private void loadGiftList() {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/gift_system/getGiftList");
        requestBuilder.addParam("userId", UserUtils.getUserId(this));
        requestBuilder.addIntParam("pageNo", 1);
        requestBuilder.addIntParam("pageSize", 50);
        requestBuilder.setContext(context);
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String log = "getGiftList: " + response;
                Gson parser = new Gson();
                PageResult pageResult = parser.fromJson(response.toString(), PageResult.class);
                // The adapter receives the list even when it is null or empty; only the
                // preselection below is skipped in that case.
                giftItems = pageResult.getResultList();
                giftAdapter.setGifts(giftItems);

                //default first gift
                if(giftItems == null || giftItems.size() == 0) return;
                selectedGift = giftItems.get(0);
                // The item's getName() value serves as the image URI and getCount() as its unit
                // price, both here and in the click listener.
                String giftImageUrl = selectedGift.getName();
                animView.setImageURI(giftImageUrl);
                showingImage.setImageURI(giftImageUrl);

                //礼物默认为1，牵扯到bottom bar的计算
                unitPrice = selectedGift.getCount();
                textSinglePrice.setText(unitPrice + "青禾元/个");
                needAmount.setText(selectedGift.getCount() + "");
                giftNumber.setText("1");
                giftCount = 1;
                // After this, a gift whose getCount() is 20 shows "20青禾元/个", a quantity of 1 and a
                // total of 20.
                totalAmount = selectedGift.getCount();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String log = "getGiftList: " + e.getMessage();
            }
        });
    }

    /**
     * Lays out four gifts per row. A click selects that position from giftItems and resets the
     * quantity to one.
     */
    private void setupGiftGrid() {
        giftAdapter = new SendGiftAdapter(this);
        giftList.setLayoutManager(new GridLayoutManager(this, 4));
        giftList.setAdapter(giftAdapter);
        giftAdapter.setItemClickListener(new SendGiftAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Clicks that arrive before the list has loaded are ignored. pos must fall inside
                // giftItems, which holds while the adapter shows that same list.
                if (giftItems != null) {
                    selectedGift = giftItems.get(pos);
                    showingImage.setImageURI(selectedGift.getName());
                    animView.setImageURI(selectedGift.getName());

                    unitPrice = selectedGift.getCount();
                    needAmount.setText(unitPrice + "");
                    giftCount = 1;
                    giftNumber.setText(giftCount + "");
                    // Because giftCount was just reset to 1, totalAmount equals unitPrice here.
                    totalAmount = unitPrice * giftCount;

                    textSinglePrice.setText(unitPrice + "青禾元/个");
                }
            }
        });
    }

    /**
     * Refuses when the current user id equals teacherId, when the quantity is 0 or when no gift is
     * selected. Otherwise it posts the purchase behind the loading indicator.
     */
    private void sendGift() {
        if(UserUtils.getUserId(context).equals(this.teacherId)) {
            ToastUtils.show(context, "您不能给自己本人赠送礼物。");
            return;
        }
        if(giftCount == 0) return;
        if(selectedGift == null) return;
        showLoading();
        // The sign covers the user id, the negated total, the channel tag and the salt, in that
        // order, and its amount must match the sunlandAmount param. For example, user "7" with a
        // total of 60 signs "7-60CS_APP_ANDROID" followed by the salt.
        String sign = DensityUtils.encrypt(UserUtils.getUserId(this)
                + (0 - totalAmount)
                + "CS_APP_ANDROID"
                + UrlConfig.getSalt());

        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/score_system/addScoreRecordForQAndA");
        requestBuilder.addParam("userId", UserUtils.getUserId(context));
        requestBuilder.addParam("ruleCode", "COURSE_USEGIFT");
        // The balance change is the negated total, so 3 gifts at 20 each send -60, while giftValue
        // carries the unit price.
        requestBuilder.addIntParam("sunlandAmount", 0 - totalAmount);
        requestBuilder.addIntParam("giftId", selectedGift.getId());
        requestBuilder.addIntParam("giftCount", giftCount);
        requestBuilder.addIntParam("giftValue", selectedGift.getCount());
        requestBuilder.addParam("giftImage", selectedGift.getName());
        requestBuilder.addIntParam("source", 1);
        requestBuilder.addParam("encryptStr", sign);
        requestBuilder.addParam("mobile", UserUtils.getMobile(context));
        requestBuilder.addParam("channelSource", "CS_APP_ANDROID");
        // teacherId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before the request is built.
        requestBuilder.addIntParam("relId", Integer.parseInt(teacherId));
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String log = "sendGift: " + response;
                hideLoading();
                //send success
                ToastUtils.show(context, "赠送成功");
                // On success the animation runs and the balance is fetched again, so the shown
                // amount reflects the deduction.
                playSendAnimation();
                //update sunland amount
                loadSunlandAmount();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String log = "sendGift: " + e.getMessage();
                hideLoading();
                ToastUtils.show(context, "赠送失败，您的青禾元已返回给您");

            }
        });
    }

    /**
     * Moves animView from its layout position toward the upper left while fading and scaling it
     * from 0 to 1 over one second. It is hidden two seconds after the animation ends.
     */
    private void playSendAnimation() {
        int height = DensityUtils.getScreenHeight(context);
        int width = DensityUtils.getScreenWidth(context);
        int offset = (int)DensityUtils.dip2px(context, 100f);

        // Each distance is half the screen size minus 100dp. If dip2px gives 300 px on a 1080 x
        // 1920 screen, the translations are -(540 - 300) = -240 and -(960 - 300) = -660.
        ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(animView, "translationX",
                0, -(width / 2 - offset));
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(animView, "translationY",
                0, -(height / 2 - offset));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animView, "alpha",
                0, 1);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animView, "scaleX",
                0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animView, "scaleY",
                0, 1);

        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setSendEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view stays on screen for 2000 ms after the animation ends before it is made
                // invisible.
                animView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animView.setVisibility(View.INVISIBLE);
                        setSendEnabled(false);
                    }
                }, 2 * 1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animView.setVisibility(View.VISIBLE);
                setSendEnabled(true);
            }
        };

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateXAnim, translateYAnim, alphaAnim, scaleXAnim, scaleYAnim);
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.setDuration(1 * 1000).start();
    }

    /**
     * One handler for the send, plus and minus views that TeacherSendGiftActivity_ViewBinding
     * wires up. Plus and minus recompute totalAmount and the shown total from unitPrice.
     */
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.send_gift_bottom_send) {
            sendGift();
        } else if (id == R.id.send_gift_bottom_plus) {
            // Plus has no upper bound. Before any gift loads, unitPrice is 0, so the count rises
            // while the total stays 0.
            giftCount ++;
            giftNumber.setText(String.valueOf(giftCount));
            totalAmount = unitPrice * giftCount;
            needAmount.setText(totalAmount + "");
        } else if (id == R.id.send_gift_bottom_sub) {
            giftCount --;
            // The quantity never drops below 0. Going from 1 to 0 gives a total of 0, and sendGift
            // then returns early.
            if(giftCount <= 0) giftCount = 0;
            giftNumber.setText(String.valueOf(giftCount));
            totalAmount = unitPrice * giftCount;
            needAmount.setText(totalAmount+"");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and bound before any view field is used. animView starts hidden until
        // an animation makes it visible.
        setContentView(R.layout.activity_send_gift);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.context = this;

        TextView titleText = customActionBar.findViewById(R.id.actionbarTitle);
        titleText.setText("送礼物");

        animView.setVisibility(View.INVISIBLE);

        loadGiftList();
        loadSunlandAmount();
        setupGiftGrid();
    }
}

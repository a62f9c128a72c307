/*
 * Drives the daily check-in card screen by fetching data over HTTP and publishing it through
 * observable fields that the bound layout reads. The constructor restores the saved background,
 * sets up the horizontal day list and the retry action, then starts three requests: background
 * image, sign info and a motto banner. The sign-info response is parsed into signInfo and handed
 * to bindSignInfo, which updates status, counters and the button. signStatus, signType and
 * signButtonText are shared between that path and the click handler, and a replenish request
 * rebinds through the same method.
 */
package com.bradaria.app.ui.signin;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradaria.app.databinding.ActivitySignCardBinding;
import com.bradaria.app.util.DateUtils;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.InfoBanner;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignCardPresenter extends BasePresenter {
    private ActivitySignCardBinding binding;

    private SignInfoEntity signInfo;

    private AlphaAnimation fadeAnimation;
    private Rotate3dAnimation rotateAnimation;

    private SignDayAdapter dayAdapter;
    private SignBannerAdapter bannerAdapter;

    private SignDialogFragment replenishDialog;

    private SignCardActivity activity;

    public ObservableField<String> dayCount = new ObservableField<>("");

    public ObservableField<String> monthText = new ObservableField<>();
    public ObservableField<String> coinCount = new ObservableField<>();
    public ObservableField<String> upgradeDaysLeft = new ObservableField<>();
    public ObservableField<String> signedDays = new ObservableField<>("");
    public ObservableField<String> signButtonText = new ObservableField<>();
    public ObservableField<String> signDayLabel = new ObservableField<>();

    private ObservableInt signStatus = new ObservableInt();//为 1 时显示补签
    private ObservableInt breakDays = new ObservableInt();//补签弹窗的断签天数
    private ObservableInt upgradeDays = new ObservableInt();//该字段为用户离签到升级还有几天的信息
    private ObservableInt coinAmount = new ObservableInt();//该字段为补签所需数量

    private int signType ;//签到状态

    /**
     * The same list instance is handed to the banner adapter and is cleared and refilled in place
     * rather than replaced.
     */
    private List<InfoBanner> bannerList = new ArrayList<>();

    /**
     * The saved background is shown first so the screen has an image while loadBackground fetches
     * the current one; initDayList and initRefresh run before the requests that later use their
     * views.
     */
    SignCardPresenter(SignCardActivity activity, ActivitySignCardBinding binding) {
        this.activity = activity;
        this.binding = binding;
        if(!"".equals(UserUtils.getSignBackground(activity))){
            binding.signBackground.setImageURI(UserUtils.getSignBackground(activity));
        }

        initDayList();
        initRefresh();
        loadBackground();
        loadSignInfo();
        loadTodayMotto();
    }

    /**
     * The adapter is built once and reused; setAdapter runs on every call so the banner view picks
     * up the refilled list.
     */
    private void initBanner(){
        if( bannerAdapter == null) {
            bannerAdapter = new SignBannerAdapter(activity, this.bannerList);
        }
        binding.bannerView.setAdapter(bannerAdapter);
    }

    /**
     * 显示签到日期列表信息
     */
    private void showSignInfo(SignInfoEntity signInfo){
        // initDayList runs in the constructor before any request, so the adapter normally exists
        // here.
        if(dayAdapter!=null){
            dayAdapter.setSignInfo(signInfo);
        }
        signedDays.set(String.valueOf(signInfo.getSignedDays()));

        // Only signType 1 with signStatus 0 takes the animated path: upgradeDaysLeft becomes
        // upgradeDays minus signedDays, e.g. 7 and 3 give 4, then the upgrade view fades and the
        // coin count flips. Otherwise the coin text is set directly and upgradeDaysLeft gets the
        // raw upgradeDays.
        if(signType == 1 && signStatus.get() == 0){
            coinCount.set(String.valueOf(signInfo.getCoinCount()));
            this.upgradeDaysLeft.set(String.valueOf(signInfo.getUpgradeDays()-signInfo.getSignedDays()));
            showReplenishAnimation(binding.upgradeView);
            animateSignCount(binding.coinCountView);
        }else {
            coinCount.set(String.valueOf(signInfo.getCoinCount()));
            binding.coinCountView.setText(coinCount.get());
            this.upgradeDaysLeft.set(String.valueOf(signInfo.getUpgradeDays()));
        }

    }

    /**
     * Splits the response date into parts with DateUtils and fills the date header fields;
     * bindSignInfo calls it only for requestType 1, so a replenish response leaves the header
     * unchanged.
     */
    private void updateDateInfo(SignInfoEntity signInfo){
        String dateStr = signInfo.getDate();
        String monthStr  =DateUtils.getDatePart(dateStr,DateUtils.DAY);
        String dayStr  =DateUtils.getDatePart(dateStr,DateUtils.MONTH);
        String yearStr  =DateUtils.getDatePart(dateStr,DateUtils.YEAR);
        dayCount.set(dayStr);
        monthText.set(monthStr);
        // Integer.parseInt throws NumberFormatException if that date part is not a plain number.
        signDayLabel.set("ONE  DAY  "+yearStr+"/"+DateUtils.getMonthAbbreviation(Integer.parseInt(dayStr),false));
    }

    /**
     * 初始化列表
     */
    private void initDayList(){
        // signInfo is still null at this point in the constructor; showSignInfo passes the parsed
        // entity to the adapter later.
        dayAdapter = new SignDayAdapter(activity,signInfo);
        binding.dayList.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        binding.dayList.setAdapter(dayAdapter);
    }

    private void initRefresh(){
        // Retry hides the no-network layout and reloads only sign info, not the background or the
        // motto.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.noNetworkLayout.setVisibility(View.GONE);
                loadSignInfo();
            }
        });
    }

    /**
     * 获取今日欢迎语
     */
    public void loadTodayMotto(){
        // Requests infoType 5 for the current user; only the first returned item is shown.
        RequestBuilder requestBuilder = HttpClient.newRequest() ;
        requestBuilder.url(ApiUrls.INFO_LIST) ;
        requestBuilder.addParam("userId",(Object) UserUtils.getUserId(activity)) ;
        requestBuilder.addIntParam("infoType",5);
        requestBuilder.setContext(activity) ;
        requestBuilder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int statusCode) {
                String log = "getTodayMotto: "  + response.toString();
                List<InfoBanner> bannerList = InfoBanner.fromJsonArray(response) ;

                // Cleared before the empty check, so an empty response empties the list without
                // rebinding the banner.
                SignCardPresenter.this.bannerList.clear();

                if (CollectionUtils.isEmpty(bannerList)) {
                    return;
                }

                SignCardPresenter.this.bannerList.add(bannerList.get(0));

                initBanner();
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
            }
        });
    }

    /**
     * 设置今日签到背景
     */
    private void setBackgroundImage(String imageUrl){
        // Persisting the URL lets the next construction show this image before its own request
        // returns.
        UserUtils.saveSignBackground(activity,imageUrl);
        binding.signBackground.setImageURI(imageUrl);
    }

    /**
     * requestType 1 is the initial load and 2 a replenish result. signStatus and signType are set
     * first because showSignInfo and updateSignButton both read them; a null entity changes
     * nothing.
     */
    private void bindSignInfo(SignInfoEntity signInfo,int requestType){
        if(signInfo==null)return;
        signStatus.set(signInfo.getSignStatus());
        signType = signInfo.getSignType() ;
        if(requestType == 1)
            updateDateInfo(signInfo);
        showSignInfo(signInfo);
        updateSignButton(signInfo);
    }

    /**
     * 获取签到接口数据
     */
    public void loadSignInfo(){
        if(activity == null ) return;
        // Both callbacks hide the loading view, so it never stays up after a reply or an error.
        activity.showLoading() ;
        RequestBuilder builder = HttpClient.newRequest() ;
        builder.url("mobile_um/sign/userSignIn") ;
        builder.addParam("userId", UserUtils.getUserIdValue(activity));
        builder.addParam("channelCode",(Object) "CS_APP_ANDROID") ;
        builder.setContext(activity) ;
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int statusCode) {
                activity.hideLoading() ;
                String log = "onResponse: 获取签到接口信息成功" + response;
                // A null response hides loading but does not switch to the content view.
                if(response == null){
                    return;
                }
                activity.showContent() ;
                signInfo = JsonUtils.fromJson(response.toString(), SignInfoEntity.class);
                bindSignInfo(signInfo,1);

            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                // The no-network layout shown here offers the retry set up in initRefresh, which
                // calls this method again.
                activity.hideLoading() ;
                activity.showNoNetwork() ;
            }
        });
    }

    /**
     * 更新签到按钮
     */
    private void updateSignButton(SignInfoEntity signInfo){
        // Status 1 puts the 补签 label on the button, which onSignButtonClicked uses as its mode
        // flag. Without replenishInfo the earlier breakDays, upgradeDays and coinAmount stay as
        // they were; with signType 1 the replenish dialog opens at once.
        if(signStatus.get() == 1){
            signButtonText.set("补签");
            if(signInfo.getReplenishInfo()==null)return;
            breakDays.set(signInfo.getReplenishInfo().getBreakDays());
            upgradeDays.set(signInfo.getReplenishInfo().getUpgradeDays());
            coinAmount.set(signInfo.getReplenishInfo().getCoinAmount());
            if(signType == 1)
                showReplenishDialog(activity,coinAmount.get(),upgradeDays.get(),breakDays.get());
        }else {
            signButtonText.set(activity.getString(R.string.day_sign_rule));
        }
    }

   /**
     * 获取签到背景接口
     */
    public void loadBackground(){
        // Requests infoType 4; the first item's image becomes the background and is saved for
        // later launches.
        RequestBuilder requestBuilder = HttpClient.newRequest() ;
        requestBuilder.url(ApiUrls.INFO_LIST) ;
        requestBuilder.addParam("userId",(Object) UserUtils.getUserId(activity)) ;
        requestBuilder.addIntParam("infoType",4) ;
        requestBuilder.setContext(activity) ;
        requestBuilder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int statusCode) {
                String log = "获取今日签到背景： "  + response.toString();
                List<InfoBanner> list = InfoBanner.fromJsonArray(response) ;
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                setBackgroundImage(list.get(0).infoImage);

            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
            }
        });
    }

    private void showReplenishAnimation(View view){
        // Fades from 0.1 to full opacity over 500 ms; a repeat count of 1 plays it twice, about
        // one second in all.
        fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeAnimation.setDuration(500);//设置动画持续时间
        fadeAnimation.setRepeatCount(1);//设置重复次数
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Parses the strings set in showSignInfo and passes upgradeDaysLeft and that plus
                // signedDays, e.g. 4 and 7, to the counter before starting it.
                binding.upgradeCountView.setNumbers(Integer.parseInt(upgradeDaysLeft.get()),Integer.parseInt(upgradeDaysLeft.get())+Integer.parseInt(signedDays.get())).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(fadeAnimation);
        fadeAnimation.start();
    }

    public void onSignButtonClicked(View view){
        // The button label set by updateSignButton decides the action: 补签 opens the replenish
        // dialog with the stored values, anything else shows the rules.
        if("补签".equals(signButtonText.get())) {//补签
            EventTracker.trackEvent(activity, "Click_fill","Signin_Page");
            showReplenishDialog(activity,coinAmount.get(),upgradeDays.get(),breakDays.get());
        }else { // 规则

            EventTracker.trackEvent(activity, "Click_explain","Signin_Page");
            // Dialogs are shown only on an activity that is neither finishing nor destroyed, where
            // a fragment transaction can fail.
            if(activity != null && (!activity.isFinishing() && !activity.isDestroyed())){
                SignRuleDialog signDialog = new SignRuleDialog();
                signDialog.show(activity.getSupportFragmentManager(),"规则Dialog");
            }

        }

    }

    /**
     * 显示签到补签弹窗
     */
    private void showReplenishDialog(SignCardActivity activity,int remainSign, int upgradeDaysLeft, int remainBreakDays) {
        if (activity != null) {
            Bundle args = new Bundle();
            args.putInt("re_sign_sunland_amount", remainSign);
            args.putInt("re_sign_upgrade_day", upgradeDaysLeft);
            args.putInt("re_sign_break_day", remainBreakDays);
            // One dialog instance is reused and gets fresh arguments each time; the isAdded check
            // stops a second copy being shown while it is open.
            if(replenishDialog==null){
                replenishDialog = new SignDialogFragment() ;
            }
            replenishDialog.setArguments(args);

            if(!replenishDialog.isAdded() &&(!activity.isFinishing() && !activity.isDestroyed())){
                replenishDialog.show(activity.getSupportFragmentManager(), "补签dialog");
            }

        }
    }

    /**
     * Posts the replenish request and branches on replenishSignInFail: 2 opens the
     * not-enough-coins dialog and closes the replenish dialog, 1 toasts success and rebinds the
     * returned entity with requestType 2, and any other value toasts failMessage. optInt yields 0
     * when the key is absent, so that case takes the failMessage branch.
     */
    public void replenishSign(){
        if(activity == null ) return;
        activity.showLoading();
        RequestBuilder builder = HttpClient.newRequest() ;
        builder.url("mobile_um/sign/userReplenishSignIn") ;
        builder.addParam("userId", UserUtils.getUserIdValue(activity));
        builder.addParam("channelCode",(Object) "CS_APP_ANDROID") ;
        builder.setContext(activity) ;
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int statusCode) {
                activity.hideLoading() ;
                String log = "onResponse: 获取补签信息成功" + response;
                if(response == null){
                    return;
                }
                int isSuccess = response.optInt("replenishSignInFail");
                String failMessage = response.optString("failMessage");
                if(isSuccess == 2){//数量不足
                    // Showing the dialog is wrapped so a failure here is only printed and the
                    // replenish dialog is still dismissed below.
                    try {
                        if(activity != null && (!activity.isFinishing() && !activity.isDestroyed())){
                            SignNoAmountDialogFragment replenishDialogFragment = new SignNoAmountDialogFragment();
                            replenishDialogFragment.show(activity.getSupportFragmentManager(),
                                    "金币不足dialog");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(replenishDialog!=null)
                        replenishDialog.dismiss();

                }else if(isSuccess == 1){//补签成功
                    ToastUtils.showToast(activity, "补签成功！");
                    signInfo = JsonUtils.fromJson(response.toString(), SignInfoEntity.class);
                    bindSignInfo(signInfo,2);

                }else {
                    ToastUtils.showToast(activity,failMessage);
                }

            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                activity.hideLoading() ;
                ToastUtils.showToast(activity,"补签失败！");
            }
        });
    }


    /**
     * Flips the coin count with the one-second Rotate3dAnimation, showing the previous value
     * during the turn and the current one at the end, e.g. 11 then 12 when coinCount is 12.
     */
    private void animateSignCount(TextView textView){
        rotateAnimation = new Rotate3dAnimation();
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                int lastCount = Integer.parseInt(coinCount.get())-1;
                textView.setText(String.valueOf(lastCount));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int currentCount = Integer.parseInt(coinCount.get());
                textView.setText(String.valueOf(currentCount));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(rotateAnimation);
    }



}

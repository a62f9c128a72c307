/*
 * Binds a user feed item. updateFromJson reads profile fields from JSON, builds the avatar URL
 * from the user id, and works out the grade text, colour and background drawable from gradeCode.
 * Each key is read in its own try block, so a missing key leaves that field unchanged.
 * FeedUserViewHolder creates a new model on every bind and sets position and source before
 * parsing; updateFromJson reads neither, so that order has no effect. A click records an analytics
 * event when a source is set, then opens the user's profile.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemFeedUserBinding;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedUserViewModel implements BaseViewModel {

    // 用于提供视图特定数据与逻辑
    public ObservableInt position = new ObservableInt();    // 当前项位置
    public ObservableInt userId = new ObservableInt();      // 用户ID
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();// 头像
    public ObservableInt gradeCode = new ObservableInt();   // 等级Code
    public ObservableField<String> gradeText = new ObservableField<>();  // 等级文本
    public ObservableInt gradeColor = new ObservableInt();              // 等级颜色
    public ObservableField<Drawable> gradeBackground = new ObservableField<>();   // 等级背景Drawable
    public ObservableInt postCount = new ObservableInt();               // 发帖数
    public ObservableInt concernCount = new ObservableInt();            // 关注数
    public ObservableInt concernedCount = new ObservableInt();          // 粉丝数
    public ObservableField<String> signature = new ObservableField<>(); // 个性签名
    public ObservableField<String> source = new ObservableField<>();

    private Context context;

    public FeedUserViewModel(Context context) {
        this.context = context;
    }

    // 个人信息更新
    public void updateFromJson(JSONObject json) {
        // json must not be null: there is no null check, and only JSONException is caught around
        // each read.
        try {
            userId.set(json.getInt("id"));
        } catch (JSONException e) {

        }

        try {
            nickname.set(json.getString("nickname"));
        } catch (JSONException e) {

        }

        // This must come after the id is read, because the URL is built from userId; if id is
        // missing, the URL is built for 0.
        avatar.set(UserUtils.getAvatarUrl(userId.get()));

        // A missing gradeCode stays 0, which falls into the low tier below.
        try {
            gradeCode.set(json.getInt("gradeCode"));
        } catch (JSONException e) {

        }

        try {
            postCount.set(json.getInt("postCount"));
        } catch (JSONException e) {

        }

        try {
            concernCount.set(json.getInt("concernCount"));
        } catch (JSONException e) {

        }

        try {
            concernedCount.set(json.getInt("concernedCount"));
        } catch (JSONException e) {

        }

        try {
            signature.set(json.getString("signature"));
        } catch (JSONException e) {

        }

        // The grade code is formatted into the mine_grade_code string resource as text.
        gradeText.set(context.getString(R.string.mine_grade_code, gradeCode.get() + ""));
        Drawable drawable;
        int gradebg;
        // Same three tiers as the question item: up to 5 low, 6 to 10 mid, above 10 high. For
        // example, gradeCode 11 selects the high drawable and #FF9865.
        if (gradeCode.get() <= 5) {
            gradebg = R.drawable.item_section_info_post_user_background_grade_low;
            gradeColor.set(Color.parseColor("#6BBFFF"));
        } else if (gradeCode.get() > 5 && gradeCode.get() <= 10) {
            gradebg = R.drawable.item_section_info_post_user_background_grade_mid;
            gradeColor.set(Color.parseColor("#FDB829"));
        } else {
            gradebg = R.drawable.item_section_info_post_user_background_grade_high;
            gradeColor.set(Color.parseColor("#FF9865"));
        }
        // The drawable is loaded with no theme, from the context given to the constructor.
        drawable = ResourcesCompat.getDrawable(context.getResources(), gradebg, null);
        gradeBackground.set(drawable);
    }

    /**
     * Combines the three counters into one line, so 3 posts, 10 following and 25 followers give
     * "帖子 3 | 关注 10 | 粉丝 25". A new field is returned each call.
     */
    public ObservableField<String> getCountsText() {
        int postCount = this.postCount.get();
        int concernCount = this.concernCount.get();
        int concernedCount = this.concernedCount.get();
        return new ObservableField<>("帖子 " + postCount + " | 关注 " + concernCount + " | 粉丝 " + concernedCount);
    }
    // 个人信息点击事件
    public void onUserClick(View view) {
        // The event is recorded before navigation, and only when source is non-empty.
        if (!TextUtils.isEmpty(source.get())) {
            EventTracker.trackClick(context, "view_person", source.get(), userId.get());
        }
        Navigator.openUserProfile(userId.get());
    }

    // 用户列表项的ViewHolder
    public static class FeedUserViewHolder extends RecyclerView.ViewHolder {

        private ItemFeedUserBinding binding; // 绑定对象
        private Context context; // 上下文

        // 构造方法
        public FeedUserViewHolder(ItemFeedUserBinding binding) {
            super(binding.getRoot()); // 调用父类构造方法
            this.binding = binding; // 设置binding
            context = binding.getRoot().getContext(); // 获取上下文
        }

        // 绑定模型
        public void bindModel(JSONObject json, int position, String source) {
            FeedUserViewModel user = new FeedUserViewModel(context); // 创建ViewModel对象
            user.position.set(position); // 设置位置
            user.source.set(source); // 设置来源
            user.updateFromJson(json); // 从JSON对象更新数据
            binding.setViewModel(user); // 设置ViewModel
            binding.executePendingBindings(); // 执行绑定
        }

        // 绑定Holder
        public static void bindHolder(RecyclerView.ViewHolder holder, JSONObject json, int position, String
                source) {
            if (holder == null || !(holder instanceof FeedUserViewHolder)) return; // 检查holder是否为null或者类型不匹配
            ((FeedUserViewHolder) holder).bindModel(json, position, source); // 绑定模型
        }
    }
}

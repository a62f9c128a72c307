/*
 * Deprecated adapter that lists the user's paid course packages as cards of two kinds.
 * loadPackages parses the packageList array from a JSON response into entities and redraws.
 * getContentItemViewType picks type 1 for any frozen or expired package and 0 otherwise, and
 * onCreateContentViewHolder maps those types to the normal and the frozen/expired card holders.
 * Normal and expired cards open the course subject screen. Frozen cards show a toast and offer a
 * contact button that opens a consult chat through the channel service. The adapter passes its
 * context and channel service into the holders it creates.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.bradaria.bbs.databinding.ItemHomePaidMyCourseNormalBinding;
import com.bradaria.bbs.databinding.ItemHomePaidMyCourseUnNormalBinding;
import com.bradaria.core.Navigator;
import com.bradaria.core.json.CoursePackageListJsonParser;
import com.bradaria.core.greendao.dao.CoursePackageListEntity;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class HomePaidCourseMineCourseAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private SingleChannelService channelService;

    /**
     * Null until a non-empty list has been parsed, and counts as zero items while null.
     */
    private List<CoursePackageListEntity> packages;

    public HomePaidCourseMineCourseAdapter(Context context, SingleChannelService channelService) {
        this.context = context;
        this.channelService = channelService;
    }

    public void loadPackages(JSONObject data) {
        // Null data, or a missing or empty packageList, leaves the current packages and display
        // untouched. An empty response therefore does not clear earlier cards.
        if (null == data)
            return;
        JSONArray array = data.optJSONArray("packageList");
        if (null == array || 0 == array.length())
            return;
        // If parsing fails, packages keep their previous value, but the notify below still runs.
        try {
            packages = CoursePackageListJsonParser.parseCoursePackageList(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return null == packages ? 0 : packages.size();
    }

    /**
     * True when CollectionUtils finds no packages held, which includes the state before the first
     * load.
     */
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(packages);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // 0 is a normal card. Any other type from getContentItemViewType gets the frozen/expired layout.
        if (viewType == 0) {
            ItemHomePaidMyCourseNormalBinding normal = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_paid_my_course_normal, parent, false);
            holder = new MyCourseNormalHolder(context, normal);
        } else {
            ItemHomePaidMyCourseUnNormalBinding unNormal = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_paid_my_course_un_normal, parent, false);
            holder = new MyCourseUnNormalHolder(unNormal, context, channelService);
        }
        return holder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder class, not view type, chooses the bind path. Any holder not of the normal class
        // is cast to the frozen/expired one.
        if (holder instanceof MyCourseNormalHolder) {
            ((MyCourseNormalHolder) holder).bind(packages, position);
        } else {
            ((MyCourseUnNormalHolder) holder).bind(packages, position);
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // Example: isFrozen 0 and isExpired 1 gives type 1, and both 0 gives type 0. Flags other
        // than exactly 1 count as normal.
        if (1 == packages.get(position).getIsFrozen() || 1 == packages.get(position).getIsExpired()) {
            return 1;
        }
        return 0;
    }

    public static class MyCourseNormalHolder extends RecyclerView.ViewHolder {

        private ItemHomePaidMyCourseNormalBinding binding;
        private Context context;

        public MyCourseNormalHolder(Context context, ItemHomePaidMyCourseNormalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        public void bind(List<CoursePackageListEntity> packages, int position) {
            final CoursePackageListEntity entity = packages.get(position);
            // Only the first card gets a 50 pixel top margin. The else branch resets it to zero
            // because a recycled holder may have been at position 0 before. The cast assumes
            // cardLayout is the item root, whose params are RecyclerView.LayoutParams.
            if (position == 0) {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) binding.cardLayout.getLayoutParams();
                params.setMargins(0, 50, 0, 0);
                binding.cardLayout.setLayoutParams(params);
            } else {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) binding.cardLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.cardLayout.setLayoutParams(params);
            }
            binding.tvCourseName.setText(entity.getCoursePackageName());
            try {
                // The course stats JSON supplies the term numbers, and optInt yields 0 for missing
                // keys. A parse failure is logged and leaves the term row as it was from any
                // earlier bind.
                JSONObject termInfo = new JSONObject(entity.getCourseStatsJson());
                int currentTermNum = termInfo.optInt("currentTermNum");
                int totalTermCount = termInfo.optInt("totalTermCount");
                // The term text is still set when the row is hidden, so it is ready if the row is
                // shown.
                if (entity.getIsTermCourse() == 0) {
                    binding.tvTermInfo.setVisibility(View.GONE);
                } else {
                    binding.tvTermInfo.setVisibility(View.VISIBLE);
                }
                binding.tvTermInfo.setText("当前为第" + currentTermNum + "学期，共" + totalTermCount + "学期");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON is parsed a second time for the totals. Any failure here is swallowed, and
            // the three counts keep whatever they showed before.
            try {
                JSONObject object = new JSONObject(entity.getCourseStatsJson());
                binding.tvSubjectCount.setText("" + object.optInt("totalSubjectCount"));
                binding.tvTeachUnitCount.setText("" + object.optInt("totalTeachUnitCount"));
                binding.tvExamCount.setText("" + object.optInt("totalExamCount"));
            } catch (Exception e) {
            }
            // Set on every bind so the listener always captures this row's entity.
            binding.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.track(context, "Product_card", "studypage");
                    // Opens the subject screen with the order detail id, the name, the expired
                    // flag and the whole entity as a parcelable.
                    ARouter.getInstance()
                            .build("/course/subject")
                            .withLong("orderDetailId", entity.getOrderDetailId())
                            .withString("coursePackageName", entity.getCoursePackageName())
                            .withInt("isExpired", entity.getIsExpired())
                            .withParcelable("CoursePackageListEntity", entity)
                            .navigation();
                }
            });
        }
    }

    public static class MyCourseUnNormalHolder extends RecyclerView.ViewHolder {

        private ItemHomePaidMyCourseUnNormalBinding binding;
        private Context context;
        private SingleChannelService channelService;

        public MyCourseUnNormalHolder(ItemHomePaidMyCourseUnNormalBinding binding, Context context, SingleChannelService channelService) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
            this.channelService = channelService;
        }

        public void bind(List<CoursePackageListEntity> packages, int position) {

            final CoursePackageListEntity entity = packages.get(position);
            if (position == 0) {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) binding.cardLayout.getLayoutParams();
                params.setMargins(0, 50, 0, 0);
                binding.cardLayout.setLayoutParams(params);
            } else {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) binding.cardLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.cardLayout.setLayoutParams(params);
            }
            // This check comes after the margins, so a null entity still gets correct spacing but
            // no text or listeners.
            if (null == entity)
                return;

            // Expired is tested first, so a package that is both expired and frozen shows the
            // expired card. A package that is neither reaches only the name update, though the
            // view type keeps such packages out of this holder.
            if (entity.getIsExpired() == 1) {
                binding.tvRemind.setText(R.string.unnormal_course_remind);//过期
                binding.ivStatus.setImageResource(R.drawable.iv_package_guoqi);
                binding.tvAction.setText("精品课");
                // Removes any listener left from a frozen bind on a recycled holder and makes the
                // action label inert.
                binding.tvAction.setOnClickListener(null);
                binding.tvAction.setClickable(false);
                binding.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(context, "Product_card", "studypage");
                        ARouter.getInstance()
                                .build("/course/subject")
                                .withString("coursePackageName", entity.getCoursePackageName())
                                .withLong("orderDetailId", entity.getOrderDetailId())
                                .withInt("isExpired", entity.getIsExpired())
                                .withParcelable("CoursePackageListEntity", entity)
                                .navigation();
                    }
                });
            } else if (entity.getIsFrozen() == 1) {
                binding.tvRemind.setText(R.string.unnormal_course_remind_dongjie);//冻结
                binding.ivStatus.setImageResource(R.drawable.iv_package_dongjie);
                binding.tvAction.setText("联系班主任");
                binding.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(context, "Product_card", "studypage");
                        ToastUtils.show(context, "您的课程已冻结暂时无法观看，如有问题请联系班主任");
                    }
                });
                // Setting a listener makes the label clickable again, undoing the expired branch's
                // setClickable(false) on a reused holder.
                binding.tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openConsult();
                    }
                });
            }
            binding.tvCourseName.setText(entity.getCoursePackageName());
        }

        private void openConsult() {

            // Requires a service that reports online; otherwise only an offline toast is shown.
            if (null != channelService && channelService.isOnline()) {
                List<ConsultSessionEntity> consults = channelService.getConsults();
                if (CollectionUtils.isEmpty(consults)) {
                    ToastUtils.show(context, context.getString(R.string.txt_no_consults_tips));
                    return;
                }

                // One consult opens its chat directly, and two or more open the list screen.
                if (1 == consults.size()) {
                    // 直接打开聊天窗口
                    Navigator.openChat(consults.get(0));
                } else {
                    // 打开列表
                    consults.toString();
                    // The cast requires getConsults to return an ArrayList; otherwise it throws
                    // ClassCastException.
                    Navigator.openConsultList((ArrayList<ConsultSessionEntity>) consults);
                }
            } else {
                ToastUtils.show(context, context.getString(R.string.txt_im_offline_tip));
            }
        }
    }
}

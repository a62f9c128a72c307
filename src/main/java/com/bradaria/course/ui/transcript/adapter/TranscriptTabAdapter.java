/*
 * Shows one pager tab per ticket number and opens the admission ticket screen for a tapped tab. It
 * starts with a single placeholder entry. refreshData takes the student info and the three
 * parallel lists from a TranscriptActivityPresenter, then redraws every page. A tab whose text
 * equals the student's cert number is shown masked.
 */
package com.bradaria.course.ui.transcript.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.viewpager.widget.PagerAdapter;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.databinding.TscriptTicketItemBinding;
import com.bradaria.course.entity.StuInfoEntity;
import com.bradaria.course.ui.transcript.AdmissionTicketActivity;
import com.bradaria.course.ui.transcript.TranscriptActivity;
import com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter;

public class TranscriptTabAdapter extends PagerAdapter {

    private TranscriptActivity activity;

    // 学生信息
    private StuInfoEntity stuInfo;
    // 已添加准考证集合
    private ObservableArrayList<String> ticketIds;
    /**
     * Null until refreshData runs, so taps before then do nothing.
     */
    private ObservableArrayList<Integer> packageIds;
    private ObservableArrayList<Integer> ordDetailIds;
    /**
     * Kept non-null and empty by default, so the equals check in instantiateItem never sees a null
     * receiver.
     */
    private String idCard;

    public TranscriptTabAdapter(TranscriptActivity activity) {
        ticketIds = new ObservableArrayList<>();
        // A single placeholder, so the pager shows one tab before any data arrives.
        ticketIds.add("\u672a\u6dfb\u52a0");
        this.activity = activity;
        this.idCard = "";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return ticketIds.size();
    }

    /**
     * Holds only the binding of the page built most recently; each instantiateItem replaces it.
     */
    private TscriptTicketItemBinding itemBinding;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        itemBinding = TscriptTicketItemBinding.inflate(LayoutInflater.from(activity), container, false);
        View root = itemBinding.getRoot();
        itemBinding.setPosition(position);
        // Only the first tab is recolored; the others keep the layout's color.
        if (position == 0) {
            itemBinding.ticketTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
        }
        if (ticketIds != null && ticketIds.size() != 0) {
            String ticketNo = ticketIds.get(position);

            // Masks only when the tab text is the cert number and at least 15 characters long. The
            // first and last four characters stay, with eight asterisks between, so an
            // 18-character value shows as 16 characters.
            if (idCard.equals(ticketNo)) {
                if (ticketNo.length() >= 15) { // 身份证号

                    String prefix = ticketNo.substring(0, 4);

                    String suffix = ticketNo.substring(ticketNo.length() - 4, ticketNo.length());

                    ticketNo = prefix + "********" + suffix;
                }
            }
            itemBinding.setTicketText(ticketNo);
        }
        bindClickListener(itemBinding.clickArea, position);
        // The root view is both added and returned, matching the identity check in
        // isViewFromObject.
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // 绑定点击监听，数据齐全时跳转准考证页并关闭当前页
    private void bindClickListener(View clickArea, int position) {
        clickArea.setTag(position);
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag set when the page was built.
                int pos = (int) view.getTag();
                // Taps are ignored until packageIds and ordDetailIds hold data. pos must also be a
                // valid index in both, since the page count follows ticketIds.
                if (packageIds == null || packageIds.size() == 0
                        || CollectionUtils.isEmpty(ordDetailIds)
                        ) {
                    return;
                }
                int packageId = packageIds.get(pos);
                int ordDetailId = ordDetailIds.get(pos);
                String ticketNo = ticketIds.get(pos);

                // The event is recorded before leaving.
                EventTracker.track(activity, "score_look", "scorepage", UserUtils.getUserStatus(activity));
                activity.startActivity(AdmissionTicketActivity.newTicketIntent(activity, stuInfo, ticketNo, packageId, ordDetailId,
                        0));
                // Finishing after the start means back does not return to this screen.
                activity.finish();
            }
        });
    }

    public void refreshData(TranscriptActivityPresenter presenter) {
        stuInfo = presenter.stuInfo;
        packageIds = presenter.packageIds;
        ordDetailIds = presenter.ordDetailIds;
        ObservableArrayList<String> ticketIds = presenter.ticketIds;
        // An empty presenter list keeps the current entries, such as the placeholder, instead of
        // dropping to zero tabs.
        if (ticketIds.size() != 0) {
            this.ticketIds = ticketIds;
        }
        int count = this.ticketIds.size();
        // With at most one tab, the activity is asked to widen the pager.
        if (count == 0 || count == 1) {
            activity.expandPagerWidth();
        }
        if (stuInfo != null) {
            idCard = stuInfo.getCertNo();
        }
        // A null cert number becomes empty, which keeps idCard non-null for instantiateItem.
        if (idCard == null) {
            idCard = "";
        }

        // Redraws all tabs from the new lists and idCard.
        notifyDataSetChanged();
    }

    /**
     * 返回 POSITION_NONE，使 notifyDataSetChanged 时重建所有页面。
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

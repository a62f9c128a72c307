/*
 * Backs the notification list: it holds the loaded items, picks one of three row layouts per item,
 * binds each row through its holder and routes taps. A tap goes first to handleItemClick, which
 * dispatches on the item's message type and link; when that returns false, openNotify dispatches
 * on the skip type instead, and some skip types then report the item to ClearReadNotifyService.
 * getContentItemCount counts only the items, and every click also logs an event chosen by the list
 * category.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.NotifyBase;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.push.PushNavigator;
import com.bradaria.core.service.ClearReadNotifyService;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: NotifyListAdapter
 * @Description: 通知列表 adapter
 */

@Deprecated
public class NotifyListAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {

    /**
     * Row kinds whose ordinals serve as the view-type ints; getContentItemViewType returns them
     * and onCreateContentViewHolder matches them, so the mapping holds whatever the order.
     */
    enum ViewType {
        COMMON, CONSULT_SMALL, CONSULT_LARGE
    }

    /**
     * Items in display order; content positions index straight into it, and the list is only
     * cleared and refilled, never replaced.
     */
    private List<NotifyBase> items = new ArrayList<>();
    /**
     * The list category passed in by the activity, used only to choose the click event label, not
     * a RecyclerView view type.
     */
    private int viewType;
    private LayoutInflater inflater;
    /**
     * Width in pixels, read once in the constructor; 640 or less selects the small consult layout.
     */
    private int screenWidth;
    private Context context;

    private NotifyBase getItem(int position) {
        return this.items.get(position);
    }

    /**
     * 设置 list
     */
    public void setItems(List<? extends NotifyBase> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * add list 数据
     */
    public void addItems(List<? extends NotifyBase> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.addAll(items);
    }

    /**
     * 构造函数
     */
    public NotifyListAdapter(Context context, int viewType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.viewType = viewType;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getContentItemCount() {
        return this.items.size();
    }

    /**
     * 打开内部跳转
     */
    private boolean handleItemClick(TeacherNotify readable) {
        if (readable == null) {
            return false;
        } else {
            EventTracker.trackEvent(context, "Click_SystemNotice_Detail"
                    , "SystemNoticeListPage", readable.getMessageId());
        }
        String messageType = readable.getMessageType();
        String title = readable.getDisplayText();
        if (!TextUtils.isEmpty(messageType)) {
            String url = readable.getLinkUrl();
            if (!TextUtils.isEmpty(url)) { // 打开详情页

                // WEB_URL opens the link as given in the web page route with the share button
                // shown.
                if (messageType.equals("WEB_URL")) {
                    String logMessage = "click see more , cur normal url: " + url;
                    ARouter.getInstance().build("/app/SunlandWebActivity")
                            .withString("url", url)
                            .withBoolean("isShowShareBtn", true)
                            .withString("title", "星河学苑")
                            .navigation();
                } else if (messageType.equals("MESSAGE_CHANNEL")) {
                    if (readable.getSkipType() != 0) {
                        return false;
                    }
                    String logMessage = "click see more , cur msg channel url: " + url;
                    // The channel link goes through DensityUtils.buildUrl and is sent with
                    // dontAppend set.
                    String msgChannelLink = DensityUtils.buildUrl(context, url);
                    ARouter.getInstance().build("/app/SunlandWebActivity")
                            .withString("url", msgChannelLink)
                            .withBoolean("dontAppend", true)
                            .withBoolean("isShowShareBtn", true)
                            .withString("title", "星河学苑")
                            .navigation();
                } else {
                    ToastUtils.showToast(context, "打开页面详情失败");
                }
            } else {
                if (messageType.equals("QUESTION")) {
                    // Only QUESTION items of type 1 open a post; other QUESTION items are consumed
                    // with no action.
                    if (readable.getType() == 1) {
                        PostNavigator.openPost(readable.getPostSlaveId());
                    }
                } else if (messageType.equals("MEDAL")) {
                    Navigator.openMedal(UserUtils.getLoginInfo(context));
                } else if (messageType.equals("APPOINT_CONSULT")) {
                    // The consult id comes from the JSON in the item's content; if parsing fails
                    // or the id is missing it stays 0, and the detail page opens with 0.
                    int id = 0;
                    try {
                        JSONObject json = new JSONObject(readable.getContent());
                        id = json.getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ARouter.getInstance().build("/message/ConsultAppointmentDetailActivity")
                            .withInt("mConsultId", id).navigation();
                }
            }
        }
        return true;
    }

    @Override
    public int getContentItemViewType(int position) {
        String item = ((TeacherNotify) getItem(position)).getMessageType();
        if ("APPOINT_CONSULT".equals(item)) {
            if (screenWidth <= 640) {
                return ViewType.CONSULT_SMALL.ordinal();
            } else {
                return ViewType.CONSULT_LARGE.ordinal();
            }
        } else {
            return ViewType.COMMON.ordinal();
        }
    }

    @Override
    public NotifyBaseHolder onCreateContentViewHolder(ViewGroup parent, int viewTypes) {
        if (viewTypes == ViewType.CONSULT_SMALL.ordinal()) {
            return new NotifyListConsultSamllHolder(
                    inflater.inflate(R.layout.item_notify_list_consult_small, parent, false));
        } else if (viewTypes == ViewType.CONSULT_LARGE.ordinal()) {
            return new NotifyListConsultLargeHolder(
                    inflater.inflate(R.layout.item_notify_list_consult_large, parent, false));
        } else {
            return new NotifyListHolder(
                    inflater.inflate(R.layout.item_notify_list, parent, false));
        }
    }

    @Override
    public void onBindContentViewHolder(NotifyBaseHolder holder, final int position) {
        holder.bindData(getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherNotify notify = (TeacherNotify) getItem(position);
                if (!handleItemClick(notify)) {
                    openNotify(notify);
                }
                // The event label follows the list category; categories other than 1, 2 and 3
                // record no event.
                if (viewType == 1) {
                    EventTracker.trackEvent(context, "Click_message", "Xuexi_tongzhi");
                } else if (viewType == 3) {
                    EventTracker.trackEvent(context, "Click_message", "System_tongzhi");
                } else if (viewType == 2) {
                    EventTracker.trackEvent(context, "Click_message", "Huodong_tongzhi");
                }
            }
        });
    }


    /**
     * Skip types 1 and 2 hand the raw link to PushNavigator.openLink, 3 and 4 open it in the web
     * page route after DensityUtils.buildUrl, and any other value shows a toast. Afterwards, only
     * types 1, 2 and 3 pass the item's relId and messageId to ClearReadNotifyService.clearRead;
     * type 4 does not.
     */
    private void openNotify(final TeacherNotify readable) {
        String title = readable.getDisplayText();
        int skipType = readable.getSkipType();
        switch (skipType) {
            case 1:
            case 2:
                PushNavigator.openLink(context, readable.getLinkUrl(), UserUtils.getLoginInfo(context));
                break;
            case 3:
            case 4:
                String url = DensityUtils.buildUrl(context, readable.getLinkUrl());
                ARouter.getInstance().build("/app/SunlandWebActivity")
                        .withString("url", url)
                        .withBoolean("dontAppend", true)
                        .withBoolean("isShowShareBtn", true)
                        .withString("title", "星河学苑")
                        .navigation();
                break;
            default:
                ToastUtils.showToast(context, "请更新APP 至最新版本后，再查看");
                break;
        }

        if (skipType == 1 || skipType == 2 || skipType == 3) {
            ClearReadNotifyService.clearRead(context, readable.getRelId(), readable.getMessageId());
        }
    }

}

/*
 * RecyclerView adapter for the message notifications of one category type, built on
 * BaseRecyclerAdapter, whose header rows shift adapter positions. Callers replace or append items
 * and must refresh the adapter themselves. A tap marks the item read and redraws it. It then tries
 * handleNotifyClick, which routes by message type, and falls back to dispatchNotify, which routes
 * by skip type. Last, a tracking event is sent for types 3 and 2. The click handler casts each
 * item to TeacherNotify, so every item must be one.
 */
package com.bradaria.message.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.NotifyBase;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.push.PushMsgHandler;
import com.bradaria.core.push.PushNavigator;
import com.bradaria.core.service.ClearReadNotifyService;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.serviceimpl.MessagePushServiceImpl;
import com.bradaria.message.ui.activity.messagenotifylist.MessageNotifyListHolder;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifyListAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<NotifyBase> items = new ArrayList<>();
    /**
     * The category code; it decides only which tracking event a tap sends.
     */
    private int type;

    public MessageNotifyListAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    private NotifyBase getItem(int position) {
        return items.get(position);
    }

    public void replaceItems(List<? extends NotifyBase> items) {
        // Null or empty input leaves the current items in place, so the list cannot be cleared
        // through this method.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.clear();
        // Neither this method nor addItems notifies the adapter, so the caller must trigger a
        // refresh.
        this.items.addAll(items);
    }

    public void addItems(List<? extends NotifyBase> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.addAll(items);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    /**
     * 查看详情点击事件逻辑
     */
    private boolean handleNotifyClick(TeacherNotify notify) {
        // Returns false only for a null notify or for MESSAGE_CHANNEL with a nonzero skip type. In
        // every other case it returns true, even when nothing opens, such as QUESTION with a type
        // other than 1.
        if (notify == null) {
            return false;
        }
        String messageType = notify.getMessageType();
        // The return value is not used.
        notify.getDisplayText();
        if (!TextUtils.isEmpty(messageType)) {
            String url = notify.getLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                // WEB_URL opens the link unchanged in the web page, with the share button shown.
                if (messageType.equals("WEB_URL")) {
                    String msg = "click see more , cur normal url: " + url;
                    ARouter.getInstance()
                            .build("/app/SunlandWebActivity")
                            .withString("url", url)
                            .withBoolean("isShowShareBtn", true)
                            .withString("title", "星海学苑")
                            .navigation();
                } else if (messageType.equals("MESSAGE_CHANNEL")) {
                    // A nonzero skip type returns false, which hands the notification to
                    // dispatchNotify in the click handler.
                    if (notify.getSkipType() != 0) {
                        return false;
                    }
                    String msg = "click see more , cur msg channel url: " + url;
                    // The URL is built by DensityUtils.buildUrl and passed with dontAppend set.
                    String finalUrl = DensityUtils.buildUrl(context, url);

                    ARouter.getInstance()
                            .build("/app/SunlandWebActivity")
                            .withString("url", finalUrl)
                            .withBoolean("dontAppend", true)
                            .withBoolean("isShowShareBtn", true)
                            .withString("title", "星海学苑")
                            .navigation();
                } else {
                    // An unknown message type that has a link shows a toast saying the detail page
                    // could not be opened.
                    ToastUtils.showToast(context, "打开页面详情失败");
                }
            } else {
                // Without a link: QUESTION opens the post only when the type is 1, MEDAL opens the
                // current user's medal page, APPOINT_CONSULT opens the consult detail using
                // postMasterId as the consult id, and any other type does nothing.
                if (messageType.equals("QUESTION")) {
                    if (notify.getType() == 1) {
                        PostNavigator.openPost(notify.getPostSlaveId());
                    }
                } else if (messageType.equals("MEDAL")) {
                    Navigator.openMedalPage(UserUtils.getIntUserId(context));
                } else if (messageType.equals("APPOINT_CONSULT")) {
                    ARouter.getInstance()
                            .build("/message/ConsultAppointmentDetailActivity")
                            .withInt("mConsultId", notify.getPostMasterId())
                            .navigation();
                }
            }
        }
        return true;
    }

    @Override
    public NotifyBaseHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new MessageNotifyListHolder(inflater.inflate(R.layout.item_message_notify_list, parent, false));
    }

    @Override
    public void onBindContentViewHolder(NotifyBaseHolder holder, final int position) {
        holder.bindData(getItem(position));
        // The first row gets 10dp margins on the top and both sides, and later rows get side
        // margins only, which leaves a gap above the list alone.
        if (position == 0) {
            // The row's current layout params are copied into RelativeLayout params before the
            // margins are changed.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
            // This is 10dp; the int cast truncates, e.g. 20px at density 2.0 and 15px at 1.5.
            int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, context.getResources().getDisplayMetrics());
            params.setMargins(margins, margins, margins, 0);
            holder.itemView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
            int sideMargins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, context.getResources().getDisplayMetrics());
            int bottomMargins = 0;
            params.setMargins(sideMargins, 0, sideMargins, bottomMargins);
            holder.itemView.setLayoutParams(params);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherNotify notify = (TeacherNotify) getItem(position);
                notify.setReadFlag(true);
                // Adapter positions count header rows, so with one header the content item at 0 is
                // redrawn at adapter position 1.
                notifyItemChanged(position + getHeaderCount());
                if (!handleNotifyClick(notify)) {
                    dispatchNotify(notify);
                }
                // Type 3 is system messages and type 2 is activity messages; any other type sends
                // no tracking event.
                if (type == 3) {
                    EventTracker.trackEvent(context, "click_systeminfo", "infohelper_page");
                } else if (type == 2) {
                    EventTracker.trackEvent(context, "click_activityinfo", "infohelper_page");
                }
            }
        });
    }

    private void dispatchNotify(TeacherNotify notify) {
        notify.getDisplayText();
        int skipType = notify.getSkipType();
        // Skip types 1 and 2 open the link through PushNavigator with the current user id.
        if (skipType == 1 || skipType == 2) {
            PushNavigator.open(context, notify.getLinkUrl(), UserUtils.getIntUserId(context));
        } else if (skipType == 3 || skipType == 4) {
            String finalUrl = DensityUtils.buildUrl(context, notify.getLinkUrl());
            // Only skip type 4 appends the message id to the built URL, for example ?messageId=42
            // when the id is 42.
            if (skipType == 4) {
                Uri.Builder builder = Uri.parse(finalUrl).buildUpon();
                builder.appendQueryParameter("messageId", String.valueOf(notify.getMessageId()));
                finalUrl = builder.toString();
            }
            ARouter.getInstance()
                    .build("/app/SunlandWebActivity")
                    .withString("url", finalUrl)
                    .withBoolean("dontAppend", true)
                    .withString("title", "星海学苑")
                    .navigation();
        } else if (skipType == 5) {
            MessagePushServiceImpl.openPage(notify.getLinkUrl());
        } else {
            // Every other skip type, including 0, 4's neighbours and 6, is handed to
            // PushMsgHandler with the link.
            PushMsgHandler.INSTANCE.handle(skipType, notify.getLinkUrl(), context, "infohelper_page");
        }

        // The read state is cleared on the server for skip types 1, 2, 3, 5 and 6, but not for 4
        // or any other value.
        if (skipType == 1 || skipType == 2 || skipType == 3 || skipType == 5 || skipType == 6) {
            ClearReadNotifyService.start(context, notify.getRelId(), notify.getMessageId());
        }
    }
}

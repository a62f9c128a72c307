/*
 * Backs the reply list on an impression floor screen. setItems turns the server's content items
 * into TopicReply rows, and getView renders each row as a FeedBackItemView, reusing recycled
 * views. Clicking a row tells the activity whether the reply belongs to the current user, and
 * tapping a link of type 1 opens it as a web page.
 */
package com.bradaria.bbs.user.impression;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.bbs.floor.FeedBackItemView;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.ContentInfo;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.ui.customView.weiboview.LinkInfo;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class ImpressionFloorAdapter extends BaseAdapter {
    
    private List<TopicReply> items = new ArrayList<TopicReply>();
    private ImpressionFloorActivity activity;
    private Context context;

    public ImpressionFloorAdapter(ImpressionFloorActivity activity) {
        this.activity = activity;
        this.context = activity.getContext();
        int screenWidth = DensityUtils.getScreenSize(context)[0];
        int startX = DensityUtils.dpToPx(context, 9);
        int startY = DensityUtils.dpToPx(context, 10);
        int radius = DensityUtils.dpToPx(context, 22);
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        // Out-of-range positions give null, which getView takes to mean there is nothing to draw.
        if (items == null || pos < 0 || pos >= items.size())
            return null;
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }
    
    @Override
    public View getView(int pos, View view, ViewGroup p) {
        final TopicReply floorData = (TopicReply) getItem(pos);
        // Without row data, the recycled view, possibly null, is returned unchanged.
        if (floorData == null) {
            return view;
        }
        FeedBackItemView floorView = null;
        // Recycled views are cast to FeedBackItemView and rebound with setEntity instead of being
        // rebuilt.
        if (view == null) {
            floorView = new FeedBackItemView(activity.getContext(), floorData);
        } else {
            floorView = (FeedBackItemView) view;
            floorView.setEntity(floorData);
        }

        floorView.setTextIsSelectable(true);
        floorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (activity == null) {
                    return;
                }
                // Ownership compares the stored user id string with the reply's numeric id turned
                // into text, e.g. "42" against "" + 42.
                if (UserUtils.getUserId(context).equals(
                        "" + floorData.getUserId())) {
                    activity.onOwnReplyClick(floorData);
                } else {
                    activity.onReplyClick(floorData);
                }

            }
        });

        // 设置自动识别连接属性
        floorView.setAutolinkType(LinkInfo.TYPE_URL);
        floorView.setOnUrlClickListner(new OnUrlClickListener() {

            @Override
            public void onUrlClick(LinkInfo linkInfo) {
                if (linkInfo == null) {
                    return;
                }
                // Links with a null or empty url are ignored.
                if (linkInfo.url == null || linkInfo.url.length() < 1)
                    return;

                // Only links whose type is 1 open a web page; other types do nothing here.
                if (linkInfo.type == 1) {
                    Navigator.openWebPage(linkInfo.url, "");
                } 
            }

        });

        return floorView;
    }

    /**
     * Replaces all rows: each item's url becomes the reply content, its item id the user id and
     * its name the nickname. The presenter shows the result by building a fresh adapter and
     * setting it on the list, and passes an empty list rather than null.
     */
    public void setItems(List<ContentInfo.ContentItem> users) {
        items.clear();

        for (ContentInfo.ContentItem content : users) {
            TopicReply floor = new TopicReply();
            floor.setContent(content.getUrl());
            floor.setUserId(content.getItemId());
            floor.setUserNickname(content.getName());
            items.add(floor);
        }
    }
}

/*
 * Merges two lists into one RecyclerView list: notification entries take the first positions and
 * reply ("interact") messages follow, with getItem translating a flat position into the right
 * list. Each NotifyEntity whose type2 is 5 is drawn as the reply-section header and the rest as
 * notification rows, while any other item is drawn as a reply row. The field newMsgNum ties these
 * together. setInteractList stores it, applyNewMsgNum copies it into the header entry's count, and
 * clearUnreadBefore calls setVisible(false) on that many leading replies. A reply click lowers it
 * again. Because setNotifyList also applies the stored count, the two setters may be called in
 * either order.
 */
package com.bradaria.message.ui.activity.notifyhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.entity.MessageEntity2;
import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.message.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心adapter
 */

public class NotifyHomeAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {
    private Context              context;
    private LayoutInflater       inflater;
    /**
     * Entries shown at positions 0 to notifyList.size() - 1.
     */
    private List<Readable>       notifyList   = new ArrayList<>();
    /**
     * Entries shown after every notify entry, so their index is the position minus
     * notifyList.size().
     */
    private List<Readable>       interactList = new ArrayList<>();
    
    public NotifyHomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    
    /**
     * With three notify entries, position 2 reads notifyList.get(2) and position 5 reads
     * interactList.get(2).
     */
    private Readable getItem(int position) {
        if (position <= notifyList.size() - 1) {
            return notifyList.get(position);
        } else {
            return interactList.get(position - notifyList.size());
        }
    }
    
    /**
     * Returns null when there are no replies or when the last one is not a MessageEntity2.
     */
    public MessageEntity2 getLastInteract() {
        if (CollectionUtils.isEmpty(interactList)) {
            return null;
        }
        Readable readable = interactList.get(interactList.size() - 1);
        if (readable instanceof MessageEntity2) {
            return (MessageEntity2) readable;
        }
        return null;
    }
    
    public int getNotifyCount() {
        return notifyList.size();
    }
    
    /**
     * The type2 == 5 header is skipped because its count mirrors newMsgNum rather than a
     * notification of its own; the first other unread entry returns true, and an empty list or
     * all-read entries give false.
     */
    public boolean hasUnreadNotify() {
        if (CollectionUtils.isEmpty(notifyList)) {
            return false;
        }
        boolean hasUnread = false;
        for (Readable readable : notifyList) {
            if (readable instanceof NotifyEntity && ((NotifyEntity) readable).getType2() == 5) {
                continue;
            }
            if (!readable.isRead()) {
                return true;
            }
        }
        
        return hasUnread;
    }
    
    /**
     * An empty list gives false, not true; otherwise the loop visits every entry and the result is
     * true only if each content2 is empty.
     */
    public boolean isAllTextEmpty() {
        if (CollectionUtils.isEmpty(notifyList)) {
            return false;
        }
        boolean isAllEmpty = true;
        for (NotifyEntity entity : (List<NotifyEntity>) (List<?>) notifyList) {
            isAllEmpty &= TextUtils.isEmpty(entity.getContent2());
        }
        return isAllEmpty;
    }
    
    
    /**
     * 将前 atCount 条消息标记为未读
     *
     * @param list
     * @param atCount
     */
    private void clearUnreadBefore(List<? extends Readable> list, int atCount) {
        // Only indices below atCount are touched, so an atCount of zero or less changes nothing
        // and one at or above list.size() covers every MessageEntity2 in the list.
        for (int i = 0; i < list.size(); i++) {
            Readable readable = list.get(i);
            if (i < atCount && readable instanceof MessageEntity2) {
                ((MessageEntity2) readable).setVisible(false);
            }
        }
    }
    
    /**
     * 新消息
     *
     * @param list
     */
    public void setNotifyList(List<? extends Readable> list) {
        // A null or empty list is ignored and the previous entries stay; the method does not call
        // notifyDataSetChanged, so redrawing is left to the caller.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // The stored count is written into the incoming header entry before copying, so it matches
        // even when replies were loaded first.
        applyNewMsgNum(list, newMsgNum);
        notifyList.clear();
        notifyList.addAll(list);
    }
    
    //保存未读消息的数量，默认为0
    private int newMsgNum;
    
    /**
     * 回复里面的@消息
     *
     * @param list
     */
    public void setInteractList(List<? extends Readable> list, final int newMsgNum) {
        // A null or empty list leaves the old replies, the stored count and the header count
        // unchanged.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        interactList.clear();
        interactList.addAll(list);
        this.newMsgNum = newMsgNum;
        updateNotifyCount(this.newMsgNum);
        // The argument holds the same items now in interactList, so its index i matches
        // interactList index i.
        clearUnreadBefore(list, this.newMsgNum);
    }
    
    /**
     * 更新评论标志
     *
     * @param newMsgNum
     */
    private void updateNotifyCount(final int newMsgNum) {
        // Only touches entries already in notifyList; if notifications arrive later, setNotifyList
        // applies the same value.
        applyNewMsgNum(notifyList, newMsgNum);
    }
    
    
    /**
     * Sets the count of every type2 == 5 NotifyEntity in the list to newMsgNum and leaves other
     * entries alone.
     */
    private void applyNewMsgNum(List<? extends Readable> list, final int newMsgNum) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (Readable readable : list) {
            if (readable instanceof NotifyEntity) {
                NotifyEntity entity = (NotifyEntity) readable;
                if (entity.getType2() == 5) {
                    entity.setCount(newMsgNum);
                }
            }
        }
    }
    
    /**
     * Appended items continue the indices of interactList. For example, with newMsgNum 15 and 10
     * replies held, the first 5 appended items get setVisible(false). With newMsgNum 10 or less,
     * none are touched.
     */
    public void appendInteractList(List<? extends Readable> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (newMsgNum > interactList.size()) {
            clearUnreadBefore(list, newMsgNum - interactList.size());
        }
        interactList.addAll(list);
    }
    
    
    @Override
    public int getContentItemCount() {
        return interactList.size() + notifyList.size();
    }
    
    @Override
    public int getContentItemViewType(int position) {
        Readable readable = getItem(position);
        if (readable instanceof NotifyEntity) {
            NotifyEntity entity = (NotifyEntity) readable;
            int type = entity.getType2();
            if (type == 5) {
                return 2;
            }
            return 1;
        } else {
            return 3;
        }
    }
    
    @Override
    public NotifyBaseHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NotifyHolder(inflater.inflate(R.layout.item_notify_home_notify, parent, false));
        } else if (viewType == 2) {
            return new InteractTitleHolder(inflater.inflate(R.layout.item_notify_home_interact_title, parent, false));
        } else if (viewType == 3) {
            return new InteractHolder(inflater.inflate(R.layout.item_notify_home_interact, parent, false));
        }
        // Only reached for a view type other than 1 to 3, which getContentItemViewType never
        // returns.
        return null;
    }
    
    @Override
    public void onBindContentViewHolder(final NotifyBaseHolder holder, final int position) {
        NotifyBaseHolder viewHolder = holder;
        viewHolder.bindData(getItem(position));
        // Click listeners are set on every bind, so a recycled holder's listener is replaced by
        // one for its new position.
        if (holder instanceof NotifyHolder) {
            ((NotifyHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Readable readable = getItem(position);
                    if (readable instanceof NotifyEntity) {
                        NotifyEntity entity = (NotifyEntity) readable;
                        int type = entity.getType2();
                        // 1 学习通知，2活动通知，3系统通知，4赞通知
                        if (1 == type || 2 == type || 3 == type || 4 == type) {
                            if (1 == type) {
                                Navigator.openNotifyList(type);
                                EventTracker.onEvent(context, "Xuexi_tongzhi", "tongzhi", -1);
                            } else if (2 == type) {
                                Navigator.openNotifyList(type);
                                EventTracker.onEvent(context, "Huodong_tongzhi", "tongzhi", -1);
                            } else if (3 == type) {
                                Navigator.openNotifyList(type);
                                EventTracker.onEvent(context, "System_tongzhi", "tongzhi", -1);
                            } else {
                                EventTracker.onEvent(context, "Receive_zan", "tongzhi", -1);
                                Navigator.openLikeList();
                            }
                            // Clearing the count and redrawing happens only for an unread entry,
                            // after navigation has started.
                            if (!entity.isRead()) {
                                entity.setCount(0);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else if (holder instanceof InteractHolder) {
            InteractHolder holder1 = (InteractHolder) holder;
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Readable readable = getItem(position);
                    if (readable instanceof MessageEntity2) {
                        MessageEntity2 entity = (MessageEntity2) readable;
                        int type = entity.getType();
                        String logMessage = "onClick: " + type + "回答了你问题的人" + entity.getPlainText() + "   message评论你的帖子的人：" + entity.getReplyText() + "oripost" + entity.getSubjectId();
                        // 按消息类型跳转对应页面
                        switch (type) {
                            case 1:
                                Navigator.openCourseAnswer(entity.getStatus(),entity.getReplyText(),true);
                                break;
                            case 2:
                                Navigator.openReplyDetail(entity.getSubjectId(),entity.getTargetId(),entity.getUserId(),entity.getReplyText(),true);
                                break;
                            case 3:
                                Navigator.openReplyDetail(entity.getSubjectId(),entity.getTargetId(),entity.getUserId(),entity.getReplyText(),true);
                                break;
                            case 4:
                                Navigator.openLikedAnswer(entity.getTotalCount(),entity.getPlainText(),true);
                                break;
                            case 5:
                                Navigator.openCourseComment(entity.getTotalCount(),entity.getPlainText(),true);
                                break;
                            case 6:
                                Navigator.openCourseScore(entity.getScore(),entity.getObjectId(),entity.getTotalCount(),entity.getPlainText(),true);
                                break;
                            case 7:
                                Navigator.openLikedPost(entity.getTotalCount(),entity.getPlainText(),true);
                                break;
                            case 8:
                                PostNavigator.openAction(entity.getRelatedId());
                                break;
                            case 9:
                                Navigator.openReplyDetail(entity.getStatus(),entity.getTargetId(),entity.getUserId(),entity.getReplyText(),true);
                                break;
                        }
                        if (!entity.isRead()) {
                            // The count is lowered by one per unread reply clicked but never below
                            // zero, and the header entry is updated to match. For example, a count
                            // of 3 becomes 2 and the header shows 2.
                            if (newMsgNum > 0) {
                                newMsgNum--;
                                updateNotifyCount(newMsgNum);
                            }
                            // Reverses the setVisible(false) applied by clearUnreadBefore for this
                            // reply.
                            entity.setVisible(true);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            // The avatar and the name below open the same user home page, both keyed by
            // getResolvedId().
            holder1.interactUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Readable readable = getItem(position);
                    if (readable instanceof MessageEntity2) {
                        MessageEntity2 entity = (MessageEntity2) readable;
                        Navigator.openUserHome(entity.getResolvedId());
                    }
                }
            });
            holder1.interactName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Readable readable = getItem(position);
                    if (readable instanceof MessageEntity2) {
                        MessageEntity2 entity = (MessageEntity2) readable;
                        Navigator.openUserHome(entity.getResolvedId());
                    }
                }
            });
        }
    }
}

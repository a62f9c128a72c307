/*
 * Feeds a RecyclerView with an optional "my sign-ups" header row followed by course rows taken
 * from a mixed list of live and history entities. When myItems is non-empty the header sits at
 * position 0 and every course row shifts down one, so a course row's adapter position is its
 * courseItems index plus hasMyHeader(). View types are worked out per position (1 header, 2
 * living, 3 upcoming, 4 history) and drive both holder creation and which EntryClickListener
 * method a click reaches. addToMy, removeLiveFromMy and removeMyEntity change myItems and the
 * matching course row together, then send the notify calls for whether the header appeared,
 * vanished or stayed.
 */
package com.bradaria.course.ui.free.lectures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseHistoryEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.course.exam.OnExamItemClickListener;
import com.bradaria.course.ui.free.lectures.holder.LecturesBaseHolder;
import com.bradaria.course.ui.free.lectures.holder.LecturesCourseGoingHolder;
import com.bradaria.course.ui.free.lectures.holder.LecturesCourseHistoryHolder;
import com.bradaria.course.ui.free.lectures.holder.LecturesCourseLivingHolder;
import com.bradaria.course.ui.free.lectures.holder.LecturesMyHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class LecturesListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds history entities (sortIndex 3) and live entities; any other item is cast to
     * LecturesCourseLiveEntity when its view type is computed, so only those two kinds belong
     * here.
     */
    private List<BaseIdEntity> courseItems = new ArrayList<>();
    /**
     * Entries shown inside the header row; the header exists only while this list is non-empty.
     */
    private List<LecturesMyEntity> myItems = new ArrayList<>();
    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;
    private EntryClickListener entryClickListener;

    public LecturesListAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Each list is replaced only when the new one is non-empty, so an empty argument keeps the old
     * contents instead of clearing them. The given lists are stored as they are, and no notify
     * call is made here.
     */
    public void setData(List<LecturesMyEntity> myItems, List<BaseIdEntity> courseItems) {
        if (!CollectionUtils.isEmpty(courseItems)) {
            this.courseItems = courseItems;
        }
        if (!CollectionUtils.isEmpty(myItems)) {
            this.myItems = myItems;
        }
    }

    /**
     * Appends to the current course list in place, which may be the list handed to setData; empty
     * input is ignored and the caller must notify the adapter.
     */
    public void addItems(List<? extends BaseIdEntity> items) {
        if (CollectionUtils.isEmpty(items)) return;
        courseItems.addAll(items);
    }

    /**
     * Returned as 0 or 1 so it can be added to counts and subtracted from positions directly.
     */
    private int hasMyHeader() {
        return CollectionUtils.isEmpty(myItems) ? 0 : 1;
    }

    /**
     * Removes the header offset from an adapter position; e.g. with a header and three course
     * items the count is 4 and position 2 gives courseItems[1]. A position at or past the count
     * returns null.
     */
    private BaseIdEntity getItem(int index) {
        if (index >= getContentItemCount()) {
            return null;
        }
        return courseItems.get(index - hasMyHeader());
    }

    @Override
    public int getContentItemCount() {
        return courseItems.size() + hasMyHeader();
    }

    @Override
    public int getContentItemViewType(int position) {
        if (position == 0 && hasMyHeader() > 0) {
            return 1;
        }
        BaseIdEntity item = getItem(position);
        // An out-of-range position gets type 0, which onCreateContentViewHolder serves with an
        // upcoming holder.
        if (item == null)
            return 0;
        // 4历史
        if (3 == item
                .getSortIndex()) {
            return 4;
        }
        // 有状态的都是直播或者预告
        if (((LecturesCourseLiveEntity) item)
                .getStatus() == 2) {
            // 2直播
            return 2;
        } else {
            // 3预告
            return 3;
        }
    }

    /**
     * The header holder gets the whole myItems list; course rows bind the entity at their
     * position. Both item and position are captured at bind time, so later clicks act on the data
     * as it was when the row was last bound.
     */
    @Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        // 1我的报名
        if (holder instanceof LecturesMyHolder) {
            LecturesMyHolder myHolder = (LecturesMyHolder) holder;
            // This position indexes myItems directly, with no header offset.
            myHolder.setEntitiesWithOption(myItems, new OnExamItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    LecturesMyEntity entity = myItems.get(position);
                    if (entryClickListener != null) {
                        entryClickListener.onMyItemClick(entity);
                    }
                }
            });
        } else {
            LecturesBaseHolder lecturesHolder = (LecturesBaseHolder) holder;
            BaseIdEntity item = getItem(position);
            lecturesHolder.bind(item);
            // 3预告
            if (holder instanceof LecturesCourseGoingHolder) {
                LecturesCourseGoingHolder goingHolder = (LecturesCourseGoingHolder) holder;
                // Only upcoming rows have a sign-up button; a click is recorded with ClickTracker
                // and passed to ItemClickListener, and nothing happens while no such listener is
                // set.
                goingHolder.getLecturesSignUp()
                           .setOnClickListener(new View.OnClickListener() {
                               @Override public void onClick(View v) {
                                   if (itemClickListener != null) {
                                       ColorUtils.ClickTracker.track(v);
                                       itemClickListener.onItemClick(item);
                                   }
                               }
                           });
            }
            // The view type is recomputed at click time from the bound position to choose the
            // history or live callback; the instanceof checks stop a mismatched entity from
            // reaching either method.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // 历史
                    if (4
                            == getContentItemViewType(position)) {
                        if (item instanceof LecturesCourseHistoryEntity
                                && entryClickListener != null) {
                            entryClickListener.onHistoryItemClick(
                                    (LecturesCourseHistoryEntity) item);
                        }
                    } else { // 2直播 3预告
                        if (item instanceof LecturesCourseLiveEntity
                                && entryClickListener != null) {
                            entryClickListener.onLiveItemClick(
                                    (LecturesCourseLiveEntity) item);
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Living, history and upcoming holders all inflate item_lectures_course and differ only in
        // holder class; any type other than 1, 2 or 4, including 0, gets an upcoming holder.
        RecyclerView.ViewHolder holder;
        // 1.我的
        if (viewType == 1) {
            holder = new LecturesMyHolder(
                    inflater.inflate(R.layout.item_lectures_my, parent,
                            false));
            // 4.历史
        } else if (viewType == 4) {
            holder = new LecturesCourseHistoryHolder(
                    inflater.inflate(R.layout.item_lectures_course, parent,
                            false));
            // 2直播
        } else if (viewType == 2) {
            holder = new LecturesCourseLivingHolder(
                    inflater.inflate(R.layout.item_lectures_course, parent,
                            false));
            // 3预告
        } else {
            holder = new LecturesCourseGoingHolder(
                    inflater.inflate(R.layout.item_lectures_course, parent,
                            false));
        }
        return holder;
    }

    /**
     * Maps each section title to the first adapter position of its view type, in order of first
     * appearance. Example: header, two status-2 live rows, one history row gives my sign-ups at 0,
     * living at 1, history at 3.
     */
    public LinkedHashMap<String,Integer> getSectionIndexMap() {
        List<Integer> bucket = new ArrayList<>();
        LinkedHashMap<String,Integer> sectionIndexer =
                new LinkedHashMap<>();
        int count = getContentItemCount();
        for (int position = 0; position < count; position++) {
            int itemViewType = getContentItemViewType(position);
            // 每种类型只记录第一次出现的位置
            if (!bucket.contains(itemViewType)) {
                bucket.add(itemViewType);
                sectionIndexer.put(getTypeTitle(itemViewType), position);
            }
        }
        return sectionIndexer;
    }

    private String getTypeTitle(int itemViewType) {
        switch (itemViewType) {
            case 1:
                return "我的报名";
            case 2:
                return "正在直播";
            case 3:
                return "精彩预告";
            default:
                // Type 4 and anything unmatched, such as 0, share the history title.
                return "历史课程";
        }
    }

    public void setEntryClickListener(EntryClickListener listener) {
        this.entryClickListener = listener;
    }

    public interface EntryClickListener {
        /**
         * "我的"项点击
         *
         * @param entity item
         */
        void onMyItemClick(LecturesMyEntity entity);

        /**
         * 直播项点击
         *
         * @param entity item
         */
        void onLiveItemClick(LecturesCourseLiveEntity entity);

        /**
         * 历史课程项点击
         *
         * @param entity item
         */
        void onHistoryItemClick(LecturesCourseHistoryEntity entity);
    }

    /**
     * Reached only from the upcoming rows' sign-up button.
     */
    public interface ItemClickListener {
        void onItemClick(BaseIdEntity entity);
    }

    /**
     * Linear scan by id returning the first match's index in myItems, or -1 when none matches or
     * the list is empty.
     */
    public int indexOfMyEntity(int id) {
        int index = -1;
        for (int i = 0; i < myItems.size(); i++) {
            LecturesMyEntity entity = myItems.get(i);
            if (entity.getId() == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    public boolean hasMyEntity(int id) {
        return indexOfMyEntity(id) > -1;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * When the course list holds a live entity with this id, the live-aware path also updates its
     * status and viewer count; otherwise the id is removed from myItems alone. An emptied list
     * removes the header row and refreshes the rows that moved up; otherwise only the header is
     * redrawn.
     */
    public void removeMyEntity(int lectureId) {
        LecturesCourseLiveEntity liveEntity = findLiveEntity(lectureId);
        if (liveEntity != null) {
            removeLiveFromMy(liveEntity);
        } else if (hasMyEntity(lectureId)) {
            int liveIndex = indexOfMyEntity(lectureId);
            myItems.remove(liveIndex);
            if (myItems.size() == 0) {
                notifyItemRemoved(0);
                // 后面的数据状态会变化
                notifyItemRangeChanged(0, getContentItemCount());
            } else {
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Matches through indexOf with a probe carrying only the id, so the lookup relies on the
     * entities' equals; a match that is not a live entity gives null.
     */
    private LecturesCourseLiveEntity findLiveEntity(int id) {
        BaseIdEntity cacheEntity = new LecturesCourseLiveEntity();
        cacheEntity.setId(id);
        int index = courseItems.indexOf(cacheEntity);
        if (index > -1) {
            BaseIdEntity bubbleEntity = courseItems
                    .get(index);
            if (bubbleEntity instanceof LecturesCourseLiveEntity) {
                return (LecturesCourseLiveEntity) bubbleEntity;
            }
        }
        return null;
    }

    public void addLiveToMyById(int lectureId) {
        LecturesCourseLiveEntity entity = findLiveEntity(lectureId);
        if (entity != null) {
            addToMy(entity);
        }
    }

    /**
     * Puts status 2 first and status 3 last, others between; equal statuses compare start times
     * via TimeUtils.toMillis, earliest first. Example: statuses [3, 1, 2] sort to [2, 1, 3].
     */
    public static void sortByStatus(List<? extends LectureItem> items) {
        Collections.sort(items, new Comparator<LectureItem>() {
            @Override
            public int compare(LectureItem o1, LectureItem o2) {
                // 相等时，时间排序，升序-开始时间少的
                if (o1.getStatus() == o2.getStatus()) {
                    return Long.compare(TimeUtils.toMillis(
                            o1.getStartTime()),
                            TimeUtils.toMillis(
                            o2.getStartTime()));
                    // 状态3挪到后面
                } else if (o1.getStatus() == 3) {
                    return 1;
                    // 状态2排在前面
                } else if (o1.getStatus() == 2) {
                    return -1;
                } else if (o2.getStatus() == 2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Empties both lists in place, including lists passed in through setData, and sends no
     * notification.
     */
    public void clearData() {
        courseItems.clear();
        myItems.clear();
    }

    /**
     * 加入我的报名并更新直播状态
     */
    public void addToMy(LecturesCourseLiveEntity liveEntity) {
        // The new entry copies id, title, teacher, status and times from the live entity, and
        // myItems is re-sorted by status; the live-state update below runs whether or not the id
        // was new.
        if (!hasMyEntity(liveEntity.getId())) {
            LecturesMyEntity my = new LecturesMyEntity();
            my.setId(liveEntity.getId());
            my.setLectureName(liveEntity.getLectureTitle());
            my.setLectureId(String.valueOf(liveEntity.getId()));
            my.setTeacherName(liveEntity.getTeacherName());
            my.setStatus(liveEntity.getStatus());
            my.setStartTime(liveEntity.getStartTime());
            my.setEndTime(liveEntity.getEndTime());
            myItems.add(my);
            sortByStatus(myItems);
        }
        // Must follow the myItems change, because updateLiveState picks its notify calls from
        // myItems.size().
        updateLiveState(liveEntity, 1);
    }

    /**
     * Drops the header entry when present, then marks the course row as not signed up; the update
     * again runs after the list change so an emptied header is detected.
     */
    public void removeLiveFromMy(LecturesCourseLiveEntity liveEntity) {
        if (hasMyEntity(liveEntity.getId())) {
            myItems
                    .remove(indexOfMyEntity(liveEntity.getId()));
        }
        updateLiveState(liveEntity, 0);
    }

    /**
     * Sets the course row's live status to 1 or 0 and moves its viewer count by one in the same
     * direction; a live entity missing from courseItems returns before any notify.
     */
    private void updateLiveState(LecturesCourseLiveEntity
            liveEntity, int status) {
        int index = courseItems
                .indexOf(liveEntity);
        if (index < 0) return;
        BaseIdEntity cacheEntity = courseItems.get(index);
        if (cacheEntity != null &&
                cacheEntity instanceof LecturesCourseLiveEntity) {
            LecturesCourseLiveEntity cacheLiveEntity =
                    (LecturesCourseLiveEntity) cacheEntity;
            cacheLiveEntity.setLiveStatus(status);
            // 我的 +1
            if (status == 1) cacheLiveEntity.setViewerCount(
                    cacheLiveEntity.getViewerCount() + 1);
                // 我的 -1
            else if (status == 0) cacheLiveEntity.setViewerCount(
                    cacheLiveEntity.getViewerCount() - 1);
        }
        if (status == 1) {
            // 第一个添加时，更新多个
            if (myItems.size() == 1) {
                notifyItemInserted(0);
                // 后面的数据状态会变化
                notifyItemRangeChanged(0, getContentItemCount());
            } else {
                notifyItemChanged(0);
                // With the header present the course row sits at index + 1.
                notifyItemChanged(index + hasMyHeader());
            }
        } else if (status == 0) {
            // 最后一个移除时，更新多个
            if (myItems.size() == 0) {
                notifyItemRemoved(0);
                // 后面的数据状态会变化
                notifyItemRangeChanged(0, getContentItemCount());
            } else {
                notifyItemChanged(0);
                notifyItemChanged(index + hasMyHeader());
            }
        }
    }
}

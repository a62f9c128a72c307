/*
 * Binds a block of up to four topics, entries 0 to 3 of SelectnessTopicsViewModel.topics, onto
 * fixed views. Each entry's topicTitle fills titleView, timeView, replyCountView or viewCountView,
 * and whether that entry exists sets the visibility of rootLayout with avatarView, titleLayout,
 * contentLayout or actionLayout. Setters and observer callbacks only set bits in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and refreshes just the views
 * whose masks they hit. Five PositionClickListener instances call back into onItemClick with a
 * source id, which forwards the matching entry to the view model.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.core.ui.customView.CustomBoldTextView;
import com.bradaria.core.utils.VisibilityUtils;

/**
 * Acts as the ClickCallback for its own listeners, so every click on the bound views comes back to
 * onItemClick with the id that listener was built with.
 */
public class LayoutHomebbsTopicBindingImpl extends LayoutHomebbsTopicBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Views with no binding expression that the base class still exposes are found by id:
        // layout_topic, innerlayout_topic1 and tv_title_subject go to slots 12, 13 and 14 of the
        // array that mapBindings fills.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_topic, 12);
        viewIdMap.put(R.id.innerlayout_topic1, 13);
        viewIdMap.put(R.id.tv_title_subject, 14);
    }

    @NonNull
    private final RelativeLayout rootLayout2;
    @NonNull
    private final CustomBoldTextView titleView3;
    @NonNull
    private final TextView contentView;
    @Nullable
    private final View.OnClickListener clickListenerFour;
    @Nullable
    private final View.OnClickListener clickListenerOne;
    @Nullable
    private final View.OnClickListener clickListenerFive;
    @Nullable
    private final View.OnClickListener clickListenerThree;
    @Nullable
    private final View.OnClickListener clickListenerTwo;
    private long dirtyFlags = -1L;

    public LayoutHomebbsTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array from the inflated tree: slot 0 is the root, slots 1 to
        // 11 are the bound views, and slots 12 to 14 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private LayoutHomebbsTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, matching the ids 0 to 4 that onFieldChange
        // dispatches on. Each cast picks a fixed slot, so any change to the layout must keep these
        // indices in step with viewIdMap and the view tags.
        super(bindingComponent, root, 5, (android.widget.LinearLayout) bindings[13], (com.bradaria.bbs.homecommunity.TopicTableLayout) bindings[12], (android.widget.RelativeLayout) bindings[3], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[10], (com.bradaria.core.ui.customView.CustomBoldTextView) bindings[14], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[5]);
        this.rootLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        // Slots 0, 1 and 2 are kept only in this class; slot 0 is the layout root.
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleView3 = (com.bradaria.core.ui.customView.CustomBoldTextView) bindings[1];
        this.titleView3.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.replyCountView.setTag(null);
        this.viewCountView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerFour = new PositionClickListener(this, 4);
        this.clickListenerOne = new PositionClickListener(this, 1);
        this.clickListenerFive = new PositionClickListener(this, 5);
        this.clickListenerThree = new PositionClickListener(this, 3);
        this.clickListenerTwo = new PositionClickListener(this, 2);
        // Replaces the -1 start value with the single full-refresh bit before the first pass,
        // which then attaches the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x400 is enough, because every mask that executeBindings tests includes
            // that bit.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings: 0 is entry 1, 1 is
        // entry 3, 2 is entry 0, 3 is entry 2 and 4 is the list. So onTopicOneChanged serves entry
        // 1, onTopicTwoChanged entry 3, onTopicFourChanged entry 0 and onTopicThreeChanged entry
        // 2. Returning true asks for a rebind; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onTopicOneChanged((com.bradaria.core.greendao.entity.TopicEntity) object, fieldId);
            case 1:
                return onTopicTwoChanged((com.bradaria.core.greendao.entity.TopicEntity) object, fieldId);
            case 2:
                return onTopicFourChanged((com.bradaria.core.greendao.entity.TopicEntity) object, fieldId);
            case 3:
                return onTopicThreeChanged((com.bradaria.core.greendao.entity.TopicEntity) object, fieldId);
            case 4:
                return onTopicListChanged((androidx.databinding.ObservableArrayList<com.bradaria.core.greendao.entity.TopicEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onTopicOneChanged(com.bradaria.core.greendao.entity.TopicEntity TopicOne, int fieldId) {
        // A whole-object change marks entry 1 itself (0x1), which also recomputes titleLayout
        // visibility. A topicTitle change marks only 0x40, which is in mask 0x471 but not in
        // 0x431, so it re-reads the entry and resets the timeView text while leaving visibility
        // alone. Other properties are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.topicTitle) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopicTwoChanged(com.bradaria.core.greendao.entity.TopicEntity TopicTwo, int fieldId) {
        // Entry 3 uses the same scheme: 0x2 for the whole object and 0x80 for topicTitle. A title
        // change reaches the viewCountView text through 0x4b2 but not actionLayout visibility
        // through 0x432.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.topicTitle) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopicFourChanged(com.bradaria.core.greendao.entity.TopicEntity TopicFour, int fieldId) {
        // Entry 0 uses 0x4 or 0x100. Only 0x4 reaches the 0x434 visibility of rootLayout and
        // avatarView, while both bits reach the titleView text through 0x534.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.topicTitle) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopicThreeChanged(com.bradaria.core.greendao.entity.TopicEntity TopicThree, int fieldId) {
        // Entry 2 uses 0x8 or 0x200. A title change alone (0x200) hits 0x638 for the
        // replyCountView text but misses 0x438, so contentLayout visibility stays as it was.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.topicTitle) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopicListChanged(androidx.databinding.ObservableArrayList<com.bradaria.core.greendao.entity.TopicEntity> TopicList, int fieldId) {
        // Only whole-list changes count. 0x10 lies in every entry mask and in 0x430, so a list
        // change re-reads all four entries and the empty check.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTopicItem(@Nullable com.bradaria.bbs.homecommunity.SelectnessTopicsViewModel TopicItem) {
        // 0x20 is in every data mask, so swapping the view model refreshes all texts, visibilities
        // and observers. It does not reset the click listeners, which read topicItem at click
        // time.
        this.topicItem = TopicItem;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.topicItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the topicItem variable is held here; any other id returns false without touching
        // state.
        boolean variableSet = true;
        if (BR.topicItem == variableId) {
            setTopicItem((com.bradaria.bbs.homecommunity.SelectnessTopicsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being updated sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.bradaria.core.greendao.entity.TopicEntity> topicItemTopics = null;
        com.bradaria.bbs.homecommunity.SelectnessTopicsViewModel topicItem = this.topicItem;
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGetPosition0 = null;
        java.lang.String topicItemTopicsGetPosition0TopicTitle = null;
        boolean topicItemTopicsGetPosition0Null = false;
        boolean topicItemTopicsGetPosition3Null = false;
        boolean topicItemTopicsEmpty = false;
        boolean topicItemTopicsGetPosition2Null = false;
        boolean topicItemTopicsEmpty4 = false;
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGetPosition3 = null;
        java.lang.String topicItemTopicsGetPosition2TopicTitle = null;
        boolean topicItemTopicsGetPosition1Null = false;
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGetPosition1 = null;
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGetPosition2 = null;
        java.lang.String topicItemTopicsGetPosition1TopicTitle = null;
        java.lang.String topicItemTopicsGetPosition3TopicTitle = null;

        // 0x7ff covers all eleven bits, so any change re-reads the list reference.
        // updateRegistration(4, …) then moves the list observer to the current list, or drops it
        // when topicItem or its list is null.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if (topicItem != null) {
                // read topicItem.topics
                topicItemTopics = topicItem.topics;
            }
            updateRegistration(4, topicItemTopics);


            // A null list is not treated as empty, so the value passed to titleView3 and
            // contentView is true both for a non-empty list and for a missing one.
            if ((dirtyFlags & 0x430L) != 0) {
                // read topicItem.topics.empty
                topicItemTopicsEmpty4 = topicItemTopics != null ? topicItemTopics.isEmpty() : false;
                // read !topicItem.topics.empty
                topicItemTopicsEmpty = !topicItemTopicsEmpty4;
            }

            // getFromList gives null for a null list or for an index past the end, so with two
            // topics, entries 0 and 1 are read and entries 2 and 3 come back null. The
            // registration then observes entry 1 under local id 0, or stops observing when it is
            // null.
            if ((dirtyFlags & 0x471L) != 0) {

                if (topicItemTopics != null) {
                    // read topicItem.topics.get(1)
                    topicItemTopicsGetPosition1 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 1);
                }
                updateRegistration(0, topicItemTopicsGetPosition1);


                // The non-null check is skipped when only the title bit 0x40 is set, because a
                // title edit cannot change visibility.
                if ((dirtyFlags & 0x431L) != 0) {
                    // read topicItem.topics.get(1) != null
                    topicItemTopicsGetPosition1Null = (topicItemTopicsGetPosition1) != (null);
                }
                if (topicItemTopicsGetPosition1 != null) {
                    // read topicItem.topics.get(1).topicTitle
                    topicItemTopicsGetPosition1TopicTitle = topicItemTopicsGetPosition1.getTopicTitle();
                }
            }

            // Entry 3 is observed under local id 1. It is read when its own bits are set, on a new
            // list or view model, or on a full refresh.
            if ((dirtyFlags & 0x4b2L) != 0) {

                if (topicItemTopics != null) {
                    // read topicItem.topics.get(3)
                    topicItemTopicsGetPosition3 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 3);
                }
                updateRegistration(1, topicItemTopicsGetPosition3);


                if ((dirtyFlags & 0x432L) != 0) {
                    // read topicItem.topics.get(3) != null
                    topicItemTopicsGetPosition3Null = (topicItemTopicsGetPosition3) != (null);
                }
                if (topicItemTopicsGetPosition3 != null) {
                    // read topicItem.topics.get(3).topicTitle
                    topicItemTopicsGetPosition3TopicTitle = topicItemTopicsGetPosition3.getTopicTitle();
                }
            }

            // Entry 0 is observed under local id 2; its title drives titleView, and its presence
            // drives both rootLayout and avatarView.
            if ((dirtyFlags & 0x534L) != 0) {

                if (topicItemTopics != null) {
                    // read topicItem.topics.get(0)
                    topicItemTopicsGetPosition0 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 0);
                }
                updateRegistration(2, topicItemTopicsGetPosition0);


                if ((dirtyFlags & 0x434L) != 0) {
                    // read topicItem.topics.get(0) != null
                    topicItemTopicsGetPosition0Null = (topicItemTopicsGetPosition0) != (null);
                }
                if (topicItemTopicsGetPosition0 != null) {
                    // read topicItem.topics.get(0).topicTitle
                    topicItemTopicsGetPosition0TopicTitle = topicItemTopicsGetPosition0.getTopicTitle();
                }
            }

            // Entry 2 is observed under local id 3 and feeds the replyCountView text and
            // contentLayout visibility.
            if ((dirtyFlags & 0x638L) != 0) {

                if (topicItemTopics != null) {
                    // read topicItem.topics.get(2)
                    topicItemTopicsGetPosition2 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 2);
                }
                updateRegistration(3, topicItemTopicsGetPosition2);


                if ((dirtyFlags & 0x438L) != 0) {
                    // read topicItem.topics.get(2) != null
                    topicItemTopicsGetPosition2Null = (topicItemTopicsGetPosition2) != (null);
                }
                if (topicItemTopicsGetPosition2 != null) {
                    // read topicItem.topics.get(2).topicTitle
                    topicItemTopicsGetPosition2TopicTitle = topicItemTopicsGetPosition2.getTopicTitle();
                }
            }
        }
        // Listeners are set only on a full refresh. They look up topicItem and the entry when
        // clicked, so data changes need no new listeners.
        if ((dirtyFlags & 0x400L) != 0) {

            this.rootLayout.setOnClickListener(clickListenerTwo);
            this.titleLayout.setOnClickListener(clickListenerThree);
            this.contentLayout.setOnClickListener(clickListenerFour);
            this.actionLayout.setOnClickListener(clickListenerFive);
            this.contentView.setOnClickListener(clickListenerOne);
        }
        // Example with a list of three topics: entries 0, 1 and 2 are non-null and entry 3 is
        // null. The visibility helper then gets true for rootLayout, avatarView, titleLayout and
        // contentLayout, and false for actionLayout.
        if ((dirtyFlags & 0x434L) != 0) {

            this.rootLayout.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsGetPosition0Null));
            this.avatarView.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsGetPosition0Null));
        }
        if ((dirtyFlags & 0x431L) != 0) {

            this.titleLayout.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsGetPosition1Null));
        }
        if ((dirtyFlags & 0x438L) != 0) {

            this.contentLayout.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsGetPosition2Null));
        }
        if ((dirtyFlags & 0x432L) != 0) {

            this.actionLayout.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsGetPosition3Null));
        }
        // Both views follow the empty check from above, not any single entry.
        if ((dirtyFlags & 0x430L) != 0) {

            this.titleView3.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsEmpty));
            this.contentView.setVisibility(VisibilityUtils.getVisibility(topicItemTopicsEmpty));
        }
        // Missing entries pass a null title, so a view whose entry disappears gets null text
        // rather than keeping the old title.
        if ((dirtyFlags & 0x534L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, topicItemTopicsGetPosition0TopicTitle);
        }
        if ((dirtyFlags & 0x471L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, topicItemTopicsGetPosition1TopicTitle);
        }
        if ((dirtyFlags & 0x638L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountView, topicItemTopicsGetPosition2TopicTitle);
        }
        if ((dirtyFlags & 0x4b2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountView, topicItemTopicsGetPosition3TopicTitle);
        }
    }

    /**
     * Source 1 (contentView) calls onMoreClick. Sources 2 to 5 pass entry sourceId minus 2, with
     * position sourceId minus 1, to onTopicClick. Example: a click on titleLayout (id 3) sends
     * entry 1 with position 2. Nothing is called when topicItem or its list is null, but an entry
     * beyond the end of the list is sent as null.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // topicItem.topics.get(2)
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGet2 = null;
        // topicItem.topics
        androidx.databinding.ObservableArrayList<com.bradaria.core.greendao.entity.TopicEntity> topicItemTopics = null;
        // topicItem.topics.get(0)
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGet0 = null;
        // topicItem
        com.bradaria.bbs.homecommunity.SelectnessTopicsViewModel topicItem = this.topicItem;
        // topicItem.topics.get(3)
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGet3 = null;
        // topicItem != null
        boolean topicItemNull = false;
        // topicItem.topics.get(1)
        com.bradaria.core.greendao.entity.TopicEntity topicItemTopicsGet1 = null;
        // topicItem.topics != null
        boolean topicTopicsNull = false;


        switch (sourceId) {
            case 1: {
                topicItemNull = (topicItem) != (null);
                if (topicItemNull) {



                    topicItem.onMoreClick();
                }
                break;
            }
            case 2: {
                topicItemNull = (topicItem) != (null);
                if (topicItemNull) {

                    topicItemTopics = topicItem.topics;
                    topicTopicsNull = (topicItemTopics) != (null);


                    // getFromList accepts a null list, so reading the entry before the null check
                    // cannot throw.
                    topicItemTopicsGet0 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 0);
                    if (topicTopicsNull) {



                        topicItem.onTopicClick(topicItemTopicsGet0, 1);
                    }
                }
                break;
            }
            case 3: {
                topicItemNull = (topicItem) != (null);
                if (topicItemNull) {

                    topicItemTopics = topicItem.topics;
                    topicTopicsNull = (topicItemTopics) != (null);


                    topicItemTopicsGet1 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 1);
                    if (topicTopicsNull) {



                        topicItem.onTopicClick(topicItemTopicsGet1, 2);
                    }
                }
                break;
            }
            case 4: {
                topicItemNull = (topicItem) != (null);
                if (topicItemNull) {

                    topicItemTopics = topicItem.topics;
                    topicTopicsNull = (topicItemTopics) != (null);


                    topicItemTopicsGet2 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 2);
                    if (topicTopicsNull) {



                        topicItem.onTopicClick(topicItemTopicsGet2, 3);
                    }
                }
                break;
            }
            case 5: {
                topicItemNull = (topicItem) != (null);
                if (topicItemNull) {

                    topicItemTopics = topicItem.topics;
                    topicTopicsNull = (topicItemTopics) != (null);


                    topicItemTopicsGet3 = androidx.databinding.ViewDataBinding.getFromList(topicItemTopics, 3);
                    if (topicTopicsNull) {



                        topicItem.onTopicClick(topicItemTopicsGet3, 4);
                    }
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): topicItem.topics.get(1)
        flag 1 (0x2L): topicItem.topics.get(3)
        flag 2 (0x4L): topicItem.topics.get(0)
        flag 3 (0x8L): topicItem.topics.get(2)
        flag 4 (0x10L): topicItem.topics
        flag 5 (0x20L): topicItem
        flag 6 (0x40L): topicItem.topics.get(1).topicTitle
        flag 7 (0x80L): topicItem.topics.get(3).topicTitle
        flag 8 (0x100L): topicItem.topics.get(0).topicTitle
        flag 9 (0x200L): topicItem.topics.get(2).topicTitle
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}

/*
 * Binds the home community tab bar to a TabViewModel. The model's observable tab number decides
 * which of three tab labels is highlighted, and the same model backs the search and publish click
 * handlers. Setting the model or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the object's lock and touches only the
 * views whose bits are pending. Tab label clicks come back through PositionClickListener into
 * onItemClick, which calls setTab on the model; a change on the registered tab observable then
 * sets bit 0x1 so the highlight is redrawn.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.bbs.homecommunity.HomeBBSFragment;
import com.bradaria.bbs.homecommunity.HomeBBSFragment.TabViewModel;
import com.bradaria.core.ui.customView.CustomViewPager;

public class FragmentHomeBbsBindingImpl extends FragmentHomeBbsBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The tab strip container and the view pager are located by id into binding slots 6 and 7;
        // they receive no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tabs, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    // views
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    private final ImageView ivTabIcon;
    @NonNull
    private final TextView tvTabTitle;
    @Nullable
    private final View.OnClickListener onClickTab2;
    @Nullable
    private final View.OnClickListener onClickTab3;
    @Nullable
    private final View.OnClickListener onClickTab1;
    /**
     * Created on the first bind that has a model and reused after that; later binds only re-point
     * them at the current model through setValue.
     */
    private ParentClickListener parentListener;
    private ChildClickListener childListener;
    /**
     * Sets dirty bit 0x2 and schedules a rebind. A null model leaves every tab unhighlighted and
     * removes the search and publish listeners on the next pass. It notifies BR.handler,
     * the same id setVariable accepts.
     */
    @Override
    public void setHomeBbsData(@Nullable TabViewModel HomeBbsData) {
        this.homeBbsData = HomeBbsData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x1 is the tab observable, 0x2 the model and 0x4 a full invalidate. The all-ones start
     * value is overwritten with 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBbsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: 0 is the root, 1 to 5 the tagged views and 6 and 7
        // the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBbsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot, the tab number, that
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (CustomViewPager) bindings[7]
        );
        // Each tagged view has its tag cleared once it has been taken from the bindings array.
        this.tvTabFirst.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.ivTabIcon = (ImageView) bindings[4];
        this.ivTabIcon.setTag(null);
        this.tvTabTitle = (TextView) bindings[5];
        this.tvTabTitle.setTag(null);
        this.tvTabThird.setTag(null);
        this.tvTabSecond.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickTab2 = new PositionClickListener(this, 2);
        // The position ids 2, 3 and 1 come back as sourceId in onItemClick, and each listener
        // calls back into this binding.
        this.onClickTab3 = new PositionClickListener(this, 3);
        this.onClickTab1 = new PositionClickListener(this, 1);
        // Schedules the first full bind, which is the only point where the tab click listeners,
        // gated on bit 0x4, get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns instead of OR-ing; 0x4 falls inside every mask that executeBindings
                    // tests (0x6, 0x4, 0x7), so nothing pending is skipped.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has consumed every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.handler is accepted; any other id returns false and leaves the state unchanged.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHomeBbsData((TabViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
            }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the tab ObservableInt that executeBindings registers; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(ObservableInt ObservableObject, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true to request a rebind; other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Source ids map to tab numbers crosswise: id 1 (tvTabFirst) sets tab 2, id 2
        // (tvTabSecond) sets tab 1 and id 3 (tvTabThird) sets tab 3. This is the same pairing
        // executeBindings uses for highlighting. With no model, a click does nothing.
        switch(sourceId) {
            case 1: {
                TabViewModel homeBbsData = this.homeBbsData;
                boolean homeBbsJavaLangObjectNull = false;
                homeBbsJavaLangObjectNull = (homeBbsData) != (null);
                if (homeBbsJavaLangObjectNull) {
                    homeBbsData.setTab(2);
                }
                break;
            }
            case 2: {
                TabViewModel homeBbsData = this.homeBbsData;
                boolean homeBbsJavaLangObjectNull = false;
                homeBbsJavaLangObjectNull = (homeBbsData) != (null);
                if (homeBbsJavaLangObjectNull) {
                    homeBbsData.setTab(1);
                }
                break;
            }
            case 3: {
                TabViewModel homeBbsData = this.homeBbsData;
                boolean homeBbsJavaLangObjectNull = false;
                homeBbsJavaLangObjectNull = (homeBbsData) != (null);
                if (homeBbsJavaLangObjectNull) {
                    homeBbsData.setTab(3);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives while views are
            // updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabViewModel homeBbsData = this.homeBbsData;
        long changed = dirtyFlags & 0x7L;
        ObservableInt tab = null;
        ParentClickListener searchListener = null;
        ChildClickListener publishListener;
        boolean tabIs1;
        boolean tabIs3;
        int colorSecond;
        int colorThird;
        int colorFirst;
        boolean tabIs2;
        if (changed != 0) {
            // Listeners are rebuilt only when the model or a full invalidate is pending and a
            // model exists. Otherwise both stay null, and the icon and title lose their click
            // handlers whenever 0x6 is set.
            if ((dirtyFlags & 0x6L) != 0 && homeBbsData != null) {
                ParentClickListener parent = this.parentListener;
                if (parent == null) {
                    parent = new ParentClickListener();
                    this.parentListener = parent;
                }
                // setValue returns the listener itself for a non-null model, so the one cached
                // instance is re-pointed rather than replaced.
                searchListener = parent.setValue(homeBbsData);
                ChildClickListener child = this.childListener;
                if (child == null) {
                    child = new ChildClickListener();
                    this.childListener = child;
                }
                publishListener = child.setValue(homeBbsData);
            }
            else {
                searchListener = null;
                publishListener = null;
            }
            if (homeBbsData != null) {
                tab = homeBbsData.tab;
            }
            // Moves slot 0 onto the current model's tab observable and drops the listener on any
            // earlier one; passing null unregisters it.
            updateRegistration(0, tab);
            int selectedTab;
            if (tab != null) {
                selectedTab = tab.get();
            }
            else {
                // With no model or no observable the selected tab is 0, so all three flags end up
                // false and no label is highlighted.
                selectedTab = 0;
            }
            tabIs1 = true;
            if (selectedTab == 2) {
                tabIs2 = true;
            }
            else {
                tabIs2 = false;
            }
            if (selectedTab == 3) {
                tabIs3 = true;
            }
            else {
                tabIs3 = false;
            }
            if (selectedTab != 1) {
                tabIs1 = false;
            }
            if (changed != 0) {
                if (tabIs2) {
                    dirtyFlags |= 0x400L | 0x1000L;
                }
                else {
                    dirtyFlags |= 0x200L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (tabIs3) {
                    dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (tabIs1) {
                    dirtyFlags |= 0x40L | 0x4000L;
                }
                else {
                    dirtyFlags |= 0x20L | 0x2000L;
                }
            }
            // Example: tab 3 makes tabIs3 true and the other two false. tvTabThird then gets
            // color_value_ce0000 and a gradient flag of true, while the other labels get
            // color_value_323232 and false. tvTabFirst follows tabIs2 and tvTabSecond follows
            // tabIs1.
            colorFirst = ViewDataBinding.getColorFromResource(this.tvTabFirst,
                    tabIs2 ? R.color.color_value_ce0000 : R.color.color_value_323232);
            colorThird = ViewDataBinding.getColorFromResource(this.tvTabThird,
                    tabIs3 ? R.color.color_value_ce0000 : R.color.color_value_323232);
            colorSecond = ViewDataBinding.getColorFromResource(this.tvTabSecond,
                    tabIs1 ? R.color.color_value_ce0000 : R.color.color_value_323232);
        }
        else {
            publishListener = null;
            tabIs2 = false;
            colorFirst = 0;
            colorThird = 0;
            tabIs3 = false;
            colorSecond = 0;
            tabIs1 = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for a new model or a full invalidate; a null listener clears the previous
            // handler.
            this.ivTabIcon.setOnClickListener(searchListener);
            this.tvTabTitle.setOnClickListener(publishListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The tab listeners are final, so they are attached only on a full invalidate, which
            // the constructor triggers.
            this.tvTabFirst.setOnClickListener(onClickTab1);
            this.tvTabThird.setOnClickListener(onClickTab3);
            this.tvTabSecond.setOnClickListener(onClickTab2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any pending bit redraws backgrounds and text colors, so a tab change alone (0x1)
            // reaches this block and none of the listener blocks.
            HomeBBSFragment.setGradientBackground(this.tvTabFirst, tabIs2);
            this.tvTabFirst.setTextColor(colorFirst);
            HomeBBSFragment.setGradientBackground(this.tvTabThird, tabIs3);
            this.tvTabThird.setTextColor(colorThird);
            HomeBBSFragment.setGradientBackground(this.tvTabSecond, tabIs1);
            this.tvTabSecond.setTextColor(colorSecond);
        }
    }
    /**
     * Forwards clicks to the model's onSearchClick. setValue returns null for a null model, so no
     * listener is attached in that case; onClick relies on value having been set non-null.
     */
    public static class ParentClickListener implements android.view.View.OnClickListener{

        public ParentClickListener setValue(TabViewModel onClickSearch) {

            this.value = onClickSearch;
            return (onClickSearch) == null ? null : this;
        };

        private TabViewModel value;

        @Override
        public void onClick(android.view.View arg) {
            this.value.onSearchClick(arg);
        }
    };
    /**
     * Same pattern as ParentClickListener, forwarding clicks to the model's onPublishClick.
     */
    public static class ChildClickListener implements android.view.View.OnClickListener{

        public ChildClickListener setValue(TabViewModel onClickPublish) {

            this.value = onClickPublish;
            return (onClickPublish) == null ? null : this;
        };

        private TabViewModel value;

        @Override
        public void onClick(android.view.View arg) {
            this.value.onPublishClick(arg);
        }
    };
}

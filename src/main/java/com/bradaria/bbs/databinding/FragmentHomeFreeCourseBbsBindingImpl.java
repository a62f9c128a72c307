/*
 * Keeps the free-course screen in step with a HomeFreeCourseFragment. Four observable course lists
 * decide whether each list and its title are visible, and an observable city name fills the first
 * title. Each observable sits in a registration slot whose change sets its own dirty bit; the
 * fragment itself owns bit 0x20 and invalidateAll owns 0x40. executeBindings snapshots and clears
 * the bits, then re-reads and re-registers only the sources whose masks are hit before updating
 * the matching views. Clicking the first title reaches the fragment's chooseLocation through
 * PositionClickListener.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.bbs.homefreecourse.HomeFreeCourseFragment;
import com.bradaria.core.binding.VisibilityUtils;
import com.bradaria.core.greendao.entity.RankListWrapper;
import com.bradaria.core.ui.customView.NoConflicScrollView;
import com.bradaria.core.utils.CollectionUtils;

public class FragmentHomeFreeCourseBbsBindingImpl extends FragmentHomeFreeCourseBbsBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, scroll view, close rows and icons, and the empty-state row go by id into
        // slots 10 to 16; none of them receives bound values.
        sViewsWithIds.put(R.id.toolbar_home_free, 10);
        sViewsWithIds.put(R.id.sl_content_home_free, 11);
        sViewsWithIds.put(R.id.ll_close1, 12);
        sViewsWithIds.put(R.id.iv_close1, 13);
        sViewsWithIds.put(R.id.ll_close2, 14);
        sViewsWithIds.put(R.id.iv_close2, 15);
        sViewsWithIds.put(R.id.ll_home_free_null, 16);
    }

    /**
     * Built with position id 1 and attached to tvTitle1 on a full invalidate.
     */
    @Nullable
    private final View.OnClickListener onClickClose;
    /**
     * Bits: 0x1 topCourses, 0x2 featuredCourses, 0x4 recommendCourses, 0x8 hotCourses, 0x10
     * cityName, 0x20 fragment and 0x40 full invalidate; 0x7f covers them all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final RelativeLayout rootView;
    @Override
    public void setFragment(@Nullable HomeFreeCourseFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 0x20 is part of every source mask, so a new fragment causes all five sources to
            // be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    public FragmentHomeFreeCourseBbsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 17 slots: 0 is the root, 1 to 9 the bound titles and lists, and
        // 10 to 16 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentHomeFreeCourseBbsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields are the four course lists and the city name.
        super(bindingComponent, root, 5
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[16]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[9]
                , (NoConflicScrollView) bindings[11]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
        );
        this.rvCourseList1.setTag(null);
        this.rvCourseList2.setTag(null);
        this.rvCourseList3.setTag(null);
        this.rvCourseList4.setTag(null);
        this.tvTitle1.setTag(null);
        this.tvTitle2.setTag(null);
        this.tvTitle3.setTag(null);
        this.tvTitle4.setTag(null);
        this.tvTitle5.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickClose = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Setting only 0x40 is enough, because 0x40 is included in every mask tested
                    // in executeBindings.
                    mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((HomeFreeCourseFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
            }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 top, 1 featured, 2 recommend, 3 hot and 4
        // city name. The handler for slot 2 is named onCourseList4Changed and sets bit 0x4, the
        // recommend list's bit.
        switch (localFieldId) {
            case 0 :
                return onCourseList1Changed((ObservableArrayList<RankListWrapper.RankItem>) object, fieldId);
            case 1 :
                return onCourseList2Changed((ObservableArrayList<RankListWrapper.RankItem>) object, fieldId);
            case 2 :
                return onCourseList4Changed((ObservableArrayList<RankListWrapper.RankItem>) object, fieldId);
            case 3 :
                return onCourseList3Changed((ObservableArrayList<RankListWrapper.RankItem>) object, fieldId);
            case 4 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCourseList1Changed(ObservableArrayList<RankListWrapper.RankItem> ObservableArrayListObject, int fieldId) {
        // Only BR._all sets the bit and requests a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCourseList2Changed(ObservableArrayList<RankListWrapper.RankItem> ObservableArrayListObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCourseList4Changed(ObservableArrayList<RankListWrapper.RankItem> ObservableArrayListObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCourseList3Changed(ObservableArrayList<RankListWrapper.RankItem> ObservableArrayListObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> ObservableFieldObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // the only click source here is the title, so the id is not checked
        HomeFreeCourseFragment fragment = this.fragment;
        // If no fragment is set, the click is ignored.
        boolean fragmentJavaLangObjectNull = false;
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.chooseLocation();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any change that arrives during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFreeCourseFragment fragment = this.fragment;
        boolean hasTopCourses;
        boolean hasFeaturedCourses;
        boolean hasRecommendCourses;
        boolean hasHotCourses;
        String fragmentCityNameGet;
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 is the top-list bit 0x1 plus the fragment bit 0x20 and the invalidate bit
            // 0x40. The masks 0x62, 0x64, 0x68 and 0x70 follow the same pattern for the other four
            // sources.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableArrayList<RankListWrapper.RankItem> topCourses;
                if (fragment != null) {
                    topCourses = fragment.topCourses;
                }
                else {
                    topCourses = null;
                }
                // Moves slot 0 onto the fragment's current list, or unregisters it when there is
                // no fragment.
                updateRegistration(0, topCourses);
                // The flag is the negation of CollectionUtils.isEmpty, which here may receive
                // null.
                hasTopCourses = !CollectionUtils.isEmpty(topCourses);
            }
            else {
                hasTopCourses = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableArrayList<RankListWrapper.RankItem> featuredCourses;
                if (fragment != null) {
                    featuredCourses = fragment.featuredCourses;
                }
                else {
                    featuredCourses = null;
                }
                updateRegistration(1, featuredCourses);
                hasFeaturedCourses = !CollectionUtils.isEmpty(featuredCourses);
            }
            else {
                hasFeaturedCourses = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableArrayList<RankListWrapper.RankItem> recommendCourses;
                if (fragment != null) {
                    recommendCourses = fragment.recommendCourses;
                }
                else {
                    recommendCourses = null;
                }
                updateRegistration(2, recommendCourses);
                hasRecommendCourses = !CollectionUtils.isEmpty(recommendCourses);
            }
            else {
                hasRecommendCourses = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableArrayList<RankListWrapper.RankItem> hotCourses;
                if (fragment != null) {
                    hotCourses = fragment.hotCourses;
                }
                else {
                    hotCourses = null;
                }
                updateRegistration(3, hotCourses);
                hasHotCourses = !CollectionUtils.isEmpty(hotCourses);
            }
            else {
                hasHotCourses = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> fragmentCityName;
                if (fragment != null) {
                    fragmentCityName = fragment.cityName;
                }
                else {
                    fragmentCityName = null;
                }
                updateRegistration(4, fragmentCityName);
                if (fragmentCityName != null) {
                    // Example: if only the city name fires, dirtyFlags is 0x10, so only the 0x70
                    // branches run; the lists are neither re-read nor re-registered and their
                    // visibility stays as it was.
                    fragmentCityNameGet = fragmentCityName.get();
                }
                else {
                    fragmentCityNameGet = null;
                }
            }
            else {
                fragmentCityNameGet = null;
            }
        }
        else {
            hasTopCourses = false;
            hasFeaturedCourses = false;
            hasRecommendCourses = false;
            fragmentCityNameGet = null;
            hasHotCourses = false;
        }
        // Pairings: top list with rvCourseList1 and tvTitle2, recommend with rvCourseList2 and
        // tvTitle3, hot with rvCourseList3 and tvTitle4, and featured with rvCourseList4 and
        // tvTitle5.
        if ((dirtyFlags & 0x61L) != 0) {
            this.rvCourseList1.setVisibility(VisibilityUtils.toVisibility(hasTopCourses));
            this.tvTitle2.setVisibility(VisibilityUtils.toVisibility(hasTopCourses));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.rvCourseList2.setVisibility(VisibilityUtils.toVisibility(hasRecommendCourses));
            this.tvTitle3.setVisibility(VisibilityUtils.toVisibility(hasRecommendCourses));
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.rvCourseList3.setVisibility(VisibilityUtils.toVisibility(hasHotCourses));
            this.tvTitle4.setVisibility(VisibilityUtils.toVisibility(hasHotCourses));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.rvCourseList4.setVisibility(VisibilityUtils.toVisibility(hasFeaturedCourses));
            this.tvTitle5.setVisibility(VisibilityUtils.toVisibility(hasFeaturedCourses));
        }
        // The click listener is final, so it only needs attaching on a full invalidate.
        if ((dirtyFlags & 0x40L) != 0) {
            this.tvTitle1.setOnClickListener(onClickClose);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // A missing fragment or observable leaves the name null, and null is passed to the
            // adapter unchanged.
            TextViewBindingAdapter.setText(this.tvTitle1, fragmentCityNameGet);
        }
    }
}

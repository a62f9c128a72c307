/*
 * Declares the views and the bindable fragment variable of the free-course screen, leaving
 * setFragment and all rebinding to the implementing subclass, which passes in each view from its
 * mapped bindings array.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.homefreecourse.HomeFreeCourseFragment;
import com.bradaria.core.ui.customView.NoConflicScrollView;

public abstract class FragmentHomeFreeCourseBbsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCloseTop;
    @NonNull
    public final ImageView ivCloseBottom;
    @NonNull
    public final LinearLayout llClose1;
    @NonNull
    public final LinearLayout llClose2;
    @NonNull
    public final LinearLayout llHomeFreeNull;
    /**
     * The four course lists are each shown or hidden together with one of tvTitle2 to tvTitle5,
     * according to whether the backing list is empty.
     */
    @NonNull
    public final RecyclerView rvCourseList1;
    @NonNull
    public final RecyclerView rvCourseList2;
    @NonNull
    public final RecyclerView rvCourseList3;
    @NonNull
    public final RecyclerView rvCourseList4;
    @NonNull
    public final NoConflicScrollView scrollContent;
    /**
     * tvTitle1 displays the city name and is the only title with a click handler; the other titles
     * only have their visibility toggled.
     */
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final TextView tvTitle5;
    /**
     * Bindable, so setting it notifies observers of BR.fragment. It is assigned only
     * through setFragment.
     */
    @Bindable
    protected HomeFreeCourseFragment fragment;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to allocate; the subclass
     * passes 5, four lists plus the city name.
     */
    protected FragmentHomeFreeCourseBbsBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, ImageView ivCloseTop, ImageView ivCloseBottom,
                                            LinearLayout llClose1, LinearLayout llClose2,
                                            LinearLayout llHomeFreeNull, RecyclerView rvCourseList1,
                                            RecyclerView rvCourseList2, RecyclerView rvCourseList3,
                                            RecyclerView rvCourseList4, NoConflicScrollView scrollContent,
                                            RelativeLayout rl_toolbar, TextView tvTitle1, TextView tvTitle2,
                                            TextView tvTitle3, TextView tvTitle4, TextView tvTitle5) {
        // The superclass constructor must run first; the views then go into final fields that stay
        // fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseTop = ivCloseTop;
        this.ivCloseBottom = ivCloseBottom;
        this.llClose1 = llClose1;
        this.llClose2 = llClose2;
        this.llHomeFreeNull = llHomeFreeNull;
        this.rvCourseList1 = rvCourseList1;
        this.rvCourseList2 = rvCourseList2;
        this.rvCourseList3 = rvCourseList3;
        this.rvCourseList4 = rvCourseList4;
        this.scrollContent = scrollContent;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.tvTitle5 = tvTitle5;
    }

    /**
     * The implementation stores the fragment, marks it dirty and requests a rebind; setVariable
     * also routes BR.fragment here.
     */
    public abstract void setFragment(@Nullable HomeFreeCourseFragment homeFreeCourseFragment);
}

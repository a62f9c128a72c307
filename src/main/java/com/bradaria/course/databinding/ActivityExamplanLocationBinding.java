/*
 * Abstract data-binding base for the exam plan location screen, exposing a quick-index view and a
 * list as final fields. The generated subclass passes the mapped views to the protected
 * constructor, and the head view argument is not stored.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.ui.vip.examplan.ExamPlanQuickIndexView;

public abstract class ActivityExamplanLocationBinding extends ViewDataBinding {

    @NonNull
    public final ExamPlanQuickIndexView quickIndexView;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityExamplanLocationBinding(Object bindingComponent, View root, int localFieldCount,
                                              ExamPlanQuickIndexView quickIndexView,// 自定义控件
                                              RecyclerView recyclerView, View headView // headView 这里应该是忽略的。
    ) {
        super(bindingComponent, root, localFieldCount);
        this.quickIndexView = quickIndexView;
        this.recyclerView = recyclerView;
    }
}

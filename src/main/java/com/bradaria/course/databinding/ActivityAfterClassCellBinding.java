/*
 * Abstract data-binding base for one term cell in the after-class list. It holds the divider, a
 * nested list and two text views as final fields. It also carries the bound term entity, which the
 * generated subclass reads to fill the first text and to switch visibilities by expanded state.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.entity.AfterClassTermEntity;

public abstract class ActivityAfterClassCellBinding extends ViewDataBinding {

    /**
     * The subclass observes this entity in local field slot 0, so its property changes trigger
     * rebinding.
     */
    @Bindable
    protected AfterClassTermEntity afterClassTermEntity; // 处理数据。

    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    protected ActivityAfterClassCellBinding(Object bindingComponent, View root, int localFieldCount,
                                            View divider,
                                            RecyclerView recyclerView,
                                            TextView textView1,
                                            TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.firstTextView = textView1;
        this.secondTextView = textView2;
    }
}

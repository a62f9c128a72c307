/*
 * Abstract data-binding base for a VIP course detail screen that holds the list and the no-network
 * layout as final public fields. A generated subclass maps the layout's views and passes them,
 * already cast, to the protected constructor.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;

public abstract class AcitivityVipCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final SunlandNoNetworkLayout noNetworkLayout;
    @NonNull
    public final RecyclerView recyclerView;

    protected AcitivityVipCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              RecyclerView recyclerView, SunlandNoNetworkLayout noNetworkLayout, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.noNetworkLayout = noNetworkLayout;
    }
}

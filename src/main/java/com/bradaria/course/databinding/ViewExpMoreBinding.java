/*
 * Abstract binding for the view_exp_more layout. It holds the bindable MoreViewModel in data and
 * offers static inflate methods that return a concrete binding for the inflated layout. Callers
 * inflate first, then pass a model through setData; the subclass stores the model and schedules a
 * rebind.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.home.ExpMoreView;

public abstract class ViewExpMoreBinding extends ViewDataBinding {
    /**
     * The subclass reads this only when the action layout is clicked. While it is null, a click
     * does nothing.
     */
    @Bindable
    protected ExpMoreView.MoreViewModel data;

    protected ViewExpMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setData(@Nullable ExpMoreView.MoreViewModel data);

    @NonNull
    public static ViewExpMoreBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default DataBindingComponent to the four-argument overload,
        // which does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewExpMoreBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // Inflates R.layout.view_exp_more and returns the subclass instance; root and
        // attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<ViewExpMoreBinding>inflateInternal(inflater, R.layout.view_exp_more, root, attachToRoot, component);
    }
}

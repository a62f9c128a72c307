/*
 * Abstract data-binding base for the after-class (extra work) screen. It holds the no-network
 * view, current-course layout, class list and title view as final fields. It also declares
 * setExtraWorkActivity, through which the subclass receives the activity that handles clicks on
 * the title view.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;

public abstract class ActivityAfterClassBinding extends ViewDataBinding {

    /**
     * Bound variable that the subclass's executeBindings reads to wire the title click; null
     * leaves the title without a listener.
     */
    @Bindable
    protected ExtraWorkActivity extraWorkActivity;
    @NonNull
    public final SunlandNoNetworkLayout noNetworkLayout;//无网络
    @NonNull
    public final LinearLayout currentCourseLayout;//当前课程布局
    @NonNull
    public final RecyclerView classListView;//课程列表
    @NonNull
    public final TextView titleView;

    protected ActivityAfterClassBinding(Object bindingComponent, View root, int localFieldCount,
                                        SunlandNoNetworkLayout noNetworkLayout,
                                        LinearLayout currentCourseLayout,
                                        RecyclerView classListView,
                                        View toolbar,
                                        TextView labourView) {
        super(bindingComponent, root, localFieldCount);
        this.noNetworkLayout = noNetworkLayout;
        this.currentCourseLayout = currentCourseLayout;
        this.classListView = classListView;
        // The title field takes the argument named labourView; the toolbar argument is not stored.
        this.titleView = labourView;
    }

    // 绑定数据操作。
    public abstract void setExtraWorkActivity(@Nullable ExtraWorkActivity extraWorkActivity);

}

/*
 * Abstract data-binding base for the course detail screen. Its constructor passes only the
 * component, root and local field count to ViewDataBinding and keeps no view fields.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCourseDetailBinding extends ViewDataBinding {

    protected ActivityCourseDetailBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount,
                                          LinearLayout container,
                                          LinearLayout layoutTabs,
                                          View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

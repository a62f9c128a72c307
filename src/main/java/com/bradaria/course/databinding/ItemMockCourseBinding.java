/*
 * Keeps final references to the mock exam row's container and four text views, which a subclass
 * hands in. It declares no bindable variables.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row of a mock exam in the subject page: title, status, score and the exam button.
 */
public abstract class ItemMockCourseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView mockTitle;

    @NonNull
    public final TextView examStatus;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView checkParse;

    /**
     * Parameters follow field order, and each view comes from the subclass's slot mapping.
     */
    protected ItemMockCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemContainer,
            TextView mockTitle,
            TextView examStatus,
            TextView score,
            TextView checkParse) {
        // The observable slot count is whatever the subclass passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.mockTitle = mockTitle;
        this.examStatus = examStatus;
        this.score = score;
        this.checkParse = checkParse;
    }
}

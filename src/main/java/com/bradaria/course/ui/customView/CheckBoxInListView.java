package com.bradaria.course.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckBox for list rows. setInitialChecked restores a row's state while it is being bound,
 * without telling the checked-change listener.
 */
public class CheckBoxInListView extends CheckBox {

    private OnCheckedChangeListener listener;

    public CheckBoxInListView(Context context) {
        super(context);
    }

    public CheckBoxInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxInListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setInitialChecked(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}

/*
 * Concrete binding for a term cell that shows the entity's package name. Depending on whether the
 * term is expanded, it shows either the nested list or the divider together with the second text.
 * The entity is registered as observable field 0, so its property notifications reach
 * onFieldChange and then onEntityChanged, which set dirty bits. executeBindings takes and clears
 * those bits under the lock and updates only the views the bits touch.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.entity.AfterClassTermEntity;

public class ActivityAfterClassCellBindingImpl extends ActivityAfterClassCellBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private final static SparseIntArray sViewsWithIds;

    static {
        // With no id table, mapBindings locates every one of the five slots through the layout's
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityAfterClassCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds));
    }

    public void setAfterClassTermEntity(@Nullable AfterClassTermEntity afterClassTermEntity) {
        // Registering slot 0 before storing the field makes later property changes on this entity
        // call onFieldChange with index 0; passing null drops the old registration.
        updateRegistration(0, afterClassTermEntity);
        this.afterClassTermEntity = afterClassTermEntity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.afterClassTermEntity);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 means the whole entity changed, 0x2 packageName, 0x4 termNum. Any other property
     * id returns false and causes no rebind.
     */
    private boolean onEntityChanged(AfterClassTermEntity afterClassTermEntity, int field) {
        if (field == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (field == BindingVariables.packageName) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (field == BindingVariables.termNum) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AfterClassTermEntity afterClassTermEntity = this.afterClassTermEntity;

        int dividerViewVisibility = 0x0;
        String packageName = null;
        int recyclerViewVisibility = 0x0;

        // 0xf matches any of the four change bits, including 0x8 from invalidateAll.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1|0x4|0x8, so a termNum change refreshes visibility. Example: with only 0x4
            // set, 0x4 & 0xd = 4, so the visibilities update, while 0x4 & 0xb = 0 leaves the text
            // alone.
            if ((dirtyFlags & 0xdL) != 0) {
                boolean folded = false;
                // A null entity is treated like an expanded one: folded stays false, so the list
                // shows and the divider and second text are hidden.
                if (afterClassTermEntity != null) {
                    folded = !afterClassTermEntity.isExpanded();
                }
                if (folded) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
                // 折叠时显示分割线与第二行文字，隐藏列表。
                dividerViewVisibility = folded ? View.VISIBLE : View.GONE;
                recyclerViewVisibility = folded ? View.GONE : View.VISIBLE;
            }

            // 0xb = 0x1|0x2|0x8, so the name is re-read on a new entity, a packageName change or a
            // full invalidation.
            if ((dirtyFlags & 0xbL) != 0) {
                packageName = afterClassTermEntity == null ? null : afterClassTermEntity.getPackageName();
            }
        }

        // The divider and the second text always get the same value, which is the opposite of the
        // list's.
        if ((dirtyFlags & 0xdL) != 0) {
            this.divider.setVisibility(dividerViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.secondTextView.setVisibility(dividerViewVisibility);
        }

        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, packageName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            // dirtyFlags 不等于0  强制更新。
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xd and 0xb, so the next pass refreshes both view groups.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     *
     * @param localFieldIndex localFieldIndex
     * @param object
     * @param field
     * @return
     */
    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int field) {
        switch (localFieldIndex) {
            case 0: {
                return onEntityChanged((AfterClassTermEntity) object, field);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet;

        if (BindingVariables.afterClassTermEntity == variableId) {
            setAfterClassTermEntity((AfterClassTermEntity) object);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    private ActivityAfterClassCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 3 divider, 2 nested list, 1 first text, 4 second text, 0 root. A localFieldCount
        // of 1 reserves the single observable slot that the entity uses.
        super(bindingComponent, root, 1, (View) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]
        );
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}

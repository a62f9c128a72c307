/*
 * Concrete binding for the work item row: it shows an icon chosen from the entity's hasDone value
 * and a text from its paperName. Setters and property callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes the bits under a lock and writes just the views
 * whose masks they hit. The entity is registered as local field 0, so its property changes come
 * back through onFieldChange.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.entity.GroupWorkItemEntity;

public class GroupWorkItemBindingImpl extends GroupWorkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // item_line has an id but no binding tag, so it is found by id into slot 3; slots 0 to 2
        // are the tagged root, icon and text views.
        sViewsWithIds.put(R.id.item_line, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // bit set of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public GroupWorkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GroupWorkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0, used for the observed GroupWorkItemEntity.
        super(bindingComponent, root, 1
            , (View) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that located this view once it has been mapped.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills both views even before a work
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; both view masks below include it, so this
                // assignment forces every view to be written.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.workItem == variableId) {
            setWorkItem((GroupWorkItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkItem(@Nullable GroupWorkItemEntity WorkItem) {
        // Points the slot 0 observer at the new entity before the field is replaced, so later
        // changes to its bindable properties reach onWorkItemChanged.
        updateRegistration(0, WorkItem);
        this.mWorkItem = WorkItem;
        synchronized(this) {
            // Bit 0x1 means the whole entity changed and is part of both the icon mask and the
            // text mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.workItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWorkItemChanged((GroupWorkItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit: _all to 0x1, hasDone to 0x2 and paperName to 0x4; any
     * other id sets no bit and returns false.
     */
    private boolean onWorkItemChanged(GroupWorkItemEntity WorkItem, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.hasDone) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.paperName) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under one lock keeps any bits set during this pass
            // for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangObjectNullBooleanHasDone0 = false;
        Drawable androidGraphicsDrawableDrawableIconFinishIconViewAndroidDrawableDrawableIconUnfinish = null;
        java.lang.String workItemPaperName = null;
        GroupWorkItemEntity workItem = mWorkItem;
        int workItemHasDone = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x1, 0x2 and 0x8: a new entity, a hasDone change or a full refresh.
            if ((dirtyFlags & 0xbL) != 0) {
                if (workItem != null) {
                    // read workItem.hasDone
                    workItemHasDone = workItem.getHasDone();
                }

                // Only the value 1 counts as done. For example, hasDone 1 gives icon_finish, while
                // 0, 2 or a null entity (which leaves the default 0) give icon_unfinish.
                javaLangObjectNullBooleanHasDone0 = (workItemHasDone) == (1);
                if(javaLangObjectNullBooleanHasDone0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                androidGraphicsDrawableDrawableIconFinishIconViewAndroidDrawableDrawableIconUnfinish = ViewDataBinding.getDrawableFromResource(iconView, javaLangObjectNullBooleanHasDone0 ? R.drawable.icon_finish : R.drawable.icon_unfinish);
            }
            // 0xd is 0x1, 0x4 and 0x8; with a null entity paperName stays null and the text view
            // is set with null.
            if((dirtyFlags & 0xdL) != 0) {
                    if (workItem != null) {
                        // read workItem.paperName
                        workItemPaperName = workItem.getPaperName();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, androidGraphicsDrawableDrawableIconFinishIconViewAndroidDrawableDrawableIconUnfinish);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.contentView, workItemPaperName);
        }
    }

    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView contentView;
}

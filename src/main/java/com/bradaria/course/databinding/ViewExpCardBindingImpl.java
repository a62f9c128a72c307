/*
 * Binds a card that is just an ImageView and sends its clicks to the card model. The constructor
 * builds one PositionClickListener with id 1 that calls back onItemClick. invalidateAll sets 0x2,
 * and executeBindings attaches that listener only on that full rebind. setCard stores the model
 * and sets 0x1, which changes no view, because onItemClick reads the current card when the click
 * happens and calls openFreeLearn on it.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.listener.PositionClickListener;
import com.bradaria.course.home.ExpCardView;

public class ViewExpCardBindingImpl extends ViewExpCardBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView cardImage;
    @Nullable
    private final View.OnClickListener mCallback1;

    private long dirtyFlags = -1L;
    public ViewExpCardBindingImpl (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: the root view itself is the card image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewExpCardBindingImpl (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardImage = (ImageView) bindings[0];
        this.cardImage.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new PositionClickListener(this, 1);
        // Runs after the listener is created, so the first binding pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // The card is set through the card variable id. Any other id returns false.
        if (BindingVariables.card == variableId) {
            setCard((ExpCardView.CardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(@Nullable ExpCardView.CardViewModel card) {
        this.card = card;
        synchronized(this) {
            // Sets 0x1 even though executeBindings tests only 0x2, so hasPendingBindings stays
            // true until the next pass clears it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Setting a new card does not reattach the listener, and clicks reach whichever card is
        // stored at that moment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardImage.setOnClickListener(mCallback1);
        }
    }

    /**
     * The position argument is ignored, since this binding creates only the listener with id 1.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        ExpCardView.CardViewModel card = this.card;
        // A click before any card is set, or after null is set, does nothing.
        if (card != null) {
            card.openFreeLearn();
        }
    }
}

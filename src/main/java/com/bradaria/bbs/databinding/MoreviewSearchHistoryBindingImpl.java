/*
 * Binds a search-history row to a SearchHistoryMoreView and switches it between two looks based on
 * the view's expanded ObservableBoolean. When collapsed, the row shows the whole_history text and
 * a down icon, and a click calls wholeHistory. When expanded, it shows the delete_history text and
 * a delete icon, and a click calls deleteHistory. Setting the variable, a change to expanded, and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object's lock and updates the row's click listener and the text
 * view's text and right drawable together.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

public class MoreviewSearchHistoryBindingImpl extends MoreviewSearchHistoryBinding {

    /**
     * With no included layouts and no id lookup table, mapBindings has just the two slots for the
     * row layout and its text view to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Slot 0 of the bindings array; its click listener switches between the wholeHistory and
     * deleteHistory targets.
     */
    @NonNull
    private final android.widget.RelativeLayout historyLayout;
    /**
     * Slot 1; shows the state-dependent label and right-side icon.
     */
    @NonNull
    private final android.widget.TextView historyText;
    /**
     * Built on the first collapsed pass that has a view object, then reused; setValue re-points it
     * on every later pass.
     */
    private WholeHistoryClickListener wholeHistoryListener;
    private DeleteHistoryClickListener deleteHistoryListener;

    public MoreviewSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 1 because the only observable tracked is searchHistoryView.expanded,
     * registered as field 0 in executeBindings.
     */
    private MoreviewSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.historyLayout = (android.widget.RelativeLayout) bindings[0];
        this.historyLayout.setTag(null);
        this.historyText = (android.widget.TextView) bindings[1];
        this.historyText.setTag(null);
        setRootTag(root);
        // Schedules a first bind straight away, so the label, icon and listener are set even
        // before any SearchHistoryMoreView is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask that executeBindings tests, so every derived value
                // is recomputed on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchHistoryView == variableId) {
            setSearchHistoryView((com.bradaria.bbs.search.SearchHistoryMoreView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchHistoryView(@Nullable com.bradaria.bbs.search.SearchHistoryMoreView SearchHistoryView) {
        // Only bit 0x2 is set under the lock; executeBindings reads this field after it has taken
        // the bits.
        this.searchHistoryView = SearchHistoryView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchHistoryView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the expanded ObservableBoolean registered in executeBindings; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(androidx.databinding.ObservableBoolean _boolean, int fieldId) {
        // Only BR._all marks bit 0x1; a notification with any other field id is treated as no
        // change.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes mDirtyFlags under the lock, so changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String historyTextAndroidStringWholeHistoryHistoryTextGetResourcesGetStringHistoryTextGetResourcesGetStringDeleteHistory = null;
        com.bradaria.bbs.search.SearchHistoryMoreView searchHistoryView = this.searchHistoryView;
        android.graphics.drawable.Drawable historyTextAndroidDrawableMoreviewSearchHistoryIconDownHistoryTextGetContextGetDrawableIconDeleteHistoryTextGetContextGetDrawable = null;
        boolean searchHistoryViewNotExpanded = false;
        android.view.View.OnClickListener searchHistoryViewWholeHistoryItemViewOnClickListenerSearchHistoryViewDeleteHistoryItemViewOnClickListenerNull = null;
        androidx.databinding.ObservableBoolean searchHistoryViewExpanded = null;
        android.view.View.OnClickListener searchHistoryViewDeleteHistoryListener = null;
        android.view.View.OnClickListener searchHistoryViewWholeHistoryListener = null;

        // 0x7 covers expanded changing (0x1), a new view object (0x2) and a full refresh (0x4);
        // any one of them recomputes all three outputs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (searchHistoryView != null) {
                    // read searchHistoryView.expanded
                    searchHistoryViewExpanded = searchHistoryView.expanded;
                }
                // Registers the current expanded observable as local field 0, so later set calls
                // on it reach onFieldChange.
                updateRegistration(0, searchHistoryViewExpanded);


                // With a null view or a null expanded field the value stays false, which the
                // negation below turns into the collapsed state.
                if (searchHistoryViewExpanded != null) {
                    // read searchHistoryView.expanded.get()
                    searchHistoryViewNotExpanded = searchHistoryViewExpanded.get();
                }
            // XOR with true negates, so the flag is true when expanded is false.
            searchHistoryViewNotExpanded = searchHistoryViewNotExpanded ^ true;
            // Adds a branch bit to the local copy only: 0x10 when collapsed, which builds the
            // wholeHistory listener, or 0x8 when expanded, which builds the deleteHistory
            // listener.
            if((dirtyFlags & 0x7L) != 0) {
                if(searchHistoryViewNotExpanded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read (!searchHistoryView.expanded.get()) ? whole_history : delete_history
                historyTextAndroidStringWholeHistoryHistoryTextGetResourcesGetStringHistoryTextGetResourcesGetStringDeleteHistory = ((searchHistoryViewNotExpanded) ? (historyText.getResources().getString(R.string.whole_history)) : (historyText.getResources().getString(R.string.delete_history)));
                // read (!searchHistoryView.expanded.get()) ? moreview_search_history_icon_down : item_search_history_icon_delete
                historyTextAndroidDrawableMoreviewSearchHistoryIconDownHistoryTextGetContextGetDrawableIconDeleteHistoryTextGetContextGetDrawable = ((searchHistoryViewNotExpanded) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(historyText, R.drawable.moreview_search_history_icon_down)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(historyText, R.drawable.item_search_history_icon_delete)));
        }
        if ((dirtyFlags & 0x8L) != 0) {



                    // read (searchHistoryView != null) ? (searchHistoryView::deleteHistory) : (null)
                if (searchHistoryView != null) {
                    if (deleteHistoryListener == null) {
                        deleteHistoryListener = new DeleteHistoryClickListener();
                    }
                    // setValue returns the listener itself here, because searchHistoryView is
                    // known to be non-null.
                    searchHistoryViewDeleteHistoryListener = deleteHistoryListener.setValue(searchHistoryView);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {



                    // read (searchHistoryView != null) ? (searchHistoryView::wholeHistory) : (null)
                if (searchHistoryView != null) {
                    if (wholeHistoryListener == null) {
                        wholeHistoryListener = new WholeHistoryClickListener();
                    }
                    searchHistoryViewWholeHistoryListener = wholeHistoryListener.setValue(searchHistoryView);
                }
        }
        // Example: expanded false gives a true flag and bit 0x10, so the row gets the wholeHistory
        // listener; expanded true picks the deleteHistory one. With a null view both locals stay
        // null and the row's click listener is cleared.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read (!searchHistoryView.expanded.get()) ? (searchHistoryView::wholeHistory) : (searchHistoryView::deleteHistory)
                    searchHistoryViewWholeHistoryItemViewOnClickListenerSearchHistoryViewDeleteHistoryItemViewOnClickListenerNull = ((searchHistoryViewNotExpanded) ? (searchHistoryViewWholeHistoryListener) : (searchHistoryViewDeleteHistoryListener));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three setters run under the same mask, so the text, the icon and the click
            // target always reflect the same expanded state.
            this.historyLayout.setOnClickListener(searchHistoryViewWholeHistoryItemViewOnClickListenerSearchHistoryViewDeleteHistoryItemViewOnClickListenerNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.historyText, historyTextAndroidDrawableMoreviewSearchHistoryIconDownHistoryTextGetContextGetDrawableIconDeleteHistoryTextGetContextGetDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historyText, historyTextAndroidStringWholeHistoryHistoryTextGetResourcesGetStringHistoryTextGetResourcesGetStringDeleteHistory);
        }
    }
    // Listener Stub Implementations
    public static class WholeHistoryClickListener implements android.view.View.OnClickListener{
        private com.bradaria.bbs.search.SearchHistoryMoreView value;
        /**
         * Returns this, or null when the target is null, so the row then receives no listener at
         * all.
         */
        public WholeHistoryClickListener setValue(com.bradaria.bbs.search.SearchHistoryMoreView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, together with the clicked view, to the held
            // SearchHistoryMoreView.
            this.value.wholeHistory(arg0);
        }
    }
    public static class DeleteHistoryClickListener implements android.view.View.OnClickListener{
        private com.bradaria.bbs.search.SearchHistoryMoreView value;
        /**
         * Same pattern as WholeHistoryClickListener, except that a click calls deleteHistory.
         */
        public DeleteHistoryClickListener setValue(com.bradaria.bbs.search.SearchHistoryMoreView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteHistory(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

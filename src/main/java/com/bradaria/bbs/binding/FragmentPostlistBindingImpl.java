/*
 * Binds the post list layout to a fragment, a list view model and a coupon presenter by recording
 * which inputs changed in one bit field and applying only the affected view updates. Setters and
 * observable-field callbacks OR bits into dirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, re-registers listeners on the observable
 * fields the current variables expose, reads their values and pushes them to the recycler view and
 * the two buttons. Each view update runs only when a bit in its mask is set, and the invalidateAll
 * bit is part of every mask.
 */
package com.bradaria.bbs.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.Callback;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostlistFragment;
import com.bradaria.bbs.binding2.RecyclerBindingAdapters;
import com.bradaria.bbs.w.CouponPresenter;
import com.bradaria.bbs.w.ListViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.view.VisibilityUtils;

/**
 * Implementation of the post list fragment binding.
 */
public class FragmentPostlistBindingImpl extends FragmentPostlistBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Null means mapBindings has no included layouts to bind and no extra id lookup table, so
        // views come only from their binding tags.
        includedLayouts = null;
        viewsWithIds = null;
    }

    // views
    @NonNull
    private final Button actionButton;
    // variables
    private ClickListener clickListener;

    /**
     * One bit per input, as in the flag mapping at the end of the class; the initial -1 is
     * replaced by the constructor's invalidateAll with the single 0x800 bit.
     */
    private long dirtyFlags = -1;

    public FragmentPostlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the tagged layout: index 0 the root container, 1 the list, 2
        // the action button, 3 the top button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private FragmentPostlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 8 as the local field count, one listener slot per observable field registered in
        // executeBindings, slots 0 to 7 matching the cases in onFieldChange.
        super(bindingComponent, root, 8, (ImageButton) bindings[3], (PostRecyclerView) bindings[1] , (RelativeLayout) bindings[0]);
        // The binding tags used to find the views are cleared once the views are mapped.
        this.topButton.setTag(null);
        this.postList.setTag(null);
        this.container.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the single 0x800 bit is enough because every mask in
            // executeBindings includes it, so all reads and view updates run.
            dirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a setter, a field change or invalidateAll, means executeBindings
            // has not yet run for that change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a generic variable id to the matching typed setter; ids this layout does not
        // declare return false and change nothing, and a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((PostlistFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else if (BR.stateModel == variableId) {
            setStateModel((CouponPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PostlistFragment Fragment) {
        // Only the action button's click listener depends on this bit, through mask 0x900
        // (fragment or invalidateAll).
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged informs observers of this binding object itself; requestRebind
        // then schedules the view update.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ListViewModel ViewModel) {
        // Bit 0x200 is in every view-model mask, so a new view model re-reads and re-registers all
        // seven of its observed fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setStateModel(@Nullable CouponPresenter StateModel) {
        // Not declared in the base class, so it is reached through setVariable or a reference of
        // this type; bit 0x400 drives the top button's visibility through mask 0xc80.
        this.stateModel = StateModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.stateModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the type registered in that slot; returning true asks the framework for a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onAdapterChanged((ObservableField<PostAdapter>) object, fieldId);
            case 1 :
                return onRefreshChanged((ObservableField<PullToRefreshBase.OnRefreshListener>) object, fieldId);
            case 2 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onIndexChanged((ObservableInt) object, fieldId);
            case 4 :
                return onEmptyChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onItemChanged((ObservableField<Callback>) object, fieldId);
            case 6 :
                return onErrorChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks only its own flag and only for BR._all, the id an observable field
     * reports when its value is set; any other id returns false and causes no rebind.
     */
    private boolean onAdapterChanged(ObservableField<PostAdapter> viewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshChanged(ObservableField<PullToRefreshBase.OnRefreshListener> viewModelRefreshListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds state.pullEnabled; bit 0x4 reruns the action button's visibility.
     */
    private boolean onLoadingChanged(ObservableBoolean viewModelStatePullEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds pageSize; bit 0x8 reruns setPreloadListener together with loading and
     * retryListener.
     */
    private boolean onIndexChanged(ObservableInt viewModelStatePageSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds state.footerVisible; bit 0x10 reruns setRefreshComplete.
     */
    private boolean onEmptyChanged(ObservableBoolean viewModelStateFooterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ObservableField<Callback> viewModelRetryListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds loading, which also feeds setPreloadListener.
     */
    private boolean onErrorChanged(ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds stateModel.hasCoupons; bit 0x80 reruns the top button's visibility.
     */
    private boolean onVisibleChanged(ObservableBoolean stateModelHasCoupons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving while bindings run
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults for a null variable or field: false, null and 0 reach the views unchanged.
        boolean viewModelStatePullEnabledGet = false;
        boolean stateModelHasCouponsGet = false;
        boolean viewModelLoadingGet = false;
        Callback viewModelRetryListenerGet = null;
        boolean viewModelStateFooterVisibleGet = false;
        PullToRefreshBase.OnRefreshListener viewModelRefreshListenerGet = null;
        // Variables are read once into locals so every step of this pass works on the same objects
        // even if a setter runs meanwhile.
        com.bradaria.bbs.PostlistFragment fragment = this.fragment;
        com.bradaria.bbs.w.ListViewModel viewModel = this.viewModel;
        com.bradaria.bbs.w.CouponPresenter stateModel = this.stateModel;
        PostAdapter viewModelAdapterGet = null;
        ClickListener fragmentClickListener = null;
        int viewModelPageSizeGet = 0;

        // With a null fragment the listener stays null, and the action button's click listener is
        // then cleared below.
        if ((dirtyFlags & 0x900L) != 0) {
            if (fragment != null) {
                // read fragment::onBackToTop
                ClickListener listener = this.clickListener;
                // One ClickListener is created lazily and reused; only its fragment is replaced on
                // later passes.
                if (listener == null) {
                    listener = new ClickListener();
                    this.clickListener = listener;
                }
                fragmentClickListener = listener.setFragment(fragment);
            }
        }
        // 0xa7f is invalidateAll, viewModel and field flags 0 to 6, so the view-model reads are
        // skipped when only the fragment or coupon state changed.
        if ((dirtyFlags & 0xa7fL) != 0) {

                // 0xa01 is invalidateAll, viewModel or adapter (0x800 + 0x200 + 0x1).
                if ((dirtyFlags & 0xa01L) != 0) {
                        ObservableField<PostAdapter> viewModelAdapter = null;
                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.adapter;
                        }
                        // Points slot 0 at the current view model's field; passing null drops the
                        // old registration, so a replaced view model no longer triggers rebinds.
                        updateRegistration(0, viewModelAdapter);

                        if (viewModelAdapter != null) {
                            // read viewModel.adapter.get()
                            viewModelAdapterGet = viewModelAdapter.get();
                        }
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                        ObservableField<PullToRefreshBase.OnRefreshListener> viewModelRefreshListener = null;
                        if (viewModel != null) {
                            // read viewModel.refreshListener
                            viewModelRefreshListener = viewModel.refreshListener;
                        }
                        updateRegistration(1, viewModelRefreshListener);

                        if (viewModelRefreshListener != null) {
                            // read viewModel.refreshListener.get()
                            viewModelRefreshListenerGet = viewModelRefreshListener.get();
                        }
                }
                // 0xa14 is invalidateAll, viewModel, footerVisible or pullEnabled; state is read
                // once and shared by both nested blocks.
                if ((dirtyFlags & 0xa14L) != 0) {
                        ListViewModel.ListState viewModelState = null;
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.state;
                        }

                        if ((dirtyFlags & 0xa04L) != 0) {
                                ObservableBoolean viewModelStatePullEnabled = null;
                                if (viewModelState != null) {
                                    // read viewModel.state.pullEnabled
                                    viewModelStatePullEnabled = viewModelState.pullEnabled;
                                }
                                updateRegistration(2, viewModelStatePullEnabled);

                                if (viewModelStatePullEnabled != null) {
                                    // read viewModel.state.pullEnabled.get()
                                    viewModelStatePullEnabledGet = viewModelStatePullEnabled.get();
                                }
                        }
                        if ((dirtyFlags & 0xa10L) != 0) {
                                ObservableBoolean viewModelStateFooterVisible = null;
                                if (viewModelState != null) {
                                    // read viewModel.state.footerVisible
                                    viewModelStateFooterVisible = viewModelState.footerVisible;
                                }
                                updateRegistration(4, viewModelStateFooterVisible);

                                if (viewModelStateFooterVisible != null) {
                                    // read viewModel.state.footerVisible.get()
                                    viewModelStateFooterVisibleGet = viewModelStateFooterVisible.get();
                                }
                        }
                }
                // 0xa68 is invalidateAll, viewModel, loading, retryListener or pageSize; the three
                // are read and registered together because setPreloadListener takes all of them,
                // so a change to any one re-reads all three.
                if ((dirtyFlags & 0xa68L) != 0) {
                        ObservableInt viewModelPageSize = null;
                        ObservableField<Callback> viewModelRetryListener = null;
                        ObservableBoolean viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.pageSize
                            viewModelPageSize = viewModel.pageSize;
                            // read viewModel.retryListener
                            viewModelRetryListener = viewModel.retryListener;
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                        updateRegistration(3, viewModelPageSize);
                        updateRegistration(5, viewModelRetryListener);
                        updateRegistration(6, viewModelLoading);

                        if (viewModelPageSize != null) {
                            // read viewModel.pageSize.get()
                            viewModelPageSizeGet = viewModelPageSize.get();
                        }

                        if (viewModelRetryListener != null) {
                            // read viewModel.retryListener.get()
                            viewModelRetryListenerGet = viewModelRetryListener.get();
                        }

                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                }
        }
        // 0xc80 is invalidateAll, stateModel or hasCoupons (0x800 + 0x400 + 0x80).
        if ((dirtyFlags & 0xc80L) != 0) {
                ObservableBoolean stateModelHasCoupons = null;
                if (stateModel != null) {
                    // read stateModel.hasCoupons
                    stateModelHasCoupons = stateModel.hasCoupons;
                }
                updateRegistration(7, stateModelHasCoupons);

                if (stateModelHasCoupons != null) {
                    // read stateModel.hasCoupons.get()
                    stateModelHasCouponsGet = stateModelHasCoupons.get();
                }
        }
        // View updates follow all reads, and each runs under the same mask that guarded its read,
        // so only values read in this pass are applied.
        if ((dirtyFlags & 0xc80L) != 0) {
            this.topButton.setVisibility(VisibilityUtils.toVisibility(stateModelHasCouponsGet));
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            RecyclerBindingAdapters.setOnRefresh(this.postList, viewModelRefreshListenerGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            // The footerVisible value is what setRefreshComplete receives.
            RecyclerBindingAdapters.setRefreshComplete(this.postList, viewModelStateFooterVisibleGet);
        }
        if ((dirtyFlags & 0xa68L) != 0) {
            RecyclerBindingAdapters.setPreloadListener(this.postList, viewModelPageSizeGet, viewModelLoadingGet, viewModelRetryListenerGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // The third argument is always null here.
            RecyclerBindingAdapters.setRecyclerAdapter(this.postList, viewModelAdapterGet, null);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.actionButton.setOnClickListener(fragmentClickListener);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            // The action button's visibility follows state.pullEnabled, while its click goes to
            // the fragment's onBackToTop.
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(viewModelStatePullEnabledGet));
        }
    }
    // expression fragment.onBackToTop(callbackArg_0)
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; replaced on each pass where the fragment or
         * invalidateAll bit is set.
         */
        private PostlistFragment fragment;

        public ClickListener setFragment(PostlistFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets a caller install no listener rather than one
            // whose fragment is null.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {

            // Passes the clicked view straight through to the fragment.
            this.fragment.onBackToTop(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel.refreshListener
        flag 2 (0x4L): viewModel.state.pullEnabled
        flag 3 (0x8L): viewModel.pageSize
        flag 4 (0x10L): viewModel.state.footerVisible
        flag 5 (0x20L): viewModel.retryListener
        flag 6 (0x40L): viewModel.loading
        flag 7 (0x80L): stateModel.hasCoupons
        flag 8 (0x100L): fragment
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): stateModel
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}

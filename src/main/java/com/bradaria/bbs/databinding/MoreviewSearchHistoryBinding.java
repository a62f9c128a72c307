/*
 * Abstract binding for the search-history more view layout, holding the search history view object
 * as its bindable variable. The two inflate methods inflate the layout resource through the
 * binding runtime; the shorter one passes the default binding component.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.search.SearchHistoryMoreView;

public abstract class MoreviewSearchHistoryBinding extends ViewDataBinding {
    /**
     * Stored by the implementing subclass's setter for use when binding.
     */
    @Bindable protected SearchHistoryMoreView searchHistoryView;

    protected MoreviewSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSearchHistoryView(@Nullable SearchHistoryMoreView searchHistoryView);

    @NonNull
    public static MoreviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoreviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the runtime maps this layout resource to a subclass of this
        // type.
        return (MoreviewSearchHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.moreview_search_history, root, attachToRoot, bindingComponent);
    }
}

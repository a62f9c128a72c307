/*
 * Declares the data-binding contract for the post list layout: three bindable variables (fragment,
 * list view model, coupon presenter) and three views found in the layout. The static inflate
 * methods produce the concrete subclass, which implements the setters and the rebinding.
 */
package com.bradaria.bbs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.PostlistFragment;
import com.bradaria.bbs.w.CouponPresenter;
import com.bradaria.bbs.w.ListViewModel;
import com.bradaria.core.PostRecyclerView;

/**
 * Abstract binding for the PostlistFragment layout.
 *
 */
public abstract class FragmentPostlistBinding extends ViewDataBinding {
	@Bindable
	protected PostlistFragment fragment;
	@Bindable
	protected ListViewModel viewModel;
	@Bindable 
	protected CouponPresenter stateModel;
	
	@NonNull
	public final ImageButton topButton;
	@NonNull
	public final PostRecyclerView postList;
	@NonNull
	public final RelativeLayout container;

	/**
	 * Receives views the subclass has already located in the inflated layout; they are final, so
	 * they stay fixed for the binding's lifetime.
	 */
	protected FragmentPostlistBinding(Object bindingComponent, View root, int localFieldCount, ImageButton topButton,
                                      PostRecyclerView postList, RelativeLayout container) {
		super(bindingComponent, root, localFieldCount);
		this.topButton = topButton;
		this.postList = postList;
		this.container = container;
	}
	
	@NonNull
	public static FragmentPostlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Uses the app-wide default binding component, so callers only supply the inflater, the
		// parent and whether to attach.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static FragmentPostlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast holds because inflateInternal returns the binding generated for this layout
		// resource.
		return (FragmentPostlistBinding) inflateInternal(inflater, R.layout.fragment_postlist, root, attachToRoot,
				bindingComponent);
	}
	
	/**
	 * Implemented by the subclass, which records the value, marks the dependent views dirty and
	 * schedules a rebind; stateModel has no abstract setter here.
	 */
	public abstract void setViewModel(@Nullable ListViewModel viewModel);


    public abstract void setFragment(@Nullable PostlistFragment fragment);

}

/*
 * Base binding for the class detail layout; it adds no variables or views and forwards
 * construction to ViewDataBinding.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewClassDetailBinding extends ViewDataBinding {

    protected ViewClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );

    }
}

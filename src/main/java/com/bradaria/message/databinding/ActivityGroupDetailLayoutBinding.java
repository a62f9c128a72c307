package com.bradaria.message.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.message.entity.GroupPageInfoEntity;

/**
 * Binding for the activity_group_detail_layout layout: its one variable is the page info; the
 * views are looked up by the screen itself.
 */
public abstract class ActivityGroupDetailLayoutBinding extends ViewDataBinding {
  @Bindable
  protected GroupPageInfoEntity mPageInfo;

  protected ActivityGroupDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPageInfo(@Nullable GroupPageInfoEntity pageInfo);

  @Nullable
  public GroupPageInfoEntity getPageInfo() {
    return mPageInfo;
  }
}

/*
 * Gives typed access to the views of the home study fragment and holds two bindable view models:
 * one drives the tab selection and the tab clicks, and the other handles the timetable entry. The
 * concrete subclass supplies both setters and the binding logic. Instances come from inflate,
 * which hands the layout id to the library so that it can pick the implementation.
 */
package com.bradaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.app.ui.main.StudyDashboardViewModel;
import com.bradaria.app.ui.main.StudyHomeViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.ucapp.R;

/**
 * Binding for the fragment_homevip layout: the title bar background, the title bar with the
 * timetable entry, the sticky copy of the tabs and the task list.
 */
public abstract class FragmentHomevipBinding extends ViewDataBinding {
  @NonNull
  public final View actionbar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTimetable;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvTodayTask;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final PostRecyclerView recyclerView;

  /**
   * Read by getTabViewModel; the subclass setter marks it dirty so that the tab selection and the
   * tab click listeners are rebuilt.
   */
  @Bindable
  protected StudyHomeViewModel mTabViewModel;

  /**
   * Read by getLearnViewModel; replacing it rewires only the timetable click listener.
   */
  @Bindable
  protected StudyDashboardViewModel mLearnViewModel;

  protected FragmentHomevipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionbar, RelativeLayout titleLayout, TextView tvTimetable, LinearLayout tabLayout, TextView tvTodayTask,
      TextView tvReview, PostRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.titleLayout = titleLayout;
    this.tvTimetable = tvTimetable;
    this.tabLayout = tabLayout;
    this.tvTodayTask = tvTodayTask;
    this.tvReview = tvReview;
    this.recyclerView = recyclerView;
  }

  public abstract void setTabViewModel(@Nullable StudyHomeViewModel tabViewModel);

  public abstract void setLearnViewModel(@Nullable StudyDashboardViewModel learnViewModel);

  @Nullable
  public StudyHomeViewModel getTabViewModel() {
    return mTabViewModel;
  }

  @Nullable
  public StudyDashboardViewModel getLearnViewModel() {
    return mLearnViewModel;
  }

  @NonNull
  public static FragmentHomevipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters even when attachToRoot is false; when attachToRoot is true,
    // the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomevipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload; the three-argument inflate passes the default component.
    return ViewDataBinding.<FragmentHomevipBinding>inflateInternal(inflater, R.layout.fragment_homevip, root, attachToRoot, component);
  }
}

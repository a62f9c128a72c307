/*
 * Binds a recent-watch row. The constructor looks up three views by id in source and writes them
 * into the target holder, failing at once if a view is missing or of the wrong type. unbind clears
 * those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.bradaria.app.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.ucapp.R;

public class RecentWatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentWatchAdapter$ViewHolder target;

  @UiThread
  public RecentWatchAdapter$ViewHolder_ViewBinding(RecentWatchAdapter$ViewHolder target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvWatchPro = Utils.findRequiredViewAsType(source, R.id.tv_watch_progress, "field 'tvWatchPro'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentWatchAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvWatchPro = null;
    target.tvCourseName = null;
  }
}

/*
 * Plain holder for one recent-watch row's image and two text views.
 */
package com.bradaria.app.ui.main;

import android.widget.ImageView;
import android.widget.TextView;

class RecentWatchAdapter$ViewHolder {
  ImageView ivBackground;
  TextView tvWatchPro;
  TextView tvCourseName;
}

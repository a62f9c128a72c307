package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Styleable arrays and attribute indexes that this part reads by name.
 */
public final class CourseStyleableIds {
  public static final int[] CircleStudyBar = R.styleable.CircleStudyBar;
  public static final int CircleStudyBar_totalBgColor = R.styleable.CircleStudyBar_totalBgColor;
  public static final int CircleStudyBar_progressColor = R.styleable.CircleStudyBar_progressColor;
  public static final int CircleStudyBar_totalWidth = R.styleable.CircleStudyBar_totalWidth;
  public static final int CircleStudyBar_progressWidth = R.styleable.CircleStudyBar_progressWidth;
}

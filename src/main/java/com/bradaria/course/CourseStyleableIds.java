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
  public static final int MonthCalendarView_month_count = R.styleable.MonthCalendarView_month_count;
  public static final int[] WeekBarView = R.styleable.WeekBarView;
  public static final int WeekBarView_week_text_color = R.styleable.WeekBarView_week_text_color;
  public static final int WeekBarView_week_text_size = R.styleable.WeekBarView_week_text_size;
  public static final int[] SplitView = R.styleable.SplitView;
  public static final int SplitView_splitRatio = R.styleable.SplitView_splitRatio;
  public static final int SplitView_minSplitTop = R.styleable.SplitView_minSplitTop;
  public static final int SplitView_minSplitBottom = R.styleable.SplitView_minSplitBottom;
  public static final int[] bottom_title = R.styleable.bottom_title;
  public static final int bottom_title_my_button_text = R.styleable.bottom_title_my_button_text;
  public static final int bottom_title_my_button_src = R.styleable.bottom_title_my_button_src;
  public static final int bottom_title_my_text_color = R.styleable.bottom_title_my_text_color;
}

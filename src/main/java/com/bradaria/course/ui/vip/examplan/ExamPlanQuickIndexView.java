package com.bradaria.course.ui.vip.examplan;

import android.content.Context;
import android.util.AttributeSet;

import com.bradaria.bbs.homefreecourse.QuickIndexView;

/**
 * The letter index beside the exam province list; the same index as the free-course region list.
 */
public class ExamPlanQuickIndexView extends QuickIndexView {

    public ExamPlanQuickIndexView(Context context) {
        super(context);
    }

    public ExamPlanQuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamPlanQuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

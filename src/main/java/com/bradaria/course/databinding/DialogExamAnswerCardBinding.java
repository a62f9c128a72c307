/*
 * Holds the views of the exam answer card dialog and one bindable DayNightModel. The views are a
 * close icon, several LinearLayout sections, a height-limited content container, a RecyclerView of
 * answers and three text views. The constructor only stores the views a subclass has mapped, and
 * applying the model is left to that subclass through setDayNightModel.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.questionbank.baseview.DayNightModel;

public abstract class DialogExamAnswerCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llExamLook;
    @NonNull
    public final android.widget.LinearLayout llExam;
    @NonNull
    public final android.widget.LinearLayout llZuowen1;
    @NonNull
    public final com.bradaria.core.ui.customView.MaxHeightRelativeLayout llContent;
    @NonNull
    public final android.widget.RelativeLayout maxHeightRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAnswer;
    @NonNull
    public final android.widget.TextView tvExamTitle1;
    @NonNull
    public final android.widget.TextView tvExamTotal1;
    @NonNull
    public final android.widget.TextView tvTotalSummary;
    /**
     * Returned by getDayNightModel; nothing in this class assigns it.
     */
    @Bindable
    protected DayNightModel mDayNightModel;

    /**
     * Stores each view reference as given; the local field count passes to ViewDataBinding
     * unchanged.
     */
    protected DialogExamAnswerCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.LinearLayout llExamLook
        , android.widget.LinearLayout llExam
        , android.widget.LinearLayout llZuowen1
        , com.bradaria.core.ui.customView.MaxHeightRelativeLayout llContent
        , android.widget.RelativeLayout maxHeightRecyclerView
        , androidx.recyclerview.widget.RecyclerView rvAnswer
        , android.widget.TextView tvExamTitle1
        , android.widget.TextView tvExamTotal1
        , android.widget.TextView tvTotalSummary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llExamLook = llExamLook;
        this.llExam = llExam;
        this.llZuowen1 = llZuowen1;
        this.llContent = llContent;
        this.maxHeightRecyclerView = maxHeightRecyclerView;
        this.rvAnswer = rvAnswer;
        this.tvExamTitle1 = tvExamTitle1;
        this.tvExamTotal1 = tvExamTotal1;
        this.tvTotalSummary = tvTotalSummary;
    }
    /**
     * Accepts null.
     */
    public abstract void setDayNightModel(@Nullable DayNightModel DayNightModel);
    /**
     * Returns the model last stored, or null if none has been set.
     */
    @Nullable
    public DayNightModel getDayNightModel() {
        return mDayNightModel;
    }

}

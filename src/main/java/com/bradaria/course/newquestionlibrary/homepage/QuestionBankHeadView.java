/*
 * A header view for the question bank home page, with one entry point for each exercise section.
 * It inflates its layout through a data binding and registers itself with that binding. Each click
 * handler records a tracking event under the "myexercises" category and then opens its screen.
 * Homework, all subjects and the mistake collection each start a plain activity from the stored
 * context. Daily practice is different: it goes through the hosting homepage activity, so it works
 * only when the view was built with that activity as its context.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.databinding.QuestionBankHeadBinding;
import com.bradaria.course.newquestionlibrary.chapter.AllSubjectsActivity;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;
import com.bradaria.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity;

public class QuestionBankHeadView extends FrameLayout {
  private Context context;
  private NewQuestionBankHomepageActivity activity;
  private QuestionBankHeadBinding binding;

  public QuestionBankHeadView(@NonNull Context context) {
    super(context);
    this.context = context;
    // The cast happens only when the view sits in the homepage activity. In any other host
    // `activity` stays null and daily practice does nothing.
    if (this.context instanceof NewQuestionBankHomepageActivity) {
      activity = (NewQuestionBankHomepageActivity) this.context;
    }
    setupBinding();
  }

  private void setupBinding() {
    binding = QuestionBankHeadBinding.inflate(LayoutInflater.from(context));
    // Hands this view to the binding so the layout's binding expressions can refer to it and its
    // public methods.
    binding.setQuestionBankHeadView(this);
    addView(binding.getRoot());
  }

  //课后作业
  public void onExtraWorkClick(View view) {
    EventTracker.trackEvent(context, "click_class_exercises", "myexercises");
    Intent intent = new Intent(context, ExtraWorkActivity.class);
    context.startActivity(intent);
  }

  //所有科目
  public void onAllSubjectsClick(View view){
    EventTracker.trackEvent(context,"click_allSubjects","myexercises");
    Intent intent = new Intent(context, AllSubjectsActivity.class);
    context.startActivity(intent);
  }

  //每日一练
  public void onEverydayClick(View view){
    EventTracker.trackEvent(context,"click_everydayExercises","myexercises");
    // The event is tracked before this check, so a click in any other host is still recorded even
    // though nothing opens.
    if(null != activity) {
      activity.startDailyPractice(-1);
    }
  }

  //错题本
  public void onMistakeCollectionClick(View view){
    EventTracker.trackEvent(context,"click_misstake_collection","myexercises");
    Intent intent = new Intent(context, HomeMistakeNCollectionActivity.class);
    context.startActivity(intent);
  }
}

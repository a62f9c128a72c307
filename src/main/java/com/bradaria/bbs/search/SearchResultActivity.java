/*
 * Shows a grouped overview of search results for a keyword passed in the launching Intent.
 * onCreate binds the views, reads the key and starts a SearchResultPresenter search; showSections
 * or showEmptyState then rebuild scrollContainer, and both finish by appending the same feedback
 * footer. Each result group gets a SearchResultParentView holding a non-scrolling RecyclerView
 * whose adapter depends on the group kind, and its "more" link opens SearchResultChildActivity.
 * The presenter is detached in onDestroy.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.LinearLayoutNoScrollManager;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.TypedItem;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;

import java.util.List;

@Route(path = "/bbs/SearchResultActivity")
public class SearchResultActivity extends BaseActivity
    implements SearchResultParentView.OnMoreClickListener {

  /**
   * These four views are filled by ButterKnife.bind in onCreate and stay null before it.
   */
  TextView tvSearchContent;
  LinearLayout llSearchContent;
  TextView tvCancelActSearchResult;
  LinearLayout scrollContainer;

  /**
   * Null when the Intent lacks the "searchKey" extra; it is passed on unchanged to the adapters,
   * the feedback page and the child screen.
   */
  private String searchKey;

  private SearchResultPresenter presenter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_result);
    // Binding must follow setContentView and precede readSearchKey, which writes into
    // tvSearchContent.
    ButterKnife.bind(this);
    readSearchKey();
    initPresenter();
  }

  private void readSearchKey() {
    Intent intent = getIntent();
    searchKey = intent.getStringExtra("searchKey");
    tvSearchContent.setText(searchKey);
  }

  private void initPresenter() {
    presenter = new SearchResultPresenter(this);
    // The search starts as soon as the screen is created, with no user action.
    presenter.search(searchKey);
  }

  public void showSections(List<TypedItem> searchResultList) {
    // Earlier results, or an earlier empty state, are removed so repeated calls do not stack
    // groups.
    scrollContainer.removeAllViews();
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    for (TypedItem entity : searchResultList) {
      SearchResultParentView parentView = new SearchResultParentView(this);
      parentView.setOnMoreClickListener(this);
      int kind = entity.getKind();
      parentView.setSearchType(kind);
      // The item's id is read as the group's total hit count; for example a total of 2 hides the
      // count, while a total of 7 shows 7 beside the more link.
      int total = entity.getId();
      if (total <= 2) {
        parentView.hideMoreCount();
      } else {
        parentView.setMoreCount(total);
      }
      RecyclerView recyclerView = new RecyclerView(this);
      ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      recyclerView.setLayoutManager(new LinearLayoutNoScrollManager(this));
      // Kinds 1 to 4 map to teacher, course, question and post adapters, each given mode 0 for
      // this summary page; any other kind leaves the list without an adapter, so the group shows
      // only its header.
      switch (kind) {
        case 1:
          recyclerView.setAdapter(
              new SearchResultChildTeacherAdapter(this, entity.getKindOneItems(), 0, searchKey));
          break;
        case 2:
          recyclerView.setAdapter(
              new SearchResultChildCourseAdapter(this, entity.getKindTwoItems(), 0));
          break;
        case 3:
          recyclerView.setAdapter(
              new SearchResultChildQuestionAdapter(this, entity.getKindThreeItems(), 0));
          break;
        case 4:
          recyclerView.setAdapter(
              new SearchResultChildPostAdapter(this, 0, entity.getKindFourItems()));
          break;
        default:
          break;
      }
      parentView.addView(recyclerView, params);
      scrollContainer.addView(parentView, params);
    }
    // The footer goes last, below every group.
    addFeedbackFooter();
  }

  private void addFeedbackFooter() {
    TextView tvFeedback = new TextView(this);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    // Equal 40dp gaps separate the footer from the content above and from the bottom of the page.
    params.bottomMargin = params.topMargin = (int) DensityUtils.dpToPx(this, 40);
    int color1 = android.graphics.Color.parseColor("#323232");
    int color2 = android.graphics.Color.parseColor("#009CFF");
    tvFeedback.setTextSize(15);
    tvFeedback.setGravity(Gravity.CENTER_HORIZONTAL);
    String message = "没找到想要的内容？告诉我们";
    SpannableString spannableString = new SpannableString(message);
    // The first 9 characters, through the question mark, are dark gray; the remaining four
    // characters of the call to action are blue.
    spannableString.setSpan(new ForegroundColorSpan(color1), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(color2), 9, spannableString.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvFeedback.setText(spannableString);
    tvFeedback.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The click is tracked before the feedback page opens with the current key.
        EventTracker.trackEvent(SearchResultActivity.this, "Feedback", "Searchresultpage");
        PostNavigator.openFeedback(searchKey);
      }
    });
    scrollContainer.addView(tvFeedback, params);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  /**
   * Wired by the binding class to both header views; the search box reopens the search page with
   * the same key, and cancel tracks a back click. Both then close this screen.
   */
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.ll_search_content) {
      PostNavigator.openSearch(searchKey);
      finish();
    } else if (id == R.id.tv_cancel_act_search_result) {
      EventTracker.trackEvent(this, "Click_back", "Searchresultpage");
      finish();
    }
  }

  public void showEmptyState() {
    // Replaces any results with a centered 160x175dp image, a gray message, and the feedback
    // footer.
    scrollContainer.removeAllViews();
    ImageView ivEmpty = new ImageView(this);
    LinearLayout.LayoutParams paramsImage =
        new LinearLayout.LayoutParams((int) DensityUtils.dpToPx(this, 160),
            (int) DensityUtils.dpToPx(this, 175));
    paramsImage.gravity = Gravity.CENTER_HORIZONTAL;
    paramsImage.topMargin = (int) DensityUtils.dpToPx(this, 100);
    paramsImage.bottomMargin = (int) DensityUtils.dpToPx(this, 20);
    ivEmpty.setImageResource(R.drawable.sunland_empty_pic);
    scrollContainer.addView(ivEmpty, paramsImage);

    TextView textView = new TextView(this);
    LinearLayout.LayoutParams paramsText =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    paramsText.gravity = Gravity.CENTER_HORIZONTAL;
    textView.setTextColor(Color.parseColor("#888888"));
    textView.setTextSize(16);
    textView.setText(R.string.no_search_content1);
    paramsText.bottomMargin = (int) DensityUtils.dpToPx(this, 100);
    scrollContainer.addView(textView, paramsText);

    addFeedbackFooter();
  }

  /**
   * type is the group kind, passed to the child screen so it loads only that kind.
   */
  @Override public void onMoreClick(int type) {
    EventTracker.trackEvent(this, "More", "Searchresultpage");
    startActivity(SearchResultChildActivity.newIntent(this, type, searchKey));
  }

  /**
   * Writes the same "searchKey" extra that readSearchKey reads back.
   */
  public static Intent newIntent(Context context, String content) {
    Intent searchResultIntent = new Intent();
    searchResultIntent.setClass(context, SearchResultActivity.class);
    searchResultIntent.putExtra("searchKey", content);
    return searchResultIntent;
  }
}

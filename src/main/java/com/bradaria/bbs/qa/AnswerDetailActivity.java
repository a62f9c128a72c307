/*
 * Shows one answer, with its comments below it in a pull-to-refresh list. The activity takes only
 * an answer id, and sometimes the fromQuestion and openComment flags, from its Intent.
 * AnswerDetailPresenter loads the data and calls back into showAnswer, the refresh, load-more,
 * error and empty helpers, and onCommentPosted. Each showAnswer call either replaces or extends
 * the shared comments list, then rebinds one reused header view. Posting a comment or tapping the
 * error banner resets the presenter to page 0 and reloads.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.AnswerCommentEntity;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer with its paged comments. The answer is always loaded from the server by id. The
 * owner of the answer can delete it; everyone can comment. Opened from a feed, the header also
 * links to the question.
 */
public class AnswerDetailActivity extends BaseActivity {

    private static final String EXTRA_ANSWER_ID = "answerId";
    private static final String EXTRA_FROM_QUESTION = "fromQuestion";
    private static final String EXTRA_COMMENT = "openComment";

    private AnswerDetailPresenter presenter;
    private AnswerDetailAdapter adapter;
    private final List<AnswerCommentEntity> comments = new ArrayList<>();
    private AnswerEntity answer;
    private int answerId;
    private boolean fromQuestion;

    private PostRecyclerView listView;
    private View headerView;
    private View emptyView;
    private View errorBanner;
    private EditText commentInput;
    private ImageView deleteButton;

    /**
     * Carries only the id. fromQuestion then reads as false, so the header will link to the
     * question.
     */
    public static Intent createIntent(Context context, int answerId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra(EXTRA_ANSWER_ID, answerId);
        return intent;
    }

    /**
     * fromQuestion is true when opened from the question page, which the header then does not
     * link back to.
     */
    public static Intent createIntent(Context context, AnswerEntity answer, boolean fromQuestion) {
        // Returns null for a null answer. Callers, createCommentIntent included, must check for
        // this.
        if (answer == null) {
            return null;
        }
        Intent intent = createIntent(context, answer.answerId);
        intent.putExtra(EXTRA_FROM_QUESTION, fromQuestion);
        return intent;
    }

    /**
     * Same as createIntent, with the comment box focused and the keyboard up.
     */
    public static Intent createCommentIntent(Context context, AnswerEntity answer, boolean fromQuestion) {
        // A null answer gives a null Intent here as well, and the flag is only added to a real
        // Intent.
        Intent intent = createIntent(context, answer, fromQuestion);
        if (intent != null) {
            intent.putExtra(EXTRA_COMMENT, true);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer_detail);
        super.onCreate(savedInstanceState);
        // A missing id becomes 0, and that 0 is still passed to loadAnswer.
        answerId = getIntent().getIntExtra(EXTRA_ANSWER_ID, 0);
        fromQuestion = getIntent().getBooleanExtra(EXTRA_FROM_QUESTION, false);
        presenter = new AnswerDetailPresenter(this);
        bindViews();
        // The keyboard is raised before the first load, so the comment box may get focus while the
        // answer is still loading.
        if (getIntent().getBooleanExtra(EXTRA_COMMENT, false)) {
            showKeyboard();
        }
        presenter.loadAnswer(answerId);
    }

    private void bindViews() {
        findViewById(R.id.answer_detail_back).setOnClickListener(v -> finish());
        deleteButton = (ImageView) findViewById(R.id.answer_detail_delete);
        deleteButton.setOnClickListener(v -> presenter.confirmDelete(this));
        listView = (PostRecyclerView) findViewById(R.id.answer_detail_list);
        emptyView = findViewById(R.id.answer_detail_empty);
        errorBanner = findViewById(R.id.answer_detail_error);
        // Retrying resets the presenter to page 0, so the next load starts over rather than
        // continuing from the failed page.
        errorBanner.setOnClickListener(v -> {
            presenter.setCurrentPage(0);
            presenter.loadAnswer(answerId);
        });
        commentInput = (EditText) findViewById(R.id.answer_detail_input);
        findViewById(R.id.answer_detail_send).setOnClickListener(v -> sendComment());
        // The header is inflated without a parent. It is filled in by bindHeader and attached only
        // when the adapter is first created in showAnswer.
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_answer_detail, null);
        listView.setOnRefreshListener(presenter.refreshListener);
    }

    private void sendComment() {
        // Until the first successful load sets answer, the send button does nothing.
        if (answer == null) {
            return;
        }
        String content = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入评论内容");
            return;
        }
        presenter.postComment(content, answer);
    }

    private void showKeyboard() {
        commentInput.requestFocus();
        // Focus is taken at once, but the soft input is requested 300 ms later through the view's
        // message queue. InputMethodManager may be null, and then nothing is shown.
        commentInput.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
    }

    /**
     * Page 1 replaces the comments; later pages append to them.
     */
    public void showAnswer(AnswerEntity entity) {
        if (entity == null) {
            return;
        }
        // Page indexes of 1 or less replace the comment list. Example: page 1 with 10 comments
        // leaves 10, then page 2 with 10 more leaves 20. A null resultList adds nothing but still
        // updates the header.
        if (entity.pageIndex <= 1) {
            comments.clear();
        }
        if (entity.resultList != null) {
            comments.addAll(entity.resultList);
        }
        answer = entity;
        bindHeader(entity);
        // The delete button shows only when the answer's user id matches the logged-in user's, so
        // a non-owner never sees it.
        deleteButton.setVisibility(entity.userId == UserUtils.getUserIdAsInt(this) ? View.VISIBLE : View.GONE);
        // The first load creates the adapter with the same comments list and attaches the header
        // once. Later loads only hand the updated list back.
        if (adapter == null) {
            adapter = new AnswerDetailAdapter(this, comments, entity);
            adapter.addHeader(headerView);
            listView.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.setComments(comments);
        }
    }

    private void bindHeader(AnswerEntity entity) {
        TextView question = (TextView) headerView.findViewById(R.id.answer_detail_question);
        question.setText(entity.questionContent);
        // The header view is reused, so the link is set only when not opened from the question
        // page. In that case it reopens the question by id.
        if (!fromQuestion) {
            question.setOnClickListener(v -> startActivity(
                    QuestionDetailActivity.createIntentWithId(this, entity.questionId)));
        }
        ((SimpleDraweeView) headerView.findViewById(R.id.answer_detail_avatar)).setImageURI(entity.imageUrl);
        ((TextView) headerView.findViewById(R.id.answer_detail_name)).setText(entity.userNickname);
        ((TextView) headerView.findViewById(R.id.answer_detail_time)).setText(entity.createTime);
        ((TextView) headerView.findViewById(R.id.answer_detail_content)).setText(entity.answerContent);
        ((TextView) headerView.findViewById(R.id.answer_detail_comment_count))
                .setText("评论 " + entity.commentCount);
    }

    public void onCommentPosted() {
        commentInput.setText("");
        hideKeyboard();
        // After a comment is posted, the box is cleared, the keyboard closed and the first page
        // reloaded, so the header count and list show the new comment.
        presenter.setCurrentPage(0);
        presenter.loadAnswer(answerId);
    }

    public void onCommentError() {
        ToastUtils.show(this, "评论失败，请稍后重试");
    }

    public void prepareRefresh() {
        hideErrorBanner();
    }

    public void finishRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    public void enableLoadMore() {
        // BOTH allows pulling up from the end to load the next page, as well as pulling down to
        // refresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void disableLoadMore() {
        // Pulling from the start only, so only a pull-down refresh stays possible.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void showErrorBanner() {
        errorBanner.setVisibility(View.VISIBLE);
    }

    public void hideErrorBanner() {
        errorBanner.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }
}
